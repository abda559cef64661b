/*
 * Receives the night start and end times from the picker and shows each as hour:minute. It stores
 * both as time-of-day milliseconds in the night entry of the config map, then submits with the
 * sleep switch's state.
 */
package io.telnonor.lite.im.userStatus

import android.os.Bundle
import io.telnonor.lite.ext.showTime
import io.telnonor.lite.im.userStatus.UserStatusDeviceNoticeManageOldFragment.Config
import io.telnonor.lite.im.userStatus.UserStatusDeviceNoticeManageOldFragment.Type
import io.telnonor.lite.nav.IMNavInterface.Companion.SelectTime

internal class SleepTimeResultListener(
    private val fragment: UserStatusDeviceNoticeManageOldFragment,
): (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        val selectTime = bundle.getSerializable("date_screen_result") as? SelectTime
            ?: return
        fragment.binding.tvSleepStart.text = selectTime.hourStart.showTime + ":" + selectTime.minuteStart.showTime
        fragment.binding.tvSleepEnd.text = selectTime.hourEnd.showTime + ":" + selectTime.minuteEnd.showTime
        val type = Type.NIGHT_USE_PHONE.action
        // If the entry is missing, it is created here and added to the map by the put below.
        val cache = fragment.configMap[type] ?: Config()
        // For example, 22:30 gives 22 * 3,600,000 + 30 * 60,000 = 81,000,000.
        cache.startTime = selectTime.hourStart * 60 * 60 * 1000L + selectTime.minuteStart * 60 * 1000L
        cache.endTime = selectTime.hourEnd * 60 * 60 * 1000L + selectTime.minuteEnd * 60 * 1000L
        fragment.configMap[type] = cache
        fragment.submit(fragment.binding.switchDuringSleep.getCurrentState(), Type.NIGHT_USE_PHONE, SleepUpdateListener(fragment))
    }
}
