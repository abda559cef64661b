package io.telnonor.lite.map.operate

/**
 * 分组成员界面
 */
interface IMapUserGroup : IMapMarker, IUserDistance, IMapOffset
