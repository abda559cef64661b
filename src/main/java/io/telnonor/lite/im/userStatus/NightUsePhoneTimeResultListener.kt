/*
 * Receives the night-use picker result and writes it into configMap. It only stores start and end
 * times and does not submit anything.
 */
package io.telnonor.lite.im.userStatus

import android.os.Bundle
import io.telnonor.lite.nav.IMNavInterface

class NightUsePhoneTimeResultListener(
    private val fragment: UserStatusDeviceNoticeManageFragment
): (Bundle) -> Unit {
    override fun invoke(data: Bundle) {
        val selectTime = data.getSerializable("date_screen_result")
        (selectTime as? IMNavInterface.Companion.SelectTime)?.let {
            // When the night-use entry is missing, a fresh Config is created, which is why it is
            // put back into the map afterwards.
            val config = fragment.configMap[
                UserStatusDeviceNoticeManageFragment.Type.NIGHT_USE_PHONE.action
            ] ?: UserStatusDeviceNoticeManageFragment.Config()
            // Hours and minutes become milliseconds from midnight, for example 22:30 gives 1350
            // minutes, which is 81,000,000 ms.
            config.startTime = (it.hourStart * 60 + it.minuteStart) * 60 * 1000L
            config.endTime = (it.hourEnd * 60 + it.minuteEnd) * 60 * 1000L
            fragment.configMap[
                UserStatusDeviceNoticeManageFragment.Type.NIGHT_USE_PHONE.action
            ] = config
        }
    }
}
