/*
 * Debounces a tap on the phone-number login option, records the choice in LaunchActivity.through
 * and builds the phone process. Without prior privacy agreement it logs status no and defers the
 * process to cnLaunch.showTips through a privacy callback. With agreement it logs status yes and
 * runs the process at once.
 */
package io.telnonor.lite.login

import android.view.View
import android.widget.Checkable


import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.lite.utils.ex.lastClickTime

class CnLaunchOtherWayPhoneClick(
    private val singleClickView: View,
    private val time: Long,
    private val cnLaunch: CnLaunch
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A tap passes when more than time ms separate it from the last accepted one: time 500,
        // last 1000, now 1400 gives 400, so it is dropped. Checkable views always pass.
        if (currentTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentTime
            LaunchActivity.through = "phone_number"
            val process = CnLaunchOtherWayPhoneProcess(cnLaunch)
            if (!PrivacyReady.isAgree()) {
                Analyze.event(
                    "login_method_chosen", mapOf(
                        "through" to "phone_number",
                        "status" to "no"
                    )
                )
                cnLaunch.showTips(
                    cnLaunch.activity,
                    CnLaunchOtherWayPhonePrivacyCallback(cnLaunch, process)
                )
            } else {
                Analyze.event(
                    "login_method_chosen", mapOf(
                        "through" to "phone_number",
                        "status" to "yes"
                    )
                )
                process.invoke()
            }
        }
    }
}
