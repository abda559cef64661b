package io.telnonor.lite.usercenter.view

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.lastClickTime

/**
 * The daily lottery card's click once today's draw is claimed: taken at most once per 800 ms
 * (always for a Checkable view); opens the bonus page with the daily tasks.
 */
class DailyLotteryTomorrowClick(private val lotteryView: DailyLotteryView) : View.OnClickListener {
    override fun onClick(v: View) {
        val ct = System.currentTimeMillis()
        if (ct - lotteryView.lastClickTime > 800L || lotteryView is Checkable) {
            lotteryView.lastClickTime = ct
            NavService.commonNav.openBonusMain("user_card")
        }
    }
}
