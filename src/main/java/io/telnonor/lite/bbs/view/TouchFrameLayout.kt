/*
 * Frame layout that calls onDown whenever a touch gesture starts, before its children see the
 * event, and passes the event on unchanged.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 *  Touch FrameLayout
 */
class TouchFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onDown: (() -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                onDown?.invoke()
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
