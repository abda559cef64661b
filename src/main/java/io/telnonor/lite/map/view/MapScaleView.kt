/*
 * Draws a map scale bar shaped as a bracket, with two end ticks joined by a baseline. A thin dark
 * stroke is laid over a wider white one. setLength rebuilds both paths and requests layout, and it
 * must be called before anything appears, because a zero length skips drawing.
 */
package io.telnonor.lite.map.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import io.telnonor.lite.ext.dp
import io.telnonor.lite.modules.map.R

class MapScaleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val borderPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var length: Float = 0f
    private val lineHeight by lazy { 6f.dp }
    private val lineWidth by lazy { 1f.dp }
    private val borderWidth by lazy { 3f.dp }
    private val borderPath by lazy { Path() }
    private val path by lazy { Path() }

    init {
        paint.color = context.getColor(R.color.dark_80)
        paint.strokeWidth = lineWidth
        paint.style = Paint.Style.STROKE
        borderPaint.color = Color.WHITE
        borderPaint.strokeWidth = borderWidth
        borderPaint.style = Paint.Style.STROKE
    }
    fun setLength(length: Float) {
        this.length = length
        path.reset()
        // The end ticks are inset by half the border stroke so the wide white line is not clipped
        // at the left edge; with a length of 100px and a 3px border, the ticks sit at x 1.5 and
        // 98.5.
        val h = borderWidth / 2
        path.moveTo(h, lineWidth)
        path.lineTo(h, lineHeight)
        path.lineTo(length - h, lineHeight)
        path.lineTo(length - h, lineWidth)
        // 边框
        borderPath.reset()
        // The border rises to y 0, while the dark line starts at lineWidth, which leaves white
        // showing above each tick.
        borderPath.moveTo(h, 0f)
        borderPath.lineTo(h, lineHeight)
        borderPath.lineTo(length - h, lineHeight)
        borderPath.lineTo(length - h, 0f)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height adds half the border so the baseline stroke, centered on lineHeight, fits below
        // it.
        setMeasuredDimension((length + borderWidth).toInt(), (lineHeight + borderWidth / 2).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (length == 0f) return
        // The border is drawn first so the dark line paints over it.
        canvas.drawPath(borderPath, borderPaint)
        canvas.drawPath(path, paint)
    }


}
