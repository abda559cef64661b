/*
 * Describes one guide step: content from a bitmap or, failing that, a view, plus where it sits and
 * how a click on it behaves.
 */
package io.telnonor.lite.map.treasureHunt.integral.guide

import android.graphics.Bitmap
import android.graphics.Point
import android.view.View

class GuideInfo(
    var bitmap: Bitmap? = null,//以图片形式展示的提示内容
    //两个值都为null时不展示该提示
    var view: View? = null,//bitmap为空时,使用这个view进行视图显示
    var position: Point = Point(),
    var isClickable: Boolean = false,//当前提示是否可点击,点击后结束本次引导
    var clickTipsDecoration: Int = 1,//点击提示箭头的方位
    var hasClickTips: Boolean = false,//可点击时是否展示点击提示箭头
    var hasNextTips: Boolean = false//该提示之后是否还有下一步引导
) {

    /**
     * GuideLayout compares clickTipsDecoration only against 0. A value of 0 puts a rotated arrow
     * below the element, and every other value, including the default 1, puts it above.
     */
    companion object {
        const val CLICK_TIPS_DECORATION_UP = 0
        const val CLICK_TIPS_DECORATION_DOWN = 1
    }

}
