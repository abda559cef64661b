/*
 * Linear layout whose measured width is pinned to 84.3% of the screen width, computed once and
 * cached, while height follows the parent's spec.
 */
package io.telnonor.lite.map.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.cybezo.core.utils.ScreenUtils

class PlaceGroupLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * For a 1080 px screen, 1080 * 0.843 = 910.44, which truncates to 910.
     */
    private val placeGroupItemWidth: Int by lazy {
        (ScreenUtils.screenWidth * 0.843).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(placeGroupItemWidth, MeasureSpec.EXACTLY),
            heightMeasureSpec
        )
    }
}
