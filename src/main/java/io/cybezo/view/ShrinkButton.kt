/*
 * A LinearLayout holding one centred, bold, white, single-line label, whose width is animated
 * between two values that callers set. startOpen grows the layout width from the start width to
 * the end width in 300 ms. startClose shrinks it back in the same time. Each reports true on the
 * frame that reaches its target width. Between startClose and the next startOpen, text changes are
 * ignored.
 */
package io.cybezo.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX

class ShrinkButton  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvMsg: TextView = TextView(context)
    private val backDrawable = GradientDrawable()

    /**
     * 按钮初始宽
     */
    private var mStartWidth: Int = 0

    /**
     * 按钮结束宽
     */
    private var mEndWidth: Int = 0


    fun setButtonStartWidth(width: Int) {
        mStartWidth = width
    }

    fun setButtonEndWidth(width: Int) {
        mEndWidth = width
    }


    init {
        backDrawable.cornerRadius = 120f
        val paint = tvMsg.paint
        paint.isFakeBoldText = true
        tvMsg.maxLines = 1
        tvMsg.compoundDrawablePadding = 4f.toPX
        gravity = Gravity.CENTER
        tvMsg.gravity = Gravity.CENTER
        tvMsg.setTextColor(Color.parseColor("#FFFFFF"))
        addView(tvMsg)
        // The view is not measured during construction, so width is 0 here; setButtonStartWidth
        // must supply a real start width.
        mStartWidth = this.width
    }

    private var isClose = false

    fun setTextViewText(text: String) {
        // While closed, from startClose until the next startOpen, new text is dropped and the old
        // label stays.
        if (isClose) {
            return
        }
        tvMsg.text = text
    }

    fun setTextViewColor(@ColorInt color: Int) {
        tvMsg.setTextColor(color)
    }

    fun setTextViewColor(color: String) {
        tvMsg.setTextColor(Color.parseColor(color))
    }

    fun setTextViewDrawables(icon: Drawable?) {
        tvMsg.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
    }

    fun startOpen(start: (Boolean) -> Unit) {
        isClose = false
        // Example: with start 100 and end 300, the widths rise to 300 over the 300 ms set on the
        // AnimatorSet, and the frame that reaches 300 calls start(true). The view must already
        // have layout params, because the non-null local below fails on null.
        val valueAnimator = ValueAnimator.ofInt(mStartWidth, mEndWidth)
        valueAnimator.addUpdateListener {
            val value: Int = it.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams = layoutParams
            layoutParams.width = value
            setLayoutParams(layoutParams)
            if (value == mEndWidth) {
                start.invoke(true)
            }
        }
        val animatorSet = AnimatorSet()
        animatorSet.duration = 300
        animatorSet.playTogether(valueAnimator)
        animatorSet.start()

    }

    fun startClose(end: (Boolean) -> Unit) {
        isClose = true
        // The same width animation run backwards, from mEndWidth down to mStartWidth, calling
        // end(true) on a frame equal to the start width.
        val valueAnimator = ValueAnimator.ofInt(mEndWidth, mStartWidth)
        valueAnimator.addUpdateListener {
            val value: Int = it.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams = layoutParams
            CTLog.d("====", "=====$value======")
            layoutParams.width = value
            setLayoutParams(layoutParams)
            if (value == mStartWidth) {
                end.invoke(true)
            }
        }
        val animatorSet = AnimatorSet()
        animatorSet.duration = 300
        animatorSet.playTogether(valueAnimator)
        animatorSet.start()
    }

}
