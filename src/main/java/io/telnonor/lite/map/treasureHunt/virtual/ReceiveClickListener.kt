/*
 * Drives the coupon popup's receive button. A click that passes the throttle check acts only when
 * the fragment holds coupon data. It then finishes the fragment, reports "get", and hands the
 * coupon's jump value and type to JumpPageManager.
 */
package io.telnonor.lite.map.treasureHunt.virtual

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.UTTextView

class ReceiveClickListener(private val target: View, private val time: Long, private val fragment: VirtualCatchFailCouponFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - target.lastClickTime > time) or (target is Checkable)) {
            // The timestamp is updated before the null check, so a click with no coupon data still
            // starts a new throttle window.
            target.lastClickTime = currentTime
            val button = target as UTTextView
            fragment.couponData?.run {
                fragment.finish()
                // 7-优惠券弹窗页面点击按钮
                // action：值为“get”表示 去领取券；值为“continue”表示继续
                THAnalyzeUtils.clickCatchCoupon("get")
                // The receiver here is the CouponData captured by `run`, so the jump does not read
                // the fragment after it is finished.
                JumpPageManager.handleJumpPageData(this.jumpPageValue, this.jumpType_2)
            }
        }
    }
}
