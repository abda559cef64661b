/*
 * A FrameLayout whose layout width or height is animated between start and end sizes that callers
 * set beforehand. startOpenWidth and startOpenHeight grow one dimension toward its end size and
 * pass the progress as a fraction from 0 to 1 on every frame. startCloseHeight shrinks the height
 * back in 100 ms and reports true when the start height is reached. Each frame rewrites the view's
 * layout params, so the view needs params from its parent before it animates.
 */
package io.cybezo.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

class ShrinkViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tvMsg: TextView = TextView(context)
    private val backDrawable = GradientDrawable()

    /**
     * 按钮初始宽
     */
    private var mStartWidth: Int = 0

    /**
     * 按钮初始高
     */
    private var mStartHeight: Int = 0

    /**
     * 按钮结束宽
     */
    private var mEndWidth: Int = 0

    /**
     * 按钮结束高
     */
    private var mEndHeight: Int = 0


    fun setStartHeight(height: Int) {
        mStartHeight = height
    }

    fun setEndHeight(height: Int) {
        mEndHeight = height
    }


    fun setStartWidth(width: Int) {
        mStartWidth = width
    }

    fun setEndWidth(width: Int) {
        mEndWidth = width
    }


    init {
        backDrawable.cornerRadius = 120f
        // Width and height are still 0 during construction, so the start sizes stay 0 unless they
        // are set through the setters.
        mStartHeight = this.height
        mStartWidth = this.width
    }

    private var isClose = false


    /**
     * Width eases in and out. Example: with start 100 and end 300, a frame value of 200 gives
     * (200-100)/(300-100) = 0.5. If start and end are equal, the division is 0f/0 and reports NaN.
     */
    fun startOpenWidth(duration: Long = 200L, start: (Float) -> Unit) {
        isClose = false
        val valueAnimator = ValueAnimator.ofInt(mStartWidth, mEndWidth)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addUpdateListener {
            val value: Int = it.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams = layoutParams
            layoutParams.width = value
            setLayoutParams(layoutParams)
            val current = value - mStartWidth
            val maxVal = mEndWidth - mStartWidth
            start.invoke(current.toFloat() / maxVal)
        }
        val animatorSet = AnimatorSet()
        animatorSet.duration = duration
        animatorSet.playTogether(valueAnimator)
        animatorSet.start()

    }

    /**
     * Works like startOpenWidth but on height, with the animator's default interpolator and the
     * same fraction rule.
     */
    fun startOpenHeight(duration: Long = 200L, start: (Float) -> Unit) {
        isClose = false
        val valueAnimator = ValueAnimator.ofInt(mStartHeight, mEndHeight)
        valueAnimator.addUpdateListener {
            val value: Int = it.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams = layoutParams
            layoutParams.height = value
            setLayoutParams(layoutParams)
            val current = value - mStartHeight
            val maxVal = mEndHeight - mStartHeight
            start.invoke(current.toFloat() / maxVal)
        }
        val animatorSet = AnimatorSet()
        animatorSet.duration = duration
        animatorSet.playTogether(valueAnimator)
        animatorSet.start()

    }

    /**
     * Shorter than the openings: it runs 100 ms from the end height to the start height, and only
     * a frame equal to mStartHeight calls end(true).
     */
    fun startCloseHeight(end: (Boolean) -> Unit) {
        isClose = true
        val valueAnimator = ValueAnimator.ofInt(mEndHeight, mStartHeight)
        valueAnimator.addUpdateListener {
            val value: Int = it.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams = layoutParams
            layoutParams.height = value
            setLayoutParams(layoutParams)
            if (value == mStartHeight) {
                end.invoke(true)
            }
        }
        val animatorSet = AnimatorSet()
        animatorSet.duration = 100
        animatorSet.playTogether(valueAnimator)
        animatorSet.start()
    }

}
