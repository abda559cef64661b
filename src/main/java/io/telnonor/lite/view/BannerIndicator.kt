package io.telnonor.lite.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import io.cybezo.core.utils.ext.toPX

/**
 * 轮播图的圆点指示器：setNumber 画出 number 个点，position 对应的点高亮。
 * Positions past the last dot wrap around, so looping banners can pass their raw page index.
 */
open class BannerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var number = 0

    var position: Int = 0
        @JvmName("updatePosition") set(value) {
            field = value
            refreshSelected()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setNumber(number: Int) {
        this.number = number
        removeAllViews()
        for (i in 0 until number) {
            addView(View(context), LayoutParams(DOT_SIZE.toPX, DOT_SIZE.toPX).apply {
                leftMargin = DOT_MARGIN.toPX
                rightMargin = DOT_MARGIN.toPX
            })
        }
        refreshSelected()
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    private fun refreshSelected() {
        if (number <= 0) return
        val selected = position.mod(number)
        for (i in 0 until childCount) {
            getChildAt(i).background = dot(if (i == selected) Color.WHITE else UNSELECTED_COLOR)
        }
    }

    private fun dot(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    companion object {
        private const val DOT_SIZE = 6f
        private const val DOT_MARGIN = 3f
        private val UNSELECTED_COLOR = Color.parseColor("#66FFFFFF")
    }
}
