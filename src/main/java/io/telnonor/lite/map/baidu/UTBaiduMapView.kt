/*
 * Wraps a Baidu MapView in a FrameLayout, with zoom and scale controls hidden and the map filling
 * the layout. The host forwards lifecycle calls. Only create, resume, pause and destroy reach the
 * Baidu view; start, stop and low memory do nothing. After the map loads, the view builds a map
 * wrapper, applies the style and passes the wrapper to the ready callback. Detaching the view from
 * its window destroys that wrapper.
 */
package io.telnonor.lite.map.baidu

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.MapView
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.LatAndLng

class UTBaiduMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IMapView {
    // 经纬度坐标
    override var initLocation: LatAndLng? = null
    override var isGlobal: Boolean = true
    override var initZoom: Double? = null
    // 自定义地图样式
    override var customStyle: String? = null
    /**
     * Assigned once in init, so it is ready before any other method runs.
     */
    private lateinit var mapView: MapView

    private var mapReadyCallback: OnMapReadyCallback? = null
    /**
     * Set when the map finishes loading; null before that and after detach.
     */
    private var localMap: UTBaiduMap? = null

    init {
        val options = BaiduMapOptions()
        options.zoomControlsEnabled(false)
        options.scaleControlEnabled(false)
        mapView = MapView(context, options)
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(mapView, layoutParams)
    }

    override fun context(): Context {
        return context
    }

    override fun width(): Int {
        return width
    }

    override fun height(): Int {
        return height
    }

    override fun resources(): Resources {
        return resources
    }

    /**
     * Only the latest callback is kept. The wrapper is created inside the load callback, so
     * onMapReady runs only after the map has loaded.
     */
    override fun setOnMapReadyCallback(mapStyle: Int, callback: OnMapReadyCallback) {
        mapReadyCallback = callback
        mapView.map.setOnMapLoadedCallback {
            val map = UTBaiduMap(mapView, mapView.map)
            localMap = map
            map.setMapStyle(context, mapStyle)
            mapReadyCallback?.onMapReady(map)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Baidu onCreate takes the context together with the saved state.
        mapView.onCreate(context, savedInstanceState)
    }

    override fun onStart() {
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        mapView.onDestroy()
    }

    override fun onLowMemory() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Destroys only the wrapper; the MapView itself is released in onDestroy. Clearing the
        // field lets a later load create a new wrapper.
        localMap?.onDestroy()
        localMap = null
    }

}
