/*
 * Runs the mainland-style login screen on behalf of LaunchActivity. On creation it sends the user
 * to the teen-mode screen if that mode is on; otherwise it inflates the layout, loops an intro
 * video and wires the QQ, WeChat, one-key phone and phone-register buttons. Once the privacy terms
 * are agreed, it also starts one-key pre-login. Third-party results arrive through the QQ
 * listener, the "auth_wx" event-bus channel and onActivityResult, and login results end in
 * authorizeLogin. authorizeLogin and checkLoginState then route by signup status to phone binding,
 * profile completion or the main screen, using request codes 10001–10004, which onActivityResult
 * maps back to the next step.
 */
package io.telnonor.lite.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.module.model.NotificationContent
import io.telnonor.lite.login.mobile.PhoneRegisterActivity
import io.telnonor.lite.modules.usercenter.databinding.ActivityLaunchCnBinding
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.third.auth.Agreement
import io.telnonor.lite.third.auth.AutoLogin
import io.telnonor.lite.third.auth.BaseUiListener
import io.telnonor.lite.third.auth.QQAuthData
import io.telnonor.lite.third.auth.QQHelper
import io.telnonor.lite.third.auth.WXAuth
import io.telnonor.lite.third.auth.WeChatHelper
import io.telnonor.lite.user.ILaunchProxy
import io.telnonor.lite.user.PrivacyReady
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PopupUtil
import io.telnonor.lite.utils.RouteMainUtils
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.UTDialogUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getValue
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.data.AuthParams
import io.cybezo.core.data.LoginType
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.gsonObject
import io.cybezo.data.LaunchData
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.teenMode.TeenActivity
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.webview.WebViewActivity
import kotlinx.coroutines.launch

/**
 * Receives the launch activity's lifecycle callbacks through ILaunchProxy and keeps all screen
 * state in its own fields, so every method here assumes onCreate has already run past the
 * teen-mode check.
 */
class CnLaunch(val activity: LaunchActivity) : ILaunchProxy {
    /**
     * Set only in onCreate after the teen-mode check. Reading it earlier, or after that early
     * return, throws because it is lateinit.
     */
    lateinit var binding: ActivityLaunchCnBinding
    /**
     * Created in onCreate before initPrivacy, which calls initOneKeyLogin and preLogin on it.
     */
    lateinit var autoLogin: AutoLogin

    /**
     * Stays null if building the player in playerVideo throws. It is released in onDestroy.
     */
    var exoPlayer: ExoPlayer? = null
    var playBegin = 0L
    /**
     * The order matters: binding must exist before beforeLoadingResource and the click wiring, and
     * autoLogin must exist before initPrivacy. switchOneKeyLogin runs first with defaults so the
     * phone layout shows until pre-login reports a number.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // When teen mode is on, the teen screen replaces this one and none of the login setup
        // below runs.
        if (KVUser.isOpenTeen) {
            val intent = Intent(activity, TeenActivity::class.java)
            activity?.startActivity(intent)
            activity.finish()
            return
        }
        binding = ActivityLaunchCnBinding.inflate(activity.layoutInflater)
        activity?.setContentView(binding?.root)
        beforeLoadingResource()
        autoLogin = AutoLogin()
        playerVideo()
        switchOneKeyLogin()
        initOtherWay()
        checkKickOut()
        // Registers the WeChat result observer before initPrivacy, so it is already listening by
        // the time any login can start.
        initWXLogin()
        //隐私协议
        initPrivacy()
        //清空小组件缓存
        activity.launch {
            // Widgets are cleared and refreshed only when the launch intent carries fromLogout set
            // to true; any other launch skips this.
            if (activity?.intent?.getBooleanExtra("fromLogout", false) == true) {
                updateAppWidget()
            }
        }
    }

    /**
     * Deep-link data from a new intent is ignored until privacy is ready, and is otherwise handled
     * the same way as at startup.
     */
    override fun onNewIntent(intent: Intent?) {
        if (!PrivacyReady.isReady()) {
            return
        }
        handleIntentData(intent)
    }

    /**
     * Runs on every focus gain. Once handleIntentData has cleared activity.intent.data, this call
     * passes null.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && PrivacyReady.isReady()) {
            LaunchData.handleLaunchData(activity, activity.intent?.data)
        }
    }

    private fun updateAppWidget() {
        // Clears the widget cache first, then asks the widget service to update using this
        // activity.
        val appWidgetInterface = ServiceLoader.appWidgetInterface
        appWidgetInterface.clearAppWidget()
        appWidgetInterface.updateAppWidgetByComponent(activity)
    }

    /**
     * 播放引导页背景视频
     */
    private fun playerVideo() {
        // Any exception while building the player is swallowed. The screen then has no video, but
        // the continue button below is still wired.
        try {
            exoPlayer = ExoPlayer.Builder(activity).build()
            val build = MediaItem.fromUri(Uri.parse("file:///android_asset/video/video_login.mp4"))
            exoPlayer?.playWhenReady = true
            exoPlayer?.setMediaItem(build)
            // The true argument asks the player to handle audio focus itself.
            exoPlayer?.setAudioAttributes(AudioAttributes.DEFAULT, true)
            // Loops the clip for as long as the screen stays open.
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            exoPlayer?.setVideoSurfaceView(binding?.player)
            // Because playWhenReady was set to true, playback starts as soon as preparation
            // finishes.
            exoPlayer?.prepare()
        } catch (e: Exception) {
        }
        binding?.continueBtn?.run {
            forbidSimulateClick()
            // The listener receives the button, 800 and this proxy. Its click behaviour lives in
            // CnLaunchPlayerVideoClick.
            setOnClickListener(CnLaunchPlayerVideoClick(binding!!.continueBtn, 800, this@CnLaunch))
        }
        // For users past their first login, the continue button is clicked programmatically, which
        // skips the intro. First-time users instead log the app_intro event.
        if (!ConfigUtil.isFirstLogin()) {
            binding?.continueBtn?.performClick()
        } else {
            Analyze.event("app_intro")
        }
    }

    /**
     * 判断用户隐私协议是否同意
     * 是走正常流程初始化onekeylogin
     * 否走点击login流程
     * */
    private fun initPrivacy() {
        // With consent, the deep link is handled and auto-login is attempted. Without it, the
        // login layer is shown at once under the privacy dialog.
        if (PrivacyReady.isAgree()) {
            // Deep-link data is processed before checkLoginState, which may start the main screen
            // and finish this one.
            handleIntentData(activity?.intent)
            binding?.ckbPrivacy?.setImageResource(io.telnonor.lite.modules.usercenter.R.drawable.ic_ckb_launch_selected)
            // One-key login is set up only for users who are not fully logged in.
            // initOneKeyLogin's callback runs preLogin, and preLogin's result switches the layout
            // and agreement text.
            if (!UserCenter.getInstance(activity).isFullLogin()) {
                autoLogin.initOneKeyLogin(activity) {
                    autoLogin.preLogin(activity) { auto, agreement, phone ->
                        switchOneKeyLogin(auto, agreement, phone)
                    }
                }
            }
            // May start another activity or finish this one, and otherwise reveals the login
            // layer.
            checkLoginState()
        } else {
            binding?.ckbPrivacy?.setImageResource(io.telnonor.lite.modules.usercenter.R.drawable.ic_ckb_launch_unselected)
            // Shows the login buttons right away, because no loading step happens without consent.
            afterLoadingResource()
            PrivacyReadyDialog(activity, activity)
                .onlyShow()
        }
        // The privacy checkbox button is wired in both branches, so consent can be toggled
        // whichever path ran.
        binding?.btnPrivacy?.run {
            forbidSimulateClick()
            setOnClickListener(CnLaunchPrivacyClick(binding!!.btnPrivacy, 800, this@CnLaunch))
        }
    }

    /**
     * Handles the given intent's data first. Only if that leaves LaunchData.launchUri null does it
     * fall back to the jumpPage in the "custom" JSON extra of the activity's own intent, not of
     * the parameter. If that extra is missing, an empty string is parsed.
     */
    fun handleIntentData(intent: Intent?) {
        LaunchData.handleLaunchData(activity, intent?.data)
        if (LaunchData.launchUri == null) {
            val uri = Uri.parse(
                activity?.intent
                    ?.extras
                    ?.getString("custom")
                    ?.let { Gson().fromJson(it, NotificationContent::class.java).jumpPage }
                    ?: ""
            )
            LaunchData.handleLaunchData(activity, uri)
        }
        // Clears the data on the intent that was passed in, so the same link is not handled again.
        intent?.data = null
    }

    /**
     * 初始化微信登录信息
     * */
    private fun initWXLogin() {
        // Observing with the activity as lifecycle owner ties the subscription to it. The loading
        // view is dismissed for every result before branching.
        LiveEventBus.get<WXAuth>("auth_wx").observe(activity) {
            CTLog.d("LaunchActivity", "initWXLogin:result=${it.result},state=${it.state}")
            ViewLoading.dismiss(activity)
            // Result 0 is routed by state, result 2 is only logged as cancel, and any other result
            // shows the error popup and logs failed.
            if (it.result == 0) {
                when (it.state) {
                    "login" -> {
                        Analyze.event("register_third_party_callback", mapOf("through" to "wechat", "callback" to "success"))
                        authorizeLogin(
                            AuthParams().apply {
                                identityType = LoginType.WECHAT.type
                                authCode = it.code
                            }
                        )
                    }
                    "code" -> {
                        // The "code" state comes from the WeChat auth that alertAccountDelete
                        // starts, so this code recovers a deleted account instead of logging in.
                        recoveryAccount(
                            AuthParams().apply {
                                identityType = LoginType.WECHAT.type
                                authCode = it.code
                            }
                        )
                    }
                }
            } else if (it.result == 2) {
                Analyze.event("register_third_party_callback", mapOf("through" to "wechat", "callback" to "cancel"))
            } else {
                showLoginError()
                Analyze.event("register_third_party_callback", mapOf("through" to "wechat", "callback" to "failed"))
            }
        }
    }

    private fun checkKickOut() {
        // A kick-out shows the kick-out popup. A ban shows the stored content in a system dialog,
        // but only if that content is non-null, and any exception from the dialog is swallowed.
        if (UserCenter.lastLogoutReason == "cybezo.user.logout.reason.kickout") {
            PopupUtil.showKickOut(activity, activity)
        } else if (UserCenter.lastLogoutReason == "cybezo.user.logout.reason.banned") {
            UserCenter.lastLogoutContent?.let {
                try {
                    UTDialogUtils.showSystemNotificationDialog(
                        it,
                        activity.applicationContext,
                        activity.supportFragmentManager
                    )
                } catch (e: Exception) {
                }
            }
        }
        // Reset on every call, so each logout reason is shown at most once.
        UserCenter.lastLogoutReason = null
    }

    /**
     * Used both by QQHelper.login and by the QQ result forwarded in onActivityResult, so both
     * paths end in the same handling.
     */
    private val loginQQListener = object : BaseUiListener("BaseUiListener-login") {
        override fun onComplete(response: Any?) {
            super.onComplete(response)
            CTLog.d("LaunchActivity", "loginByQQ:complete")
            try {
                // The SDK response is parsed from its string form. A missing or empty openid logs
                // a failure and returns without showing the error popup.
                val data = Gson().fromJson(response.toString(), QQAuthData::class.java)
                if (data.openid.isNullOrEmpty()) {
                    CTLog.e("LaunchActivity", "loginByQQ openid.isNullOrEmpty")
                    Analyze.event("register_third_party_callback", mapOf("through" to "qq", "callback" to "failed"))
                    return
                }
                //设置qq信息
                QQHelper.getTencent()?.openId = data.openid
                // Stores the openid and token on the SDK instance before login. The access token
                // also serves as the authCode sent to authorizeLogin.
                QQHelper.getTencent()?.setAccessToken(data.access_token, data.expires_in.toString())
                authorizeLogin(
                    AuthParams().apply {
                        identityType = LoginType.QQ.type
                        authCode = data.access_token
                    }
                )
                Analyze.event("register_third_party_callback", mapOf("through" to "qq", "callback" to "success"))
            } catch (e: Exception) {
                showLoginError()
                CTLog.d("LaunchActivity", "loginByQQ Exception:$e")
                Analyze.event("register_third_party_callback", mapOf("through" to "qq", "callback" to "failed"))
            }
        }

        // An SDK error shows the popup but logs no analytics event, unlike the failure and cancel
        // paths.
        override fun onError(e: UiError) {
            super.onError(e)
            showLoginError()
            CTLog.e("LaunchActivity", "loginByQQ onError:$e")
        }

        override fun onCancel() {
            super.onCancel()
            CTLog.d("LaunchActivity", "loginByQQ onCancel")
            Analyze.event("register_third_party_callback", mapOf("through" to "qq", "callback" to "cancel"))
        }
    }

    /**
     * 第三方登录方式
     * */
    fun initOtherWay() {
        // All three buttons use the same forbidSimulateClick setup, and each gets its own listener
        // class with this proxy.
        binding?.imgQQ?.run {
            forbidSimulateClick()
            setOnClickListener(CnLaunchOtherWayQqClick(binding!!.imgQQ, 800, this@CnLaunch))
        }
        binding?.imgWX?.run {
            forbidSimulateClick()
            setOnClickListener(CnLaunchOtherWayWechatClick(binding!!.imgWX, 800, this@CnLaunch))
        }
        binding?.imgMobile?.run {
            forbidSimulateClick()
            setOnClickListener(CnLaunchOtherWayPhoneClick(binding!!.imgMobile, 800, this@CnLaunch))
        }
        // Only with consent, it records which login apps are installed as a user property. For
        // example, both installed gives "qq,wechat", and neither gives the literal text "null".
        if (PrivacyReady.isAgree()) {
            val list = ArrayList<String>()
            if (QQHelper.isQQInstalled(activity)) {
                list.add("qq")
            }
            if (WeChatHelper.isWXAppInstalled(activity)) {
                list.add("wechat")
            }
            val lists = list.joinToString(",")
            if (lists.isEmpty()) {
                FirebaseAnalytics.getInstance(activity).setUserProperty(
                    "inst_login_app", "null"
                )
            } else {
                FirebaseAnalytics.getInstance(activity).setUserProperty(
                    "inst_login_app", lists
                )
            }
        }
    }

    /**
     * qq 第三方登录
     * */
    fun loginByQQ() {
        // The loading view shown here is dismissed by onActivityResult when QQ returns.
        if (QQHelper.isQQInstalled(activity)) {
            ViewLoading.show(activity)
            QQHelper.login(activity, loginQQListener)
        } else {
            ToastUtils.showAppToast(i18n("login_qq_none"))
        }
    }

    /**
     * 本机号码一键登录: pre-login, then authorisation, then sign-in with the token.
     * */
    fun loginByLocalPhone() {
        // The steps of the one-key flow live in OneKeyPreLoginAction, which receives this proxy.
        OneKeyPreLoginAction(this).invoke()
    }

    /**
     * 一键登录 与 本机号码登录切换
     * */
    @SuppressLint("SetTextI18n")
    fun switchOneKeyLogin(auto: Boolean = false, agreement: Agreement? = null, phone: String = "") {
        // When auto is true, the quick-login row shows the pre-fetched phone, and the mobile icon
        // appears as the way to switch. When it is false, only the phone row shows and the mobile
        // icon is hidden.
        if (auto) {
            binding?.tvMobile?.visibility = View.VISIBLE
            binding?.tvMobile?.text = phone
            binding?.lytQuick?.visibility = View.VISIBLE
            binding?.lytPhone?.visibility = View.GONE
            binding?.imgMobile?.visibility = View.VISIBLE
        } else {
            binding?.tvMobile?.visibility = View.INVISIBLE
            binding?.lytQuick?.visibility = View.GONE
            binding?.lytPhone?.visibility = View.VISIBLE
            binding?.imgMobile?.visibility = View.GONE
        }
        // Listeners are set again on every call, which replaces those from the default call in
        // onCreate.
        binding?.lytQuick?.run {
            forbidSimulateClick()
            setOnClickListener(CnLaunchSwitchOneKeyClick(binding!!.lytQuick, 800, this@CnLaunch))
        }
        binding?.lytPhone?.run {
            forbidSimulateClick()
            setOnClickListener(SwitchOneKeyLoginClickListener(binding!!.lytPhone, 800, this@CnLaunch))
        }
        // A null agreement, as in the default call, gives the two-link text without a carrier
        // agreement.
        updateAgreement(agreement)
    }

    /**
     * 登录失败提示
     * */
    fun showLoginError() {
        // The popup is cancelable and dismisses itself on OK, without retrying or logging
        // analytics.
        TipsPopup(activity, activity)
            .setCancelable(true)
            .setType(1)
            .hideTitle()
            .setContent(i18n("common_login_device_errorMsg"))
            .setContentStyle(UTTextView.UTStyle.H3_Medium)
            .setContentColor(activity.resources.getColor(io.telnonor.lite.modules.common.R.color.light_100))
            .setOk(i18n("common_button_ok"))
            .setOkClick {
                it?.dismiss()
            }
            .showPopupWindow()
    }

    /** 加载资源前*/
    private fun beforeLoadingResource() {
        //集成资源加载遮罩层
        binding?.lytLogin?.visibility = View.INVISIBLE
        // The loading page view is logged only with consent. The login layer stays hidden until
        // afterLoadingResource runs.
        if (PrivacyReady.isAgree()) {
            Analyze.openPage("loading")
        }
    }

    /** 加载资源后*/
    private fun afterLoadingResource() {
        // Called from several paths, including each checkLoginState branch and before a forced
        // phone bind. Running it more than once only repeats the login page event.
        binding?.lytLogin?.visibility = View.VISIBLE
        if (PrivacyReady.isAgree()) {
            Analyze.openPage("login")
        }
    }

    /**
     * 一键登录与其他登入方式 协议文案更新
     * */
    private fun updateAgreement(agreement: Agreement?) {
        binding?.tvPrivacy?.run {
            // Without an agreement, the text reads "common p2 & p3". A tapped link is matched by
            // its text, which opens the service or privacy page.
            if (null == agreement) {
                val common = i18n("common_policy")
                val p2 = i18n("common_policy_p2")
                val p3 = i18n("common_policy_p3")
                text =
                    "$common $p2 & $p3"
                GradientUtil.setGradientLink(this, GradientUtil.POLICY, arrayOf(p2, p3)) {
                    if (it == p2) {
                        Intent(activity, WebViewActivity::class.java).apply {
                            putExtra("autoTitle", true)
                            putExtra("url", TelnonorRepo.URL_SERVICE)
                            activity.startActivity(this)
                        }
                    } else if (it == p3) {
                        Intent(activity, WebViewActivity::class.java).apply {
                            putExtra("autoTitle", true)
                            putExtra("url", TelnonorRepo.URL_PRIVACY)
                            activity.startActivity(this)
                        }
                    }
                }
            } else {
                val common = i18n("common_policy")
                // The agreement name is wrapped in book-title brackets. The wrapped text is what
                // the tap handler compares against, so the link must use the same value.
                val plt = "《${i18n(agreement.key)}》"
                val p2 = i18n("common_policy_p2")
                val p3 = i18n("common_policy_p3")
                text = "$common $plt & $p2 & $p3"
                // For example, tapping plt opens agreement.url, while p2 and p3 open the service
                // and privacy pages. Every tap starts the web view, even one that matches none of
                // them.
                GradientUtil.setGradientLink(this, GradientUtil.POLICY, arrayOf(plt, p2, p3)) {
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("autoTitle", true)
                        when (it) {
                            p2 -> {
                                putExtra("url", TelnonorRepo.URL_SERVICE)
                            }
                            p3 -> {
                                putExtra("url", TelnonorRepo.URL_PRIVACY)
                            }
                            plt -> {
                                putExtra("url", agreement.url)
                            }
                        }
                        activity.startActivity(this)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        CTLog.d("LaunchActivity", "activity result reqCode:$requestCode resultCode:$resultCode")
        // Dismissed for every result, which also covers the loading view that loginByQQ left open.
        ViewLoading.dismiss(activity)
        // This request code is forwarded to the QQ SDK, which calls back into loginQQListener.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginQQListener)
        }
        when (requestCode) {
            // After profile completion returns OK, the main screen opens and this one finishes.
            10001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    RouteMainUtils.startMainActivity(activity)
                    activity.finish()
                }
            }
            // Phone login and binding return the signup status and phone, which go back through
            // onSignupStatus for the next step.
            10002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val extra = data?.getStringExtra("RESULT_KEY_USER")
                    val extra2 = data?.getStringExtra("RESULT_KEY_PHONE")
                    onSignupStatus(extra!!, extra2)
                }
            }
            10003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val extra = data?.getStringExtra("RESULT_KEY_USER")
                    val extra2 = data?.getStringExtra("RESULT_KEY_PHONE")
                    onSignupStatus(extra!!, extra2)
                }
            }
            10004 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val extra = data?.getStringExtra("RESULT_KEY_USER")
                    val extra2 = data?.getStringExtra("RESULT_KEY_PHONE")
                    onSignupStatus(extra!!, extra2)
                } else if (resultCode == PhoneRegisterActivity.RESULT_CODE_PHONE_LOGIN) {
                    Analyze.event("login_method_chosen", mapOf("through" to "phone_number"))
                    Intent(activity, PhoneRegisterActivity::class.java).apply {
                        putExtra("KEY_TYPE", "TYPE_LOGIN")
                        activity.startActivityForResult(this, 10002)
                    }
                }
            }
        }
    }

    /**
     * 登录认证登录
     * @param authParams 登录认证参数封装
     * */
    fun authorizeLogin(authParams: AuthParams) {
        // Runs as a coroutine on the activity, so the suspend call below does not block the UI.
        activity.launch {
            ViewLoading.show(activity)
            // Attaches the share source and code from LaunchData to every login request.
            authParams.shareSource = LaunchData.source
            authParams.shareCode = LaunchData.shareCode
            ViewLoading.show(activity)
            val result = UserCenter.getInstance(activity).authorizeLogin(authParams)
            ViewLoading.dismiss(activity)
            val map = mutableMapOf<String, Any?>()
            val mapLogin = mutableMapOf<String, Any?>()
            map["is_success"] = result is ApiResult.Success
            mapLogin["is_success"] = result is ApiResult.Success
            // skipEvent is true only on success with a signupStatus other than FINISHED. Failures
            // yield false, so the "login" event is then logged with its failure cause.
            val skipEvent = if (result is ApiResult.Success) {
                CTLog.d("LaunchActivity", "${authParams.identityType}认证成功")
                with(result.data) {
                    // May already start the next screen before the analytics below run.
                    onSignupStatus(profile.signupStatus, profile.phone)
                    profile.signupStatus != "FINISHED"
                }.also {
                    Analyze.event("authorize", mapOf("action" to "success"))
                }
            } else {
                CTLog.d("LaunchActivity", "${authParams.identityType}认证失败")
                Analyze.event("authorize", mapOf("action" to "failed"))
                // Keeps at most the first 100 characters of the result text as the failure cause.
                val reason = result.toString().take(100)
                map["failure_cause"] = reason
                mapLogin["failure_cause"] = reason
                if (result is ApiResult.ApiError) {
                    when (result.code) {
                        // The reason key is read from the response body's data.reason, or else
                        // taken from the part of msg before the first comma. The part after the
                        // comma is parsed as a Long and formatted as a ban time. For example, msg
                        // "k,3600" gives reason i18n("k") and the formatted 3600.
                        12018 -> {
                            val msg = result.msg
                            var reason = result.bodyStr
                                ?.gsonObject
                                ?.getAsJsonObject("data")
                                ?.getValue("reason")
                                ?.asString
                            if (reason == null) {
                                reason = msg?.substringBefore(",")?.let { i18n(it) }
                            }
                            val assign = msg?.substringAfter(",")?.toLong()
                                ?.let { TimeUtils.FormatBanTime(it) }
                                ?.let {
                                    // The reason is passed through i18n again here, whichever
                                    // source it came from.
                                    i18nArgs("rcp_login_limit_toast", reason?.let { r -> i18n(r) }.toString(), it)
                                }
                            assign?.let {
                                UTDialogUtils.showSystemNotificationDialog(
                                    it,
                                    activity.applicationContext,
                                    activity.supportFragmentManager
                                )
                            }
                        }
                        12030 -> {
                            UTDialogUtils.showSystemNotificationDialog(
                                i18n("common_rcp_device_toast"),
                                activity.applicationContext,
                                activity.supportFragmentManager
                            )
                        }
                        // A deleted account gets a popup whose right button starts recovery, through
                        // WeChat re-auth for WeChat accounts.
                        12020 -> {
                            // The authCode becomes the identifier, and the credential is empty.
                            alertAccountDelete(authParams.authCode, "", authParams.identityType)
                        }
                        10020 -> {
                            alertVersionCheckFail()
                        }
                        else -> {
                            showLoginError()
                        }
                    }
                } else {
                    showLoginError()
                }
                false
            }
            map["utm_medium"] = LaunchData.utmMedium
            map["utm_term"] = LaunchData.utmTerm
            map["utm_content"] = LaunchData.utmContent
            map["utm_source"] = LaunchData.utmSource
            map["utm_campaign"] = LaunchData.utmCampaign
            // Unmapped identity types are reported as "unknown".
            map["through"] = when (authParams.identityType) {
                LoginType.PHONE.type -> "phone_number"
                LoginType.QQ.type -> "qq"
                LoginType.WECHAT.type -> "wechat"
                LoginType.AUTOPHONE.type -> "local_phone"
                else -> "unknown"
            }
            if (!skipEvent) Analyze.event("login", mapLogin)
            ViewLoading.dismiss(activity)
        }
    }

    /**
     * Cannot be dismissed by tapping outside. It logs cross_packet_login_pop each time it is
     * shown.
     */
    private fun alertVersionCheckFail() {
        TipsPopup(activity, activity)
            .setCancelable(false)
            .setType(1)
            .hideTitle()
            .setContent(i18n("common_login_error_gl"))
            .setOk(i18n("common_gotIt_button"))
            .setOkClick {
                it?.dismiss()
            }
            .showPopupWindow()
        Analyze.event("cross_packet_login_pop")
    }

    /**
     * The left button only closes the popup. The right button starts account recovery.
     */
    private fun alertAccountDelete(identifier: String?, credential: String, identityType: String?) {
        TipsPopup(activity, activity)
            .setCancelable(false)
            .setType(2)
            .setTitle(i18n("common_account_deleted_title"))
            .setContent(i18n("common_account_deleted_note"))
            .setLeftText(i18n("common_back_button"))
            .setLeftClick {
                it?.dismiss()
            }
            .setRightText(i18n("common_account_delete_cancel_button"))
            .setRightClick {
                it?.dismiss()
                // For WeChat, starts auth with state "code". The auth_wx observer routes that state to
                // recoveryAccount instead of a normal login. Other types recover with the given identifier.
                if (identityType == LoginType.WECHAT.type) {
                    WeChatHelper.auth("code")
                } else {
                    recoveryAccount(
                        AuthParams().apply {
                            this.identityType = identityType
                            authCode = identifier
                        }
                    )
                }
            }
            .showPopupWindow()
    }

    /**
     * Null authCode or identityType is sent as an empty string. Only failure gives feedback, as a
     * toast, and success shows nothing here.
     */
    private fun recoveryAccount(authParams: AuthParams) {
        activity.launch {
            ViewLoading.show(activity)
            val param = mapOf(
                "identifier" to authParams.authCode.orEmpty(),
                "credential" to "",
                "identityType" to authParams.identityType.orEmpty()
            )
            val result = UserRepo.api.recoveryAccount(param)
            ViewLoading.dismiss(activity)
            if (result !is ApiResult.Success) {
                i18n("common_operation_failed_toast").toast()
            }
        }
    }

    /**
     * 首次登录 生命周期状态
     * @param signupStatus 首次登录 生命周期状态
     * @param phone 手机号
     * */
    private fun onSignupStatus(signupStatus: String, phone: String?) {
        // A FINISHED status without a phone forces phone binding under 10004 and reveals the login
        // layer behind it. Any status not listed below does nothing.
        if (signupStatus == "FINISHED") {
            if (phone.isNullOrEmpty()) {
                Intent(activity, PhoneRegisterActivity::class.java).apply {
                    putExtra("KEY_TYPE", "TYPE_FORCE_BIND")
                    activity.startActivityForResult(this, 10004)
                    afterLoadingResource()
                }
                return
            }
        }
        when (signupStatus) {
            "BINDING_PHONE" -> {
                Intent(activity, PhoneRegisterActivity::class.java).apply {
                    putExtra("KEY_TYPE", "TYPE_BIND")
                    activity.startActivityForResult(this, 10003)
                }
            }
            "USER_INFO" -> {
                Intent(activity, CompleteActivity::class.java).apply {
                    activity.startActivityForResult(this, 10001)
                }
            }
            "FINISHED" -> {
                RouteMainUtils.startMainActivity(activity)
                activity.finish()
            }
        }
    }

    /**
     * 自动登录
     * */
    private fun checkLoginState() {
        // A logged-out user simply sees the login layer. A logged-in user is routed by their
        // profile.
        if (UserCenter.getInstance(activity).isLogin()) {
            // A full login with no phone on the profile forces phone binding before anything else.
            if (UserCenter.getInstance(activity).isFullLogin()
                && UserCenter.getInstance(activity).currUser?.profile?.phone.isNullOrEmpty()
            ) {
                Intent(activity, PhoneRegisterActivity::class.java).apply {
                    putExtra("KEY_TYPE", "TYPE_FORCE_BIND")
                    activity.startActivityForResult(this, 10004)
                    afterLoadingResource()
                }
                return
            }
            when (UserCenter.getInstance(activity).currUser?.profile?.signupStatus) {
                "USER_INFO" -> {
                    Intent(activity, CompleteActivity::class.java).apply {
                        activity.startActivityForResult(this, 10001)
                    }
                }
                "FINISHED" -> {
                    // A jumpPage from a notification's "custom" extra is passed to the main screen
                    // under a fixed key. It is empty when absent.
                    val uri = activity.intent?.extras?.getString("custom")
                        ?.let {
                            Gson().fromJson(it, NotificationContent::class.java).jumpPage.orEmpty()
                        }.orEmpty()
                    RouteMainUtils.startMainActivity(activity) { it.putString("https://www.telnonor.io/app/", uri) }
                    activity.finish()
                }
                else -> {
                }
            }
            // Reached for USER_INFO and unknown statuses too, so the login layer shows behind any
            // started screen.
            afterLoadingResource()
        } else {
            afterLoadingResource()
        }
    }

    /**
     * 服务条款提示框
     * */
    fun showTips(context: Context, cb: (Boolean) -> Unit) {
        // Logs the policy pop-up with LaunchActivity.through, then shows the dialog, which reports
        // the user's choice through cb.
        Analyze.event("register_policy_pop_up", mapOf("through" to LaunchActivity.through))
        PrivacyClickDialog(context, cb).showPopupWindow()
    }

    private var bottomSheetDialog: LoginBottomSheetDialog? = null

    /**
     * Releases the player so decoding and audio focus stop when the screen closes.
     */
    override fun onDestroy() {
        bottomSheetDialog?.dismiss()
        exoPlayer?.release()
        CTLog.d("CnLaunch", "onDestroy")
    }

}
