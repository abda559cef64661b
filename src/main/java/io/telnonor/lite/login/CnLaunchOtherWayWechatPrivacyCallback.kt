package io.telnonor.lite.login

import io.telnonor.lite.modules.usercenter.R

/**
 * Resumes WeChat login after the privacy prompt only if agree is true, first switching the privacy
 * checkbox image to selected.
 */
internal class CnLaunchOtherWayWechatPrivacyCallback(
    private val cnLaunch: CnLaunch,
    private val process: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(agree: Boolean) {
        if (agree) {
            cnLaunch.binding.ckbPrivacy.setImageResource(R.drawable.ic_ckb_launch_selected)
            process.invoke()
        }
    }
}
