package io.telnonor.lite.login

import android.content.Context

internal class CnLaunchPrivacyOneKeyProcess(
    private val cnLaunch: CnLaunch
) : () -> Unit {

    /**
     * Prelogin reports availability, agreement and phone to CnLaunch.
     */
    override fun invoke() {
        cnLaunch.autoLogin.preLogin(
            cnLaunch.activity as Context,
            CnLaunchPrivacyPreLoginCallback(cnLaunch)
        )
    }
}
