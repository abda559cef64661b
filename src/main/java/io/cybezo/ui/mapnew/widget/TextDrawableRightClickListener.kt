/*
 * Turns taps on a TextView's right compound drawable into a callback. changeTouchRegion posts a
 * task that computes the x threshold from the view's width, padding and drawable width. Until that
 * task runs, the threshold is 0, so any press counts. onTouch marks a press beyond the threshold
 * as a candidate click. A second pointer or a move past touch slop cancels it. A release that is
 * still a candidate invokes callback.
 */
package io.cybezo.ui.mapnew.widget

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import kotlin.math.abs

class TextDrawableRightClickListener(
    private val textView: TextView,
    private val callback: () -> Unit
) :
    View.OnTouchListener {

    private var minSlop = ViewConfiguration.get(textView.context).scaledTouchSlop
    private var isClick = false
    private var downX = 0f
    private var downY = 0f
    /**
     * A press counts only when its x is strictly greater than this value.
     */
    private var drawableRightTouchMinX = 0

    fun changeTouchRegion() {
        // The work is posted to the view's message queue, so width and drawable bounds are read
        // later rather than during this call.
        textView.post {
            textView.compoundDrawables[2]?.let {
                val drawableWidth = it.bounds.width()
                // Example: width 300, paddingRight 16 and a 24 px drawable give 260, so presses at
                // x above 260 qualify.
                drawableRightTouchMinX = textView.width - textView.paddingRight - drawableWidth
            } ?: let {
                // With no right drawable the threshold is the full width, so no press inside the
                // view qualifies.
                drawableRightTouchMinX = textView.width
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returns the click state from before this event unless a new press lands on the drawable
        var result = isClick
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                isClick = false
                if (downX > drawableRightTouchMinX) {
                    isClick = true
                    result = true
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                isClick = false
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX
                val deltaY = event.y - downY
                // Moving more than touch slop on either axis turns the press into a drag, and no
                // callback follows.
                if (abs(deltaX) > minSlop || abs(deltaY) > minSlop) {
                    isClick = false
                }
            }

            MotionEvent.ACTION_UP -> {
                if (isClick) {
                    callback.invoke()
                    isClick = false
                }
            }
        }
        return result
    }
}
