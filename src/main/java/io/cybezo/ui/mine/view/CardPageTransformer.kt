/*
 * Shifts each ViewPager2 page sideways in proportion to its position, mirrored for right-to-left
 * layouts; the pager is taken once from the page's grandparent and cached.
 */
package io.cybezo.ui.mine.view

import android.view.View

import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

class CardPageTransformer: ViewPager2.PageTransformer {
    private var maxTranslateOffsetX = 0

    private var viewPager: ViewPager2? = null


    override fun transformPage(page: View, position: Float) {
        if(viewPager==null){
            viewPager = page.parent.parent as ViewPager2
        }
        // With maxTranslateOffsetX 10, position 1 gives offset -20 and position -1 gives 20;
        // vertical pagers get no translation.
        val offset = position * -(2 * maxTranslateOffsetX).toFloat()
        viewPager?.let{
            if(it.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (ViewCompat.getLayoutDirection(it) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            }
        }
    }
}
