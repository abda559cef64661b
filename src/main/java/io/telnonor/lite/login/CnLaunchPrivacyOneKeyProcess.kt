/*
 * Runs one-key pre-login for cnLaunch's activity and forwards the result to a
 * CnLaunchPrivacyPreLoginCallback.
 */
package io.telnonor.lite.login


internal class CnLaunchPrivacyOneKeyProcess(
    private val cnLaunch: CnLaunch
) : () -> Unit {

    override fun invoke() {
        cnLaunch.autoLogin.preLogin(
            cnLaunch.activity,
            CnLaunchPrivacyPreLoginCallback(cnLaunch)
        )
    }
}
