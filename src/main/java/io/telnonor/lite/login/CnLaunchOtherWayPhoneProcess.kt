/*
 * Loads the launch intent data into cnLaunch, then opens PhoneRegisterActivity in login mode for a
 * result. The result comes back to the activity under request code 10002.
 */
package io.telnonor.lite.login

import android.content.Intent

import io.telnonor.lite.login.mobile.PhoneRegisterActivity

internal class CnLaunchOtherWayPhoneProcess(
    private val cnLaunch: CnLaunch
) : () -> Unit {

    override fun invoke() {
        cnLaunch.handleIntentData(cnLaunch.activity.intent)
        val intent = Intent(cnLaunch.activity, PhoneRegisterActivity::class.java)
        intent.putExtra("KEY_TYPE", "TYPE_LOGIN")
        cnLaunch.activity.startActivityForResult(intent, 10002)
    }
}
