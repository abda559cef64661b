/*
 * Turns off the top, left and right fading edges by reporting zero strength for them, so only the
 * bottom edge of the list can fade, at the strength RecyclerView computes itself.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 只保留底部渐隐边缘的 RecyclerView
 */
class BottomFadingRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun getTopFadingEdgeStrength(): Float {
        return 0f
    }
    override fun getRightFadingEdgeStrength(): Float {
        return 0f
    }
    override fun getLeftFadingEdgeStrength(): Float {
        return 0f
    }
    /**
     * Delegates unchanged; Android only draws this fade if vertical fading edges are enabled on
     * the view.
     */
    override fun getBottomFadingEdgeStrength(): Float {
        return super.getBottomFadingEdgeStrength()
    }
}
