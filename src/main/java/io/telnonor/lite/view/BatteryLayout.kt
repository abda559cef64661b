package io.telnonor.lite.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import io.telnonor.lite.ext.dp

/**
 * A battery icon: an outlined body with a cap, filled in proportion to the power. Low power fills
 * red, charging fills green. A power outside 0..100 is kept in mPower but draws an empty body.
 */
class BatteryLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mPower = 0
    private var isCharge = false

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f.dp
        color = Color.WHITE
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()

    init {
        setWillNotDraw(false)
        minimumWidth = 24.dp
        minimumHeight = 12.dp
    }

    fun setPower(power: Int, isCharge: Boolean) {
        mPower = power
        this.isCharge = isCharge
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val capWidth = 2f.dp
        val half = strokePaint.strokeWidth / 2
        rect.set(half, half, width - capWidth - half, height - half)
        canvas.drawRoundRect(rect, 2f.dp, 2f.dp, strokePaint)
        fillPaint.color = strokePaint.color
        canvas.drawRect(width - capWidth, height / 3f, width.toFloat(), height * 2 / 3f, fillPaint)
        if (mPower in 0..100) {
            fillPaint.color = when {
                isCharge -> Color.parseColor("#4CD964")
                mPower <= 20 -> Color.parseColor("#FF3B30")
                else -> Color.WHITE
            }
            val inset = strokePaint.strokeWidth * 1.5f
            val inner = rect.width() - inset * 2
            canvas.drawRect(
                rect.left + inset, rect.top + inset,
                rect.left + inset + inner * mPower / 100f, rect.bottom - inset, fillPaint
            )
        }
    }
}
