package io.telnonor.lite.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 彩虹背景：a dark backdrop under a soft diagonal rainbow gradient. start() sets the gradient
 * drifting slowly; it stops when the view leaves the window.
 */
class RainbowBKView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()
    private var shader: LinearGradient? = null
    private var offset = 0f
    private var animator: ValueAnimator? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient spans twice the width so that shifting it by one width wraps seamlessly.
        shader = LinearGradient(
            0f, 0f, w * 2f, h.toFloat(), COLORS, null, Shader.TileMode.MIRROR
        )
        paint.shader = shader
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(BACKDROP)
        shader?.let {
            shaderMatrix.setTranslate(offset, 0f)
            it.setLocalMatrix(shaderMatrix)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }

    fun start() {
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            addUpdateListener {
                offset = -(it.animatedValue as Float) * width
                invalidate()
            }
            start()
        }
    }

    /**
     * Stops the drift; the gradient stays where it is.
     */
    fun cancelAnimate() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimate()
    }

    companion object {
        private const val DURATION = 6000L
        private val BACKDROP = Color.parseColor("#FF141414")
        private val COLORS = intArrayOf(
            Color.parseColor("#40FF5F6D"),
            Color.parseColor("#40FFC371"),
            Color.parseColor("#4047E891"),
            Color.parseColor("#4036D1DC"),
            Color.parseColor("#405B86E5"),
            Color.parseColor("#40B06AB3")
        )
    }
}
