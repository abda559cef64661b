/*
 * Adapts a Baidu `MapView`/`BaiduMap` pair to the app's `IMap` interface, converting `LatAndLng`
 * values and option objects into Baidu overlays and camera updates. The map's listener interfaces
 * are implemented by the adapter itself, which forwards taps, long presses and camera changes to
 * the app's callbacks. Camera motion is reported through a main-looper `Handler`: draw-frame
 * changes are debounced into one idle event. A one-shot move-complete callback is finished by
 * whichever comes first, that idle event or a timeout set when the move starts. `curr`,
 * `cameraMoveReason` and `mapStyleChange` carry state between these listener calls.
 */
package io.telnonor.lite.map.baidu

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.map.PolygonHoleOptions
import com.baidu.mapapi.map.PolygonOptions
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineDottedLineType
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapSetting
import io.telnonor.lite.map.baidu.model.UTBaiduCircle
import io.telnonor.lite.map.baidu.model.UTBaiduMarker
import io.telnonor.lite.map.baidu.model.UTBaiduPolygon
import io.telnonor.lite.map.baidu.model.UTBaiduPolyline
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnCameraMoveCompleteCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapPolylineClickCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.map.model.IUTPolygon
import io.telnonor.lite.map.model.IUTPolyline
import io.telnonor.lite.map.model.UTCircleOptions
import io.telnonor.lite.map.model.UTPolygonOptions
import io.telnonor.lite.map.model.UTPolylineOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import javax.microedition.khronos.opengles.GL10

/**
 * Registers itself as the listener for map status, draw frames, markers, long presses and
 * polylines, but only once the matching `set…`/`add…Callback` method is called. `onDestroy`
 * detaches the status, draw-frame and marker listeners and clears overlays and pending handler
 * work.
 */
internal class UTBaiduMap(private val mapView: MapView, private val map: BaiduMap) : IMap,
    BaiduMap.OnMapStatusChangeListener,
    BaiduMap.OnMapDrawFrameCallback, BaiduMap.OnMarkerClickListener,
    BaiduMap.OnMapLongClickListener, BaiduMap.OnPolylineClickListener {

    /**
     * Receives move-start, per-frame move and idle events; set by `setOnCameraChangeCallback`.
     */
    private var onCameraMoveCallback: OnCameraChangeCallback? = null
    /**
     * Debounce task that reports idle with the last frame status seen, falling back to the map's
     * live status when no frame has been recorded yet.
     */
    private val runnable: Runnable = Runnable {
        onCameraIdle(curr ?: map.mapStatus)
    }

    private var onMapClickCallback: OnMarkerClickCallback? = null
    private var onMapLongClickCallback: OnMapLongClickCallback? = null
    private var onMapPolylineClickCallback: OnMapPolylineClickCallback? = null
    /**
     * Starts at -1 so the first `setMapStyle` call with any other value is applied rather than
     * skipped as a repeat.
     */
    private var mapStyle = -1
    /**
     * Set when the style changes and consumed by the next `getCameraMoveReason`, so the camera
     * start caused by a restyle is reported as developer-driven.
     */
    private var mapStyleChange = false
    /**
     * One-shot completion for the current programmatic animation; cleared before it is invoked so
     * it runs at most once.
     */
    private var onMapMoveCompleteCallback: OnCameraMoveCompleteCallback? = null
    /**
     * Last distinct camera status seen in `onMapDrawFrame`, used to drop repeated frames and as
     * the idle status.
     */
    private var curr: MapStatus? = null
    private var handler: Handler
    /**
     * Timeout path for completion, posted `duration + 150` ms after an animated move starts in
     * case no idle event arrives first.
     */
    private val moveCompleteRunnable: Runnable = Runnable { moveCompleteCallback() }

    /**
     * Disables the compass and my-location layer, enables double-tap zoom centred on the screen
     * centre, and binds the handler to the main looper so all posted callbacks run on the UI
     * thread.
     */
    init {
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.setEnlargeCenterWithDoubleClickEnable(true)
        map.isMyLocationEnabled = false
        handler = Handler(Looper.getMainLooper())
    }

    override fun getMapApprovalNumber(): String {
        return map.mapApprovalNumber
    }

    override fun hideLogoView() {
        // Hides only the first `ImageView` child found among the map view's direct children and
        // stops there; other children are left untouched.
        val cnt = mapView.childCount
        for (i in 0 until cnt) {
            val child = mapView.getChildAt(i)
            if (child is ImageView) {
                child.visibility = View.GONE
                break
            }
        }
    }

    /**
     * 用户ui 相关操作
     * @return IMapSetting
     */
    override fun uiSettings(): IMapSetting {
        return UTBaiduMapSetting(map.uiSettings)
    }

    /**
     * 返回地图相机当前位置
     */
    override fun cameraPosition(): ICameraPosition {
        return UTBaiduCameraPosition(map.mapStatus, map.projection)
    }

    override var cameraMoveReason: Int = 1

    /**
     * 设置 max zoom level
     * @param maxZoom Float
     * @param minZoom Float
     */
    override fun setMaxZoom(maxZoom: Float, minZoom: Float): Float {
        // Raises a requested minimum below the map's current floor up to that floor, e.g. a
        // current floor of 4 and a request of 3 passes 4. The return value is the floor read back
        // after the call.
        var min = minZoom
        if (min < map.minZoomLevel) {
            min = map.minZoomLevel
        }
        map.setMaxAndMinZoomLevel(maxZoom, min)
        return map.minZoomLevel
    }

    /**
     * 设置 map 样式。 map style: 3-卫星 2、4-黑暗 其他-普通
     * @param context Context
     * @param mapStyle Int
     */
    override fun setMapStyle(context: Context, mapStyle: Int) {
        // Re-applying the current style returns early, so `mapStyleChange` is not set and the next
        // camera start keeps its normal reason.
        if (mapStyle == this.mapStyle) {
            return
        }
        this.mapStyle = mapStyle
        mapStyleChange = true
        when (mapStyle) {
            IMap.MapStyle.DARK, IMap.MapStyle.LIFE_FOOTSTEP -> {
                map.setMapType(BaiduMap.MAP_TYPE_NORMAL)
                // Both dark-type styles load the same custom style file, copied out of the assets
                // into internal storage so that a file path can be handed to the map view.
                val stylePath = getCustomStyleFilePath(context, "map_dark_style.sty")
                mapView.setMapCustomStylePath(stylePath)
                mapView.setMapCustomStyleEnable(true)
            }
            IMap.MapStyle.LIGHT -> {
                mapView.setMapCustomStyleEnable(false)
                map.setMapType(BaiduMap.MAP_TYPE_NORMAL)
            }
            IMap.MapStyle.SATELLITE -> {
                mapView.setMapCustomStyleEnable(false)
                map.setMapType(BaiduMap.MAP_TYPE_SATELLITE)
            }
            else -> {
                mapView.setMapCustomStyleEnable(false)
                map.setMapType(BaiduMap.MAP_TYPE_NORMAL)
            }
        }
    }

    override fun setCustomMapStyle(mapStyle: String, callback: () -> Unit) {
        // 百度地图暂无需设置自定义地图样式
        callback.invoke()
    }

    /**
     * 获取 自定义地图的 文件路径
     * @param context Context
     * @param customStyleFileName String
     * @return String
     */
    private fun getCustomStyleFilePath(context: Context, customStyleFileName: String): String {
        // Copies the asset into `filesDir` only when no file with that name exists, so later calls
        // reuse the copy. The same path is returned whether or not the copy succeeded.
        val parentFile: File = context.getFilesDir()
        val parent: String = parentFile.getAbsolutePath()
        val customStyleFile = File(parent + "/" + customStyleFileName)
        if (!customStyleFile.exists()) {
            var `is`: InputStream? = null
            var os: FileOutputStream? = null
            try {
                `is` = context.assets.open(customStyleFileName)
                // The buffer is sized from `available()` and filled by a single `read` before the
                // target file is created.
                val buffer = ByteArray(`is`.available())
                `is`.read(buffer)
                customStyleFile.createNewFile()
                os = FileOutputStream(customStyleFile)
                os.write(buffer)
            } catch (e: IOException) {
                // 复制失败时仍返回该路径
            } finally {
                try {
                    `is`?.close()
                    os?.close()
                } catch (e: IOException) {
                    // 忽略关闭异常
                }
            }
        }
        return parent + "/" + customStyleFileName
    }

    /**
     * Open the traffic
     * @param enable Boolean
     */
    override fun setTrafficEnable(enable: Boolean) {
        map.isTrafficEnabled = enable
    }

    /**
     * 相机移动相关的监听。
     * @param callback OnCameraChangeCallback
     */
    override fun setOnCameraChangeCallback(callback: OnCameraChangeCallback) {
        // Draw-frame events drive the move and idle notifications; the status listener supplies
        // the start event and its reason.
        this.onCameraMoveCallback = callback
        map.setOnMapStatusChangeListener(this)
        map.setOnMapDrawFrameCallback(this)
    }

    /**
     * Add a callback for marker.
     * @param callback OnMarkerClickCallback
     */
    override fun addOnMarkerClickCallback(callback: OnMarkerClickCallback) {
        this.onMapClickCallback = callback
        map.setOnMarkerClickListener(this)
    }

    override fun addOnMapLongClickCallback(callback: OnMapLongClickCallback) {
        this.onMapLongClickCallback = callback
        map.setOnMapLongClickListener(this)
    }

    override fun addOnMapPolylineClickCallback(callback: OnMapPolylineClickCallback) {
        this.onMapPolylineClickCallback = callback
        map.setOnPolylineClickListener(this)
    }

    override fun visibleFootstep(visible: Boolean) {
    }

    override fun addBitmap(
        latLng: LatAndLng, bitmap: Bitmap, weight: Int,
    ): IUTMarker? {
        // `zIndex` 1 with collision disabled keeps the marker out of the map's label-avoidance
        // logic. Its visibility is the inverse of `MapConstVal.useBaidu`, so it starts hidden
        // while that flag is true.
        val markerOption = MarkerOptions()
            .position(latLng.toLatLng())
            .zIndex(1)
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .isJoinCollision(false)
            .visible(!MapConstVal.useBaidu)
        val marker = map.addOverlay(markerOption)
        return if (marker is Marker) UTBaiduMarker(marker) else null
    }

    override fun addBitmap(
        latLng: LatAndLng, bitmap: Bitmap, weight: Int, yOffset: Float,
    ): IUTMarker? {
        // Same as the overload above, with `yOffset` truncated to whole pixels.
        val markerOption = MarkerOptions()
            .position(latLng.toLatLng())
            .zIndex(1)
            .yOffset(yOffset.toInt())
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .isJoinCollision(false)
            .visible(!MapConstVal.useBaidu)
        val marker = map.addOverlay(markerOption)
        return if (marker is Marker) UTBaiduMarker(marker) else null
    }

    /**
     * zoom in 的图标 绘制。
     * @param latLng LatAndLng
     * @param bitmap Bitmap
     * @return IUTMarker?
     */
    override fun addZoomInBitmap(latLng: LatAndLng, bitmap: Bitmap): IUTMarker? {
        // Unlike the other bitmap markers, this one takes part in collision and gets the highest
        // possible priority, so it is preferred over overlapping markers.
        val markerOption = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .isJoinCollision(true)
            .priority(Int.MAX_VALUE)
            .position(latLng.toLatLng())
        val marker = map.addOverlay(markerOption)
        return if (marker is Marker) UTBaiduMarker(marker) else null
    }


    /**
     * 地图 图标点击事件
     * @param marker Marker?
     * @return Boolean
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        // A null marker or position leaves the event unconsumed. Otherwise the event is consumed
        // even when no app callback is registered.
        val mMarker = marker ?: return false
        val latLng = mMarker.position ?: return false
        onMapClickCallback?.onMarkerClickCallback(mMarker.id, latLng.latitude, latLng.longitude)
        return true
    }

    /**
     * 地图长按事件
     *
     * @param latLng LatLng?
     */
    override fun onMapLongClick(latLng: LatLng?) {
        val mLatLng = latLng ?: return
        onMapLongClickCallback?.onMapLongClicked(mLatLng.latitude, mLatLng.longitude)
    }

    /**
     * 多线段点击事件
     *
     * @param polyline Polyline?
     * @return Boolean
     */
    override fun onPolylineClick(polyline: Polyline?): Boolean {
        // Hands the polyline's `name` to the app callback, so callers identify lines by the name
        // they gave them. Non-null clicks are always consumed.
        val polyline1 = polyline ?: return false

        onMapPolylineClickCallback?.onMapPolylineClicked(polyline1.name)
        return true
    }


    /**
     * 地图截屏
     * @param callback Function1<[@kotlin.ParameterName] Bitmap?, Unit>
     */
    override fun snapshot(callback: (Bitmap?) -> Unit) {
        // Only exceptions thrown synchronously by `snapshot` reach the catch and yield `null`. A
        // bitmap delivered later is passed through as is, null included.
        try {
            map.snapshot { bitmap ->
                // 处理截图
                callback.invoke(bitmap)
            }
        } catch (e: Exception) {
            callback.invoke(null)
        }
    }

    /**
     * 以动画的方式移动到下一个位置
     * @param latLng LatAndLng 重心坐标
     * @param zoom Float 相机zoom 级别
     * @param duration Int 为 0 时直接设置，不做动画
     * @param callback OnCameraMoveCompleteCallback?
     */
    override fun animateCamera(
        latLng: LatAndLng, zoom: Float, duration: Int, callback: OnCameraMoveCompleteCallback?,
    ) {
        // When `isMoveInCurrZoom` accepts the zoom, only the target changes and the current zoom
        // is kept.
        val update = if (isMoveInCurrZoom(zoom)) {
            MapStatusUpdateFactory.newLatLng(LatLng(latLng.lat, latLng.lng))
        } else {
            MapStatusUpdateFactory.newLatLngZoom(LatLng(latLng.lat, latLng.lng), zoom)
        }
        // Finishes any still-pending completion from an earlier move with `isCancel = true` before
        // the new callback is installed, so each caller hears back exactly once.
        moveCompleteCallback(true)
        onMapMoveCompleteCallback = callback
        // Resets the stored reason before a programmatic move; `onMapStatusChangeStart` overwrites
        // it with the converted Baidu reason once the map reports the start.
        cameraMoveReason = 1
        // A zero duration jumps without animation, but the completion timeout below is still
        // posted and fires after 150 ms.
        if (duration == 0) {
            map.setMapStatus(update)
        } else {
            map.animateMapStatus(update, duration)
        }

        // Replaces any earlier timeout. For example, a duration of 300 completes at 450 ms unless
        // an idle event finishes the callback sooner.
        handler.removeCallbacks(moveCompleteRunnable)
        handler.postDelayed(moveCompleteRunnable, duration.toLong() + 150)
    }

    /**
     * 以动画的方式移动相机到下一个位置
     * @param latLngList List<LatAndLng>
     * @param padding Rect
     * @param duration Int
     * @param callback OnCameraMoveCompleteCallback?
     * @param offsetCallback Function1<[@kotlin.ParameterName] Int, Unit>?
     */
    override fun animateCamera(
        latLngList: List<LatAndLng>,
        padding: Rect,
        duration: Int,
        callback: OnCameraMoveCompleteCallback?,
        offsetCallback: ((Int) -> Unit)?,
    ) {
        // The bounds are the smallest box containing every point, fitted inside the screen minus
        // the four padding values.
        val builder = LatLngBounds.Builder()
        latLngList.forEach {
            builder.include(LatLng(it.lat, it.lng))
        }
        val update =
            MapStatusUpdateFactory.newLatLngBounds(
                builder.build(),
                padding.left, padding.top, padding.right, padding.bottom
            )
        // Reports a zero offset to the caller before the move starts.
        offsetCallback?.invoke(0)
        moveCompleteCallback(true)
        onMapMoveCompleteCallback = callback
        cameraMoveReason = 1
        map.animateMapStatus(update, duration)
        handler.removeCallbacks(moveCompleteRunnable)
        handler.postDelayed(moveCompleteRunnable, duration.toLong() + 150)
    }


    /**
     * 移动相机到下一个位置
     * @param latLng LatAndLng
     * @param zoom Float
     */
    override fun moveCamera(latLng: LatAndLng, zoom: Float) {
        // Instant moves set the stored reason but neither install nor finish a completion
        // callback.
        cameraMoveReason = 1
        if (isMoveInCurrZoom(zoom)) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(latLng.lat, latLng.lng)))
        } else {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(latLng.lat, latLng.lng), zoom))
        }
    }

    /**
     * 在当前位置，移动相机zoom 到下一个位置
     * @param zoom Float
     */
    override fun moveCamera(zoom: Float) {
        cameraMoveReason = 1
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom))
    }

    /**
     * 添加一个 圆 overlay
     * @param options UTCircleOptions
     * @return IUTCircle
     */
    override fun addCircle(options: UTCircleOptions): IUTCircle {
        val latLng = options.center.toLatLng()
        // The radius is truncated to whole metres.
        val circleOption =
            CircleOptions().center(latLng).radius(options.radius.toInt())
        if (options.hasStrokeColor()) {
            circleOption.stroke(
                Stroke(options.strokeWidth.toInt(), options.strokeColor)
            )
        } else {
            // With no stroke colour, the stroke keeps the requested width but is drawn
            // transparent.
            circleOption.stroke(Stroke(options.strokeWidth.toInt(), Color.TRANSPARENT))
        }
        if (options.hasFillColor()) {
            circleOption.fillColor(options.fillColor)
        }
        if (!options.visible) {
            circleOption.visible(false)
        }
        return UTBaiduCircle(map.addOverlay(circleOption) as Circle)
    }

    /**
     * 添加一个polygon 线，折线
     * @param options UTPolygonOptions
     * @return IUTPolygon
     */
    override fun addPolygon(options: UTPolygonOptions): IUTPolygon {
        val pts = options.outline.toLatLngList()
        val polygonOptions = PolygonOptions().points(pts)
        if (options.hasStrokeColor()) {
            polygonOptions.stroke(
                Stroke(options.strokeWidth.toInt(), options.strokeColor)
            )
        } else {
            // Colour 0 is fully transparent ARGB, matching the circle's transparent stroke when no
            // stroke colour is given.
            polygonOptions.stroke(Stroke(options.strokeWidth.toInt(), 0))
        }
        if (options.hasFillColor()) {
            polygonOptions.fillColor(options.fillColor)
        }
        //添加镂空的 圈
        options.holeList?.forEach {
            polygonOptions.addHoleOption(PolygonHoleOptions().addPoints(it.toLatLngList()))
        }
        return UTBaiduPolygon(map.addOverlay(polygonOptions) as Polygon)
    }

    /**
     * 画一线条
     * @param options UTPolylineOptions
     * @return IUTPolyline
     */
    override fun addPolyline(options: UTPolylineOptions): IUTPolyline {
        val pts = options.points.toLatLngList()
        val polylineOption = PolylineOptions()
            .points(pts).width(options.width.toInt())
            .clickable(options.clickable)
        if (options.hasColor()) {
            polylineOption.color(options.color)
        }
        // Stroke value 1 selects a dotted line with round dots; any other value draws a solid
        // line.
        if (options.stroke == 1) {
            polylineOption.dottedLine(true)
            polylineOption.dottedLineType(PolylineDottedLineType.DOTTED_LINE_CIRCLE)
        }
        // Cap value 1 selects round ends; otherwise no cap type is set and the SDK default
        // applies.
        val lineCap: PolylineOptions.LineCapType? = if (options.cap == 1) {
            PolylineOptions.LineCapType.LineCapRound
        } else {
            null
        }
        lineCap?.let { polylineOption.lineCapType(it) }
        return UTBaiduPolyline(map.addOverlay(polylineOption) as Polyline)
    }

    override fun setBoundsPadding(left: Int, top: Int, right: Int, bottom: Int) {}

    override fun clearBoundsPadding() {
    }


    /**
     * 获取LatLng 通过屏幕 xy
     * @param x Int
     * @param y Int
     * @return LatAndLng
     */
    override fun getLatLngByScreenXy(x: Int, y: Int): LatAndLng {
        // Converts a screen pixel to map coordinates through the current projection, so the result
        // depends on the camera at call time.
        val latLng = map.projection.fromScreenLocation(Point(x, y))
        return LatAndLng(latLng.latitude, latLng.longitude)
    }


    /**
     * 相机移动开始的回调。
     * @param p0 MapStatus
     * @param reason Int
     */
    override fun onMapStatusChangeStart(p0: MapStatus, reason: Int) {
        // Computed before the callback so `onCameraMove` and `onCameraIdle` later report the same
        // reason for this movement.
        cameraMoveReason = getCameraMoveReason(reason)
        onCameraMoveCallback?.onCameraMoveStarted(
            cameraMoveReason, UTBaiduCameraPosition(p0, map.projection)
        )
    }

    /**
     *Deprecated in Java
     * @param p0 GL10?
     * @param p1 MapStatus?
     */
    @Deprecated("Deprecated in Java")
    override fun onMapDrawFrame(p0: GL10?, p1: MapStatus?) {

    }

    override fun onMapStatusChangeStart(p0: MapStatus) {
    }

    /**
     * 相机移动过程中 回调。
     * @param p0 MapStatus
     */
    override fun onMapDrawFrame(p0: MapStatus) {
        //需要判断是否与之前的状态相同
        if (curr?.zoom == p0.zoom && curr?.target?.latitude == p0.target.latitude
            && curr?.target?.longitude == p0.target.longitude
        ) {
            return
        }
        curr = p0
        // Posted to the main thread. Each handled frame reports a move and pushes the idle task
        // back 100 ms, so idle fires once the camera has been still for 100 ms.
        handler.post {
            onCameraMoveCallback?.onCameraMove(
                cameraMoveReason, UTBaiduCameraPosition(
                    p0, map.projection
                )
            )
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 100)
        }
    }

    /**
     * 相机移动结束后回调
     * @param status MapStatus
     */
    private fun onCameraIdle(status: MapStatus) {
        // Completes any pending programmatic move before reporting idle, so a move-complete
        // callback runs ahead of the idle notification.
        curr = status
        moveCompleteCallback()
        onCameraMoveCallback?.onCameraIdle(
            cameraMoveReason, UTBaiduCameraPosition(
                status, map.projection
            )
        )
    }

    override fun onMapStatusChangeFinish(p0: MapStatus) {

    }

    /**
     *
     * @param p0 MapStatus
     */
    override fun onMapStatusChange(p0: MapStatus) {
    }

    /**
     * 相机运动完成时的回调
     * @param isCancel Boolean
     */
    private fun moveCompleteCallback(isCancel: Boolean = false) {
        // The field is cleared before invoking, so a callback that starts a new `animateCamera`
        // keeps the callback that call installs.
        val callback: OnCameraMoveCompleteCallback? = onMapMoveCompleteCallback
        onMapMoveCompleteCallback = null
        callback?.moveCallback(isCancel)
    }

    /**
     * 表示导致相机变化的原因
     * @param reason Int
     * @return Int 百度 reason 为 1 时返回 0，其余返回 1
     */
    private fun getCameraMoveReason(reason: Int): Int {
        // A pending style change takes priority over the Baidu reason and is consumed by this
        // single call.
        if (mapStyleChange) {
            mapStyleChange = false
            return IMap.CAMERA_MOVE_REASON_DEVELOPER
        }
        // Baidu reason 1 maps to user movement; every other value, including unknown ones, maps to
        // developer movement.
        return when (reason) {
            1 -> IMap.CAMERA_MOVE_REASON_USER
            else -> IMap.CAMERA_MOVE_REASON_DEVELOPER
        }
    }

    /**
     * 关闭地图，释放资源
     */
    fun onDestroy() {
        map.setOnMapStatusChangeListener(null)
        map.setOnMapDrawFrameCallback(null)
        map.removeMarkerClickListener(this)
        onCameraMoveCallback = null
        onMapClickCallback = null
        onMapMoveCompleteCallback = null
        map.clear()
        // Removes the pending idle and timeout tasks so neither runs after teardown.
        handler.removeCallbacksAndMessages(null)
    }

    private fun LatAndLng.toLatLng(): LatLng {
        var lng = this.lng
        // 此处需特殊处理 两个端点 -180.0 和 180.0
        if (lng == -180.0) {
            lng = -179.999999
        } else if (lng == 180.0) {
            lng = 179.999999
        }
        return LatLng(lat, lng)
    }

    private fun List<LatAndLng>.toLatLngList(): List<LatLng> {
        // Keeps the input order and applies the same endpoint adjustment to every point.
        val pts = mutableListOf<LatLng>()
        this.forEach {
            pts.add(it.toLatLng())
        }
        return pts
    }
}
