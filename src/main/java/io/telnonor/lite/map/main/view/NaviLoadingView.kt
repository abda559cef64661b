package io.telnonor.lite.map.main.view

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
 * Shown while a navigation route is being fetched: three dots that pulse in turn. The pulse runs
 * only while the view is attached and visible.
 */
class NaviLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var progress = 0f
    private val animator = ValueAnimator.ofFloat(0f, 3f).apply {
        duration = 900
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = 3f.dp
        val gap = width / 3f
        val cy = height / 2f
        for (i in 0 until 3) {
            // The dot whose turn it is draws opaque; the others fade.
            val dist = Math.abs(progress - i - 0.5f)
            paint.alpha = (255 * (1f - (dist / 1.5f).coerceAtMost(1f) * 0.7f)).toInt()
            canvas.drawCircle(gap * i + gap / 2, cy, radius, paint)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (isAttachedToWindow && visibility == VISIBLE) animator.start() else animator.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == VISIBLE) animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }
}
