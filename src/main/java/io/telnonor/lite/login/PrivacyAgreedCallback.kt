/*
 * Handles the result of a privacy prompt. On agreement it shows the checkbox as selected and then
 * runs process. Refusal does nothing.
 */
package io.telnonor.lite.login

import io.telnonor.lite.modules.usercenter.R

internal class PrivacyAgreedCallback(
    private val cnLaunch: CnLaunch,
    private val process: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        if (agreed) {
            cnLaunch.binding.ckbPrivacy
                .setImageResource(R.drawable.ic_ckb_launch_selected)
            process()
        }
    }
}
