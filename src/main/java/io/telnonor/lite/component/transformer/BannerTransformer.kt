/*
 * Shrinks ViewPager2 pages linearly from full size at the centre to 0.7 one page away, for example
 * 0.85 at position 0.5, and holds 0.7 beyond that.
 */
package io.telnonor.lite.component.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class BannerTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scale = if (abs(position) < 1) {
            1 - 0.3f * abs(position)
        } else {
            0.7f
        }
        page.scaleX = scale
        page.scaleY = scale
    }
}
