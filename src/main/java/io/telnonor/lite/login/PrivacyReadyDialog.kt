/*
 * Shows the agreement popup, whose two text blocks link the service and privacy titles to web
 * views. What the buttons do depends on the entry point. ready() skips the popup when
 * PrivacyReady.isReady(); otherwise, like showReady(), the positive button calls setReady, runs
 * the callback and dismisses. onlyShow() makes both buttons just dismiss. Every handler ignores a
 * repeat click within 800 ms, tracked by lastClickTime stored on the clicked view, unless that
 * view is Checkable. The popup observes lifecycleOwner from construction until onDismiss.
 */
package io.telnonor.lite.login

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.webview.WebViewActivity
import razerdp.basepopup.BasePopupWindow

/**
 * 显示已阅读协议的弹窗
 * */
class PrivacyReadyDialog(context: Context, val lifecycleOwner: LifecycleOwner) :
    BasePopupWindow(context) {

    /**
     * Outer view; a tap on it closes the popup only when isCancelable is set.
     */
    private var rootView: View
    private var dlgView: View
    /**
     * Defaults to false, so outside taps do nothing until setCancelable(true).
     */
    private var isCancelable = false

    init {
        // Paired with removeObserver in onDismiss.
        lifecycleOwner.lifecycle.addObserver(this)
        setContentView(R.layout.diglog_launch_agreement)
        popupGravity = Gravity.CENTER
        setBackground(0)

        rootView = findViewById(R.id.rootView)
        dlgView = findViewById(R.id.dlgView)

        // 800ms 内的重复点击忽略
        rootView.forbidSimulateClick()
        rootView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: with the last accepted click at 1000 ms, a tap at 1500 gives 500, which is
            // ignored. A tap at 1900 gives 900, which passes and stores 1900.
            if (currentTimeMillis - rootView.lastClickTime > 800 || rootView is Checkable) {
                rootView.lastClickTime = currentTimeMillis
                if (isCancelable) {
                    dismiss()
                }
            }
        }

        setOverlayNavigationBarMode(805306368)
        // With back press off and isCancelable false, only the buttons can close the popup.
        setBackPressEnable(false)

        initView()
    }

    private fun initView() {
        val tvP1 = findViewById<UTTextView>(R.id.tvP1)
        val tvP5 = findViewById<UTTextView>(R.id.tvP5)

        val policyText1 = i18n("common_policy_cn_p1")
        val policyText2 = i18n("common_policy_cn_p2")
        // Both titles are inserted into the note, so setGradientLink can find them in the text as
        // link targets.
        tvP1.text =
            i18nArgs("common_launch_popup_note1", policyText1, policyText2)
        GradientUtil.setGradientLink(
            tvP1, GradientUtil.RED, arrayOf(policyText1, policyText2)
        ) { s ->
            when (s) {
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

        // The second block uses the same titles and targets, so either block opens the same pages.
        tvP5.text =
            i18nArgs("common_launch_popup_note5", policyText1, policyText2)
        GradientUtil.setGradientLink(
            tvP5, GradientUtil.RED, arrayOf(policyText1, policyText2)
        ) { s ->
            when (s) {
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
    }

    /**
     * Neither button records consent or runs a callback; both only dismiss, with the same 800 ms
     * guard.
     */
    fun onlyShow() {
        val btnNegative = findViewById<View>(R.id.btnNegative)
        val btnPositive = findViewById<View>(R.id.btnPositive)

        btnNegative.forbidSimulateClick()
        btnNegative.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnNegative.lastClickTime > 800 || btnNegative is Checkable) {
                btnNegative.lastClickTime = currentTimeMillis
                dismiss()
            }
        }

        btnPositive.forbidSimulateClick()
        btnPositive.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnPositive.lastClickTime > 800 || btnPositive is Checkable) {
                btnPositive.lastClickTime = currentTimeMillis
                dismiss()
            }
        }

        showPopupWindow()
    }

    /**
     * 首次显示协议政策，点确定后入库
     * */
    fun ready(callback: () -> Unit) {
        // When consent is already stored, the callback runs synchronously and the popup never
        // appears.
        if (PrivacyReady.isReady()) {
            callback()
        } else {
            val btnNegative = findViewById<View>(R.id.btnNegative)
            val btnPositive = findViewById<View>(R.id.btnPositive)

            btnNegative.forbidSimulateClick()
            btnNegative.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - btnNegative.lastClickTime > 800 || btnNegative is Checkable) {
                    btnNegative.lastClickTime = currentTimeMillis
                    // Declining only dismisses, so the callback runs only after agreement.
                    dismiss()
                }
            }

            btnPositive.forbidSimulateClick()
            btnPositive.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - btnPositive.lastClickTime > 800 || btnPositive is Checkable) {
                    btnPositive.lastClickTime = currentTimeMillis
                    // Consent is stored before the callback runs, so code in the callback sees
                    // isReady() as true.
                    PrivacyReady.setReady()
                    callback()
                    dismiss()
                }
            }

            showPopupWindow()
        }
    }

    /**
     * 不论是否已同意都显示协议政策，点确定后入库
     * */
    fun showReady(callback: () -> Unit) {
        // The popup always shows here, and setOnClickListener replaces any listeners set by an
        // earlier call on this instance.
        val btnNegative = findViewById<View>(R.id.btnNegative)
        val btnPositive = findViewById<View>(R.id.btnPositive)

        btnNegative.forbidSimulateClick()
        btnNegative.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnNegative.lastClickTime > 800 || btnNegative is Checkable) {
                btnNegative.lastClickTime = currentTimeMillis
                dismiss()
            }
        }

        btnPositive.forbidSimulateClick()
        btnPositive.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnPositive.lastClickTime > 800 || btnPositive is Checkable) {
                btnPositive.lastClickTime = currentTimeMillis
                PrivacyReady.setReady()
                callback()
                dismiss()
            }
        }

        showPopupWindow()
    }

    override fun onShowing() {
        super.onShowing()

        // The view wobbles 10 degrees each way on the Y axis over 200 ms, while both scales grow
        // from 0 to 1 in the first 100 ms; all three start together.
        val hangRotY = ObjectAnimator.ofFloat(
            displayAnimateView, "rotationY", 0f, 10f, 0f, -10f, 0f, 10f, 0f
        )
        hangRotY.duration = 200

        val anim3 = ObjectAnimator.ofFloat(displayAnimateView, "scaleX", 0f, 1f)
        anim3.duration = 100

        val anim4 = ObjectAnimator.ofFloat(displayAnimateView, "scaleY", 0f, 1f)
        anim4.duration = 100

        val animSet = AnimatorSet()
        animSet.play(hangRotY).with(anim3).with(anim4)
        animSet.start()

        // The keyboard is hidden 100 ms after showing, once the popup is on screen.
        rootView.postDelayed({
            KeyboardUtils.hideSoftInput(rootView)
        }, 100)
    }

    /**
     * The library animates this view, and onShowing targets the same view through
     * displayAnimateView.
     */
    override fun getDisplayAnimateView(): View {
        return dlgView
    }

    /**
     * Returns this, so calls can be chained before one of the show methods.
     */
    fun setDialogBackgroundResource(resid: Int): PrivacyReadyDialog {
        dlgView.setBackgroundResource(resid)
        return this
    }

    /**
     * Returns this for chaining; this governs only taps on rootView, since back press stays
     * disabled.
     */
    fun setCancelable(isCancelable: Boolean): PrivacyReadyDialog {
        this.isCancelable = isCancelable
        return this
    }

    /**
     * Returns this without calling the base method, so the given anchor is not bound. The
     * lifecycle link comes only from the observer added in init.
     */
    override fun bindLifecycleOwner(anchor: LifecycleOwner?): BasePopupWindow {
        return this
    }

    override fun onDismiss() {
        super.onDismiss()
        // Removes the observer added in init, so lifecycleOwner no longer holds this popup after
        // dismissal.
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
