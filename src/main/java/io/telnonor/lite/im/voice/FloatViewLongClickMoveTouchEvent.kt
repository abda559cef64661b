package io.telnonor.lite.im.voice

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Touch listener of the floating window's hold-to-talk button. A press held in place for the long
 * press time is a long click: the down event is handed on again with isLongClick true. A press that
 * moves past the touch slop first is a drag: it moves the window ([OnTouchEvent.onMoved]) and ends
 * with isLongClick false.
 */
class FloatViewLongClickMoveTouchEvent(private val onTouchEvent: OnTouchEvent) : View.OnTouchListener {

    interface OnTouchEvent {
        fun onTouch(isLongClick: Boolean, v: View?, event: MotionEvent)
        fun onMoved(movedX: Float, movedY: Float)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var isLongClick = false
    private var isMoved = false
    private var longPress: Runnable? = null
    private var downCopy: MotionEvent? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                lastX = downX
                lastY = downY
                isLongClick = false
                isMoved = false
                onTouchEvent.onTouch(false, v, event)
                val down = MotionEvent.obtain(event)
                downCopy = down
                longPress = Runnable {
                    if (!isMoved) {
                        isLongClick = true
                        onTouchEvent.onTouch(true, v, down)
                    }
                    downCopy = null
                    down.recycle()
                }.also { handler.postDelayed(it, ViewConfiguration.getLongPressTimeout().toLong()) }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = v?.let { ViewConfiguration.get(it.context).scaledTouchSlop } ?: 0
                if (!isLongClick && !isMoved &&
                    (abs(event.rawX - downX) > slop || abs(event.rawY - downY) > slop)
                ) {
                    isMoved = true
                    longPress?.let { handler.removeCallbacks(it) }
                    downCopy?.recycle()
                    downCopy = null
                }
                if (isMoved) {
                    onTouchEvent.onMoved(event.rawX - lastX, event.rawY - lastY)
                }
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                longPress?.let { handler.removeCallbacks(it) }
                longPress = null
                downCopy?.recycle()
                downCopy = null
                onTouchEvent.onTouch(isLongClick, v, event)
            }
        }
        return true
    }
}
