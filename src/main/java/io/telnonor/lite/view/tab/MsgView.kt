package io.telnonor.lite.view.tab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import io.telnonor.lite.modules.common.R

/**
 * The unread badge of a tab: a text on a rounded background with an optional stroke, from the
 * MsgView attributes (mv_*). With mv_isRadiusHalfHeight the corners are half the height (a pill or a
 * dot); with mv_isWidthHeightEqual it is measured square.
 */
class MsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val bg = GradientDrawable()
    private val bgColor: Int
    private val cornerRadius: Int
    private val strokeWidth: Int
    private val strokeColor: Int
    private val isRadiusHalfHeight: Boolean
    private val isWidthHeightEqual: Boolean

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MsgView)
        bgColor = ta.getColor(R.styleable.MsgView_mv_backgroundColor, Color.TRANSPARENT)
        cornerRadius = ta.getDimensionPixelSize(R.styleable.MsgView_mv_cornerRadius, 0)
        strokeWidth = ta.getDimensionPixelSize(R.styleable.MsgView_mv_strokeWidth, 0)
        strokeColor = ta.getColor(R.styleable.MsgView_mv_strokeColor, Color.TRANSPARENT)
        isRadiusHalfHeight = ta.getBoolean(R.styleable.MsgView_mv_isRadiusHalfHeight, false)
        isWidthHeightEqual = ta.getBoolean(R.styleable.MsgView_mv_isWidthHeightEqual, false)
        ta.recycle()
        applyBackground()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isWidthHeightEqual && width > 0 && height > 0) {
            val side = MeasureSpec.makeMeasureSpec(maxOf(width, height), MeasureSpec.EXACTLY)
            super.onMeasure(side, side)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyBackground()
    }

    private fun applyBackground() {
        bg.setColor(bgColor)
        bg.cornerRadius = (if (isRadiusHalfHeight) height / 2 else cornerRadius).toFloat()
        bg.setStroke(strokeWidth, strokeColor)
        background = bg
    }
}
