package io.cybezo.ui.takePicture.im

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * Pages shrink (to 85%) and fade (to 50%) as they move away from the centre; pages further than
 * one page away are hidden.
 */
class ZoomOutPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.apply {
            when {
                position < -1 || position > 1 -> alpha = 0f
                else -> {
                    val scale = max(MIN_SCALE, 1 - abs(position))
                    val verticalMargin = height * (1 - scale) / 2
                    val horizontalMargin = width * (1 - scale) / 2
                    translationX = if (position < 0) {
                        horizontalMargin - verticalMargin / 2
                    } else {
                        horizontalMargin + verticalMargin / 2
                    }
                    scaleX = scale
                    scaleY = scale
                    alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
                }
            }
        }
    }

    private companion object {
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.5f
    }
}
