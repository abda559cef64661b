package io.telnonor.lite.map.marker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import io.telnonor.lite.ext.dp

/**
 * The upload state on a marker whose content is still being posted: a ring filling up with the
 * percentage while it uploads, a red badge with "!" when the upload failed. hide takes it away.
 */
class MarkerUploadStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0
    private var isError = false

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99000000") }
    private val errorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4D4F") }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f.dp
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 9f.dp
    }

    init {
        visibility = GONE
    }

    fun showProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        isError = false
        show()
    }

    fun showError() {
        isError = true
        show()
    }

    fun hide() {
        if (visibility != GONE) {
            visibility = GONE
        }
    }

    private fun show() {
        if (visibility != VISIBLE) {
            visibility = VISIBLE
        }
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = 28.dp
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(width, height) / 2f
        val textY = cy - (textPaint.descent() + textPaint.ascent()) / 2
        if (isError) {
            canvas.drawCircle(cx, cy, r, errorPaint)
            canvas.drawText("!", cx, textY, textPaint)
            return
        }
        canvas.drawCircle(cx, cy, r, bgPaint)
        val inset = ringPaint.strokeWidth
        canvas.drawArc(cx - r + inset, cy - r + inset, cx + r - inset, cy + r - inset, -90f, 360f * progress / 100f, false, ringPaint)
        canvas.drawText("$progress%", cx, textY, textPaint)
    }
}
