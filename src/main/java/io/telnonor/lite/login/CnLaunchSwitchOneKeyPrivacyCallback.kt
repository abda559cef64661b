/*
 * Proceeds to one-key login after the privacy prompt only when agree is true, first setting the
 * privacy checkbox image to selected.
 */
package io.telnonor.lite.login

import io.telnonor.lite.modules.usercenter.R

internal class CnLaunchSwitchOneKeyPrivacyCallback(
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
