/*
 * Throttles taps on target like the other SingleClickListener classes. An accepted tap goes
 * through fragment.skipByPermission, which then opens the daily unlock-count input screen
 * prefilled with the stored count.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.lastClickTime

class SingleClickListener3(
    private val target: View,
    private val time: Long,
    private val fragment: UserStatusDeviceNoticeManageFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = currentTimeMillis

            // The block receives a flag, and the click does nothing further when that flag is
            // false.
            fragment.skipByPermission { has30DaysPermission ->
                if (has30DaysPermission) {
                    val config =
                        fragment.configMap[UserStatusDeviceNoticeManageFragment.Type.PER_DAY_USE_PHONE_NUM.action]
                    // Reads the PER_DAY_USE_PHONE_NUM config stored by DeviceNotifySettingBinder;
                    // a missing config or num gives 0, and the Long is narrowed with toInt for the
                    // screen.
                    val number = config?.num ?: 0L
                    NavService.imNav.openUserStatusDailyReportTimesInputFragment(
                        fragment.from,
                        number.toInt()
                    )
                }
            }
        }
    }
}
