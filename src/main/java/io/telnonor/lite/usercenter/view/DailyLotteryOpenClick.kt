package io.telnonor.lite.usercenter.view

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.data.CouplesBonusData

/**
 * The daily lottery card's click once all of today's tasks are done: taken at most once per
 * 800 ms (always for a Checkable view); opens the bonus page, where the
 * unclaimed draw is opened.
 */
class DailyLotteryOpenClick(
    private val lotteryView: DailyLotteryView,
    data: CouplesBonusData
) : View.OnClickListener {
    override fun onClick(v: View) {
        val ct = System.currentTimeMillis()
        if (ct - lotteryView.lastClickTime > 800L || lotteryView is Checkable) {
            lotteryView.lastClickTime = ct
            NavService.commonNav.openBonusMain("user_card")
        }
    }
}
