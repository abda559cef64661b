/*
 * Draws a path passed in from outside as one thick stroke with round caps, scrolled sideways by an
 * offset. resetPath copies a new path and sets the offset. changeOffset moves the offset by a
 * relative amount. onDraw shifts the canvas left by the offset before stroking the path. The
 * view's height is fixed to the stroke width.
 */
package io.telnonor.lite.map.movetrack.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import io.telnonor.lite.ext.getDp

class LongLineView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#4EE9CA")
            strokeWidth = dp6
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }
    private val path: Path by lazy { Path() }
    /**
     * Reading paint first also starts this lazy value, because the paint's stroke width reads it.
     */
    private val dp6: Float by lazy { getDp(6F) }

    var offset = 0
        private set

    /**
     * Ignores heightMeasureSpec: the height is the stroke width cut down to a whole number of
     * pixels, while the width follows the parent's measure spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            dp6.toInt()
        )
    }

    /**
     * Adds a copy of p, so later changes to the caller's path do not show here. Passing null
     * clears the line.
     */
    fun resetPath(p: Path?, offset: Int = 0) {
        this.offset = offset
        path.reset()
        if (p != null) {
            path.addPath(p)
        }
        invalidate()
    }

    /**
     * A positive dx moves the drawing left. For example, with offset 0, changeOffset(30) draws a
     * point at x=100 at x=70.
     */
    fun changeOffset(dx: Int) {
        this.offset += dx
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // save and restore keep the translation from reaching anything drawn later on this canvas.
        canvas.save()
        canvas.translate(-offset.toFloat(), 0F)
        canvas.drawPath(path, paint)
        canvas.restore()
    }

}
