/*
 * Turns the drag callbacks of a TouchView into map zoom levels, and can play a scripted drag on
 * that view as a guide. The helper registers itself as the view's callback when it is built. Each
 * callback maps the drag ratio onto the full zoom range, offset from the zoom held when the
 * gesture began. setCurrentZoom must run first, because it supplies that base zoom and the camera
 * position passed to the listener. guideTouch feeds synthetic events straight into the view, so
 * they reach the same callback.
 */
package io.telnonor.lite.map.main.utils

import android.os.SystemClock
import android.view.MotionEvent
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.utils.ex.setTouchView
import io.telnonor.lite.view.TouchView
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.delay

class SingleTouchHelper(
    val toucheView: TouchView,
    val listener: SingleTouchListener
) : (TouchView.Direction, Boolean, Boolean, Float) -> Unit {

    private val log = CTLog("Map_SingleTouchHelper：")
    /**
     * Last level sent to the listener; callbacks that land on the same level are skipped.
     */
    private var lastZoom = 0f
    private var downZoom = 0f
    private var currentZoom = 0f
    private var isTouch: Boolean = false
    private var up = true
    private var currCameraPosition: ICameraPosition? = null
    private val screenHeight = ScreenUtils.getScreenHeight()
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val halfHeight = screenHeight / 2
    fun setCurrentZoom(cameraPosition: ICameraPosition) {
        this.currCameraPosition = cameraPosition
        this.currentZoom = cameraPosition.zoom()
    }

    init {
        toucheView.setTouch(this)
    }

    override operator fun invoke(
        direction: TouchView.Direction,
        intercept: Boolean,
        up: Boolean,
        radio: Float
    ) {
        this.up = up

        // Only the first callback of a gesture takes the base zoom, so later ratios apply to one
        // fixed start rather than compounding.
        if (!isTouch) {
            downZoom = currentZoom
        }

        // With a range of 16 levels and a base of 10, radio 0.25 gives 14; results outside the
        // range are clamped just below.
        var level = downZoom + (MapLevel.MAX_ZOOM - MapLevel.MIN_ZOOM) * radio

        if (level < MapLevel.MIN_ZOOM) {
            level = MapLevel.MIN_ZOOM
        }

        if (level > MapLevel.MAX_ZOOM) {
            level = MapLevel.MAX_ZOOM
        }


        if (lastZoom != level) {
            // before is true only when this callback is the first of its gesture, since isTouch is
            // set afterwards.
            listener.onSingleTouch(level, currCameraPosition, !isTouch)
            lastZoom = level
        }

        setTouchView(true)
        isTouch = true;

        // Touch state resets only when a callback both intercepts and reports the finger lifted;
        // the next callback then takes a new base zoom.
        if (intercept && up) {
            setTouchView(false)
            isTouch = false;
        }
    }


    interface SingleTouchListener {
        fun onSingleTouch(
            zoom: Float,
            cameraPosition: ICameraPosition?,
            before: Boolean
        )
    }


    val isTouchUp: Boolean
        get() {
            return up
        }


    /**
     * Step delay in milliseconds for the vertical phase of guideTouch; the horizontal phase uses a
     * fixed 16 ms.
     */
    var defaultTime = 10L

    suspend fun guideTouch(isDown: Boolean = true) {
        // 初始坐标
        var startY = halfHeight.toFloat()
        var startX = screenWidth - toucheView.getOffsetValue() + 5f.dp
        val endX = startX - 40f.dp

        var time = SystemClock.uptimeMillis()
        val downTime = time
        //分解两步; 第一步直线到左边40dp的位置，第二部改变Y值
        val down: MotionEvent =
            MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, startX, startY, 0)
        toucheView.onTouchEvent(down)

        // 滑动到指定位置，Y值不变
        var event: MotionEvent? = null
        // Moves left 20 px per 16 ms step; for 40dp at density 3 (120 px) that is six moves.
        while (startX > endX) {
            event = MotionEvent.obtain(downTime, time, MotionEvent.ACTION_MOVE, startX, startY, 0)
            toucheView.onTouchEvent(event)
            startX -= 20
            time += 16
            delay(16)
        }

        toucheView.setTouchBitmap(isDown)
        var startY2 = 0f
        if (isDown) {
            // 向下滑动到屏幕底部
            while (startY < screenHeight) {
                event =
                    MotionEvent.obtain(downTime, time, MotionEvent.ACTION_MOVE, endX, startY, 0)
                toucheView.onTouchEvent(event)
                startY += 20
                startY2 = screenHeight.toFloat()
                time += defaultTime
                delay(defaultTime)
            }
        } else {
            while (startY > 0) {
                event =
                    MotionEvent.obtain(downTime, time, MotionEvent.ACTION_MOVE, endX, startY, 0)
                toucheView.onTouchEvent(event)
                startY -= 20
                startY2 = 0f
                time += defaultTime
                delay(defaultTime)
            }
        }
        // The up event lands at screenHeight after a downward phase and at 0 after an upward one,
        // not at the last move point.
        val ev =
            MotionEvent.obtain(downTime, time, MotionEvent.ACTION_UP, endX, startY2, 0)
        toucheView.onTouchEvent(ev)

        down.recycle()
        event?.recycle()
        ev.recycle()


    }
}
