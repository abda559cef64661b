/*
 * Handles the daily-report switch. When it turns on, it opens the count input screen, prefilled
 * with the stored per-day phone-use count.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.im.userStatus.UserStatusDeviceNoticeManageOldFragment.Type
import io.telnonor.lite.nav.NavService

internal class DailyReportTimesListener(
    private val fragment: UserStatusDeviceNoticeManageOldFragment,
): (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        if (!isOpen) return
        // A missing entry or a null num becomes 0 before the count is passed on.
        val sum = fragment.configMap[Type.PER_DAY_USE_PHONE_NUM.action]?.num
        NavService.imNav.openUserStatusDailyReportTimesInputFragment(
            fragment.from,
            sum?.toInt() ?: 0,
        )
    }
}
