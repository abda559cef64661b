package io.telnonor.lite.map.operate

/**
 * 地图情侣轨迹
 */
interface IMapLoveTrack : IMapMarker, IMapNavi, IMapOffset
