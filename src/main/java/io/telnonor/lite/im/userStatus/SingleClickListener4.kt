/*
 * Throttles taps on target, using the same time window and Checkable bypass as the other
 * listeners, then hands a NightUsePhoneOpenTimeListener to fragment.skipByPermission.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.utils.ex.lastClickTime

class SingleClickListener4(
    private val target: View,
    private val time: Long,
    private val fragment: UserStatusDeviceNoticeManageFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = currentTimeMillis

            fragment.skipByPermission(NightUsePhoneOpenTimeListener(fragment))
        }
    }
}
