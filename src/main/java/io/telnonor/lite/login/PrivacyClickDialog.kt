/*
 * Shows a consent popup whose text holds two localized policy titles, each made into a gradient
 * link that opens a web view on the service or privacy URL. Agreeing records consent with
 * PrivacyReady.setAgree, logs an analytics event, dismisses, and reports true to cb after a short
 * delay. Cancelling reports false at once, logs, and dismisses. Tapping the root view logs a
 * refusal and dismisses without calling cb.
 */
package io.telnonor.lite.login

import android.content.Context
import android.content.Intent
import android.view.View
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.lite.utils.GradientUtil
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.webview.WebViewActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

class PrivacyClickDialog(context: Context, val cb: (confirm: Boolean) -> Unit) :
    BasePopupWindow(context) {
    /**
     * Lazy lookups are first read in initView, which init calls only after setContentView, so the
     * views exist by then.
     */
    private val tvContent by lazy { findViewById<UTTextView>(R.id.tv_content) }
    private val btnOk by lazy { findViewById<UTButton>(R.id.btn_ok) }
    private val btnCancel by lazy { findViewById<UTTextView>(R.id.tv_cancel) }
    private val rootView by lazy { findViewById<View>(R.id.rootView) }

    init {
        setContentView(R.layout.dialog_privacy)
        setBackground(0)
        setOverlayNavigationBarMode(805306368)
        initView()
    }

    private fun initView() {
        val policyText1 = i18n("common_policy_p2")
        val policyText2 = i18n("common_policy_p3")
        // The two titles are joined by two spaces, and each must appear in the text for
        // setGradientLink to mark it as a link.
        val s = "$policyText1  $policyText2"
        tvContent.text = s
        GradientUtil.setGradientLink(
            tvContent, GradientUtil.POLICY, arrayOf(policyText1, policyText2)
        ) {
            // The tapped text is matched against the titles; if both localized strings are equal,
            // only the first branch runs.
            when (it) {
                policyText1 -> {
                    val i = Intent(context, WebViewActivity::class.java)
                    i.putExtra("autoTitle", true)
                    i.putExtra("url", TelnonorRepo.URL_SERVICE)
                    context.startActivity(i)
                }
                policyText2 -> {
                    val i = Intent(context, WebViewActivity::class.java)
                    i.putExtra("autoTitle", true)
                    i.putExtra("url", TelnonorRepo.URL_PRIVACY)
                    context.startActivity(i)
                }
            }
        }

        btnOk.setOnClickListener {
            PrivacyReady.setAgree(true)
            // With the 100 ms delay, the event and dismiss() on this click run before cb(true).
            MainScope().launch {
                delay(100)
                cb(true)
            }

            io.telnonor.lite.analyze.Analyze.event(
                "register_policy_action", mapOf(
                    "action" to "agree", "through" to LaunchActivity.through
                )
            )

            dismiss()
        }

        btnCancel.setOnClickListener {
            // cb(false) runs synchronously, before the event and dismiss().
            cb(false)

            io.telnonor.lite.analyze.Analyze.event(
                "register_policy_action", mapOf(
                    "action" to "unagree", "through" to LaunchActivity.through
                )
            )

            dismiss()
        }

        // This logs the same "unagree" action as cancel but never invokes cb.
        rootView.setOnClickListener {

            io.telnonor.lite.analyze.Analyze.event(
                "register_policy_action", mapOf(
                    "action" to "unagree", "through" to LaunchActivity.through
                )
            )

            dismiss()
        }
    }
}
