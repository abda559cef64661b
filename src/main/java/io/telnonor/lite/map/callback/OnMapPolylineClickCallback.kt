/*
 * Listener told the string id of a map polyline that was clicked.
 */
package io.telnonor.lite.map.callback

interface OnMapPolylineClickCallback {
    fun onMapPolylineClicked(polylineId: String)
}
