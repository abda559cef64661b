/*
 * Debounces a tap on the QQ login option and stores qq in LaunchActivity.through before creating
 * the QQ process. If privacy is not yet agreed, it logs status no and lets cnLaunch.showTips
 * decide, via a privacy callback, whether the process runs. Otherwise it logs status yes and
 * starts the process immediately.
 */
package io.telnonor.lite.login

import android.view.View
import android.widget.Checkable


import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.lite.utils.ex.lastClickTime

class CnLaunchOtherWayQqClick(
    private val singleClickView: View,
    private val time: Long,
    private val cnLaunch: CnLaunch
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Elapsed time must exceed time ms, for example time 500 with taps at 1000 and 1600 gives
        // 600, which is accepted. A Checkable view is never throttled.
        if (currentTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentTime
            LaunchActivity.through = "qq"
            val process = CnLaunchOtherWayQqProcess(cnLaunch)
            if (!PrivacyReady.isAgree()) {
                Analyze.event(
                    "login_method_chosen", mapOf(
                        "through" to "qq",
                        "status" to "no"
                    )
                )
                cnLaunch.showTips(
                    cnLaunch.activity,
                    CnLaunchOtherWayQqPrivacyCallback(
                        cnLaunch,
                        process
                    )
                )
            } else {
                Analyze.event(
                    "login_method_chosen", mapOf(
                        "through" to "qq",
                        "status" to "yes"
                    )
                )
                process.invoke()
            }
        }
    }
}
