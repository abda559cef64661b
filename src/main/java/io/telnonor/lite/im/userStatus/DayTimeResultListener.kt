/*
 * Receives the time picked for the per-day phone-use limit and shows it in the text view. It
 * stores the time in milliseconds in the fragment's config map, then submits it with the switch's
 * current state.
 */
package io.telnonor.lite.im.userStatus

import android.os.Bundle
import io.telnonor.lite.im.userStatus.UserStatusDeviceNoticeManageOldFragment.Config
import io.telnonor.lite.im.userStatus.UserStatusDeviceNoticeManageOldFragment.Type
import io.telnonor.lite.nav.IMNavInterface.Companion.SelectTime
import io.telnonor.lite.utils.StandingTimeTools

internal class DayTimeResultListener(
    private val fragment: UserStatusDeviceNoticeManageOldFragment,
): (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        val selectTime = bundle.getSerializable("date_screen_result") as? SelectTime
            ?: return
        // Hours and minutes become milliseconds: for example, 1:30 gives (60 + 30) * 60 * 1000 =
        // 5,400,000, the same value stored below.
        fragment.binding.tvDayTimeTimeSetting.text = StandingTimeTools.formatTime((selectTime.hourStart * 60 + selectTime.minuteStart) * 60 * 1000L)
        val type = Type.PER_DAY_USE_PHONE_TIME.action
        // If there is no entry yet, a fresh Config is made here and added to the map by the put
        // below.
        val cache = fragment.configMap[type] ?: Config()
        cache.time = (selectTime.hourStart * 60 + selectTime.minuteStart) * 60 * 1000L
        fragment.configMap[type] = cache
        fragment.submit(fragment.binding.switchDayTime.getCurrentState(), Type.PER_DAY_USE_PHONE_TIME, DayTimeUpdateAction(fragment))
    }
}
