/*
 * Opens the time picker when the per-day usage switch turns on, with the stored limit or null if
 * none is saved.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.im.userStatus.UserStatusDeviceNoticeManageOldFragment.Type
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener

internal class DayTimeSwitchListener(
    private val fragment: UserStatusDeviceNoticeManageOldFragment,
): (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        if (!isOpen) return
        // The result listener is registered before navigating, so the picker's answer under this
        // key reaches DayTimeResultListener.
        fragment.setFragmentResultListener("date_screen_result", DayTimeResultListener(fragment))
        NavService.imNav.openUserStatusTimeSelectFragment(
            fragment.from,
            0,
            fragment.configMap[Type.PER_DAY_USE_PHONE_TIME.action]?.time
        )
    }
}
