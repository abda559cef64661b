/*
 * Planet map contract that adds a readiness check to marker and distance operations.
 */
package io.telnonor.lite.map.operate

/**
 * 星球地图功能操作
 */
interface IMapPlanet : IMapMarker, IUserDistance {
    fun planetMapIsReady(): Boolean
}
