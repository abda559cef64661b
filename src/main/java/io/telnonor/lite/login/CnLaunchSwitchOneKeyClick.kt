/*
 * Debounces a tap that switches to one-key login, records local_phone in LaunchActivity.through
 * and builds the one-key process. Without privacy agreement it logs status no and hands the
 * process to cnLaunch.showTips wrapped in a privacy callback. With agreement it logs status yes
 * and runs the process at once.
 */
package io.telnonor.lite.login

import android.view.View
import android.widget.Checkable

import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.lite.utils.ex.lastClickTime

class CnLaunchSwitchOneKeyClick(
    private val singleClickView: View,
    private val time: Long,
    private val cnLaunch: CnLaunch
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A tap is accepted only when more than time ms have passed since the last accepted tap,
        // for example time 500 with taps at 0 and 501 gives 501, which is accepted. Checkable
        // views are always accepted.
        if (currentTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentTime
            LaunchActivity.through = "local_phone"
            val process = CnLaunchSwitchOneKeyProcess(cnLaunch)
            if (!PrivacyReady.isAgree()) {
                Analyze.event(
                    "login_method_chosen", mapOf(
                        "through" to "local_phone",
                        "status" to "no"
                    )
                )
                cnLaunch.showTips(
                    cnLaunch.activity,
                    CnLaunchSwitchOneKeyPrivacyCallback(
                        cnLaunch,
                        process
                    )
                )
            } else {
                Analyze.event(
                    "login_method_chosen", mapOf(
                        "through" to "local_phone",
                        "status" to "yes"
                    )
                )
                process.invoke()
            }
        }
    }
}
