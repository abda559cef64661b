package io.telnonor.lite.map.personal.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import io.telnonor.lite.ext.dp

/**
 * Covers a personal world while its map and data load: a dark veil with a turning arc in the
 * middle. show puts it up at once; hide fades it out and then takes it away.
 */
class PersonalMapLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f.dp
        strokeCap = Paint.Cap.ROUND
    }
    private var angle = 0f
    private val spin = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        setBackgroundColor(Color.parseColor("#CC000000"))
        // The veil takes the touches meant for the map under it.
        isClickable = true
    }

    fun show() {
        animate().cancel()
        alpha = 1f
        visibility = VISIBLE
        if (isAttachedToWindow) spin.start()
    }

    fun hide() {
        if (visibility != VISIBLE) return
        animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
            visibility = GONE
            spin.cancel()
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = 16f.dp
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, angle, 270f, false, arcPaint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) spin.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        spin.cancel()
    }

    companion object {
        private const val FADE_DURATION = 300L
    }
}
