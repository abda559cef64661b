/*
 * Draws a centred horizontal row of dots, one child view each, with the selected dot using the
 * white drawable and the others the 40 drawable. Callers chain setSize and build to create the
 * dots, then call changeSelected to move the highlight.
 */
package io.telnonor.lite.map.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.toColor
import io.cybezo.core.utils.ext.toPX

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * build draws nothing when this is 1 or less, because atLeastTwo is true.
     */
    private var size = 3
    private var atLeastTwo = true
    private var elevation = 0f
    private var shadowColor = R.color.dark_100
    private var diameter = 8f.toPX
    private var margin = 3f.toPX

    init {
        initUI()
    }

    private fun initUI() {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
    }

    fun setSize(size: Int): IndicatorView {
        this.size = size
        return this
    }

    /**
     * Rebuilds from scratch on every call, so a new size needs another build. A selectPosition
     * outside 0 until size leaves every dot unselected.
     */
    fun build(selectPosition: Int = 0): IndicatorView {
        this.removeAllViews()

        if (atLeastTwo && size <= 1) {
            return this
        }
        for (pos in 0 until size) {
            View(context).apply {
                setBackgroundResource(if (pos == selectPosition) R.drawable.map_indicator_white else R.drawable.map_indicator_white_40)
                setElevation(this@IndicatorView.elevation)
                outlineSpotShadowColor = context.toColor(shadowColor)
                addView(this,
                    LayoutParams(diameter, diameter).apply {
                        leftMargin = margin
                        rightMargin = margin
                    })
            }
        }
        return this
    }

    fun changeSelected(position: Int) {
        try {
            this.children.forEach {
                it.setBackgroundResource(R.drawable.map_indicator_white_40)
            }
            // Wraps the position into range, e.g. position 7 with size 3 selects dot 1. A size of
            // 0 throws on the modulo, which the empty catch swallows. The childCount check covers
            // the case where build drew no dots.
            val pos = position % size
            if (pos >= childCount) {
                return
            }
            this.getChildAt(pos).run {
                setBackgroundResource(R.drawable.map_indicator_white)
            }
        } catch (e: Exception) {

        }

    }
}
