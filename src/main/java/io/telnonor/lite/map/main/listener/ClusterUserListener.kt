/*
 * Callbacks that receive a MarkerDataNew on a repeated marker click or item display, plus a finish
 * signal.
 */
package io.telnonor.lite.map.main.listener

import io.telnonor.lite.map.data.MarkerDataNew

interface ClusterUserListener {
    fun againClickMarker(markerDataNew : MarkerDataNew)
    fun showItemMarker(markerDataNew : MarkerDataNew)
    fun finish()
}
