package io.cybezo.ui.takePicture.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top as the percentage (0..100) grows, drawn with a gradient
 * from the start color to the end color.
 */
class CirclePercentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var startColor = Color.WHITE
    private var endColor = Color.WHITE
    private var percentage = 0f

    private val strokeWidth = 4f * resources.displayMetrics.density
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@CirclePercentView.strokeWidth
    }
    private val arcRect = RectF()

    fun setStartColor(color: Int) {
        startColor = color
        arcPaint.shader = null
        invalidate()
    }

    fun setEndColor(color: Int) {
        endColor = color
        arcPaint.shader = null
        invalidate()
    }

    fun setPercentage(percentage: Float) {
        this.percentage = percentage.coerceIn(0f, 100f)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        arcPaint.shader = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (percentage <= 0f || width == 0 || height == 0) return
        val half = strokeWidth / 2
        val size = minOf(width, height).toFloat()
        val left = (width - size) / 2 + half
        val top = (height - size) / 2 + half
        arcRect.set(left, top, left + size - strokeWidth, top + size - strokeWidth)
        if (arcPaint.shader == null) {
            // The gradient starts at the top (-90°), where the arc starts.
            arcPaint.shader = SweepGradient(arcRect.centerX(), arcRect.centerY(), startColor, endColor).apply {
                setLocalMatrix(Matrix().apply { setRotate(-90f, arcRect.centerX(), arcRect.centerY()) })
            }
        }
        canvas.drawArc(arcRect, -90f, 360f * percentage / 100f, false, arcPaint)
    }
}
