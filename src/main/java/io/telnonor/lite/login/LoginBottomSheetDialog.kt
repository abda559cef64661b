/*
 * Shows a bottom-sheet dialog that offers QQ, WeChat and phone login, with a privacy line holding
 * two tappable links. Callers register one callback per option through the setters. onCreate
 * inflates the layout and wires debounced click listeners, which invoke whichever callback is set
 * when the tap happens. QQ and WeChat are hidden when their apps are missing. After the first
 * layout, a posted task lays the content behind the navigation bar, shifts the sheet container
 * down and logs the sheet's measurements.
 */
package io.telnonor.lite.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.modules.usercenter.R
import io.telnonor.lite.third.auth.QQHelper
import io.telnonor.lite.third.auth.WeChatHelper
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.webview.WebViewActivity

class LoginBottomSheetDialog(context: Context) : BottomSheetDialog(context, R.style.LoginBottomSheetDialogStyle) {
    private lateinit var imgMobile: View
    private lateinit var imgQQ: View
    private lateinit var imgWX: View
    private lateinit var tvPrivacy: UTTextView
    /**
     * Each callback is null until its setter runs. A tap before that still passes the debounce and
     * records the time, but it triggers nothing.
     */
    private var clickQQ: (() -> Unit)? = null
    private var clickWX: (() -> Unit)? = null
    private var clickMobile: (() -> Unit)? = null

    companion object {
        private const val TAG = "LoginBottomSheetDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_options)
        // initView must run after setContentView, because its findViewById calls use !! and throw
        // if the layout is not yet inflated.
        this.initView()
    }

    /**
     * The listeners read the callback field at tap time, so setting it after show still works. A
     * later call replaces the earlier callback.
     */
    fun setOnClickQQ(click: () -> Unit) {
        clickQQ = click
    }

    fun setOnClickWX(click: () -> Unit) {
        clickWX = click
    }

    fun setOnClickMobile(click: () -> Unit) {
        clickMobile = click
    }

    private fun initView() {
        imgQQ = findViewById<View>(R.id.imgQQ)!!
        imgQQ.forbidSimulateClick()
        imgQQ.setOnClickListener {
            val curTime = System.currentTimeMillis()
            // Taps within 800 ms of the last accepted tap are dropped without resetting the
            // window. For example, after a tap accepted at 500 ms, a tap at 1000 ms is ignored and
            // one at 1400 ms is accepted. Checkable views skip this check.
            if (curTime - imgQQ.lastClickTime > 800L || imgQQ is Checkable) {
                imgQQ.lastClickTime = curTime
                clickQQ?.invoke()
            }
        }
        // Without QQ installed, the option is GONE, so it takes no space and cannot be tapped.
        if (QQHelper.isQQInstalled(context)) {

            imgQQ.visibility = View.VISIBLE
        } else {
            imgQQ.visibility = View.GONE
        }
        imgWX = findViewById<View>(R.id.imgWX)!!
        imgWX.forbidSimulateClick()
        imgWX.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - imgWX.lastClickTime > 800L || imgWX is Checkable) {
                imgWX.lastClickTime = curTime
                clickWX?.invoke()
            }
        }
        if (WeChatHelper.isWXAppInstalled(context)) {
            imgWX.visibility = View.VISIBLE
        } else {
            imgWX.visibility = View.GONE
        }
        imgMobile = findViewById<View>(R.id.imgMobile)!!
        imgMobile.forbidSimulateClick()
        imgMobile.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - imgMobile.lastClickTime > 800L || imgMobile is Checkable) {
                imgMobile.lastClickTime = curTime
                clickMobile?.invoke()
            }
        }
        tvPrivacy = findViewById<UTTextView>(R.id.tvPrivacy)!!
        setPrivacy(tvPrivacy)

        val bottomLayout = findViewById<View>(R.id.bottomLayout)!!
        // Posting defers this block until after the decor view is laid out, so the sheet's height
        // and screen position are measured values.
        window?.decorView?.post {
            val decor = this@LoginBottomSheetDialog.window?.decorView
            // Lay the content out behind the navigation bar
            decor?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            val navigationBarHeight = ImmersionBar.getNavigationBarHeight(context)
            CTLog.e(TAG, "navigationBarHeight:$navigationBarHeight")
            // translationY draws the container lower by the navigation bar height without changing
            // its layout size. For example, a 126 px bar moves it 126 px down.
            findViewById<FrameLayout>(com.google.android.material.R.id.container)?.let {
                it.translationY = navigationBarHeight.toFloat()
            }
            val bottomSheetLayout =
                findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // getLocationOnScreen writes x and y into this array. If the sheet view is missing,
            // the array stays zero and the height falls back to 0. These values only feed the log
            // lines.
            val intArray = IntArray(2)
            bottomSheetLayout?.getLocationOnScreen(intArray)
            val topY = intArray[1]
            val screenHeight = ScreenUtils.getScreenHeight()
            val bottomSheetHeight = bottomSheetLayout?.height ?: 0
            CTLog.e(TAG, "getLocationOnScreen:${intArray[0]}, ${intArray[1]}")
            CTLog.e(TAG, "bottomSheetHeight:${bottomSheetLayout?.height}")
            CTLog.e(TAG, "getAppScreenHeight:${ScreenUtils.getAppScreenHeight()}")
            CTLog.e(TAG, "getScreenHeight:${ScreenUtils.getScreenHeight()}")
        }
    }

    /**
     * Builds the text as policy, policy2, an ampersand and policy3. The click handler compares the
     * tapped link text with each string and opens either the service URL or the privacy URL in
     * WebViewActivity.
     */
    private fun setPrivacy(textView: TextView) {
        val policy = i18n("common_policy")
        val policy2 = i18n("common_policy_p2")
        val policy3 = i18n("common_policy_p3")
        textView.text = "$policy $policy2 & $policy3"
        GradientUtil.setGradientLink(textView, GradientUtil.POLICY,
            arrayOf(policy2, policy3)) { it ->
            if (it == policy2) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", TelnonorRepo.URL_SERVICE)
                intent.putExtra("autoTitle", true)
                context.startActivity(intent)
            } else if (it == policy3) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", TelnonorRepo.URL_PRIVACY)
                intent.putExtra("autoTitle", true)
                context.startActivity(intent)
            }
        }
    }
}
