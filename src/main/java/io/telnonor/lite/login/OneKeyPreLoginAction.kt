/*
 * Runs one-key phone login as a no-argument function. It shows a loading view, pre-fetches the
 * number, then requests authorization and passes the result to cnLaunch.authorizeLogin as an
 * AUTOPHONE AuthParams. Each failure path shows the login error, logs it and reports a failed
 * analytics event.
 */
package io.telnonor.lite.login

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.data.AuthParams
import io.cybezo.core.data.LoginType
import io.cybezo.core.log.CTLog

internal class OneKeyPreLoginAction(
    private val cnLaunch: CnLaunch
) : () -> Unit {

    override fun invoke() {
        ViewLoading.show(cnLaunch.activity)
        cnLaunch.autoLogin.preLogin(cnLaunch.activity) { preLoginSuccess, agreement, phone ->
            if (preLoginSuccess) {
                cnLaunch.autoLogin.oneKeyAuthorize(cnLaunch.activity) { authSuccess, content ->
                    ViewLoading.dismiss(cnLaunch.activity)
                    if (authSuccess) {
                        Analyze.event("register_third_party_callback", mapOf(
                            "through" to "local_phone",
                            "callback" to "success"))
                        cnLaunch.authorizeLogin(AuthParams().apply {
                            identityType = LoginType.AUTOPHONE.type
                            // The authorization result content becomes the auth code.
                            authCode = content
                        })
                    } else {
                        cnLaunch.showLoginError()
                        CTLog.e("LaunchActivity", "一键登录认证失败")
                        Analyze.event("register_third_party_callback", mapOf(
                            "through" to "local_phone",
                            "callback" to "failed"))
                    }
                }
            } else {
                // A failed pre-fetch skips authorization, so the loading view has to be dismissed
                // here.
                ViewLoading.dismiss(cnLaunch.activity)
                cnLaunch.showLoginError()
                CTLog.e("LaunchActivity", "预取号失败")
                Analyze.event("register_third_party_callback", mapOf(
                    "through" to "local_phone",
                    "callback" to "failed"))
            }
        }
    }
}
