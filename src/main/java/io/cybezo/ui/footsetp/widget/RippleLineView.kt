/*
 * Draws two concentric rounded-rectangle outlines and, while attached to a window, loops a pulse
 * that grows them outward and then fades the view. Attaching starts the loop through play, and
 * detaching stops it. The set's end listener restarts the loop until the stop flag is raised. The
 * inner, outer and fade animators are built lazily once and reused. Their update listeners write
 * straight into the shared rectangles, radii and alpha, then invalidate.
 */
package io.cybezo.ui.footsetp.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class RippleLineView : View {

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Kotlin runs the property initializers below before this constructor body, so paint and
        // borderWidth already hold values here.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
    }

    private fun Float.dp2px(): Int {
        // Rounds to the nearest pixel using the system density. At density 2.75, 3 dp gives 8.25 +
        // 0.5 = 8.75, truncated to 8, and 6 dp gives 16.5 + 0.5 = 17.
        return (this * Resources.getSystem().displayMetrics.density + 0.5F).toInt()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The 1 dp stroke width is kept as an unrounded float. Half of it is used later to keep the
     * fully grown outer stroke inside the view.
     */
    private val borderWidth = Resources.getSystem().displayMetrics.density * 1F

    private var mode = 0

    private var colorInner = Color.parseColor("#99000000")

    private var colorOuter = Color.parseColor("#43000000")

    fun setMode(mode: Int) {
        if (this.mode == mode) {
            return
        }
        this.mode = mode
        // Mode 0 restores the initial colour pair and any other value selects the second pair. The
        // new colours only appear on the next draw.
        if (mode == 0) {
            colorInner = Color.parseColor("#99000000")
            colorOuter = Color.parseColor("#43000000")
        } else {
            colorInner = Color.parseColor("#99FFFFFF")
            colorOuter = Color.parseColor("#33FFFFFF")
        }
    }

    private val rectInner = RectF()
    private val rectOuter = RectF()

    private val minRadius = 8F.dp2px().toFloat()
    private val midRadius = 10F.dp2px().toFloat()
    private val maxRadius = 12F.dp2px().toFloat()

    private var radiusInner = minRadius
    private var radiusOuter = midRadius

    /**
     * At rest both outlines are inset by rippleOuterSize. The inner phase grows both by up to
     * rippleInnerSize, and the outer phase grows only the outer one further.
     */
    private val rippleInnerSize = 3F.dp2px().toFloat()
    private val rippleOuterSize = 6F.dp2px().toFloat()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With wrap_content or no constraint, each side becomes rippleOuterSize pixels; only an
        // exact spec uses the parent's size.
        setMeasuredDimension(
            measureSize(widthMeasureSpec, rippleOuterSize),
            measureSize(heightMeasureSpec, rippleOuterSize)
        )
        resetSize()
    }

    private fun resetSize() {
        rectInner.apply {
            left = rippleOuterSize
            right = measuredWidth - rippleOuterSize
            top = rippleOuterSize
            bottom = measuredHeight - rippleOuterSize
        }
        radiusInner = minRadius
        rectOuter.apply {
            left = rippleOuterSize
            right = measuredWidth - rippleOuterSize
            top = rippleOuterSize
            bottom = measuredHeight - rippleOuterSize
        }
        radiusOuter = midRadius
        // Restores the opacity that the fade animator takes down to 0.
        alpha = 1F
    }

    private fun measureSize(measureSpec: Int, default: Float): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        return when (specMode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> default.toInt()
            MeasureSpec.EXACTLY -> {
                MeasureSpec.getSize(measureSpec)
            }
            else -> {
                0
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 1.外圆
        paint.color = colorOuter
        // The outer outline is drawn first, so the inner one paints over it wherever the two
        // strokes overlap.
        canvas.drawRoundRect(rectOuter, radiusOuter, radiusOuter, paint)
        // 2.内圆
        paint.color = colorInner
        canvas.drawRoundRect(rectInner, radiusInner, radiusInner, paint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        play()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    private var anim: AnimatorSet? = null
    private var innerAnim: AnimatorSet? = null
    private var outerAnim: AnimatorSet? = null
    private var hideAnim: ObjectAnimator? = null

    private var stop = false

    private fun play() {
        // Prevents a second, overlapping loop when the view is reattached while the set is still
        // running.
        if (anim?.isRunning == true) return
        executeAnim()
    }

    private fun executeAnim() {
        if (anim == null) {
            AnimatorSet().apply {
                anim = this
                // AnimatorSet applies this 500 ms to every child, so one pulse lasts 1500 ms
                // across its three sequential phases.
                duration = 500
                interpolator = LinearInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // stop() raises the flag before cancelling, and cancelling a running set
                        // also delivers onAnimationEnd. This check is what ends the loop.
                        if (stop) return
                        executeAnim()
                    }
                })
            }
        } else {
            anim?.cancel()
        }
        // Orders the phases: inner first, then outer, then the alpha fade.
        anim?.play(getOuterAnim())?.before(getHideAnim())?.after(getInnerAnim())
        anim?.start()
        stop = false
    }

    private fun getInnerAnim(): Animator {
        innerAnim ?: let {
            ValueAnimator.ofFloat(minRadius, midRadius).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    radiusInner = value
                    radiusOuter = value
                    invalidate()
                }
            }.let { radiusAnim ->
                ValueAnimator.ofFloat(0F, rippleInnerSize)
                    .apply {
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            rectInner.apply {
                                // Both rectangles expand symmetrically, from an inset of
                                // rippleOuterSize down to rippleOuterSize minus rippleInnerSize.
                                // Sizes are read from the measured dimensions on every frame, so
                                // the reused animator follows later resizes.
                                left = rippleOuterSize - value
                                right = measuredWidth - rippleOuterSize + value
                                top = rippleOuterSize - value
                                bottom = measuredHeight - rippleOuterSize + value
                            }
                            rectOuter.apply {
                                left = rippleOuterSize - value
                                right = measuredWidth - rippleOuterSize + value
                                top = rippleOuterSize - value
                                bottom = measuredHeight - rippleOuterSize + value
                            }
                            invalidate()
                        }
                    }.let { sizeAnim ->
                        AnimatorSet().let { animSet ->
                            animSet.playTogether(radiusAnim, sizeAnim)
                            innerAnim = animSet
                        }
                    }
            }
        }
        return innerAnim!!
    }

    private fun getOuterAnim(): Animator {
        outerAnim ?: let {
            ValueAnimator.ofFloat(midRadius, maxRadius).apply {
                addUpdateListener {
                    radiusOuter = it.animatedValue as Float
                    invalidate()
                }
            }.let { radiusAnim ->
                val padding = rippleOuterSize - rippleInnerSize
                // Ends at an inset of half the stroke width, because a stroke straddles its path.
                // At density 2.75, padding is 17 - 8 = 9 and the end value is 9 - 1.375 = 7.625.
                // That leaves an inset of 1.375, so the 2.75 px stroke just reaches the view edge.
                ValueAnimator.ofFloat(0F, rippleOuterSize - rippleInnerSize - borderWidth / 2)
                    .apply {
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            rectOuter.apply {
                                left = padding - value
                                right = measuredWidth - padding + value
                                top = padding - value
                                bottom = measuredHeight - padding + value
                            }
                            invalidate()
                        }
                    }.let { sizeAnim ->
                        AnimatorSet().let { animSet ->
                            animSet.playTogether(radiusAnim, sizeAnim)
                            outerAnim = animSet
                        }
                    }
            }
        }
        return outerAnim!!
    }

    private fun getHideAnim(): Animator {
        return hideAnim ?: let {
            // Animates the view's own alpha property by name, so the whole view, both outlines
            // together, fades after each pulse.
            ObjectAnimator.ofFloat(this, "alpha", 1F, 0F)
                .apply {
                    hideAnim = this
                }
        }
    }

    private fun stop() {
        // The flag must be set before cancel; otherwise the end callback that cancel triggers
        // would start the loop again.
        stop = true
        resetSize()
        anim?.cancel()
    }

}
