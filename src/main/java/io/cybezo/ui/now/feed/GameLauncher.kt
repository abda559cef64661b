package io.cybezo.ui.now.feed

import com.blankj.utilcode.util.ToastUtils
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.data.NowLocationResult

/**
 * Paid actions on a now.
 */
object GameLauncher {
    /**
     * A like that costs cupid coins: shows its price (cupidStr) and opens the membership page,
     * where the coins or a membership are had. No like is sent from here.
     */
    fun likeCupidState(data: NowLocationResult) {
        ToastUtils.showLong(data.cupidStr)
        NavService.vipNav.openVipIntroduction("now_feed_emoji", "")
    }
}
