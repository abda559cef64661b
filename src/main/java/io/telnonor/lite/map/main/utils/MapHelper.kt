/*
 * Wraps an IMapView and the IMap it delivers, tying both to a LifecycleOwner. It registers itself
 * as an observer when constructed and forwards lifecycle events to the view. On create it asks the
 * view for a map, using a style from MapConfig or MapStyleUtils. When onMapReady delivers the map,
 * it sets locale, zoom limits and gestures, then installs itself as the map's camera, marker,
 * long-click and polyline listener, forwarding events to the public callback fields. Framing moves
 * set bounds padding on the map and an offset in MapProjection, and their completion callbacks
 * reset both; moveMap and zoomInMoveMap share the cameraAnim flag, so a zoom-in that arrives
 * mid-animation runs once that animation ends.
 */
package io.telnonor.lite.map.main.utils

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapSetting
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnCameraMoveCompleteCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapPolylineClickCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.location.SphericalUtil
import io.telnonor.lite.map.utils.MapProjection
import io.telnonor.lite.utils.ex.getStatusBarHeight
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.toPX
import java.util.Locale

/**
 * The map view's onCreate, onStart, onResume, onPause, onStop and onDestroy are driven by
 * lifecycleOwner's events rather than called by users; savedInstanceState is only handed to the
 * view's onCreate.
 */
class MapHelper(
    private val mapView: IMapView,
    private val lifecycleOwner: LifecycleOwner,
    private val savedInstanceState: Bundle? = null,
    private var mapConfig: MapConfig? = null,
) : DefaultLifecycleObserver, OnCameraChangeCallback, OnMapReadyCallback, ComponentCallbacks,
    OnMarkerClickCallback, OnMapLongClickCallback, OnMapPolylineClickCallback {

    companion object {
        const val REASON_GESTURE = 0
        const val FUZZY_DISTANCE = 600.0
        const val FUZZY_DISTANCE_BAIDU = 850.0
        /**
         * Distance threshold in the units SphericalUtil.computeDistanceBetween returns: pairs at
         * or below it take the short-distance framing, which also offsets points by this much
         * north and south.
         */
        const val PARTY_DISTANCE = 50.0
        const val SHORT_DISTANCE = 200.0
        /**
         * Default animation duration for camera moves, and the fixed duration of every bounds
         * animation here except the second moveBounds.
         */
        const val MOVE_TIME = 300
    }

    /**
     * Null until onMapReady runs, so every method that goes through map?. does nothing before
     * then.
     */
    var map: IMap? = null

    private var uiSettings: IMapSetting? = null

    /**
     * Starts at construction time, so the first zoomInMoveMap animates over the gap since
     * construction if that gap is 10000 or less.
     */
    private var lastZoomInMoveTime = System.currentTimeMillis()

    /**
     * True only while a moveMap animation is in flight; zoomInCanceledLatLng keeps just the latest
     * zoom-in target deferred during it, and earlier ones are overwritten.
     */
    private var cameraAnim = false
    private var zoomInCanceledLatLng: LatAndLng? = null

    /**
     * Read only in configMap, so it must be set before the map becomes ready to have any effect.
     */
    var isNeedSetCurrMapStyle: Boolean = false

    /**
     * Starts from the configured minimum and is replaced by the value map.setMaxZoom returns once
     * the map is ready.
     */
    var realMinZoom = mapConfig?.minZoom ?: MapLevel.MIN_ZOOM

    /**
     * When true, long clicks from the map are dropped instead of forwarded.
     */
    var isNeedInterceptLongClick = false

    var mapStyleChangeCallback: OnMapStyleChangeCallback? = null

    var cameraChangeCallback: OnCameraChangeCallback? = null

    var mapReadyCallback: OnMapReadyCallback? = null

    var onMapLongClickCallback: OnMapLongClickCallback? = null

    var onMapPolylineClickCallback: OnMapPolylineClickCallback? = null

    /**
     * The marker, long-click and polyline callbacks are checked only in configMap, so one assigned
     * after the map is ready is never registered with the map.
     */
    var onMarkerClickCallback: OnMarkerClickCallback? = null

    init {
        if (mapConfig == null) {
            // The property initialiser for realMinZoom runs before this block, so with no config
            // it uses MapLevel.MIN_ZOOM, the same value the default MapConfig holds.
            mapConfig = MapConfig()
        }
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        mapView.onCreate(savedInstanceState)
        // Registration is what routes onLowMemory to the map view; onDestroy undoes it.
        BaseApplication.appContext.registerComponentCallbacks(this)
        initMap()
    }

    private fun initMap() {
        // An explicit appointMapStyle wins over the style MapStyleUtils reports.
        val mapStyle = mapConfig?.appointMapStyle ?: MapStyleUtils.getMapStyle()
        mapView.initLocation = mapConfig?.initLocation
        mapView.initZoom = mapConfig?.initZoom
        mapView.isGlobal = mapConfig?.isGlobal ?: true
        mapView.customStyle = mapConfig?.customStyle
        // The map arrives asynchronously through onMapReady on this helper.
        mapView.setOnMapReadyCallback(mapStyle, this)

        // Each "key_update_map" event reapplies the current style to the map and notifies
        // mapStyleChangeCallback; events before the map is ready are ignored.
        LiveEventBus.get<Any>("key_update_map")
            .observe(lifecycleOwner) {
                map?.let { mp ->
                    MapStyleUtils.initMapStyle(BaseApplication.appContext, mp)
                    mapStyleChangeCallback?.onMapStyleChanged()
                }
            }
    }

    fun changeMapStyle(mapStyle: String, callback: () -> Unit) {
        map?.setCustomMapStyle(mapStyle, callback)
    }

    fun setTrafficEnable(enable: Boolean) {
        map?.setTrafficEnable(enable)
    }

    override fun onMapReady(map: IMap) {
        this.map = map
        map.setLocalize(getLocalLanguage())
        // setMaxZoom takes the maximum and minimum and returns the minimum that is kept in
        // realMinZoom.
        realMinZoom = map.setMaxZoom((mapConfig?.maxZoom ?: MapLevel.MAX_ZOOM), (mapConfig?.minZoom ?: MapLevel.MIN_ZOOM))
        // Listeners are installed before mapReadyCallback runs, so that callback sees a fully
        // configured map.
        configMap(map)
        mapReadyCallback?.onMapReady(map)
    }

    /**
     * Maps LanguageMgr.currLang case-insensitively: "ZH" becomes "zh" and gives
     * SIMPLIFIED_CHINESE, "tw" gives TRADITIONAL_CHINESE, a listed code such as "ja" gives
     * Locale("ja"), and any other value falls back to the device default.
     */
    private fun getLocalLanguage(): Locale {
        val lang = LanguageMgr.currLang.lowercase(Locale.ROOT)
        return when (lang) {
            "zh" -> {
                Locale.SIMPLIFIED_CHINESE
            }

            "tw" -> {
                Locale.TRADITIONAL_CHINESE
            }

            "en", "ja", "fr", "de", "es", "ko", "th", "pt", "ru", "vi", "id", "uk" -> {
                Locale(lang)
            }

            else -> {
                Locale.getDefault()
            }
        }
    }

    private fun configMap(map: IMap) {
        uiSettings = map.uiSettings()
        // Rotation and tilt gestures are switched off on every map this helper configures.
        uiSettings?.setRotateGesturesEnabled(false)
        uiSettings?.setTiltGesturesEnabled(false)
        if (isNeedSetCurrMapStyle) {
            MapStyleUtils.initMapStyle(BaseApplication.appContext, map)
        }

        // The helper is always the camera listener, even when cameraChangeCallback is null,
        // because onCameraIdle also reapplies the style.
        map.setOnCameraChangeCallback(this)

        if (onMarkerClickCallback != null) {
            map.addOnMarkerClickCallback(this)
        }
        if (onMapLongClickCallback != null) {
            map.addOnMapLongClickCallback(this)
        }
        if (onMapPolylineClickCallback != null) {
            map.addOnMapPolylineClickCallback(this)
        }
    }

    fun setAllGesturesEnabled(enable: Boolean) {
        uiSettings?.setAllGesturesEnabled(enable)
    }

    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        cameraChangeCallback?.onCameraMoveStarted(reason, cameraPosition)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        cameraChangeCallback?.onCameraMove(reason, cameraPosition)
    }

    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        // Every time the camera stops, the style is reapplied and mapStyleChangeCallback notified
        // before the idle event is forwarded.
        map?.let {
            MapStyleUtils.initMapStyle(BaseApplication.appContext, it)
            mapStyleChangeCallback?.onMapStyleChanged()
        }
        cameraChangeCallback?.onCameraIdle(reason, cameraPosition)
    }

    override fun onMarkerClickCallback(markerId: String, lat: Double, lng: Double): Boolean {
        // Reports the click as not handled when no callback is set.
        return onMarkerClickCallback?.onMarkerClickCallback(markerId, lat, lng) ?: false
    }

    override fun onMapLongClicked(lat: Double, lng: Double) {
        if (isNeedInterceptLongClick) return
        onMapLongClickCallback?.onMapLongClicked(lat, lng)
    }

    override fun onMapPolylineClicked(polylineId: String) {
        onMapPolylineClickCallback?.onMapPolylineClicked(polylineId)
    }

    /**
     * While a moveMap animation runs, the target is only stored and lastZoomInMoveTime is left
     * unchanged. Otherwise the animation lasts as long as the gap since the previous call: calls
     * 250 apart animate over 250, while a gap of 0 or over 10000 moves with duration 0.
     */
    fun zoomInMoveMap(latLng: LatAndLng) {
        if (cameraAnim) {
            zoomInCanceledLatLng = latLng
            return
        }
        val curUpdateTime = System.currentTimeMillis()
        val useTime = (curUpdateTime - lastZoomInMoveTime).toInt()
        lastZoomInMoveTime = curUpdateTime
        if (useTime in 1..10000) {
            map?.animateCamera(latLng, -1f, useTime, null)
        } else {
            map?.animateCamera(latLng, -1f, 0, null)
        }
    }

    fun zoom2ThirdLevel(latLng: LatAndLng, mapType: String? = null) {
        moveMap(latLng, MapLevel.zoomIII(mapType))
    }

    /**
     * With zoom at or above zoomIII only the centre moves; otherwise it zooms to zoomIII. A null
     * camera position, as before the map is ready, takes the zoom branch.
     */
    fun zoom2AtLeastThirdLevel(latLng: LatAndLng, mapType: String? = null) {
        val currZoom = getCameraPosition()?.zoom()
        if (currZoom != null && currZoom >= MapLevel.zoomIII(mapType)) {
            moveMap(latLng)
        } else {
            zoom2ThirdLevel(latLng, mapType)
        }
    }

    /**
     * Same rule as the overload above, but with a zoom the caller already knows instead of reading
     * the camera.
     */
    fun zoom2AtLeastThirdLevel(latLng: LatAndLng, currZoom: Float, mapType: String? = null) {
        if (currZoom >= MapLevel.zoomIII(mapType)) {
            moveMap(latLng)
        } else {
            zoom2ThirdLevel(latLng, mapType)
        }
    }

    fun moveCameraZoomTo(zoom: Float) {
        map?.moveCamera(zoom)
    }

    fun moveMap(latLng: LatAndLng, zoom: Float = -1f, time: Int = MOVE_TIME, callback: (() -> Unit)? = null) {
        // Set only when a map exists, so the flag cannot stay true without an animation that will
        // clear it.
        cameraAnim = map != null
        map?.animateCamera(latLng, zoom, time, object : OnCameraMoveCompleteCallback {
            override fun moveCallback(isCancel: Boolean) {
                // Runs whether or not the animation was cancelled, so the flag is always cleared
                // on completion.
                cameraAnim = false
                zoomInCanceledLatLng?.let {
                    // cameraAnim is already false here, so this call animates instead of deferring
                    // again, and the stored target is cleared afterwards.
                    zoomInMoveMap(it)
                    zoomInCanceledLatLng = null
                }
                callback?.invoke()
            }
        })
    }

    fun moveCamera(latLng: LatAndLng, zoom: Float = -1f) {
        map?.moveCamera(latLng, zoom)
    }

    /**
     * Frames both points with 40f.toPX padding on every side, or navigation padding when
     * needMorePadding is set; the callback always gets false.
     */
    fun moveCameraBound(
        src: LatAndLng,
        dest: LatAndLng,
        needMorePadding: Boolean = false,
        callback: ((isNeedMoveStart: Boolean) -> Unit)? = null,
    ) {
        val list = arrayListOf(src, dest)
        val padding = if (needMorePadding) setNaviPadding(true) else setDefaultPadding()
        map?.animateCamera(list, padding, MOVE_TIME, object : OnCameraMoveCompleteCallback {
            override fun moveCallback(isCancel: Boolean) {
                resetPadding()
                callback?.invoke(false)
            }
        }) {
            // The offset the map reports is held in MapProjection until resetPadding sets it back
            // to 0.
            MapProjection.offsetPadding = it
        }
    }

    fun moveCameraBoundByNavi(
        src: LatAndLng,
        dest: LatAndLng,
        mapType: Int = 1,
        hasOffset: Boolean = false,
        callback: ((isNeedMoveStart: Boolean) -> Unit)? = null,
    ) {
        // Pairs at or within SHORT_DISTANCE use the short framing, others the long one.
        if (SphericalUtil.computeDistanceBetween(src.lat, src.lng, dest.lat, dest.lng) <= SHORT_DISTANCE) {
            moveShortDistanceCameraBounds(src, dest, hasOffset, callback)
        } else {
            moveLongDistanceCameraBounds(src, dest, hasOffset, callback, mapType)
        }
    }

    /**
     * Frames start, end and any polyline points with navigation padding and resets the padding
     * when done; it takes no callback.
     */
    fun moveCameraShowRoute(
        src: LatAndLng,
        dest: LatAndLng,
        polyline: List<LatAndLng>?,
        hasOffset: Boolean = false,
        mapType: Int = 1,
    ) {
        val padding = setNaviPadding(hasOffset)
        val list = arrayListOf(src, dest)
        polyline?.let { list += it }

        map?.animateCamera(list, padding, MOVE_TIME, object : OnCameraMoveCompleteCallback {
            override fun moveCallback(isCancel: Boolean) {
                resetPadding()
            }
        }) {
            MapProjection.offsetPadding = it
        }
    }

    /**
     * Padding is not reset in this completion; checkIsInScreen resets it on both of its paths.
     */
    private fun moveLongDistanceCameraBounds(
        src: LatAndLng,
        dest: LatAndLng,
        hasOffset: Boolean,
        callback: ((isNeedMoveStart: Boolean) -> Unit)?,
        mapType: Int,
    ) {
        val padding = setNaviPadding(hasOffset)
        val list = arrayListOf(src, dest)
        map?.animateCamera(list, padding, MOVE_TIME, object : OnCameraMoveCompleteCallback {
            override fun moveCallback(isCancel: Boolean) {
                checkIsInScreen(src, dest, mapType, callback)
            }
        }) {
            MapProjection.offsetPadding = it
        }
    }

    /**
     * Frames the start plus points SHORT_DISTANCE north and south of it, so the view is sized
     * around the start and dest is ignored; the callback gets true.
     */
    private fun moveShortDistanceCameraBounds(
        src: LatAndLng,
        dest: LatAndLng,
        hasOffset: Boolean = false,
        callback: ((isNeedMoveStart: Boolean) -> Unit)?,
    ) {
        val padding = setNaviPadding(hasOffset)
        val list = arrayListOf(src)
        list.add(LatAndLng(src.lat + LocationTools.getMoveLat(SHORT_DISTANCE), src.lng))
        list.add(LatAndLng(src.lat + LocationTools.getMoveLat(-SHORT_DISTANCE), src.lng))

        map?.animateCamera(list, padding, MOVE_TIME, object : OnCameraMoveCompleteCallback {
            override fun moveCallback(isCancel: Boolean) {
                resetPadding()
                callback?.invoke(true)
            }
        }) {
            MapProjection.offsetPadding = it
        }
    }

    /**
     * Projects both points with LatLngToPointUtils for mapType into pooled PointD objects,
     * released before branching. If both fall on screen it finishes at once; otherwise it animates
     * to dest over 16 and finishes in that completion, and the callback gets false either way.
     */
    private fun checkIsInScreen(
        src: LatAndLng,
        dest: LatAndLng,
        mapType: Int,
        callback: ((isNeedMoveStart: Boolean) -> Unit)?,
    ) {
        val pSrc = PointD.obtain()
        val pDest = PointD.obtain()
        LatLngToPointUtils.latLngToPoint(mapType, src, pSrc)
        LatLngToPointUtils.latLngToPoint(mapType, dest, pDest)
        val isDisplay = isInScreen(pSrc) && isInScreen(pDest)
        PointD.release(pSrc)
        PointD.release(pDest)

        if (isDisplay) {
            resetPadding()
            callback?.invoke(false)
            return
        }

        map?.animateCamera(dest, -1f, 16, object : OnCameraMoveCompleteCallback {
            override fun moveCallback(isCancel: Boolean) {
                resetPadding()
                callback?.invoke(false)
            }
        })
    }

    /**
     * An empty list returns without calling callback; the callback otherwise receives isCancel
     * from the animation.
     */
    fun moveBounds(latLngList: ArrayList<LatAndLng>, callback: ((isNeedMoveStart: Boolean) -> Unit)? = null) {
        if (latLngList.isEmpty()) return
        val padding = setTrackPadding()
        map?.animateCamera(latLngList, padding, MOVE_TIME, object : OnCameraMoveCompleteCallback {
            override fun moveCallback(isCancel: Boolean) {
                resetPadding()
                callback?.invoke(isCancel)
            }
        }) {
            MapProjection.offsetPadding = it
        }
    }

    fun moveBounds(
        latLngList: ArrayList<LatAndLng>,
        padding: Rect,
        time: Int = MOVE_TIME,
        callback: ((isNeedMoveStart: Boolean) -> Unit)? = null,
    ) {
        // Unlike the overload above, an empty list still reports false to the callback; with a
        // null map the callback is never called.
        if (latLngList.isEmpty()) {
            callback?.invoke(false)
            return
        }
        map?.let {
            it.setBoundsPadding(
                padding.left,
                padding.top,
                padding.right,
                padding.bottom,
            )
            it.animateCamera(latLngList, padding, time, object : OnCameraMoveCompleteCallback {
                override fun moveCallback(isCancel: Boolean) {
                    resetPadding()
                    callback?.invoke(isCancel)
                }
            }) { offset ->
                MapProjection.offsetPadding = offset
            }
        }
    }

    /**
     * Edges count as inside, and the bounds are the full screen size from ScreenUtils, not the map
     * view.
     */
    private fun isInScreen(point: PointD): Boolean {
        return point.x >= 0 && point.x <= ScreenUtils.getScreenWidth()
                && point.y >= 0 && point.y <= ScreenUtils.getScreenHeight()
    }

    /**
     * Sets the padding on the map and returns the same left, top, right and bottom values. With a
     * screen height of 2000, bottom is 40f.toPX + 920; with hasOffset outside CN, top grows by 260
     * and bottom becomes 40f.toPX + 650.
     */
    private fun setNaviPadding(hasOffset: Boolean = false): Rect {
        var top = 120f.toPX
        var bottom = (40f.toPX + ScreenUtils.getScreenHeight() * 0.46f).toInt()
        if (hasOffset && MapConstVal.isNotCN()) {
            top += (ScreenUtils.getScreenHeight() * 0.13f).toInt()
            bottom = (40f.toPX + ScreenUtils.getScreenHeight() * 0.325f).toInt()
        }
        map?.setBoundsPadding(80f.toPX, top, 80f.toPX, bottom)
        return Rect(80f.toPX, top, 80f.toPX, bottom)
    }

    private fun setTrackPadding(): Rect {
        val left = 40f.toPX
        // The status bar height is added so the top padding clears it.
        val top = 190f.toPX + getStatusBarHeight(mapView.context())
        val bottom = 256f.toPX
        map?.setBoundsPadding(left, top, left, bottom)
        return Rect(left, top, left, bottom)
    }

    private fun setDefaultPadding(): Rect {
        val space = 40f.toPX
        map?.setBoundsPadding(space, space, space, space)
        return Rect(space, space, space, space)
    }

    /**
     * Undoes what the set*Padding methods and the animation offset callbacks applied; each framing
     * completion ends here.
     */
    private fun resetPadding() {
        MapProjection.offsetPadding = 0
        map?.clearBoundsPadding()
    }

    fun getCameraPosition(): ICameraPosition? {
        return map?.cameraPosition()
    }

    /** The same as getCameraPosition(), for callers that read it as a property. */
    val cameraPosition: ICameraPosition?
        @JvmName("cameraPositionValue")
        get() = getCameraPosition()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mapView.onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapView.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mapView.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mapView.onStop()
    }


    override fun onLowMemory() {
        mapView.onLowMemory()
    }

    /**
     * Clears the projection offset, stops component callbacks, destroys the view and detaches from
     * the lifecycle; the map field itself is not cleared.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        MapProjection.offsetPadding = 0
        BaseApplication.appContext.unregisterComponentCallbacks(this)
        mapView.onDestroy()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    fun snapshot(callback: (map: Bitmap?) -> Unit) {
        map?.snapshot(callback)
    }

    fun snapshot(hideLayer: Boolean, callback: (map: Bitmap?) -> Unit) {
        map?.snapshot(hideLayer, callback)
    }

    /**
     * The path is empty when no bitmap was produced or saving it failed; the bitmap is still
     * passed on when only the save failed. Each file gets a timestamped name under the app's
     * internal cache.
     */
    fun snapshotPath(callback: (bitmap: Bitmap?, path: String) -> Unit) {
        snapshot {
            var savePath = ""
            if (it != null) {
                savePath = "${PathUtils.getInternalAppCachePath()}/Telnonor/${System.currentTimeMillis()}-map.jpeg"
                val isSaveSuccess = ImageUtils.save(it, savePath, Bitmap.CompressFormat.JPEG)
                if (!isSaveSuccess) {
                    savePath = ""
                }
            }
            callback.invoke(it, savePath)
        }
    }

    /**
     * Notified after the style is reapplied, both on "key_update_map" events and on each camera
     * idle.
     */
    interface OnMapStyleChangeCallback {
        fun onMapStyleChanged()
    }

    /**
     * The style, location, zoom, isGlobal and customStyle fields are read once in initMap, and the
     * zoom limits once in onMapReady, so later edits to a passed instance only matter before those
     * points.
     */
    data class MapConfig(
        var maxZoom: Float = MapLevel.MAX_ZOOM,
        var minZoom: Float = MapLevel.MIN_ZOOM,
        var appointMapStyle: Int? = null,
        var initLocation: LatAndLng? = null,
        var initZoom: Double? = null,
        var isGlobal: Boolean = true,
        var customStyle: String? = null,
    )
}
