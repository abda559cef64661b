/*
 * Declares the navigation display steps between the user's marker and a target marker: focus,
 * loading with an optional delay, a drawn route, and clearing the focus.
 */
package io.telnonor.lite.map.operate

import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MarkerDataNew

/**
 * 导航、寻路相关
 */
interface IMapNavi {
    fun showFocusMarker(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew)
    fun showNaviLoading(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew, needDelay: Boolean)
    fun showNaviRoad(mineMarkerData: MarkerDataNew, targetMarkerData: MarkerDataNew, routeInfo: MapRouteInfo)
    fun clearFocusMarker()
}
