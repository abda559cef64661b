package io.telnonor.lite.login

import io.telnonor.lite.modules.usercenter.R

/**
 * Continues the QQ login after the privacy prompt only when agree is true, marking the privacy
 * checkbox image selected before running the process.
 */
internal class CnLaunchOtherWayQqPrivacyCallback(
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
