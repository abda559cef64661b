/*
 * Opens the time picker when the sleep switch turns on, passing 1 and the stored night start and
 * end times.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.im.userStatus.UserStatusDeviceNoticeManageOldFragment.Type
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener

internal class SleepSwitchListener(
    private val fragment: UserStatusDeviceNoticeManageOldFragment,
): (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        if (!isOpen) return
        // Registering before the picker opens makes sure SleepTimeResultListener receives its
        // answer.
        fragment.setFragmentResultListener("date_screen_result", SleepTimeResultListener(fragment))
        // Either time is null when no night entry exists yet.
        NavService.imNav.openUserStatusTimeSelectFragment(
            fragment.from,
            1,
            fragment.configMap[Type.NIGHT_USE_PHONE.action]?.startTime,
            fragment.configMap[Type.NIGHT_USE_PHONE.action]?.endTime
        )
    }
}
