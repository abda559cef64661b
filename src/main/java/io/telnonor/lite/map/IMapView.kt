/*
 * Abstracts a map view. The host forwards each lifecycle callback to it, sets the initial
 * location, zoom and style fields, and receives the ready map through the callback.
 */
package io.telnonor.lite.map

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.LatAndLng

interface IMapView {
    /**
     * 创建地图变量。
     */
    fun onCreate(savedInstanceState: Bundle?)

    /**
     * 地图生命周期，类似view。
     */
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    fun onLowMemory()
    fun resources(): Resources
    fun context(): Context
    fun width(): Int
    fun height(): Int
    /**
     * Nullable, so an unset value can be told apart from a chosen one.
     */
    var initLocation: LatAndLng?
    var initZoom: Double?
    var isGlobal: Boolean

    fun setVisibility(visibility: Int)
    fun setOnMapReadyCallback(mapStyle:Int,callback: OnMapReadyCallback)
    var customStyle: String?
}
