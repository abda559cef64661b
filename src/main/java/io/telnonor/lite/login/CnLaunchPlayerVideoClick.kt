/*
 * Debounces the tap that ends the intro video. It hides the continue button and shows the login
 * button layout, fading its alpha to 1 over 500 ms. On a first login it reports how long the user
 * watched before choosing. It then clears the first-login flag, so later taps skip the report.
 */
package io.telnonor.lite.login

import android.view.View
import android.widget.Checkable

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.lastClickTime

class CnLaunchPlayerVideoClick(
    private val singleClickView: View,
    private val time: Long,
    private val cnLaunch: CnLaunch
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - singleClickView.lastClickTime > time || singleClickView is Checkable) {
            singleClickView.lastClickTime = currentTime
            cnLaunch.binding.continueBtn.visibility = View.GONE
            cnLaunch.binding.loginBtnLay.visibility = View.VISIBLE
            cnLaunch.binding.loginBtnLay.animate().alpha(1f).setDuration(500L)
            if (ConfigUtil.isFirstLogin()) {
                // Integer division yields whole seconds: 12,750 ms after playBegin gives 12.
                val choiceTime = (System.currentTimeMillis() - cnLaunch.playBegin) / 1000
                Analyze.event(
                    "app_intro_click", mapOf(
                        "choice" to choiceTime
                    )
                )
            }
            ConfigUtil.saveIsFirstLogin(false)
        }
    }
}
