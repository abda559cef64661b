package io.cybezo.ui.mine.planet.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * A horizontal row that, when over-scroll is enabled and the row is already at its right end,
 * stretches its content further left under the finger (at half the drag) and springs back on
 * release. The listener hears onStart once when such a stretch begins.
 */
class StretchScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface OnOverScrollListener {
        fun onStart()
    }

    private var enableOverScroll = false
    private var listener: OnOverScrollListener? = null
    private var lastX = 0f
    private var stretch = 0f
    private var started = false

    fun setEnableOverScroll(enable: Boolean) {
        enableOverScroll = enable
    }

    fun setOnOverScrollListener(listener: OnOverScrollListener) {
        this.listener = listener
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val content = if (childCount > 0) getChildAt(0) else null
        if (!enableOverScroll || content == null) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                started = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - lastX
                lastX = ev.x
                if (!canScrollHorizontally(1) && (dx < 0 || stretch < 0)) {
                    stretch = minOf(0f, stretch + dx / 2)
                    content.translationX = stretch
                    if (stretch < 0 && !started) {
                        started = true
                        listener?.onStart()
                    }
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (stretch != 0f) {
                    stretch = 0f
                    content.animate().translationX(0f).setDuration(200).start()
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}
