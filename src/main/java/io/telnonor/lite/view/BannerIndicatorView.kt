package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet

/**
 * 轮播图指示器（初始化个数 / 切换当前页）。
 */
class BannerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BannerIndicator(context, attrs, defStyleAttr) {

    fun initIndicatorCount(count: Int) {
        setNumber(count)
    }

    fun changeIndicator(position: Int) {
        this.position = position
    }
}
