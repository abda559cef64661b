package io.cybezo.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that shows a percentage (0..100): a faint full track with the filled part drawn
 * clockwise from the top.
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = 2f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressView.strokeWidth
        color = Color.argb(0x33, 0xFF, 0xFF, 0xFF)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CircleProgressView.strokeWidth
        color = Color.WHITE
    }
    private val arcRect = RectF()
    private var animator: ValueAnimator? = null

    /** The drawn value; moves towards [progress] while an animation runs. */
    private var shownProgress = 0f
    private var value = 0

    var progress: Int
        get() = value
        set(progress) {
            animator?.cancel()
            value = progress.coerceIn(0, 100)
            shownProgress = value.toFloat()
            invalidate()
        }

    /**
     * Moves the ring to progress over duration ms; 0 sets it at once.
     */
    fun setProgress(progress: Int, duration: Long) {
        if (duration <= 0L) {
            this.progress = progress
            return
        }
        animator?.cancel()
        value = progress.coerceIn(0, 100)
        animator = ValueAnimator.ofFloat(shownProgress, value.toFloat()).apply {
            this.duration = duration
            addUpdateListener {
                shownProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val half = strokeWidth / 2
        val left = (width - size) / 2 + half
        val top = (height - size) / 2 + half
        arcRect.set(left, top, left + size - strokeWidth, top + size - strokeWidth)
        canvas.drawOval(arcRect, trackPaint)
        if (shownProgress > 0f) {
            canvas.drawArc(arcRect, -90f, 360f * shownProgress / 100f, false, progressPaint)
        }
    }
}
