/*
 * Describes a map outline loaded from a URL, with per-map-type zoom visibility and an optional
 * fill.
 */
package io.telnonor.lite.map.main.viewmodel

interface IMapOutlineData {
    val url: String
    fun getShowLevel(mapType: Int): Pair<Float, Float>

    fun isShow(zoom: Float, mapType: Int): Boolean
    fun hasFillColor(): Boolean
}
