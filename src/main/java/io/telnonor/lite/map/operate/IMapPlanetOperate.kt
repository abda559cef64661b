/*
 * Declares planet-map operations for a host screen. They cover joining or showing a planet by id,
 * reacting to camera idle and movement, and zooming the user's own or other users' markers in and
 * out.
 */
package io.telnonor.lite.map.operate

import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.MarkerDataNew

/**
 * 星球地图操作
 */
interface IMapPlanetOperate {
    /**
     * Nullable, so callers need a null check before using it.
     */
    val mapPlanet: IMapPlanet?
    fun joinAndShowPlanet(planetId: Long, from: String, isShowJoinDialog: Boolean)
    /**
     * The callback is optional and may itself receive a null MapStyleInfo.
     */
    fun showMapPlanetById(planetId: Long, from: String, hasPlanetCallback: ((MapStyleInfo?) -> Unit)?)
    fun onPlanetCameraIdle(cameraPosition: ICameraPosition)
    fun foldFuncByMapMove(cameraPosition: ICameraPosition)
    fun mineMarkerZoomOut(markerData: MarkerDataNew)
    fun mineMarkerZoomIn(markerData: MarkerDataNew)
    fun userMarkerZoomIn(markerData: MarkerDataNew, needDrawCircle: Boolean)
    fun userMarkerZoomOut(markerData: MarkerDataNew, needDrawCircle: Boolean)
}
