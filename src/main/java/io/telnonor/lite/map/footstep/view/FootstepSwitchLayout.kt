package io.telnonor.lite.map.footstep.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Switches between footsteps with a sideways swipe: a swipe to the right goes to the one on the
 * left, a swipe to the left to the one on the right. Taps and vertical moves reach the children.
 */
class FootstepSwitchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var toLeftCallback: (() -> Unit)? = null
    private var toRightCallback: (() -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dx = e2.x - (e1?.x ?: downX)
            val dy = e2.y - (e1?.y ?: downY)
            if (abs(dx) <= abs(dy) || abs(dx) < touchSlop) return false
            if (dx > 0) toLeftCallback?.invoke() else toRightCallback?.invoke()
            return true
        }
    })

    fun setToLeftCallback(callback: () -> Unit) {
        toLeftCallback = callback
    }

    fun setToRightCallback(callback: () -> Unit) {
        toRightCallback = callback
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                detector.onTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                // A sideways drag is taken from the children and handled here.
                if (dx > touchSlop && dx > abs(ev.y - downY)) return true
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return true
    }
}
