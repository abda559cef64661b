package io.cybezo.ui.now.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * Pages fade (to 50%) and, when scaling is on, shrink (to 85%) as they move away from the centre.
 * Pages further than one page away are hidden, unless the pager loops: then they keep the edge
 * look, so a page wrapping round is already in place when it comes in.
 */
class ScaleAlphaPageTransformer : ViewPager2.PageTransformer {

    private var ifLoop = false
    private var ifScale = false

    fun setType(ifLoop: Boolean, ifScale: Boolean) {
        this.ifLoop = ifLoop
        this.ifScale = ifScale
    }

    override fun transformPage(page: View, position: Float) {
        page.apply {
            if ((position < -1 || position > 1) && !ifLoop) {
                alpha = 0f
                return
            }
            val offset = abs(position).coerceAtMost(1f)
            val scale = if (ifScale) max(MIN_SCALE, 1 - offset) else 1f
            scaleX = scale
            scaleY = scale
            alpha = max(MIN_ALPHA, 1 - offset * (1 - MIN_ALPHA))
        }
    }

    private companion object {
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.5f
    }
}
