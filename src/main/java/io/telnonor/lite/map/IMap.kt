package io.telnonor.lite.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnCameraMoveCompleteCallback
import io.telnonor.lite.map.callback.OnMapLongClickCallback
import io.telnonor.lite.map.callback.OnMapPolylineClickCallback
import io.telnonor.lite.map.callback.OnMarkerClickCallback
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.map.model.IUTPolygon
import io.telnonor.lite.map.model.IUTPolyline
import io.telnonor.lite.map.model.IUTTileOverlay
import io.telnonor.lite.map.model.IUTTileProvider
import io.telnonor.lite.map.model.UTCircleOptions
import io.telnonor.lite.map.model.UTPolygonOptions
import io.telnonor.lite.map.model.UTPolylineOptions
import java.util.Locale

/**
 * A provider-neutral map interface. Members with bodies are defaults that do nothing or return
 * null or "", so an implementation overrides only what it supports. The default
 * snapshot(hideLayer, callback) never calls its callback.
 */
interface IMap {
    /**
     * '
     * 获取当前地图镜头位置
     *
     *
     * @return 镜头位置
     */
     fun cameraPosition(): ICameraPosition

    /**
     * '
     * 获取 UI 设置类，用于控制地图上 UI 相关信息的显示，以及手势的控制
     *
     *
     * @return IMapSetting
     */
     fun uiSettings(): IMapSetting


    /**
     * '
     * 改变地图的中心点和缩放级别
     *
     * @param latLng 地图中心点的经纬度值
     * @param zoom   缩放级别
     */
     fun moveCamera(latLng: LatAndLng, zoom: Float)

    /**
     * '
     * 改变地图的缩放级别
     *
     * @param zoom 缩放级别
     */
     fun moveCamera(zoom: Float )

    /**
     * '
     * 逐步改变地图的中心点和缩放级别
     *
     * @param latLng     地图中心点的经纬度值
     * @param duration   动画时间(毫秒)
     * @param zoom       缩放级别
     * @param callback   移动完成的回调
     */
     fun animateCamera(latLng: LatAndLng, zoom: Float, duration: Int, callback: OnCameraMoveCompleteCallback?)

    /**
     * '
     * 逐步改变地图的中心点和缩放级别
     *
     * @param latLngList 需要显示的经纬度，地图会根据这些坐标点来确定聚焦点
     * @param padding    四边的边距
     * @param duration   动画时间(毫秒)
     * @param callback   移动完成的回调
     */
     fun animateCamera(
        latLngList: List<LatAndLng>, padding: Rect, duration: Int,
        callback: OnCameraMoveCompleteCallback?,
        offsetCallback: ((bottomHight: Int) -> Unit)?
    )


    /**
     * '
     * 添加一个[UTMarker]
     *
     * @param latLng 替换点标坐标
     * @param bitmap 替换的点标图标
     * @param weight 图层遮挡顺序
     * @return 点标对象
     */
     fun addBitmap(latLng: LatAndLng, bitmap: Bitmap, weight: Int): IUTMarker?

    /**
     * '
     * 添加一个从上向下落的[UTMarker]
     *
     * @param latLng       替换点标坐标
     * @param bitmap       替换的点标图标
     * @param weight       图层遮挡顺序
     * @param yOffset      最后停留的 Y 轴偏移量
     * @return 点标对象
     */
    @Deprecated(message = "")
     fun addBitmap(
        latLng: LatAndLng, bitmap: Bitmap, weight: Int,
        yOffset: Float
    ): IUTMarker?

    /**
     * '
     * 添加一个缩放的点标
     *
     * @param latLng 替换点标坐标
     * @param bitmap 替换的点标图标
     * @return 点标对象
     */
     fun addZoomInBitmap(latLng: LatAndLng, bitmap: Bitmap): IUTMarker?

    /**
     * '
     * 添加一个UTMarker。
     *
     *
     * 如要更新Marker的View，直接调用该方法即可。
     *
     * @param marker 可以是自定义的View，也可以是LayoutInflater加载的View
     */
    @Deprecated("")
    fun addMarker(marker: View, latLng: LatAndLng) {
    }

    /**
     * The default is a no-op, as it is for addMarker.
     */
    @Deprecated("")
    fun removeMarker(marker: View) {
    }

    /**
     * '
     * 添加一个圆
     *
     * @param options 圆配置
     * @return 圆对象
     */
     fun addCircle(options: UTCircleOptions): IUTCircle


    /**
     * '
     * 添加一个多边形
     *
     * @param options 多边形配置
     * @return 多边形对象
     */
     fun addPolygon(options: UTPolygonOptions): IUTPolygon?
     fun addTileOverlay(tileProvider: IUTTileProvider): IUTTileOverlay? {
        // By default tile overlays are unsupported and null is returned.
        return null
    }

    /**
     * '
     * 添加折线
     *
     * @param options 折线配置
     * @return 折线对象
     */
     fun addPolyline(options: UTPolylineOptions): IUTPolyline

    /**
     * '
     * 添加地图点标点击回调，地图回调是 MAP 级别，也就是说，所有的点标都会添加该回调
     *
     * @param callback 点标点击回调
     */
     fun addOnMarkerClickCallback(callback: OnMarkerClickCallback)

    /**
     * '
     * 地图长按回调
     *
     * @param callback 地图长按回调
     */
     fun addOnMapLongClickCallback(callback: OnMapLongClickCallback)

    /**
     * '
     * 地图折线点击回调
     *
     * @param callback 地图折线点击回调
     */
     fun addOnMapPolylineClickCallback(callback: OnMapPolylineClickCallback)

     fun clearBoundsPadding()

    /**
     * '
     * 地图中心点相对地图四边的偏移距离
     *
     *
     * 例如地图上有一些UI显示，使得地图中心点往一边倾斜了，就需要调用该方法校正
     *
     * @param left   左边偏差
     * @param top    上边偏差
     * @param right  右边偏差
     * @param bottom 下边偏差
     */
     fun setBoundsPadding(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * '
     * 获取镜头移动原因
     *
     *
     * 如果由开发者调用动画加载地图中心点，镜头移动原因为[IMap.CAMERA_MOVE_REASON_DEVELOPER]
     *
     *
     * 如果由用户手势操作地图，镜头移动原因为[IMap.CAMERA_MOVE_REASON_USER]
     *
     * @return 返回当前触发镜头移动的类别
     */
    /**
     * '
     * 设置镜头移动原因
     *
     *
     * 如果由开发者调用动画加载地图中心点，镜头移动原因为[IMap.CAMERA_MOVE_REASON_DEVELOPER]
     */
     var cameraMoveReason: Int

    /**
     * '
     * 添加地图移动回调
     *
     * @param callback 地图移动回调
     */
     fun setOnCameraChangeCallback(callback: OnCameraChangeCallback)

    /**
     * '
     * 打开实时交通信息
     *
     * @param enable 是否开启
     */
     fun setTrafficEnable(enable: Boolean)

    /**
     * '
     * 根据屏幕像素xy获取经纬度
     *
     * @param x x 坐标值
     * @param y y 坐标值
     * @return 经纬度
     */
     fun getLatLngByScreenXy(x: Int, y: Int): LatAndLng

    /**
     * '
     * 截图
     */
     fun snapshot(callback: ((bitmap: Bitmap?) -> Unit))

    /**
     * '
     * 截图
     */
    fun snapshot(hideLayer: Boolean, callback: ((bitmap: Bitmap) -> Unit)) {
    }

    /**
     * '
     * 尺寸判断是否可见地图脚印
     *
     * @param showZoom 地图脚印可见的缩放比
     */
     fun setFootstepShowZoom(showZoom: Float) {}

    /**
     * '
     * 设置最大缩放到
     *
     * @param maxZoom 最大缩放比
     * @param minZoom 最小缩放比
     * @return 最大缩放比
     */
     fun setMaxZoom(maxZoom: Float, minZoom: Float): Float

    /**
     * '
     * 设置地图语言
     *
     * @param locale 语言
     */
     fun setLocalize(locale: Locale) {}

    /**
     * '
     * 隐藏地图LogoView
     */
     fun hideLogoView() {}

    /**
     * '
     * 地图是否在当前缩放比例
     *
     * @param zoom 当前缩放比
     *
     * @return true地图在当前缩放比例
     */
     fun isMoveInCurrZoom(zoom: Float): Boolean {
        // Exact float equality works here because CURR_ZOOM is a constant, not a computed value.
        // isMoveInCurrZoom(-1f) is true, and isMoveInCurrZoom(0f) is false.
        return zoom == CURR_ZOOM
    }

    /**
     * '
     * 设置可见性
     *
     * @param visible 是否可见
     */
     fun visibleFootstep(visible: Boolean)

    /**
     * '
     * 地图样式
     */
    @Deprecated("")
     fun setMapStyle(
        context: Context,
        mapStyle: Int
    )

    /**
     * '
     * 返回中国审图号
     */
     fun getMapApprovalNumber(): String? {
        // The default returns an empty string rather than null, so a caller that checks only for
        // null still gets a value with no content.
        return ""
    }

    /**
     * '
     * 设置圈模糊位置
     */
    @Deprecated("")
     fun setFuzzyMeCircle(
        center: LatAndLng,
        fillColor: Int,
        isAdd: Boolean
    ): IUTCircle? {
        // The deprecated shape defaults here and below return null, so callers receive no circle
        // object unless an implementation overrides them.
        return null
    }

    /**
     * '
     * 添加聚合圈
     *
     * @param center      坐标点列表
     * @param strokeWidth 描边宽度
     * @param strokeColor 描边颜色
     * @param fillColor   填充颜色
     */
    @Deprecated("")
    fun addClusterCircle(
        center: List<LatAndLng>,
        strokeWidth: Double,
        strokeColor: Int,
        fillColor: Int
    ): IUTCircle? {
        return null
    }

    /**
     * The default body never invokes callback, so code waiting on it would wait forever unless an
     * implementation overrides this.
     */
    @Deprecated("")
    fun setCustomMapStyle(
        mapStyle: String,
        callback: (() -> Unit)
    ) {
    }

    @Deprecated("")
    fun addShortDistanceCircle(
        center: LatAndLng,
        strokeWidth: Double,
        strokeColor: Int
    ): IUTCircle? {
        return null
    }

    /**
     * CURR_ZOOM is -1, below any real zoom, and marks "not in the map". The FOOTSTEP_TYPE values
     * run 1 to 4. The CAMERA_MOVE_REASON values are what cameraMoveReason holds: 0 for a user
     * gesture and 1 for a move started by code.
     */
    companion object {
        /**
         * '
         * 地图当前缩放比，没有在地图内
         */
         const val CURR_ZOOM = -1f

        /**
         * '
         * 地图脚印的显示记录都使用这个类型
         */
         const val FOOTSTEP_TYPE_NORMAL = 1

        /** '
         * 个人世界的脚印传入这个类型
         */
         const val FOOTSTEP_TYPE_PERSONAL_WORLD = 2

        /** '
         * 足迹达人传入这个类型
         */
         const val FOOTSTEP_TYPE_RANK = 3

        /** '
         * 生活足迹类型
         */
         const val FOOTSTEP_TYPE_LIFE = 4

        /**
         * '
         * 移动发起者为用户
         */
         const val CAMERA_MOVE_REASON_USER = 0

        /**
         * '
         * 移动发起者为开发者
         */
         const val CAMERA_MOVE_REASON_DEVELOPER = 1
    }


    /**
     * These are fixed codes passed as mapStyle to setMapStyle and setOnMapReadyCallback.
     */
    object MapStyle {
        const val AUTO: Int = -1
        const val LIGHT: Int = 1
        const val DARK: Int = 2
        /**
         * LIFE_FOOTSTEP is 4 and SATELLITE is 3, so the order here does not follow the numbers. Do
         * not renumber them.
         */
        const val LIFE_FOOTSTEP: Int = 4
        const val SATELLITE: Int = 3
    }
}
