/*
 * Click listener for the phone-login option. After a debounce it records the login path and opens
 * PhoneRegisterActivity in login mode for a result. When privacy agreement is missing, it first
 * routes through the privacy prompt. An analytics event records whether agreement was already
 * given.
 */
package io.telnonor.lite.login

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.login.mobile.PhoneRegisterActivity
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.lite.utils.ex.lastClickTime

class SwitchOneKeyLoginClickListener(
    private val v: View,
    private val interval: Long,
    private val cnLaunch: CnLaunch
) : View.OnClickListener {

    override fun onClick(v: View) {
        val curTime = System.currentTimeMillis()
        // The debounce uses the view passed to the constructor, not the clicked one, and the
        // caller's interval.
        if (curTime - this.v.lastClickTime > interval || this.v is Checkable) {
            this.v.lastClickTime = curTime
            (this.v as LinearLayoutCompat).apply {
                LaunchActivity.through = "phone_number"
                val process: () -> Unit = {
                    val inPhoneLogin =
                        Intent(cnLaunch.activity, PhoneRegisterActivity::class.java)
                    inPhoneLogin.putExtra("KEY_TYPE", "TYPE_LOGIN")
                    cnLaunch.activity.startActivityForResult(
                        inPhoneLogin,
                        10002
                    )
                }
                if (!PrivacyReady.isAgree()) {
                    Analyze.event("login_method_chosen", mapOf(
                        "through" to "phone_number",
                        "status" to "no"
                    ))
                    // Without agreement, process is wrapped in PrivacyAgreedCallback, so it runs
                    // only after the user agrees.
                    cnLaunch.showTips(cnLaunch.activity, PrivacyAgreedCallback(cnLaunch, process))
                } else {
                    Analyze.event("login_method_chosen", mapOf(
                        "through" to "phone_number",
                        "status" to "yes"
                    ))
                    process()
                }

            }
        }
    }
}
