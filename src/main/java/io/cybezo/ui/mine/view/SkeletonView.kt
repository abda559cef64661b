/*
 * Draws a placeholder block whose inner ImageView background pulses between two dark colors while
 * the view is attached to a window, and can also stretch the block horizontally. initView reads
 * the attributes once and builds the child. onAttachedToWindow starts one ValueAnimator that is
 * created on first use and reused, and onDetachedFromWindow cancels it. On each animator update,
 * evaluate blends the two colors and, when sv_stretch is set, scaleAnim nudges scaleX. Corner
 * rounding is reapplied on every size change.
 */
package io.cybezo.ui.mine.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.log.CTLog
import kotlin.math.min
import kotlin.math.pow

class SkeletonView : FrameLayout {
    /**
     * Pulse endpoints, passed to evaluate as start and end in that order.
     */
    private val iconColorEnd = Color.parseColor("#262626")
    private val iconColorStart = Color.parseColor("#1A1A1A")
    private lateinit var imageView: ImageView
    /**
     * Null until the first attach; later attaches restart the same animator and listener instead
     * of building another.
     */
    private var anim: ValueAnimator? = null
    /**
     * sv_radius in pixels, from getDimension; 0 means onSizeChanged picks a radius from the view's
     * size instead.
     */
    private var radius: Float = 0f
    private var stretch: Boolean = false
    private var imgWidth: Int = 0
    /**
     * scaleX step per animator update; it starts at 0.02 and becomes 0.03 or -0.03 once scaleAnim
     * reaches a bound.
     */
    private var radio = 0.02f

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }


    private fun initView(attrs: AttributeSet?) {
        // With null attrs, from the one-argument constructor, the defaults 0 and false below are
        // used.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SkeletonView)
        radius = ta.getDimension(R.styleable.SkeletonView_sv_radius, 0f)
        stretch = ta.getBoolean(R.styleable.SkeletonView_sv_stretch, false)
        ta.recycle()

        setBackgroundColor(Color.parseColor("#ff000000"))
        imageView = ImageView(context)
        val lp = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.layoutParams = lp
        // Translucent fill that shows only until the animator's first update replaces it.
        imageView.setBackgroundColor(Color.parseColor("#1aFFFFFF"))
        addView(imageView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    fun stopAnim() {
        anim?.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val min = min(w, h)
        // A positive sv_radius always wins, whatever the size.
        if (radius > 0) {
            setRoundRect(radius)
            CTLog.d("SkeletonView", "$radius")
        } else {
            // The shorter side picks a tier; a shorter side between 30.0f.getDp() and
            // 50.0f.getDp() gets 8.0f.getDp(), for example. This local value shadows the field,
            // which stays 0.
            val radius = when {
                min <= 30.0f.getDp() -> {
                    6.0f.getDp()
                }

                min < 50.0f.getDp() -> {
                    8.0f.getDp()
                }

                min <= 60.0f.getDp() -> {
                    12.0f.getDp()
                }

                else -> {
                    16.0f.getDp()
                }
            }
            CTLog.d("SkeletonView", "$radius")
            setRoundRect(radius)
        }

    }

    /**
     * Takes effect right away, but the next onSizeChanged applies sv_radius or the size tier again
     * and overwrites it.
     */
    fun resetRoundRect(radius: Float) {
        CTLog.d("SkeletonView", "resetRoundRect ")
        setRoundRect(radius)
    }


    private fun startAnim() {
        // Builds the animator only once, so repeated attaches do not stack listeners.
        if (anim == null) {
            anim = ValueAnimator.ofFloat(0f, 1f)
            anim?.apply {
                // With REVERSE, the value runs from 0 to 1 over 600 ms and then back, so a full
                // pulse takes 1.2 s.
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                duration = 600L
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    val evaluate = evaluate(value, iconColorStart, iconColorEnd)
                    imageView.setBackgroundColor(evaluate)
                    // Runs once per animation frame, so the stretch speed depends on the frame
                    // rate, not on the 600 ms duration.
                    if (stretch) {
                        scaleAnim()
                    }

                }
            }
        }

        anim?.start()
    }

    private fun scaleAnim() {
        // Bounces scaleX between the bounds. Starting from 1.0 it grows by 0.02 per update until
        // it reaches 1.3, then shrinks by 0.03 until 0.7, then grows by 0.03 again.
        if (scaleX >= 1.3f) {
            radio = -0.03f
        }
        if (scaleX <= 0.7f) {
            radio = 0.03f
        }

        scaleX += radio

        // Scaling about the left edge keeps that edge fixed while the right side stretches.
        pivotX = 0F
    }

    /**
     * Blends in linear light using a 2.2 power curve. For a channel going from 0 to 255 at
     * fraction 0.5, the linear values 0 and 1 average to 0.5, and 0.5^(1/2.2)×255 ≈ 186, where a
     * plain average would give 128.
     */
    private fun evaluate(fraction: Float, startInt: Int, endInt: Int): Int {
        // The input alpha bytes are ignored; only RGB is read.
        val startR = ((startInt shr 16) and 0xff) / 255.0f
        val startG = ((startInt shr 8) and 0xff) / 255.0f
        val startB = (startInt and 0xff) / 255.0f

        val endR = ((endInt shr 16) and 0xff) / 255.0f
        val endG = ((endInt shr 8) and 0xff) / 255.0f
        val endB = (endInt and 0xff) / 255.0f

        // convert from sRGB to linear
        val startR2 = startR.toDouble().pow(2.2).toFloat()
        val startG2 = startG.toDouble().pow(2.2).toFloat()
        val startB2 = startB.toDouble().pow(2.2).toFloat()

        val endR2 = endR.toDouble().pow(2.2).toFloat()
        val endG2 = endG.toDouble().pow(2.2).toFloat()
        val endB2 = endB.toDouble().pow(2.2).toFloat()

        // compute the interpolated color in linear space
        var r = startR2 + fraction * (endR2 - startR2)
        var g = startG2 + fraction * (endG2 - startG2)
        var b = startB2 + fraction * (endB2 - startB2)

        // convert back to sRGB in the [0..255] range; alpha is always opaque
        val a = 255.0f
        r = r.toDouble().pow(1.0 / 2.2).toFloat() * 255.0f
        g = g.toDouble().pow(1.0 / 2.2).toFloat() * 255.0f
        b = b.toDouble().pow(1.0 / 2.2).toFloat() * 255.0f

        // The fraction comes from the 0..1 animator, so each rounded channel stays within 0..255
        // and the shifted bytes do not overlap.
        return Math.round(a) shl 24 or (Math.round(r) shl 16) or (Math.round(g) shl 8) or Math.round(b)
    }
}
