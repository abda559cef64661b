/*
 * Runs the wrapped phone login process once the privacy prompt reports agreement, after setting
 * the checkbox image to selected; refusal does nothing.
 */
package io.telnonor.lite.login

import io.telnonor.lite.modules.usercenter.R

internal class CnLaunchOtherWayPhonePrivacyCallback(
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
