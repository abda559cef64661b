/*
 * A floating label placed just above a target child view, with its right edge lined up with the
 * child's right edge. Positions are taken relative to a parent view. Each show() sets the text,
 * moves the label, and switches it between visible and invisible.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewVipButtonBinding
import io.telnonor.lite.utils.ex.setRoundRect

class VipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: ViewVipButtonBinding =
        ViewVipButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tvContent.setBackgroundColor(resources.getColor(R.color.light_100))
        binding.tvContent.setRoundRect(12f.getDp())
        // INVISIBLE keeps the view measured and laid out, so the width and height read in show()
        // reflect its real size.
        visibility = View.INVISIBLE
    }

    /**
     * On top
     */
    fun show(parent: View, child: View, content: String) {
        binding.tvContent.text = content
        val location1 = IntArray(2)
        val location2 = IntArray(2)
        parent.getLocationOnScreen(location1)
        child.getLocationOnScreen(location2)

        // The offset comes from the child's position minus the parent's. For example, a child at x
        // 200 with width 100 and a label 150 wide gives 200 + 100 - 150 = 150.
        val offsetX = (location2[0] - location1[0]) + child.width - width
        // The label is lifted above the child by its own height plus a 4dp gap.
        val offsetY = (location2[1] - location1[1]) - height - 4f.getDp()
        x = offsetX.toFloat()
        y = offsetY
        // Each call switches the visibility. A GONE view matches neither branch and stays GONE.
        if (visibility == VISIBLE) {
            visibility = INVISIBLE
        } else if (visibility == INVISIBLE) {
            visibility = VISIBLE
        }
    }
}
