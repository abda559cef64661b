package io.telnonor.lite.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import io.telnonor.lite.ext.dp
import kotlin.math.min

/**
 * A ripple of three rings spreading out from the centre of the view. Halfway through, the
 * listener is told to show its content; at the end, that the view can go.
 */
class FQView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnListener {
        fun onEnd()
        fun onShowFQ()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f.dp
        color = Color.WHITE
    }
    private var progress = 0f

    fun start(listener: OnListener) {
        var shown = false
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 1500
        animator.addUpdateListener {
            progress = it.animatedValue as Float
            if (!shown && progress >= 0.5f) {
                shown = true
                listener.onShowFQ()
            }
            invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!shown) {
                    shown = true
                    listener.onShowFQ()
                }
                listener.onEnd()
            }
        })
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val maxRadius = min(width, height) / 2f
        // Three rings a third of the run apart; each grows to the edge while fading out.
        for (i in 0 until 3) {
            val p = progress * 1.5f - i * 0.25f
            if (p <= 0f || p > 1f) continue
            paint.alpha = ((1f - p) * 255).toInt()
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * p, paint)
        }
    }
}
