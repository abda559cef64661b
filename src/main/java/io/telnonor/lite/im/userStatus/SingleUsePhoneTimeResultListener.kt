/*
 * Handles the single-session picker result. It shows the chosen duration, stores it in
 * milliseconds, and submits with the once-time switch state. Only the start fields of SelectTime
 * are used.
 */
package io.telnonor.lite.im.userStatus

import android.os.Bundle
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.utils.StandingTimeTools

class SingleUsePhoneTimeResultListener(
    private val fragment: UserStatusDeviceNoticeManageFragment
): (Bundle) -> Unit {
    override fun invoke(data: Bundle) {
        val selectTime = data.getSerializable("date_screen_result")
        (selectTime as? IMNavInterface.Companion.SelectTime)?.let {
            // The label and the stored config both derive from the same millisecond value.
            fragment.mBinding.tvOnceTimeSetting.text = StandingTimeTools.formatTime(
                (it.hourStart * 60 + it.minuteStart) * 60 * 1000L
            )
            // A missing entry gets a new Config, which is then written back to configMap.
            val config = fragment.configMap[
                UserStatusDeviceNoticeManageFragment.Type.SINGLE_USE_PHONE_TIME.action
            ] ?: UserStatusDeviceNoticeManageFragment.Config()
            // For example, 0 hours 30 minutes is 30 minutes, which gives 1,800,000 ms.
            config.time = (it.hourStart * 60 + it.minuteStart) * 60 * 1000L
            fragment.configMap[
                UserStatusDeviceNoticeManageFragment.Type.SINGLE_USE_PHONE_TIME.action
            ] = config
            // The submit keeps the switch state as it is and sends the new time together with
            // SingleUsePhoneTimeUpdateCallback.
            fragment.submit(
                fragment.mBinding.switchOnceTime.getCurrentState(),
                UserStatusDeviceNoticeManageFragment.Type.SINGLE_USE_PHONE_TIME,
                SingleUsePhoneTimeUpdateCallback(fragment)
            )
        }
    }
}
