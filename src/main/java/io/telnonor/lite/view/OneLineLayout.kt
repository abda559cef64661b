package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import io.telnonor.lite.modules.common.R

/**
 * Lays its children left to right in a single line. Children marked layout_need_show always get
 * their room; the others are shown in order only while they still fit, the rest are left out.
 * layout_center_vertical centres a child in the line's height, otherwise it sits at the top.
 */
class OneLineLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val fitted = HashSet<View>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        fitted.clear()
        var reserved = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as LayoutParams
            if (lp.needShow) reserved += child.measuredWidth + lp.leftMargin + lp.rightMargin
        }
        var used = reserved
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as LayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            if (!lp.needShow) {
                if (used + w > maxWidth) continue
                used += w
            }
            fitted.add(child)
            lineHeight = maxOf(lineHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        val width = if (widthMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(widthMeasureSpec)
        else resolveSize(minOf(used, maxWidth) + paddingLeft + paddingRight, widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(lineHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        val innerHeight = measuredHeight - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (!fitted.contains(child)) {
                child.layout(0, 0, 0, 0)
                continue
            }
            val lp = child.layoutParams as LayoutParams
            x += lp.leftMargin
            val top = if (lp.centerVertical) paddingTop + (innerHeight - child.measuredHeight) / 2
            else paddingTop + lp.topMargin
            child.layout(x, top, x + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth + lp.rightMargin
        }
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams = LayoutParams(p)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    class LayoutParams : MarginLayoutParams {
        var centerVertical = false
        var needShow = false

        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            val a = c.obtainStyledAttributes(attrs, R.styleable.OneLineLayout_Layout)
            centerVertical = a.getBoolean(R.styleable.OneLineLayout_Layout_layout_center_vertical, false)
            needShow = a.getBoolean(R.styleable.OneLineLayout_Layout_layout_need_show, false)
            a.recycle()
        }

        constructor(width: Int, height: Int) : super(width, height)

        constructor(source: ViewGroup.LayoutParams?) : super(source)
    }
}
