/*
 * Handles the night-use toggle. When the flag is true, it registers
 * NightUsePhoneTimeResultListener and opens the time picker in mode 1, passing any stored start
 * and end times.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener

class NightUsePhoneOpenTimeListener(
    private val fragment: UserStatusDeviceNoticeManageFragment
): (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // When the flag is false, nothing is registered and the picker is not opened.
        if (!it) {
            return
        }
        // The listener is registered on "date_screen_result", the same key its handler reads back
        // from the Bundle.
        fragment.setFragmentResultListener(
            "date_screen_result",
            NightUsePhoneTimeResultListener(fragment)
        )
        NavService.imNav.openUserStatusTimeSelectFragment(
            fragment.from, 1,
            fragment.configMap[UserStatusDeviceNoticeManageFragment.Type.NIGHT_USE_PHONE.action]?.startTime,
            fragment.configMap[UserStatusDeviceNoticeManageFragment.Type.NIGHT_USE_PHONE.action]?.endTime
        )
    }
}
