/*
 * Loads the launch intent data into cnLaunch, then starts QQ login.
 */
package io.telnonor.lite.login

internal class CnLaunchOtherWayQqProcess(
    private val cnLaunch: CnLaunch
) : () -> Unit {

    override fun invoke() {
        cnLaunch.handleIntentData(cnLaunch.activity.intent)
        cnLaunch.loginByQQ()
    }
}
