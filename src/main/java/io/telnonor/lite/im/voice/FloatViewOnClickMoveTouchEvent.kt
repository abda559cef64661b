package io.telnonor.lite.im.voice

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Touch listener of the floating window's parts: a drag moves the window ([OnTouchEvent.onMoved]
 * gets the finger's movement since the last event, in screen pixels) and every event is handed on
 * with whether the gesture is still a click, i.e. the finger has not moved past the touch slop.
 */
class FloatViewOnClickMoveTouchEvent(private val onTouchEvent: OnTouchEvent) : View.OnTouchListener {

    interface OnTouchEvent {
        fun onTouch(isClick: Boolean, v: View?, event: MotionEvent)
        fun onMoved(movedX: Float, movedY: Float)
    }

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var isClick = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                lastX = downX
                lastY = downY
                isClick = true
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = v?.let { ViewConfiguration.get(it.context).scaledTouchSlop } ?: 0
                if (isClick && (abs(event.rawX - downX) > slop || abs(event.rawY - downY) > slop)) {
                    isClick = false
                }
                if (!isClick) {
                    onTouchEvent.onMoved(event.rawX - lastX, event.rawY - lastY)
                }
                lastX = event.rawX
                lastY = event.rawY
            }
        }
        onTouchEvent.onTouch(isClick, v, event)
        return true
    }
}
