/*
 * If the WeChat app is installed, shows a loading view on cnLaunch's activity and then requests
 * WeChat authorization with the argument login. Otherwise it shows the login_wechat_none localized
 * toast and starts nothing.
 */
package io.telnonor.lite.login


import io.telnonor.lite.third.auth.WeChatHelper
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utwidget.utils.i18n

internal class CnLaunchOtherWayWechatProcess(
    private val cnLaunch: CnLaunch
) : () -> Unit {

    override fun invoke() {
        if (WeChatHelper.isWXAppInstalled(cnLaunch.activity)) {
            ViewLoading.show(cnLaunch.activity)
            WeChatHelper.auth("login")
        } else {
            ToastUtils.showAppToast(i18n("login_wechat_none"))
        }
    }
}
