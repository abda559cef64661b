/*
 * Takes the sleep-window picker's result Bundle and shows the chosen start and end times. It then
 * stores them in the NIGHT_USE_PHONE config as milliseconds and submits that setting with the
 * switch's current state.
 */
package io.telnonor.lite.im.userStatus

import android.os.Bundle
import io.telnonor.lite.ext.showTime
import io.telnonor.lite.nav.IMNavInterface

class SleepTimeSelectedCallback(
    private val fragment: UserStatusDeviceNoticeManageFragment
) :
    (Bundle) -> Unit {
    override fun invoke(data: Bundle) {
        // A missing "date_screen_result" entry, or one of another type, turns the whole callback
        // into a no-op.
        val time = data.getSerializable("date_screen_result") as? IMNavInterface.Companion.SelectTime
        time?.let {
            fragment.mBinding.tvSleepStart.text =
                "${it.hourStart.showTime}:${it.minuteStart.showTime}"
            fragment.mBinding.tvSleepEnd.text = "${it.hourEnd.showTime}:${it.minuteEnd.showTime}"

            val config =
                fragment.configMap[UserStatusDeviceNoticeManageFragment.Type.NIGHT_USE_PHONE.action]
                        as? UserStatusDeviceNoticeManageFragment.Config
                    ?: UserStatusDeviceNoticeManageFragment.Config()
            // Example: 22:30 gives 22*3600000 + 30*60000 = 81,000,000 ms.
            config.startTime =
                it.hourStart * 60 * 60 * 1000L + it.minuteStart * 60 * 1000L
            config.endTime =
                it.hourEnd * 60 * 60 * 1000L + it.minuteEnd * 60 * 1000L
            fragment.configMap[UserStatusDeviceNoticeManageFragment.Type.NIGHT_USE_PHONE.action] =
                config
            fragment.submit(
                fragment.mBinding.switchDuringSleep.getCurrentState(),
                UserStatusDeviceNoticeManageFragment.Type.NIGHT_USE_PHONE
            ) {
                // This trailing block is handed to submit; it flags the stored night-use config as
                // updated.
                fragment.configMap[UserStatusDeviceNoticeManageFragment.Type.NIGHT_USE_PHONE.action]?.isUpdate =
                    true
            }
        }
    }
}
