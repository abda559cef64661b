/*
 * Draws a filled, semi-transparent circle ringed by a white stroke and sizes itself to fit that
 * ring. changeRadius stores a radius of at least 4dp and requests layout, because the measured
 * size depends on it, while changeColor only recolors the fill and redraws.
 */
package io.telnonor.lite.map.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import io.telnonor.lite.ext.dp

class CircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var circleColor: Int = Color.parseColor("#66FC5766")
    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val borderPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val dp2 by lazy { 2f.dp }
    private val dp4 by lazy { 4f.dp }
    private var radius: Float = 0f

    init {
        paint.color = circleColor
        borderPaint.color = Color.WHITE
        borderPaint.strokeWidth = dp2
        borderPaint.style = Paint.Style.STROKE
        radius = dp4
    }

    fun changeRadius(radius: Float) {
        // Clamps to at least 4dp, so 1px becomes dp4; layout is requested only when the value
        // really changes.
        val r = dp4.coerceAtLeast(radius)
        if (r != this.radius) {
            this.radius = r
            requestLayout()
        }
    }

    fun changeColor(color: Int) {
        circleColor = color
        paint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored: radius 10px with dp2 2px gives a 24px square.
        val r = (radius + dp2)*2
        setMeasuredDimension(r.toInt(), r.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val centerY = height / 2f
        canvas.drawCircle(centerX, centerY, radius, paint)
        // The stroke is centered on radius + dp2/2, so its 2dp width spans radius to radius + dp2
        // and stays inside the measured box.
        canvas.drawCircle(centerX, centerY, radius + dp2 / 2, borderPaint)
    }
}
