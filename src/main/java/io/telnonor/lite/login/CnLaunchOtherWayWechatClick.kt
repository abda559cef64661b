/*
 * Debounces a tap on the WeChat login option, setting LaunchActivity.through to wechat and
 * creating the WeChat process. Without privacy agreement it logs status no and routes the process
 * through cnLaunch.showTips and its privacy callback. With agreement it logs status yes and
 * invokes the process directly.
 */
package io.telnonor.lite.login

import android.view.View
import android.widget.Checkable


import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.lite.utils.ex.lastClickTime

class CnLaunchOtherWayWechatClick(
    private val singleClickView: View,
    private val time: Long,
    private val cnLaunch: CnLaunch
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Taps within time ms of the last accepted tap are ignored: time 300, last 2000, now 2250
        // gives 250, which is dropped. Checkable views bypass this.
        if (currentTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentTime
            LaunchActivity.through = "wechat"
            val process = CnLaunchOtherWayWechatProcess(cnLaunch)
            if (!PrivacyReady.isAgree()) {
                Analyze.event(
                    "login_method_chosen", mapOf(
                        "through" to "wechat",
                        "status" to "no"
                    )
                )
                cnLaunch.showTips(
                    cnLaunch.activity,
                    CnLaunchOtherWayWechatPrivacyCallback(cnLaunch, process)
                )
            } else {
                Analyze.event(
                    "login_method_chosen", mapOf(
                        "through" to "wechat",
                        "status" to "yes"
                    )
                )
                process.invoke()
            }
        }
    }
}
