/*
 * Hosts the signed-in main screen. After a login check it builds the layout, starts the IM hub and
 * its modules, location work, receivers and analytics, and can keep the UI hidden behind an
 * open-app ad. Deep links from the launch intent or later intents are stored in LaunchData. They
 * are jumped to only after the map posts map_data_first_loading_finish, which also sets isMapInit.
 * Most traffic between screens goes through LiveEventBus channels observed here, and the file
 * chooser and health-auth results come back through onActivityResult. Risk notices from the IM
 * notify module can ban, log out or warn the user, while onResume reconnects the hub and onDestroy
 * unwinds managers and receivers one step at a time.
 */
package io.cybezo

import android.app.Activity
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telnonor.main.R
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.blankj.utilcode.util.ActivityUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.huawei.hms.hihealth.SettingController
import com.huawei.hms.hihealth.result.HealthKitAuthResult
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint
import io.telnonor.lite.activity.LaunchActivity
import io.telnonor.lite.ad.ADRepo
import io.telnonor.lite.ad.ADState
import io.telnonor.lite.ad.ADType
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.animator.FullScreenAnimator
import io.telnonor.lite.bbs.release.BbsReleaseTaskManager
import io.telnonor.lite.common.Constant
import io.telnonor.lite.common.LogUploader
import io.telnonor.lite.im.IMEmojiReceive
import io.telnonor.lite.db.LocDB
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.couple.CoupleMemorialDayFetch
import io.telnonor.lite.im.location.CommonWorker
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.model.NotificationContent
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.service.InterPhoneService
import io.telnonor.lite.im.view.VoicePlayerControllerView
import io.telnonor.lite.im.voice.IMInterPhoneFloatingWindowManager
import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.telnonor.lite.map.main.viewmodel.FriendWhatsUpStateHelper
import io.telnonor.lite.map.manager.UserFuzzyManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.marker.anim.AnimUtils
import io.telnonor.lite.map.operate.IMainActivity
import io.telnonor.lite.map.treasureHunt.viewmodel.VirtualCoinResultResManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.nav.ex.findMapMainByActivity
import io.telnonor.lite.nav.ex.getBaseFragment
import io.telnonor.lite.nav.manager.NavManager
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.receiver.BatteryNewReceiver
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVHolder
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.UTDialogUtils
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.base.BaseUTApp
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.RiskManagement
import io.cybezo.core.user.data.UserType
import io.cybezo.core.utils.DeviceUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.UTSPStore
import io.cybezo.core.utils.ext.observeForeverUntil
import io.cybezo.core.utils.ext.observeWithTimeout
import io.cybezo.data.LaunchData
import io.cybezo.data.im.SendWhatsUpMessageEvent
import io.cybezo.manager.AnnouncementManager
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.utils.NotificationUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.SendAddFriendView
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Hilt injects this activity, and BaseTelnonorActivity is named in the annotation as the real base
 * class. IMainActivity is the contract the map code uses, including mEmojiView.
 */
@AndroidEntryPoint(BaseTelnonorActivity::class)
class MainActivity : Hilt_MainActivity(), IMainActivity {
    val log = CTLog("MainActivity")

    private var isShowAnnouncement = true
    /**
     * UTSPStore key marking that the one-time have_friend event was sent. It is checked before the
     * event in both the contact-list callback and the startup count in initIMService.
     */
    val USER_COUNT_REPORT_KEY = "io.cybezo.app.have.user.count"

    /**
     * Resolved on first use, so it must not be read before setContentView has inflated
     * activity_main.
     */
    private val rootView by lazy { findViewById<View>(R.id.rootMainActivity) }

    /**
     * The container the open-app ad is drawn into. It is shown only when an ad is ready and hidden
     * again in onStop.
     */
    val openAppAdView by lazy {
        findViewById<ViewGroup>(R.id.openAppAdView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState means no fragment state from an earlier
        // instance is restored, so NavService starts on an empty fragment manager.
        super.onCreate(null)
        log.d("main activity start in process ${android.os.Process.myPid()}")

        // This runs before the login check, so the push analytics and LaunchData still see the
        // link even if the activity finishes right away.
        if (intent.data != null) {
            handleIntentData(this.intent)
        }

        // When this returns false the activity has already called finish(), and none of the setup
        // below runs.
        if (!checkIsLogin()) return
        // Started without the launch screen (a widget's or a notice's tap on a new process): the texts it loads.
        if (!KVHolder.isEnterLaunch) LaunchActivity.loadTexts()

        // The layout has to exist before initOpenAppAD and NavService.init, because both resolve
        // views by id inside it.
        setContentView(R.layout.activity_main)

        // Starts a coroutine that may hide rootView until the ad flow ends, so the rest of setup
        // goes on underneath the hidden UI.
        initOpenAppAD()

        MediaPermissionManage.permissionRootId = R.id.permissionRoot
        NavService.init(supportFragmentManager, R.id.nav_host_fragment)
        // getModule throws when a module is missing from IMMgr.moduleMap, so the IM setup runs
        // before imNotifyReceiver and the other module users.
        initIMService()
        LocDB.init(applicationContext)
        UserLocationManager.init(this, this) {
        }
        initCheers()
        imNotifyReceiver()
        initReceiver()
        registerBatteryReceiver()
        UserCenter.getInstance(this).updateRiskData {
        }
        // Creates mEmojiView first, because the next line hands it to IMEmojiReceive.
        initEmojiAnimatorView()
        IMEmojiReceive.initIMEmojiReceiveAnimator(mEmojiView)
        CommonWorker.runCommonWorkerPeriodic(this)
        initWebViewFileChooser()
        initUserProperty()
        getStickerListData()
        uploadPushToken(this)
        getWakeUpSticker()

        // Loads the announcement list with isShow false and an empty callback.
        getAnnouncementList(false) {
        }
        initGuide()
        initMainMapLoadingFinishObserver()
        updateUserInfo()
        initBbs()
        initBonus()

        updateIcon()
        updateBatterySetting()
        // Passes the refresh rate of the default display's current mode to the marker animation
        // timing. AnimUtils.onStop in onDestroy pairs with it.
        AnimUtils.onStart(windowManager.defaultDisplay.mode.refreshRate)
        initConfig()
        initVoicePlayerListener()

        CoupleMemorialDayFetch(this).checkCoupleMemorialDay()
        // Stays null until this point. requestHWHealthAuth returns early while it is null.
        mSettingController = HuaweiHiHealth.getSettingController(this)
    }

    /**
     * The first ad in aggAdsData with category 1 drives the flow. One 5000 ms budget, measured
     * from startTime, covers both waiting for the ad SDK and waiting for the ad to be ready.
     */
    private fun initOpenAppAD() {
        launch {
            val showOpenAd =
                ADRepo.adConfig?.aggAdsData?.firstOrNull { it.category == 1 }
            // A missing category-1 entry gives null, and null is not 0, so only an entry with
            // showType 0 goes on. For example, showType 1 or no entry returns here with the UI
            // untouched.
            if (showOpenAd?.showType != 0) {
                log.d("no open app ad set")
                return@launch
            }
            log.d("hide main ui")

            // The main UI stays invisible while the open-app ad flow runs. Each early exit below
            // makes it visible again.
            rootView.visibility = View.INVISIBLE
            // Both waits below take their timeout from this start, so time spent in the first wait
            // shortens the second.
            val startTime = System.currentTimeMillis()
            val openAdTimeout = 5000L
            val adInit = ServiceLoader.adService.isInit.observeWithTimeout(
                openAdTimeout
            ) {
                it!!
            }

            // Only a false result is handled as "SDK not initialised", which logs
            // open_ads_show_failed and shows the UI again.
            if (adInit == false) {
                Analyze.event(
                    "open_ads_show_failed",
                    mapOf(
                        "status" to 0,
                        "choice" to "ads_not_yet_loaded"
                    )
                )
                // 广告sdk没有初始化好
                rootView.visibility = View.VISIBLE
                return@launch
            }

            // Slot 1 with type APPOPEN. The holder carries the isShow, isReady and state live
            // values read below.
            val adHolder =
                ServiceLoader.adService.createAd(this@MainActivity, 1, ADType.APPOPEN)
            log.d("get open ad holder finish")

            // A holder already flagged as shown skips the ad, so the ad appears at most once per
            // holder.
            if (adHolder.isShow) {
                log.d("ad has show, ignore")
                rootView.visibility = View.VISIBLE
                return@launch
            }
            // Example: if createAd finished 1200 ms after startTime, left is 5000 - 1200 = 3800
            // ms. A value of zero or less skips the ad.
            val left = openAdTimeout - (System.currentTimeMillis() - startTime)
            log.d("open app ad holder get, left time:$left")
            if (left <= 0) {
                rootView.visibility = View.VISIBLE
                return@launch
            }


            // The timeout is recomputed instead of reusing left, so the time spent logging also
            // counts against the 5000 ms.
            val loadResult = adHolder.isReady.observeWithTimeout(
                openAdTimeout - (System.currentTimeMillis() - startTime)
            ) {
                it == true
            }

            log.d("is ad ready:$loadResult")
            if (loadResult == true) {
                // The ad container becomes visible only when the ad is ready. A not-ready result
                // leaves it hidden and logs the failure event.
                openAppAdView.visibility = View.VISIBLE
                adHolder.showAd(this@MainActivity, openAppAdView)
                // The predicate lists the three states that end the open-ad flow: completed,
                // failed to show and failed to load.
                adHolder.state.observeForeverUntil {
                    it == ADState.APPOPEN_COMPLETED || it == ADState.APPOPEN_FAIL_SHOW || it == ADState.APPOPEN_FAIL_LOAD
                }
                adHolder.showAd(this@MainActivity)
            } else {
                Analyze.event(
                    "open_ads_show_failed",
                    mapOf(
                        "status" to 0,
                        "choice" to "ads_not_yet_loaded"
                    )
                )
            }

            // Set on every path that reaches here, whether or not an ad was shown, and the UI is
            // made visible again.
            adHolder.isShow = true
            rootView.visibility = View.VISIBLE
        }
    }

    /**
     * Logs id, activity count and top activity of each task. On recent Android versions
     * getRunningTasks reports only the caller's own tasks.
     */
    private fun printTaskActivity() {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (task in am.getRunningTasks(Int.MAX_VALUE)) {
            log.d("Task ID: " + task.id)
            log.d("Number of activities: " + task.numActivities)
            log.d("Top Activity: " + task.topActivity!!.className + " activity Count:" + task.numActivities)
        }
    }

    /**
     * Asks for at most one task and returns the activity count of the first one returned.
     */
    private fun getTopTaskActivityCount(): Int {
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningTaskInfo = am.getRunningTasks(1)[0]
        return runningTaskInfo?.numActivities ?: 0
    }
    /**
     * Runs in a MainScope created here rather than the activity's scope, so destroying the
     * activity does not cancel it.
     */
    private fun initBonus() {
        MainScope().launch {
            bonusTask()
        }
    }

    /**
     * The listener is registered with this activity passed as the second argument next to it.
     */
    private fun initBbs() {
        BbsReleaseTaskManager.init()
        BbsReleaseTaskManager.addListener(bbsListener(), this)
    }

    /**
     * Each LiveEventBus observer here is bound to this activity's lifecycle, so events arrive only
     * while it is active and stop once it is destroyed.
     */
    override fun initListener() {
        super.initListener()
        LiveEventBus.get<String>("HW_HEALTH_AUTH").observe(this) {
            requestHWHealthAuth()
        }

        LiveEventBus.get<Int>("FRIEND_ADD_ANIMATION").observe(this) { addType ->
            showAddFriendView(addType)
        }

        LiveEventBus.get<Any>("close_chat").observe(this) {
            // With no fragments yet, getBaseFragment has nothing to return, so the notice check is
            // skipped.
            if (supportFragmentManager.fragments.size <= 0) return@observe
            NotificationUtils.checkNotice(supportFragmentManager.getBaseFragment(), "message")
        }

        LiveEventBus.get<String>("announcementAction").observe(this) {
            // The action string is handled by the most recently added BaseFragment. If there is
            // none, the event is dropped.
            getTopBaseFragment()?.apply {
                AnnouncementManager.handleAnnouncement(this, it)
            }

        }
        initVoicePlayerListener()
    }

    /**
     * The floating voice controller currently attached to rootMainActivity, or null when none is
     * shown.
     */
    private var viewVoicePlayerController: VoicePlayerControllerView? = null

    /**
     * The full-screen layer over the window that plays received and sent emoji animations.
     */
    override var mEmojiView: FullScreenAnimator? = null

    /**
     * Hides, detaches and forgets the controller. Every path that replaces or closes it goes
     * through here, so at most one is attached.
     */
    private fun removeViewVoicePlayerController() {
        viewVoicePlayerController?.run {
            if (this.visibility == View.VISIBLE) {
                this.visibility = View.GONE
            }
        }
        viewVoicePlayerController?.run {
            findViewById<ConstraintLayout>(R.id.rootMainActivity).removeView(this)
        }
        viewVoicePlayerController = null
    }

    /**
     * Shows a floating controller while a voice message auto-plays outside its chat, and removes
     * it when playback ends or its chat is opened.
     */
    private fun initVoicePlayerListener() {
        LiveEventBus.get<Boolean>("im_voice_auto_play_session_open")
            .observe(this@MainActivity) { isOpen ->
                val currSessionId = TelnonorNotificationManager.getCurrSessionId()
                val autoPlayingMessage =
                    AutoPlayScheduler
                        .getInstance().getAutoPlayingMessage()
                val sessionId = autoPlayingMessage?.message?.sessionId
                // If the chat that just opened belongs to the message now auto-playing, the
                // floating controller is dropped because that chat already shows the message.
                if (currSessionId == sessionId) {
                    removeViewVoicePlayerController()
                }
            }
        LiveEventBus.get<Message>("im_voice_auto_play_state_start")
            .observe(this@MainActivity) {
                removeViewVoicePlayerController()
                // The old controller is removed first, and none is added while the user is already
                // inside that message's session.
                if (TelnonorNotificationManager.getCurrSessionId() == it.message.sessionId) return@observe
                val view = VoicePlayerControllerView(this@MainActivity)
                viewVoicePlayerController = view
                findViewById<ConstraintLayout>(R.id.rootMainActivity).addView(view)
                // The controller reports 1 to stop playback and log voice_close, 2 to open the
                // group chat, or 3 to open the one-to-one chat. Both chat variants jump to this
                // message through skipClientMsgId.
                view.setData(it) { type ->
                    when (type) {
                        1 -> {
                            removeViewVoicePlayerController()
                            AutoPlayScheduler.getInstance()
                                .stopByClientMsgId(it.message.clientMsgId)
                            Analyze.event(
                                "voice_close", mapOf(
                                    "messge_id" to it.message.clientMsgId
                                )
                            )
                        }

                        2 -> {
                            removeViewVoicePlayerController()
                            IMGroupChatFragment.startGroupChatFragment(
                                it.message.sessionId,
                                skipClientMsgId = it.message.clientMsgId
                            )
                        }

                        3 -> {
                            removeViewVoicePlayerController()
                            IMChatFragment.startChatFragment(
                                it.message.sessionId,
                                skipClientMsgId = it.message.clientMsgId
                            )
                        }
                    }


                }
            }
        // Playback ending in any session removes the controller.
        LiveEventBus.get<Message>("im_voice_auto_play_state_end").observe(this@MainActivity) {
            removeViewVoicePlayerController()
        }
    }


    /**
     * Runs when the map reports its first load. This is the point from which deep links, shared
     * media, long-running location work, the intercom service and voice auto-play are started.
     */
    private fun initMainMapLoadingFinishObserver() {
        LiveEventBus.get<Boolean>("map_data_first_loading_finish")
            .observe(this@MainActivity) {
                checkVipDate()
                isMapInit = true
                getSharedDataFromPhoneGallery(intent)
                // A null launchUri gives a null jumpUrl, and null or empty opens the vip/find page
                // over the nav host. Any other value goes to handleUriLinkJump.
                LaunchData.launchUri?.toString().also { jumpUrl ->
                    log.d("jumpUrl-> $jumpUrl ${jumpUrl.isNullOrEmpty()} ")
                    if (jumpUrl.isNullOrEmpty()) {
                        log.d("jumpUrl-> $jumpUrl ${NavManager.getFragmentByLinkNoBase("vip/find")}")
                        val fragment = NavManager.getFragmentByLinkNoBase("vip/find")
                        if (fragment != null) {
                            supportFragmentManager.beginTransaction().apply {
                                add(R.id.nav_host_fragment, fragment)
                                commitAllowingStateLoss()
                            }
                        }

                    } else {
                        handleUriLinkJump()
                    }
                }

                // The periodic location worker starts only with location permission and outside
                // Battery_Save mode. onResume repeats the same check after a stop.
                if (PermissionHelper.hasLocationPermission(this)
                    && LocModeStorage.locModeSP != LocMode.Battery_Save
                ) {
                    LongTimeLocWorker.startLongTimeLocWorker(
                        this@MainActivity,
                        20000
                    )
                }
                sendPullLocReq()

                // AutoPlayScheduler receives the activity, its lifecycleScope and the activity
                // again. Its onDestroy runs in this activity's onDestroy.
                InterPhoneService.startService(this@MainActivity)
                AutoPlayScheduler.getInstance()
                    .init(this@MainActivity, lifecycleScope, this@MainActivity)
            }
    }

    /**
     * pullLocation runs on the IO dispatcher.
     */
    private fun sendPullLocReq() {
        launch(Dispatchers.IO) {
            pullLocation()
        }
    }

    /**
     * Sets isRegisterOrLogin to true first. The flag is reset to false only for a signed-in user
     * who did not come through the launch screen.
     */
    private fun checkIsLogin(): Boolean {
        KVHolder.isRegisterOrLogin = true
        printTaskActivity()
        if (!UserCenter.getInstance(this).isFullLogin()) {
            // ActivityUtils counts this activity too, so a size of 1 means nothing else is open.
            // The launch screen is then started to avoid leaving an empty task.
            if (ActivityUtils.getActivityList().size <= 1) {
                startActivity(Intent(this, LaunchActivity::class.java))
            }
            this.finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            return false
        }
        if (!KVHolder.isEnterLaunch) {
            KVHolder.isRegisterOrLogin = false
        }
        return true
    }


    /**
     * Sends the timezone id, locale country, app version, device brand, model, OS version and
     * notification state (1 open, 0 closed) in a MainScope coroutine.
     */
    private fun uploadSysInfo() {
        val timeZoneID: String = TimeZone.getDefault().id
        log.d(timeZoneID)
        MainScope().launch {

            val pushOpen = if (NotificationUtils.isOpen(this@MainActivity)) {
                1
            } else {
                0
            }

            TelnonorRepo.api.reportSysInfo(
                mapOf(
                    "osType" to "android",
                    "appver" to BaseApplication.VERSION_NAME,
                    "timezone" to timeZoneID,
                    "country" to Locale.getDefault().country,
                    "brand" to DeviceUtils.getBrand(),
                    "model" to DeviceUtils.getModel(),
                    "sysver" to DeviceUtils.getSDKVersionName(),
                    "notifyState" to pushOpen,
                )
            )
        }
    }

    /**
     * Each resume refreshes config, clears all notifications, reports system info, reloads friend
     * requests from the database, updates the notification_setting property, schedules a log
     * upload and reconnects the hub when needed.
     */
    override fun onResume() {
        super.onResume()
        log.d("onresume called")
        launch {
            refreshConfigOnResume()
        }
        TelnonorNotificationManager.cancelAllNotify()
        // hasStop is set only in onStop. The first resume after onCreate therefore skips this
        // block, since setup there and in the map-ready observer already did this work.
        if (hasStop) {
            hasStop = false
            NavService.init(supportFragmentManager, R.id.nav_host_fragment)
            if (PermissionHelper.hasLocationPermission(this)
                && LocModeStorage.locModeSP != LocMode.Battery_Save
            ) {
                LongTimeLocWorker.startLongTimeLocWorker(
                    this@MainActivity,
                    20000
                )
            }
            sendPullLocReq()
        }

        uploadSysInfo()
        getModule<ContactModule>().getFriendRequestListByDB()

        FirebaseAnalytics.getInstance(this).setUserProperty(
            "notification_setting", if (NotificationUtils.isOpen(this)) {
                "yes"
            } else {
                "no"
            }
        )
        initLogUpload()

        // A connectingState of 0 is the only value that triggers connect. checkRefreshOfflineTime
        // uses the same test.
        if (IMMgr.msgHub.connectingState.value == 0) {
            IMMgr.msgHub.connect(UTIMRepo.getWssUrl())
        }
    }

    /**
     * Waits 30 s either way. A config with logUpload true uploads the full log, while a missing
     * config or any other value uploads only the error log.
     */
    private fun initLogUpload() {
        launch {
            if (ConfigUtil.config?.logUpload != true) {
                delay(30_000)
                LogUploader.getInstance(this@MainActivity).uploadErrLog()
            } else {
                delay(30_000)
                LogUploader.getInstance(this@MainActivity).uploadLog()
            }
        }
    }


    /**
     * Hiding the ad container keeps a finished or stale open-app ad from showing when the activity
     * comes back.
     */
    override fun onStop() {
        super.onStop()
        hasStop = true
        openAppAdView.visibility = View.GONE
        log.d("MainActivity onStop called")
    }
    private var hasStop = false

    /**
     * Huawei Health settings controller, set at the end of onCreate and used to build the auth
     * intent and parse its result.
     */
    private var mSettingController: SettingController? = null

    /**
     * Request code matched in onActivityResult to the health authorisation started by
     * requestHWHealthAuth.
     */
    private val HW_HEALTH_REQUEST_AUTH = 100234

    /**
     * Each time the window regains focus the map re-checks GPS, if the map fragment is found.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        log.d("windowFocusChange:$hasFocus")
        if (hasFocus) {
            findMapMain()?.checkGps()
        }
    }

    /**
     * Each later cleanup step has its own try, so one failure does not skip the others. A failure
     * in ConfigUtil.clearCache or AnimUtils.onStop still skips everything after it inside the
     * outer try.
     */
    override fun onDestroy() {
        log.d("MainActivity ondestroy called")
        try {
            ConfigUtil.clearCache()
            AnimUtils.onStop()
            try {
                UserLocationManager.onDestroy()
            } catch (e: Exception) {
                log.e("Error in UserLocationManager.onDestroy(): $e")
            }
            try {
                IMEmojiReceive.clearEmojiReceiveAnimator()
            } catch (e: Exception) {
                log.e("Error in IMEmojiReceive.clearEmojiReceiveAnimator(): $e")
            }
            try {
                UserFuzzyManager.get().onDestroy()
            } catch (e: Exception) {
                log.e("Error in UserFuzzyManager.onDestroy(): $e")
            }
            try {
                VirtualCoinResultResManager.onDestroy()
            } catch (e: Exception) {
                log.e("Error in VirtualCoinResultResManager.onDestroy(): $e")
            }
            try {
                // The language and map receivers are local broadcasts. The battery receiver was
                // registered on the activity itself, so it is removed through the activity and
                // only when it exists.
                LocalBroadcastManager.getInstance(this).run {
                    unregisterReceiver(langChangeReceiver)
                    unregisterReceiver(changeMapReceiver)
                    batteryReceiver?.let {
                        this@MainActivity.unregisterReceiver(it)
                    }
                }
            } catch (e: Exception) {
                log.e("Error unregistering receivers: $e")
            }
            try {
                AutoPlayScheduler.getInstance().onDestroy()
            } catch (e: Exception) {
                log.e("Error in AutoPlayScheduler.onDestroy(): $e")
            }
            try {
                IMInterPhoneFloatingWindowManager.getInstance(BaseApplication.appContext)
                    .removeFloatingWindow()
            } catch (e: Exception) {
                log.e("Error removing floating window: $e")
            }
            try {
                NavService.onDestroy(supportFragmentManager)
            } catch (e: Exception) {
                log.e("Error in NavService.onDestroy(): $e")
            }
        } catch (e: Exception) {
            log.e("Error during cleanup: $e")
        }

        // Called after the try, so the framework's onDestroy runs even when cleanup throws.
        super.onDestroy()
    }

    /**
     * Sorts the supported display modes by refresh rate and asks for the last one, the fastest.
     * For example, with modes at 60, 90 and 120 Hz the 120 Hz mode id is requested.
     */
    private fun refreshFps() {
        val supportedModes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.supportedModes
        } else {
            @Suppress("DEPRECATION")
            window.windowManager.defaultDisplay.supportedModes
        }

        supportedModes?.let {
            it.sortBy { mode -> mode.refreshRate }
            window.attributes = window.attributes?.apply {
                preferredDisplayModeId = it.last().modeId
            }
        }
    }

    /**
     * Collects USER_STATUS_CHANGE notifications from NotifyModule and only logs each item.
     */
    private fun test() {
        launch {
            val notifyModule = getModule<NotifyModule>()
            val type = NotifyType.USER_STATUS_CHANGE.type
            notifyModule.regFlow<Any>(type)
                .collect {
                    log.d("collect :$it")
                }
        }
    }

    // Looks up a registered IM module and fails when it has not been registered
    private inline fun <reified T : AbsModule> getModule(): T {
        // Because T is reified, its KClass serves as the key into IMMgr.moduleMap. The cast on
        // return is unchecked.
        val moduleClass = T::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        return IMMgr.moduleMap[moduleClass] as T
    }

    /**
     * The application context must be a BaseUTApp, because its inBackground state is passed to
     * IMMgr.
     */
    private fun initIMService() {
        // IMMgr is process-wide, so a second MainActivity reuses an already initialised manager.
        if (!IMMgr.isInit()) {
            IMMgr.init(applicationContext, (applicationContext as BaseUTApp).inBackground)
        }
        // The hub connects only after startModules returns, so modules are started before the
        // first connection.
        launch {
            IMMgr.startModules(
                applicationContext, (applicationContext as BaseUTApp).inBackground,
                KVUser.userRegister
            )
            IMMgr.msgHub.connect(UTIMRepo.getWssUrl())
        }
        val contactModule = getModule<ContactModule>()

        // Contact changes trigger contactUpdate only while a user is signed in. An INTIMACY_REPLAY
        // change also tells listeners to refresh the user relation.
        contactModule.addContactListener(this, object : ContactModule.ContactListener {
            override fun onContactListener(type: Int, contactEntity: ContactEntity) {
                if (UserCenter.getInstance(this@MainActivity).currUser != null) {
                    launch {
                        contactUpdate()
                    }
                    if (type == NotifyType.INTIMACY_REPLAY.type) {
                        LiveEventBus.get<Boolean>("key_update_user_relation")
                            .post(true)
                    }
                }
            }

            override fun onContactList(
                list: List<ContactEntity>,
                groupList: List<GroupEntity>?
            ) {
                // Robot contacts are left out of the count. For example, 5 contacts including 1
                // robot set upal_no to "4" and, the first time, send have_friend.
                log.d("firebase report user count:${list.filter { it.userType != UserType.ROBOT.value }.size}")
                FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty(
                    "upal_no",
                    list.filter { it.userType != UserType.ROBOT.value }.size.toString()
                )
                if (list.filter { it.userType != UserType.ROBOT.value }.size > 0
                    && !UTSPStore.contains(USER_COUNT_REPORT_KEY)
                ) {
                    Analyze.event("have_friend")
                    UTSPStore.put(USER_COUNT_REPORT_KEY, true)
                }
            }
        })

        // Reports the friend count once at startup, before any contact-list callback arrives, with
        // the same one-time have_friend guard.
        launch {
            val count = getModule<ContactModule>().getFriendsCount()
            log.d("firebase report user count:$count")
            FirebaseAnalytics.getInstance(this@MainActivity).setUserProperty(
                "upal_no",
                count.toString()
            )
            if (count > 0 && !UTSPStore.contains(USER_COUNT_REPORT_KEY)) {
                Analyze.event("have_friend")
                UTSPStore.put(USER_COUNT_REPORT_KEY, true)
            }
        }
    }

    private fun initEmojiAnimatorView() {
        // The animator is created once and added to the window's decor view over the whole layout.
        // Later calls only register the observer.
        if (mEmojiView == null) {
            mEmojiView = FullScreenAnimator(this)
            mEmojiView?.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            (window.decorView as ViewGroup).addView(mEmojiView)
        }

        // Every outgoing whats-up message plays a full-screen animation carrying the event's
        // avatar and name.
        LiveEventBus.get<SendWhatsUpMessageEvent>("send_whats_up_message")
            .observe(this@MainActivity) { event ->
                mEmojiView?.apply {
                    sendFQ(
                        this,
                        FullScreenAnimator.AnimData(
                            0,
                            1,
                            event.avatar,
                            event.name,
                            false
                        )
                    )
                }
            }
    }

    /**
     * The view covers the decor view. When it finishes, its removal is posted to the main looper,
     * so it runs on the UI thread after the callback returns.
     */
    private fun showAddFriendView(addType: Int) {
        val view = SendAddFriendView(this, type = addType).apply {
            finishCallback = object : SendAddFriendView.FinishCallback {
                override fun onFinishCallback() {
                    Handler(Looper.getMainLooper()).post {
                        (window.decorView as ViewGroup).removeView(this@apply)
                    }
                }
            }
        }
        view.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        (window.decorView as ViewGroup).addView(view)
    }


    /**
     * The new intent is not stored with setIntent. Links and shared media are read from this
     * argument.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.data != null) {
            handleIntentData(intent)
        }
        // Before the map's first load the link stays in LaunchData for the map-ready observer, and
        // shared media is not sent.
        if (isMapInit != true) return
        // The 400 ms delay is posted through mEmojiView, so when that view is null neither the
        // jump nor the share runs.
        mEmojiView?.postDelayed({
            handleUriLinkJump()
            getSharedDataFromPhoneGallery(intent)
        }, 400)
    }

    /**
     * Sends push-open analytics, opens widget tracking and stores the target in LaunchData, then
     * clears the intent data so the same link is not handled twice.
     */
    private fun handleIntentData(intent: Intent?) {
        val from = intent?.data?.getQueryParameter("from")
        val label = intent?.data?.getQueryParameter("label")
        // A pushType parameter marks a push notification tap. The label is attached only when it
        // is present and non-empty.
        intent?.data?.getQueryParameter("pushType")?.also {
            if (label.isNullOrEmpty()) {
                Analyze.event("jg_notification_open")
            } else {
                Analyze.event(
                    "jg_notification_open",
                    HashMap<String, String?>().apply {
                        put("label", label)
                    })
            }
        }

        // A from value starting with widget, together with an analyzeId, reports the widget open
        // in a coroutine.
        if (from != null && from.startsWith("widget")) {
            val analyzeId = intent?.data?.getQueryParameter("analyzeId")
            if (analyzeId != null)
                launch { openWidget(analyzeId) }
        }

        LaunchData.handleLaunchData(this, intent?.data)
        // When the data URI gives no launch target, the jumpPage of the NotificationContent JSON
        // in the custom extra is used instead.
        if (LaunchData.launchUri == null) {
            val pageUrl = intent?.extras?.getString("custom")
                ?.let {
                    Gson().fromJson(it, NotificationContent::class.java).jumpPage
                } ?: ""
            LaunchData.handleLaunchData(this, Uri.parse(pageUrl))
        }
        intent?.data = null
    }

    /**
     * Media shared from other apps is read from EXTRA_STREAM: a single Uri for ACTION_SEND, a list
     * for ACTION_SEND_MULTIPLE. Other actions do nothing.
     */
    @Suppress("DEPRECATION")
    private fun getSharedDataFromPhoneGallery(intent: Intent?) {
        when(intent?.action) {
            Intent.ACTION_SEND -> {
                intent?.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let {
                    sendPicOrVideoToIm(arrayListOf(it))
                }
            }
            Intent.ACTION_SEND_MULTIPLE -> {
                intent?.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.let {
                    sendPicOrVideoToIm(it)
                }
            }
        }
    }
    /**
     * Judges by the path's extension only. For example, /a/clip.MP4 gives mp4, then video/mp4,
     * then true. A path with no dot gives an empty extension, no MIME type and false.
     */
    fun isVideoUri(uri: Uri): Boolean {
        // 获取文件的扩展名
        val extension = uri.path?.substringAfterLast('.', "")?.lowercase(Locale.ROOT) ?: ""

        // 获取文件的 MIME 类型
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension).orEmpty()

        // 判断 MIME 类型是否为视频类型
        return mimeType.startsWith("video")
    }

    /**
     * Needs a BaseFragment on top to host the media permission request. SharePermissionCallBack
     * receives the Uris to act on once permission is resolved.
     */
    private fun sendPicOrVideoToIm(imageUris: List<Uri>) {
        getTopBaseFragment()?.also {
            MediaPermissionManage.requestPermission(
                it,
                R.id.permissionRoot,
                arrayListOf(
                    MediaPermissionManage.PermissionType.MEDIA
                ),
                SharePermissionCallBack(it, imageUris, this@MainActivity))
        }
    }

    /**
     * Like handleIntentData but without analytics. It jumps at once only after the map is ready
     * and always clears the activity intent's data.
     */
    private fun handleLaunchData() {
        LaunchData.handleLaunchData(this, intent?.data)
        if (isMapInit) {
            handleUriLinkJump()
        }
        intent.data = null
    }

    /**
     * Hands the stored link to JumpPageManager and Adjust, then clears launchUri so the link is
     * handled only once.
     */
    private fun handleUriLinkJump() {
        log.d("handle uri link jump:${LaunchData.launchUri}")
        JumpPageManager.handleJumpPageData(LaunchData.launchUri.toString())

        Adjust.processDeeplink(AdjustDeeplink(LaunchData.launchUri), applicationContext)
        LaunchData.launchUri = null
    }

    /**
     * Request code matched in onActivityResult for file chooser results.
     */
    val FILE_REQ_CODE = 1
    /**
     * Both receivers are on LocalBroadcastManager, so only broadcasts sent in this process reach
     * them. onDestroy unregisters them.
     */
    private fun initReceiver() {
        LocalBroadcastManager.getInstance(this).apply {
            registerReceiver(langChangeReceiver, IntentFilter("io.cybezo.broadcast.intent.lang.change"))
            registerReceiver(changeMapReceiver, IntentFilter("io.cybezo.broadcast.intent.change_map"))
        }
    }

    private var batteryReceiver: BatteryNewReceiver? = null

    /**
     * Registered on the activity with the framework's registerReceiver. ACTION_BATTERY_CHANGED is
     * a sticky broadcast, so the receiver gets the current battery state as soon as it is
     * registered.
     */
    private fun registerBatteryReceiver() {
        val intentFilter = IntentFilter()
        batteryReceiver = BatteryNewReceiver()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED")     // 充电
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")  // 未充电
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
        registerReceiver(batteryReceiver, intentFilter)
    }

    /**
     * On a language change it waits 300 ms, shuts down IM, analytics and the intercom service,
     * restarts the task at LaunchActivity and exits the process, so the whole app reloads in the
     * new language.
     */
    private val langChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Handler(Looper.getMainLooper()).postDelayed({
                IMMgr.destroy()
                MobclickAgent.onKillProcess(this@MainActivity);
                InterPhoneService.closeService(this@MainActivity)
                startActivity(
                    Intent.makeRestartActivityTask(
                        Intent(this@MainActivity, LaunchActivity::class.java).component
                    )
                )
                Runtime.getRuntime().exit(0)
            }, 300)
        }
    }

    /**
     * After 300 ms it closes all map windows and replaces map_fragment with a new map/main
     * fragment. commitNowAllowingStateLoss applies the swap at once, even after state was saved.
     */
    private val changeMapReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Handler(Looper.getMainLooper()).postDelayed({
                this@MainActivity.findMapMainByActivity()?.closeAllWin(false, false)
                NavManager.getFragmentByLink("map/main")?.also { fragment ->
                    val fragmentTransaction = supportFragmentManager.beginTransaction()
                    fragmentTransaction.replace(R.id.map_fragment, fragment)
                    fragmentTransaction.commitNowAllowingStateLoss()
                }
            }, 300)

        }
    }
    private var tryNum = 0
    /**
     * Fetches the last notification, then starts collectors in the activity's scope for risk
     * notices, location requests and sharing invites, each filtered out of MessageModule's message
     * flow.
     */
    private fun imNotifyReceiver() {
        getModule<NotifyModule>().fetchLastNotify()
        launch {
            // Notify data of type 0 is decoded as RiskManagement and applied through imUpDateRisk.
            getModule<NotifyModule>()
                .regNotifyDataFlow<RiskManagement>(0)
                .collect {
                    imUpDateRisk(it)
                }
        }

        FriendWhatsUpStateHelper.INSTANCE.init(this)


        LocationRequestFilterFlow(getModule<MessageModule>().msgFlow())
            .onEach {
                openImPreciseLocation(it)
            }
            .launchIn(this@MainActivity)

        PlanetInviteFilterFlow(getModule<MessageModule>().msgFlow())
            .onEach {
                openImSharingRequest(it)
            }
            .launchIn(this@MainActivity)
    }

    /**
     * A null notice matches no branch and changes nothing. For types 2, 3 and 0, nothing happens
     * when there is neither a custom reason nor a reason key.
     */
    fun imUpDateRisk(r: RiskManagement?) {
        // A customReason takes priority over the translated reason.
        val message: String? = r?.customReason ?: r?.reason?.let {
            i18n(it)
        }
        // A missing notice formats the current time instead of an end time.
        val endTime = TimeUtils.FormatBanTime(r?.endTime ?: System.currentTimeMillis())
        when (r?.riskType) {
            1 -> {
                //封禁
                if (!r!!.enable && r.endTime < System.currentTimeMillis()) return
                if (!r.enable) {
                    UserCenter.getInstance(this).setBannedData(r.tabooType, r)
                } else {
                    UserCenter.getInstance(this).removeBannedData(r.tabooType)
                }
            }
            // Types 2 and 3 both log out with the same reason key and differ only in the text
            // shown. Type 0 shows a warning dialog and keeps the user signed in.
            2 -> {
                val mesg = message?.let {
                    i18nArgs("rcp_login_limit_modal", it, endTime)
                }
                //处理判断强制登出
                if (mesg != null) {
                    UserCenter.getInstance(this).logoutWithReason(
                        "cybezo.user.logout.reason.banned",
                        mesg
                    )
                }
            }
            3 -> {
                val systemMsg = message?.let {
                    i18nArgs("common_rcp_device_toast", it, endTime)
                }
                //处理判断强制登出
                if (systemMsg != null) {
                    UserCenter.getInstance(this).logoutWithReason(
                        "cybezo.user.logout.reason.banned",
                        systemMsg
                    )
                }
            }

            0 -> {
                val systemMsg = message?.let {
                    i18nArgs("rcp_warn_modal", it)
                }
                //本地弹框提示:红色警告
                if (systemMsg != null) {
                    UTDialogUtils.showSystemNotificationDialog(
                        systemMsg, applicationContext, supportFragmentManager
                    )
                }
            }
        }
    }

    private fun getStickerListData() {
        launch {
            loadStickerList()
        }
    }

    private fun getAnnouncementList(isShow: Boolean, retAnnouncement: (Boolean) -> Unit) {
        launch {
            loadAnnouncementList(isShow, retAnnouncement, this@MainActivity)
        }

    }

    /**
     * Fragments are listed in the order they were added, so this is the most recently added
     * BaseFragment, or null if there is none.
     */
    private fun getTopBaseFragment() = supportFragmentManager.fragments.filterIsInstance<BaseFragment>().lastOrNull()


    /**
     * A webview file request opens the chooser. Its result returns in onActivityResult under
     * FILE_REQ_CODE.
     */
    private fun initWebViewFileChooser() {
        LiveEventBus.get<Any>("file_choose_key").observe(this) {
            launch {
                launchFileChooser(this@MainActivity)
            }
        }

    }
    /**
     * Both result channels are LiveEventBus posts that the requesting screens observe.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK posts, with a single Uri taken from dataString, or null when there is no
        // data. A cancelled chooser posts nothing.
        if (requestCode == FILE_REQ_CODE && resultCode == Activity.RESULT_OK) {
            LiveEventBus.get<Array<Uri>>("file_choose_result_key").post(
                data?.dataString?.let {
                    arrayOf(Uri.parse(it))
                }
            )
        }
        // A missing or failed auth result is posted as null, so listeners see only null or a
        // successful HealthKitAuthResult.
        if (requestCode == HW_HEALTH_REQUEST_AUTH) {
            val authResult = mSettingController?.parseHealthKitAuthResultFromIntent(data)
            if (authResult == null) {
                LiveEventBus.get<HealthKitAuthResult>("HW_HEALTH_AUTH_R").post(null)
                return
            }
            if (authResult.isSuccess) {
                LiveEventBus.get<HealthKitAuthResult>("HW_HEALTH_AUTH_R").post(authResult)
            } else {
                LiveEventBus.get<HealthKitAuthResult>("HW_HEALTH_AUTH_R").post(null)
            }
        }

    }

    /**
     * A user without a profile sex is sent an empty gender_chosen value.
     */
    private fun initUserProperty() {
        val sex = UserCenter.getInstance(this).currUser?.profile?.sex ?: ""
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setUserProperty("gender_chosen", sex)
        firebaseAnalytics.setUserProperty("mobile_country", DeviceUtils.getCountry())
        firebaseAnalytics.setUserProperty("app_language", LanguageMgr.currLang)
    }

    private fun getWakeUpSticker() {
        launch {
            loadWakeUpSticker()
        }
    }

    private fun initGuide() {
        launch {
            loadGuide()
        }
    }

    /**
     * Sets vip_status only when the profile fetch succeeds. The member product's price value maps
     * 1 to month, 3 to quarter and 12 to year, and any other value, or no membership, gives no.
     */
    private fun updateUserInfo() {
        launch {
            val profile = UserCenter.getInstance(this@MainActivity).fetchProfile()
            if (profile is ApiResult.Success) {
                if (profile.data.profile?.member?.isMember() == true) {
                    val days = profile.data.profile?.member?.product?.price ?: 0
                    val length = when (days) {
                        1 -> "month"
                        3 -> "quarter"
                        12 -> "year"
                        else -> "no"
                    }
                    FirebaseAnalytics.getInstance(this@MainActivity)
                        .setUserProperty("vip_status", length)
                } else FirebaseAnalytics.getInstance(this@MainActivity)
                    .setUserProperty("vip_status", "no")
            }

        }
    }

    /**
     * A stored icon state of 1 skips the update. Any other value, 0 by default, is passed to the
     * suspend updateIcon overload.
     */
    private fun updateIcon() {
        val iconStatue = UTSPStore.getInt(Constant.iconKey, 0)
        if (iconStatue == 1) return

        launch {
            updateIcon(iconStatue)
        }
    }
    /**
     * A tap on the network bar: a connection that is down is opened again at once instead of
     * waiting for the next resume.
     */
    fun checkRefreshOfflineTime() {
        if (IMMgr.msgHub.connectingState.value == 0) {
            IMMgr.msgHub.connect(UTIMRepo.getWssUrl())
        }
    }

    /**
     * Does nothing without an expireTime above 0. Each of the two popups is shown at most once,
     * guarded by a UTSPStore flag that defaults to true and is set to false when shown.
     */
    private fun checkVipDate() {
        UserCenter.getInstance(this).currUser?.apply {
            if ((this.profile?.member?.expireTime ?: 0L) <= 0) return
            val current = System.currentTimeMillis()
            // Expired: the popup opens the VIP introduction tagged vip_expired.
            if ((this.profile?.member?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                val key = "current_subscription_expires"
                if (UTSPStore.getBoolean(key, true)) {
                    UTSPStore.put(key, false)
                    TipsPopup(this@MainActivity, this@MainActivity).let { alert ->
                        alert.setType(1)
                        alert.setCancelable(true)
                        alert.setTitle(i18n("subscribe_30"))
                        alert.setOk(i18n("common_ok_button"))
                        alert.hiedContent()
                        alert.setOkClick {
                            it.dismiss()
                            NavService.vipNav.openVipIntroduction("vip_expired", "")
                        }
                        alert.showPopupWindow()
                    }
                }
            } else if ((this.profile?.member?.expireTime ?: 0L) - current <= 3 * 24 * 60 * 60 * 1000) {
                // Within three days (259,200,000 ms) of expiry and unsubscribed. For example, an
                // expiry two days ahead is 172,800,000 ms away, which qualifies.
                val key = "current_subscription_not";
                if (UTSPStore.getBoolean(
                        key,
                        true
                    ) && this.profile?.member?.unsubscribe() == true
                ) {
                    UTSPStore.put(key, false)
                    TipsPopup(this@MainActivity, this@MainActivity).let { alert ->
                        alert.setType(1)
                        alert.setCancelable(true)
                        alert.setTitle(i18n("subscribe_27"))
                        alert.setOk(i18n("common_ok_button"))
                        alert.hiedContent()
                        alert.setOkClick {
                            it.dismiss()
                            NavService.vipNav.openVipIntroduction("vip_almost_expire", "")
                        }
                        alert.showPopupWindow()
                    }
                }
            }
        }
    }

    /**
     * Only a non-empty token is uploaded, in a MainScope coroutine through the uploadPushToken
     * overload that takes the token.
     */
    private fun uploadPushToken(context:Context) {
        TelnonorNotificationManager.getToken { tk->
            if (!tk.isNullOrEmpty()) {
                MainScope().launch {
                    uploadPushToken(context,tk)
                }
            }
        }
    }

    /**
     * The mode is read before launching, so the coroutine uses the value from the moment of the
     * call.
     */
    private fun updateBatterySetting() {
        val mode = LocModeStorage.locModeSP.value
        MainScope().launch {
            updateBatterySetting(mode)
        }
    }

    private fun initConfig() {
        launch {
            ConfigUtil.updateConfig()
        }
    }

    /**
     * False until the map's first load. It controls whether onNewIntent and handleLaunchData act
     * on links right away.
     */
    private var isMapInit = false

    /**
     * Triggered by the HW_HEALTH_AUTH event. It asks for the step-read scope only, and the answer
     * arrives in onActivityResult under HW_HEALTH_REQUEST_AUTH.
     */
    private fun requestHWHealthAuth() {
        if (mSettingController == null) {
            return
        }
        val scopes = arrayOf(
            "https://www.huawei.com/healthkit/step.read"
        )

        val intent = mSettingController!!.requestAuthorizationIntent(scopes, true)
        startActivityForResult(intent, HW_HEALTH_REQUEST_AUTH)
    }
}
