package io.telnonor.lite.media.edit.clip

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The crop frame drawn over the picture: the area outside the frame is dimmed and the frame is
 * outlined. The frame is the largest rectangle of the current ratio that fits the view, less a
 * margin, centred.
 */
class EditClipFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val margin = resources.displayMetrics.density * 16
    private val maskPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 1.5f
    }
    private val maskPath = Path()

    /** The frame in view coordinates. */
    val clipRect = RectF()

    private var ratioWidth = 1f
    private var ratioHeight = 1f

    /** Sets the frame ratio (width:height) and lays the frame out again. */
    fun setRatio(width: Float, height: Float) {
        ratioWidth = width
        ratioHeight = height
        updateClipRect()
        invalidate()
    }

    /** The frame's size in view pixels, laid out first if the view has a size. */
    fun getClipSize(): RectF {
        updateClipRect()
        return RectF(clipRect)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateClipRect()
    }

    private fun updateClipRect() {
        val availableWidth = width - margin * 2
        val availableHeight = height - margin * 2
        if (availableWidth <= 0 || availableHeight <= 0 || ratioWidth <= 0 || ratioHeight <= 0) {
            clipRect.setEmpty()
            return
        }
        var frameWidth = availableWidth
        var frameHeight = frameWidth * ratioHeight / ratioWidth
        if (frameHeight > availableHeight) {
            frameHeight = availableHeight
            frameWidth = frameHeight * ratioWidth / ratioHeight
        }
        val left = (width - frameWidth) / 2
        val top = (height - frameHeight) / 2
        clipRect.set(left, top, left + frameWidth, top + frameHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (clipRect.isEmpty) return
        maskPath.reset()
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        maskPath.addRect(clipRect, Path.Direction.CW)
        canvas.drawPath(maskPath, maskPaint)
        canvas.drawRect(clipRect, linePaint)
    }
}
