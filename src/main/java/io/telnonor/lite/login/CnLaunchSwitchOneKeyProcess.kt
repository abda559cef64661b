/*
 * Loads the launch intent data into cnLaunch, then calls cnLaunch.loginByLocalPhone.
 */
package io.telnonor.lite.login

internal class CnLaunchSwitchOneKeyProcess(
    private val cnLaunch: CnLaunch
) : () -> Unit {

    override fun invoke() {
        cnLaunch.handleIntentData(cnLaunch.activity.intent)
        cnLaunch.loginByLocalPhone()
    }
}
