/*
 * Handles clicks on the unlock-count row. Taps that come too close together are dropped, and an
 * accepted tap hands a DailyReportTimesListener to the fragment's permission check.
 */
package io.telnonor.lite.im.userStatus

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

internal class UnlockClickListener(private val thisSingleClick: View, private val time:Long,private val fragment: UserStatusDeviceNoticeManageOldFragment): View.OnClickListener {


    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        // Only clicks accepted here update the recorded click time, so ignored taps do not extend
        // the waiting window.
        if((currentClickTime - thisSingleClick.getLastClickTime()) > time || thisSingleClick is Checkable){
            thisSingleClick.setLastClickTime(currentClickTime)
            val click = thisSingleClick as LinearLayout
            // DailyReportTimesListener runs with the permission result.
            fragment.skipByPermission(DailyReportTimesListener(fragment))
        }
    }
}
