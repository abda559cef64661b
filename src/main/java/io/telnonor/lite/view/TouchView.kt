package io.telnonor.lite.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A strip along the right edge for one-finger zoom: a touch that starts inside the strip and is
 * dragged left past a small distance is taken over; from then on the vertical drag, as a share of
 * the view's height (up positive), goes to the callback with its direction, and once more with
 * up = true when the finger lifts.
 */
class TouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Direction { UP, DOWN }

    private val density = resources.displayMetrics.density
    private val offsetValue = 30 * density
    private val interceptDistance = 20 * density
    private var touch: ((Direction, Boolean, Boolean, Float) -> Unit)? = null

    private var tracking = false
    private var intercept = false
    private var downX = 0f
    private var startY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var arrowDown = true

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99000000") }
    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val arrow = Path()

    fun setTouch(touch: (Direction, Boolean, Boolean, Float) -> Unit) {
        this.touch = touch
    }

    /** Width of the strip at the right edge where a drag may start. */
    fun getOffsetValue(): Float = offsetValue

    /** Shows the guide arrow pointing down (true) or up (false) under the finger. */
    fun setTouchBitmap(isDown: Boolean) {
        arrowDown = isDown
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (event.x < width - offsetValue) return false
                tracking = true
                intercept = false
                downX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (!tracking) return false
                if (!intercept && downX - event.x > interceptDistance) {
                    intercept = true
                    startY = event.y
                }
                if (intercept) dispatch(event.y, false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!tracking) return false
                if (intercept) dispatch(event.y, true)
                tracking = false
                intercept = false
            }
        }
        lastX = event.x
        lastY = event.y
        invalidate()
        return true
    }

    private fun dispatch(y: Float, up: Boolean) {
        val h = if (height > 0) height.toFloat() else 1f
        val direction = if (y <= startY) Direction.UP else Direction.DOWN
        touch?.invoke(direction, intercept, up, (startY - y) / h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!intercept) return
        val r = 18 * density
        canvas.drawCircle(lastX, lastY, r, paint)
        val s = 7 * density
        arrow.reset()
        if (arrowDown) {
            arrow.moveTo(lastX - s, lastY - s / 2)
            arrow.lineTo(lastX + s, lastY - s / 2)
            arrow.lineTo(lastX, lastY + s / 2)
        } else {
            arrow.moveTo(lastX - s, lastY + s / 2)
            arrow.lineTo(lastX + s, lastY + s / 2)
            arrow.lineTo(lastX, lastY - s / 2)
        }
        arrow.close()
        canvas.drawPath(arrow, arrowPaint)
    }
}
