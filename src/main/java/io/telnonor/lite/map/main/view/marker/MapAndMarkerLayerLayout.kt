/*
 * Sits above a map view and a marker layer and routes touches so that a gesture starting on a
 * marker still reaches the map. onFinishInflate finds both children, and every touch goes through
 * super's normal dispatch first. An ACTION_DOWN on a visible, non-small marker records it in
 * targetMarker, sets the helper's long-click interception flag and forwards the event to the map
 * by hand. While targetMarker is set, pointer-down and later events are forwarded too, and the
 * marker layer is told to give up events while a second pointer is down.
 */
package io.telnonor.lite.map.main.view.marker

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.telnonor.lite.map.UTMapView
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.marker.BaseMarkerNew
import io.telnonor.lite.map.marker.CoinMarker

class MapAndMarkerLayerLayout : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    var mapHelper: MapHelper? = null

    private var mapView: ViewGroup? = null
    private var markerWindowLayer: MarkerWindowLayer? = null
    /**
     * Marker hit by the latest ACTION_DOWN, or null. Only isTouchOnMarker sets it, and it is
     * cleared at the start of each gesture; it decides whether later events are forwarded to the
     * map.
     */
    private var targetMarker: View? = null


    override fun onFinishInflate() {
        super.onFinishInflate()
        // If several children match one type, the last one in child order is kept.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is UTMapView) {
                mapView = child
            } else if (child is MarkerWindowLayer) {
                markerWindowLayer = child
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // This runs before the children see the event, so the marker layer already knows a
            // second pointer is down when it handles ACTION_POINTER_DOWN.
            MotionEvent.ACTION_POINTER_DOWN -> markerWindowLayer?.setForceGiveUpEvent(true)
            MotionEvent.ACTION_POINTER_UP -> markerWindowLayer?.setForceGiveUpEvent(false)
        }
        var result = false
        result = super.dispatchTouchEvent(ev) || result
        when (ev.actionMasked) {
            // The map's return value for a forwarded DOWN is not folded into result, so the reply
            // depends only on the children.
            MotionEvent.ACTION_DOWN -> {
                // State from the previous gesture is dropped here, after the children have already
                // handled this DOWN.
                targetMarker = null
                markerWindowLayer?.setForceGiveUpEvent(false)
                //第一指 ACTION_DOWN，判断是否点击在Marker上
                if (isTouchOnMarker(ev)) {
                    //在Marker上，则将SDK中的的地图手势全部拦截
                    mapHelper?.isNeedInterceptLongClick = true
                    //然后再手动将事件传给SDK地图自己处理
                    mapView?.dispatchTouchEvent(ev)
                } else {
                    mapHelper?.isNeedInterceptLongClick = false
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 第二指 ACTION_POINT_DOWN，如果第一指选中了 Marker，
                // 则把第二指pointDown的事件告诉地图先处理，
                // 不然一会多个手指搞不清楚最后把哪个手指消费了
                if (targetMarker != null) {
                    mapView?.dispatchTouchEvent(ev)
                }
            }

            else -> {
                //响应第一指的后续ACTION_MOVE、ACTION_UP，都是手指的事件，
                // 所以这里统一判断 && event.getPointerCount() == 1
                // ACTION_MOVE、ACTION_UP 都不需要再判断 targetMarker 是否选中，
                //如果选中Marker，则人为把事件传给地图自己处理
                if (targetMarker != null) {
                    // The event is forwarded even when a child consumed it. The event counts as
                    // consumed if either a child or the map consumed it.
                    result = (mapView?.dispatchTouchEvent(ev) ?: false) || result
                }
            }
            /*
            多点 ACTION_MOVE、ACTION_UP都不需要传递给地图了
            因为targetMarker只在其中一个手指点在Marker内时才有值，
            而多指情况，其他手指都不符合在 Maker 内的条件，所以 else 中拦截掉是为了如下case：
            只有一个手指点击在Marker内 -> pointDown
            ->再按下第二指-> pointDown 此时把事件传递给地图SDK，
            告诉SDK第二指点击在屏幕， 但是实际上第二指可能是点击在屏幕空白区域，
            所以如果不拦截掉，地图会做出和单指时一样的动作。
             */
        }
        return result
    }


    private val viewRect = Rect()

    /**
     * Walks the marker layer's children in index order and returns on the first hit, so with
     * overlapping markers the lower index wins. CoinMarker and small markers never count. It
     * compares each child's global visible rectangle with the event's raw coordinates, so a partly
     * hidden marker counts only within its visible part. viewRect is reused, so no Rect is
     * allocated per touch.
     */
    private fun isTouchOnMarker(ev: MotionEvent): Boolean {
        val markerWindowLayer = markerWindowLayer ?: return false
        for (i in 0 until markerWindowLayer.childCount) {
            val child = markerWindowLayer.getChildAt(i)
            if (child is BaseMarkerNew && child !is CoinMarker) {
                if (child.isSmall()) {
                    continue
                }
                child.getGlobalVisibleRect(viewRect)
                if (viewRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    targetMarker = child
                    return true
                }
            }
        }
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the helper reference when the layout leaves the window; later flag updates are
        // then skipped by the null-checked calls.
        mapHelper = null
    }

}
