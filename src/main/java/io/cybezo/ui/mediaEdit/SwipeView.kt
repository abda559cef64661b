/*
 * A frame layout that sorts each finished touch gesture into a horizontal swipe or a tap and
 * reports it to a single listener. ACTION_DOWN records the start point. On release or cancel, the
 * displacement decides the result. A mostly horizontal move longer than minSwipeDistance calls
 * onSwipe with -1 for left or +1 for right. Otherwise only a real release calls onClick.
 */
package io.cybezo.ui.mediaEdit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var listener: OnSwipeListener? = null
    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Measured in raw pixels, with no density scaling.
     */
    private val minSwipeDistance = 100

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            // Returning true keeps later events of this gesture coming. onClick fires on release
            // of a press that did not end as a swipe.
            MotionEvent.ACTION_DOWN -> {
                downX = event!!.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val upX = event!!.x
                val upY = event.y
                val deltaX = upX - downX
                val deltaY = upY - downY
                // Example: down at x=300, up at x=150 with a y change of 40 gives deltaX -150.
                // That is longer than 40 and than 100, so onSwipe(-1) is called.
                if (abs(deltaX) > abs(deltaY) && abs(deltaX) > minSwipeDistance) {
                    if (deltaX < 0) { // Swipe Left
                        onSwipeLeft()
                    } else { // Swipe Right
                        onSwipeRight()
                    }
                } else if (event.action == MotionEvent.ACTION_UP) {
                    listener?.onClick()
                }
            }
        }
        // Reached for move, up and cancel after any listener call, since down has already
        // returned.
        return super.onTouchEvent(event)
    }

    private fun onSwipeLeft() {
        listener?.onSwipe(-1)
    }

    private fun onSwipeRight() {
        listener?.onSwipe(+1)
    }

    fun setOnSwipeListener(listener: OnSwipeListener) {
        this.listener = listener
    }

    interface OnSwipeListener {
        fun onSwipe(direction: Int)
        fun onClick()
    }
}
