/*
 * Holds one couples bonus entry. On click, it opens the map or post screen that matches the bonus
 * and logs the click under a key for that bonus.
 */
package io.cybezo.data

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.findMapMain
import io.cybezo.core.base.BaseFragment
import io.cybezo.utwidget.utils.i18n

data class CouplesBonusItem(
    val id: Long = 1L,
    val name: String,
    val icon: Int,
    val isComplete: Boolean
) {
    fun onItemClick(baseFragment: BaseFragment, coupleUserId: Long, mIntimacyUser: IntimacyUser?) {
        // A completed bonus ignores clicks, so nothing opens and nothing is logged.
        if (isComplete) return
        // Matching uses the localized text, so name must equal the i18n value of the same key; a
        // name that matches no branch does nothing.
        when (name) {
            i18n("Bonus_11") -> {
                // If findMapMain returns null, the branch returns before logging the click.
                val main = findMapMain() ?: return
                main.showFriendMarker(coupleUserId, "telnonor_bonus")
                Analyze.clickBtn("daily_task_cb_upal", "")
            }

            i18n("Bonus_12") -> {

                val main = findMapMain() ?: return
                main.showFriendMarker(coupleUserId, "telnonor_bonus")
                Analyze.clickBtn("daily_task_whatsup", "")
            }

            i18n("Bonus_13") -> {

                NavService.appNav.startCommonPost("telnonor_bonus", 1)
                Analyze.clickBtn("daily_task_now", "")
            }

            i18n("Bonus_14") -> {

                val main = findMapMain() ?: return
                // This call takes no user id, so coupleUserId is not used here.
                main.showMineMarker()
                Analyze.clickBtn("daily_task_foot_mark", "")
            }

            "5" -> {
            }

            "6" -> {
            }
        }
    }
}
