/*
 * Debounced toggle for the privacy checkbox. Unchecking switches the image to unselected and
 * clears the agreement flag. Checking loads the launch intent data, sets the image and the flag,
 * and logs the agreement event. It then sets up one-key login and the other login ways.
 */
package io.telnonor.lite.login

import android.view.View
import android.widget.Checkable

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.lite.utils.ex.lastClickTime

class CnLaunchPrivacyClick(
    private val singleClickView: View,
    private val time: Long,
    private val cnLaunch: CnLaunch
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentTime
            if (PrivacyReady.isAgree()) {
                cnLaunch.binding.ckbPrivacy.setImageResource(R.drawable.ic_ckb_launch_unselected)
                PrivacyReady.setAgree(false)
            } else {
                cnLaunch.handleIntentData(cnLaunch.activity.intent)
                cnLaunch.binding.ckbPrivacy.setImageResource(R.drawable.ic_ckb_launch_selected)
                PrivacyReady.setAgree(true)
                Analyze.event("register_agreement_check")
                // The agreement flag is already true at this point, so this setup and its
                // CnLaunchPrivacyOneKeyProcess, which runs pre-login, happen only after consent.
                cnLaunch.autoLogin.initOneKeyLogin(
                    cnLaunch.activity,
                    CnLaunchPrivacyOneKeyProcess(cnLaunch)
                )
                cnLaunch.initOtherWay()
            }
        }
    }
}
