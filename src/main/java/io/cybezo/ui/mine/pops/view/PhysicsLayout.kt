package io.cybezo.ui.mine.pops.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import io.cybezo.ui.gravity.GravityLayout

/**
 * A gravity layout whose bodies start falling as soon as it is attached, unless downAnimate is
 * false: then they stay where they were put until setDown. Pressing a PhysicsBody selects it for
 * the body touch listener (true on press, false on release), unless touch is turned off.
 */
class PhysicsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GravityLayout(context, attrs, defStyleAttr) {

    var downAnimate = true

    private var touchEnabled = true
    private var bodyTouchListener: ((PhysicsBody, Boolean) -> Unit)? = null
    private var touchedBody: PhysicsBody? = null

    fun setDown() {
        setPause(false)
    }

    fun canTouch(enable: Boolean) {
        touchEnabled = enable
    }

    fun setOnBodyTouchListener(listener: (body: PhysicsBody, isSelect: Boolean) -> Unit) {
        bodyTouchListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (downAnimate) {
            setPause(false)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return touchEnabled && ev.actionMasked == MotionEvent.ACTION_DOWN && findBody(ev.x, ev.y) != null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val body = findBody(event.x, event.y) ?: return false
                touchedBody = body
                bodyTouchListener?.invoke(body, true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchedBody?.let { bodyTouchListener?.invoke(it, false) }
                touchedBody = null
            }
        }
        return true
    }

    /**
     * The topmost body under the point, or null.
     */
    private fun findBody(x: Float, y: Float): PhysicsBody? {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child is PhysicsBody && x >= child.x && x < child.x + child.width &&
                y >= child.y && y < child.y + child.height
            ) {
                return child
            }
        }
        return null
    }
}
