/*
 * Handles the daily-limit toggle. When allowed, it registers PerDayUsePhoneTimeResultListener and
 * opens the picker in mode 0.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener

class PerDayUsePhoneTimeClickListener(
    private val fragment: UserStatusDeviceNoticeManageFragment
): (Boolean) -> Unit {
    override fun invoke(allowed: Boolean) {
        if (allowed.not()) {
            return
        }
        fragment.setFragmentResultListener(
            "date_screen_result",
            PerDayUsePhoneTimeResultListener(fragment)
        )
        // Mode 0 gets a single stored time (the duration), or null if no per-day config exists
        // yet.
        NavService.imNav.openUserStatusTimeSelectFragment(
            fragment.from, 0, fragment.configMap[
                UserStatusDeviceNoticeManageFragment.Type.PER_DAY_USE_PHONE_TIME.action
            ]?.time
        )
    }
}
