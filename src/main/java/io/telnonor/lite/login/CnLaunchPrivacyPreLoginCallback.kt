/*
 * Passes the pre-login outcome, agreement and phone string unchanged to
 * cnLaunch.switchOneKeyLogin.
 */
package io.telnonor.lite.login

import io.telnonor.lite.third.auth.Agreement

internal class CnLaunchPrivacyPreLoginCallback(
    private val cnLaunch: CnLaunch
) : (Boolean, Agreement?, String) -> Unit {

    override fun invoke(canUse: Boolean, agreement: Agreement?, phone: String) {
        cnLaunch.switchOneKeyLogin(canUse, agreement, phone)
    }
}
