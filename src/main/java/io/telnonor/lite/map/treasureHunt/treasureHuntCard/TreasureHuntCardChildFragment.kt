/*
 * Shows the ways to earn treasure hunt cards (check-in, VIP claim, rewarded ads, posting, invites
 * and entering a friend's share code) and calls the backend for each one. An outside caller hands
 * a TreasureHuntCardMainData to updateData, which stores it in data, fills every task row and
 * starts updateAdConfig to fetch the ad task state into mTreasureHuntCardAD. The ad flow runs
 * adCheck, then loadAd, then notificationServer once a reward is earned, which may call completeAd
 * and then refreshes the ad config. Successful claims post the number of cards gained on the
 * "GET_TREASURE_HUNT_CARD_BY_VIP" LiveEventBus channel. Used buttons are disabled by replacing
 * their click handler with an empty one and greying them.
 */
package io.telnonor.lite.map.treasureHunt.treasureHuntCard

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.view.isVisible

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import dagger.hilt.android.AndroidEntryPoint

import io.telnonor.lite.ad.ADError
import io.telnonor.lite.ad.ADEventListener
import io.telnonor.lite.ad.ADType
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapThcChildLayoutBinding
import io.telnonor.lite.map.treasureHunt.TreasureHuntShareFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.setUTStyle
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.TreasureHuntCardAD
import io.cybezo.data.TreasureHuntCardMainData
import io.cybezo.data.TreasureHuntCodeRequest
import io.cybezo.net.TelnonorRepo
import io.cybezo.utils.CopyTextUtils
import io.cybezo.ui.map.popup.HelpFailurePop
import io.cybezo.ui.map.popup.HelpSucceedPop
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlin.math.abs

import kotlinx.coroutines.launch

/**
 * The Hilt annotation names BaseTelnonorFragment as the superclass, so the generated
 * Hilt_TreasureHuntCardChildFragment sits between the two and carries the binding type.
 */
@AndroidEntryPoint(BaseTelnonorFragment::class)
class TreasureHuntCardChildFragment :
    Hilt_TreasureHuntCardChildFragment<MapThcChildLayoutBinding>() {
    override fun getLayout(): Int = R.layout.map_thc_child_layout

    /**
     * Read once when the fragment is constructed; changCommentView uses it to measure the gap left
     * below the code section.
     */
    private val appScreenHeight = ScreenUtils.getScreenHeight()

    /**
     * Latest card data, null until updateData stores it; analyzeVipWithAuthState waits for it and
     * getTreasureHuntCardByVip reads the VIP card count from it.
     */
    var data: TreasureHuntCardMainData? = null
    /**
     * Ad task config from the last successful updateAdConfig, null before that; notificationServer
     * and completeAd read its counts.
     */
    private var mTreasureHuntCardAD: TreasureHuntCardAD? = null

    /**
     * Lazy, so the ad service is only looked up when the first ad is created.
     */
    private val adService by lazy {
        ServiceLoader.adService
    }

    override fun initView() {
        super.initView()
        mBinding.codeInputView.setHint(i18n("treasure_hunting_code_2"))
        mBinding.codeInputView.setUTStyle(UTTextView.UTStyle.H6_Bold)
    }

    fun updateData(data: TreasureHuntCardMainData) {
        // Callers may run before the view binding exists, so the call is re-posted every 100 ms on
        // the main looper until it does, and data is not stored until then.
        if (!isBindingInitialized()) {
            Handler(Looper.getMainLooper()).postDelayed({
                updateData(data)
            }, 100)
            return
        }
        this.data = data
        // The ad config reply reads this.data for buttonState and isBlackUser, so data must be
        // assigned before the request starts.
        updateAdConfig()
        mBinding.checkInRootView.apply {
            // Visibility is written only when it differs from buttonState, which avoids needless
            // layout passes.
            if (data.buttonState != (visibility == View.VISIBLE))
                visibility = if (data.buttonState) View.VISIBLE else View.GONE
        }

        mBinding.checkInTv.text = "x${data.signInCanAcquireNum}"

        // Once check-in is claimed, the button shows the claimed text, gets an empty click handler
        // in place of any earlier one, and is greyed; checkIn applies the same styling after its
        // own success.
        if (data.signInAcquired) {
            mBinding.checkInBnt.textId = "treasure_hunting_card_29"
            mBinding.checkInBnt.singleClick { }
            mBinding.checkInBnt.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.rgb272727_r8)
            mBinding.checkInBnt.setTextColor(requireContext().getColor(R.color.light_40))
        }

        mBinding.codeTv.text = data.shareCode
        mBinding.codeInputRootView.apply {
            // The code input and its hint are shown only while assistFlag is false; commitCode
            // hides both after a code is accepted.
            if (!data.assistFlag != (visibility == View.VISIBLE))
                visibility = if (!data.assistFlag) View.VISIBLE else View.GONE
        }

        mBinding.codeHintTv.apply {
            if (!data.assistFlag != (visibility == View.VISIBLE))
                visibility = if (!data.assistFlag) View.VISIBLE else View.GONE
        }

        mBinding.vipNumber.text = "x${data.vipCanAcquireNum}"
        // Shows the post reward as a range, e.g. min 1 and max 5 give "x1 ~ 5".
        mBinding.activivyTv.text =
            "x${data.postCanAcquireMinNum} ~ ${data.postCanAcquireMaxNum}"

        if (data.vipAcquired) {
            mBinding.vipBnt.textId = "treasure_hunting_card_29"
            mBinding.vipBnt.singleClick { }
            mBinding.vipBnt.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.rgb272727_r8)
            mBinding.vipBnt.setTextColor(requireContext().getColor(R.color.light_40))
        }




        mBinding.miniProgram.textId = "treasure_hunting_card_9"
        val exData = data.extData
        // Invite task type 0 shows one total card count. Any other type, or missing extData, shows
        // today's invites out of 3 and three per-invite amounts. Its badge sums those amounts,
        // e.g. 1, 2 and 3 give "x6", and a null extData gives "x0".
        if (exData != null && exData.inviteUserTaskType == 0) {
            mBinding.inviteContentTv.text =
                i18nArgs("treasure_hunting_product_15", exData.inviteTotalCardCount)
            mBinding.inviteCount.text = "x${exData.inviteTotalCardCount}"
            mBinding.inviteTitleView.text = i18nArgs("treasure_hunting_product_13", "")
        } else {
            mBinding.inviteTitleView.text = i18nArgs(
                "treasure_hunting_product_13",
                "(${data.todayInviteCount}/3)"
            )
            mBinding.inviteContentTv.text = i18nArgs(
                "treasure_hunting_product_14",
                exData?.everyDayInviteCardCountFor1 ?: 0,
                exData?.everyDayInviteCardCountFor2 ?: 0,
                exData?.everyDayInviteCardCountFor3 ?: 0,
            )
            mBinding.inviteCount.text =
                "x${(exData?.everyDayInviteCardCountFor1 ?: 0) + (exData?.everyDayInviteCardCountFor2 ?: 0) + (exData?.everyDayInviteCardCountFor3 ?: 0)}"
        }

        // For users flagged by isBlackUser, the check-in, invite, ad and code sections are hidden
        // whatever the flags above chose; updateAdConfig also keeps the ad row hidden for them
        // when its reply arrives.
        if (data.isBlackUser()) {
            if (mBinding.checkInRootView.visibility == View.VISIBLE) {
                mBinding.checkInRootView.visibility = View.GONE
            }
            if (mBinding.inviteLayout.visibility == View.VISIBLE) {
                mBinding.inviteLayout.visibility = View.GONE
            }
            if (mBinding.adRootView.visibility == View.VISIBLE) {
                mBinding.adRootView.visibility = View.GONE
            }
            if (mBinding.codeRootViewc.visibility == View.VISIBLE) {
                mBinding.codeRootViewc.visibility = View.GONE
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Any scroll of the page closes the soft keyboard.
        mBinding.mNestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            KeyboardUtils.hideSoftInput(requireActivity())
        })
        mBinding.checkInBnt.singleClick {
            checkIn()
        }
        mBinding.adBnt.singleClick {
            adCheck()
        }
        // Opens the share screen with the current treasure activity id in its arguments.
        mBinding.shareFriendBnt.singleClick { navToFrag(TreasureHuntShareFragment()) { putLong("activityId", ConfigUtil.getTreasureActivityId()) } }
        mBinding.submitCodeBnt.singleClick {
            KeyboardUtils.hideSoftInput(requireActivity())
            // Empty input is not submitted.
            if (mBinding.codeInputView.text?.isEmpty() != true) {
                commitCode(mBinding.codeInputView.text.toString())
            }
        }



        // Tapping the code area copies the user's own share code to the clipboard.
        mBinding.codeRootView.singleClick {
            CopyTextUtils.copyText(requireContext(), mBinding.codeTv.text.toString())
        }

        mBinding.vipBnt.singleClick {
            Analyze.clickBtn("coin_treasure_card_get", "coin_treasure_card")
            // Non-members are sent to the VIP introduction; members claim the VIP cards directly.
            if (!KVUser.isMember())
                NavService.vipNav.openVipIntroduction("coin_treasure_card", "")
            else
                getTreasureHuntCardByVip()
        }
        mBinding.miniProgram.singleClick {
            Analyze.clickBtn("coin_treasure_card_post", "coin_treasure_card")

            val id = ConfigUtil.getTreasureActivityId()
            val map = HashMap<String, Any>()
            map["activityId"] = id
            val appletsId = "YOUR_FINAPP_APPLET_ID"
            val finAppPath = "/pages/submit/index"
            // Opens the applet at its submit page, passing the activity id as a query string.
            FinAppMgr.startApp(requireContext(), appletsId, finAppPath, "activityId=$id")
        }
    }

    internal fun checkIn() {
        Analyze.clickBtn("coin_treasure_checkin", "coin_treasure_card")
        // The loading view is shown before the request and dismissed as soon as any result
        // returns, before the outcome is handled.
        ViewLoading.show(requireContext())
        launch {
            val result = TelnonorRepo.api.treasureHuntCheckIn(ConfigUtil.getTreasureActivityId())
            ViewLoading.dismiss(requireContext())
            when (result) {
                is ApiResult.Success -> {
                    if (result.data.success) {
                        // On success the reply's reason field is posted as the number of cards
                        // gained.
                        LiveEventBus.get<Int>("GET_TREASURE_HUNT_CARD_BY_VIP")
                            .post(result.data.reason)

                        i18n("treasure_hunting_clue_5").toast()

                        mBinding.checkInBnt.textId = "treasure_hunting_card_29"
                        mBinding.checkInBnt.singleClick { }
                        mBinding.checkInBnt.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.rgb272727_r8)
                        mBinding.checkInBnt.setTextColor(
                            requireContext().getColor(R.color.light_40)
                        )
                    } else {
                        // Only reasons 0 and 1 produce a toast; any other failure reason shows
                        // nothing.
                        when (result.data.reason) {
                            0 -> {
                                i18n("treasure_hunting_virtual_30").toast()
                            }

                            1 -> {
                                i18n("treasure_hunting_virtual_30").toast()
                            }
                        }
                    }

                }

                else -> {
                    ToastUtils.showNetWorkError()
                }
            }
        }

    }

    private fun loadAd() {
        // Creates a rewarded ad that is shown as soon as it loads; the loading view opened by
        // adCheck is dismissed on load failure or when the ad is hidden.
        val ad = adService.createAd(requireActivity(), 0, ADType.REWARD)
        ad.from = "coin_treasure_card"
        ad.setADEventListener(object : ADEventListener {
            override fun onAdLoadFailed(adType: ADType, error: ADError) {
                ViewLoading.dismiss(requireContext())
                i18n("treasure_hunting_product_17").toast()
            }

            override fun onAdLoaded(adType: ADType) {
                ad.showAd(requireActivity())
            }


            override fun onAdHidden(
                adType: ADType,
                duration: Long,
                clicked: Boolean,
                rewarded: Boolean,
                revenue: Double,
            ) {
                ViewLoading.dismiss(requireContext())
                // The server is told about the watch only when the reward was earned and the ad
                // was on screen for a positive duration.
                if (rewarded && duration > 0) {
                    notificationServer()
                    Analyze.event("ads_show",mapOf("from" to "coin_treasure_card","type" to "rewarded","earning" to "$revenue"))
                }

            }

        })

    }

    private fun notificationServer() {
        // Reports one completed ad watch for the treasure activity under task type 0.
        launch {
            val map = mutableMapOf<String, Any>(
                "groupId" to ConfigUtil.getTreasureActivityId(),
                "taskType" to 0
            )
            val result = TelnonorRepo.api.completeShowAd(map)

            if (result is ApiResult.Success && result.data){
                logi("通知服务器，看广告成功了","TreasureHuntCardADLOG")
                mTreasureHuntCardAD?.apply {
                    //已经到达看广告的最后一次
                    if (1 == abs(adsRequiredCount - adsFinishedCount)){
                        completeAd()
                    }
                }
                // Refetches the config so the finished count, the card number and the reset
                // countdown reflect the new watch.
                updateAdConfig()
            }else{
                ToastUtils.showNetWorkError()
                logi("通知服务器，接口调用失败 $result","TreasureHuntCardADLOG")
            }
        }

    }

    private fun completeAd() {
        logi("成功获取看广告获得的寻宝卡","TreasureHuntCardADLOG")
        // Posts the ad reward card count, or 0 if no config has been loaded.
        LiveEventBus.get<Int>("GET_TREASURE_HUNT_CARD_BY_VIP")
            .post(mTreasureHuntCardAD?.adsUserCardNum ?: 0)

        Analyze.event("coin_treasure_card_rewarded",mapOf("choice" to "${mTreasureHuntCardAD?.adsRequiredCount}","type" to "${mTreasureHuntCardAD?.adsUserCardNum ?: 0}"))
    }

    private fun updateAdConfig() {
        // A failed fetch leaves the ad row and mTreasureHuntCardAD unchanged.
        launch {

            val result =
                TelnonorRepo.api.getTreasureHuntCardAD(ConfigUtil.getTreasureActivityId())
            when (result) {
                is ApiResult.Success -> {
                    mTreasureHuntCardAD = result.data
                    logi("更新广告配置成功 ${result.data}", "TreasureHuntCardADLOG")

                    // The ad row shows only when watchAdSwitch is non-zero, data.buttonState is
                    // true and the user is not flagged by isBlackUser; a null data hides it.
                    if (result.data.watchAdSwitch != 0 && data?.buttonState == true) {
                        if (mBinding.adRootView.isVisible != (data?.isBlackUser() != true)) {
                            mBinding.adRootView.isVisible = data?.isBlackUser() != true
                        }
                    } else {
                        if (mBinding.adRootView.visibility == View.VISIBLE) {
                            mBinding.adRootView.visibility = View.GONE
                        }
                    }
                    mBinding.run {
                        adNumber.text = "x${result.data.adsUserCardNum}"
                        adTitleView.text = i18nArgs(
                            "treasure_hunting_product_7",
                            "(${result.data.adsFinishedCount}/${result.data.adsRequiredCount})"
                        )
                        adSubTitleView.text = i18nArgs(
                            "treasure_hunting_product_8",
                            result.data.adsRequiredCount
                        )
                    }

                    // adsResetTime is compared with the current epoch millis, so it is an absolute
                    // time. A future reset greys the button, disables clicks and starts the
                    // countdown, e.g. a reset 90 s away gives nextTime 90000. Otherwise the button
                    // is made active and wired to adCheck.
                    val nextTime = result.data.adsResetTime - System.currentTimeMillis()
                    if (nextTime > 0) {
                        mBinding.run {
                            adBnt.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.rgb272727_r8)
                            adBnt.setTextColor(
                                requireContext().getColor(R.color.light_40)
                            )
                            startCountdown(nextTime)
                            adBnt.singleClick { }
                        }

                    } else {
                        mBinding.run {
                            adBnt.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.bg_light_100_r8)
                            adBnt.setTextColor(
                                requireContext().getColor(io.telnonor.lite.modules.share.R.color.black)
                            )
                            adBnt.singleClick {
                                adCheck()
                            }
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    internal fun adCheck() {
        // The server decides whether another ad may be watched now; only a true reply shows the
        // loading view and loads the ad.
        launch {
            val result = TelnonorRepo.api.treasureHuntAdCheck(ConfigUtil.getTreasureActivityId())
            when (result) {
                is ApiResult.Success -> {
                    if (result.data) {
                        ViewLoading.show(requireContext())
                        loadAd()
                        Analyze.clickBtn("coin_treasure_card_look_ad", "coin_treasure_card")
                    } else {
                        i18n("treasure_hunting_virtual_30").toast()
                    }
                }

                else -> {
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }

    /**
     * Holds at most one running countdown, so it can be cancelled on restart or destroy.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun startCountdown(startTimeInMillis: Long) {
        // Repeated config refreshes would otherwise leave several timers writing to the same
        // button.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(startTimeInMillis, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Ticks once a second; e.g. 3,725,000 ms is 3725 s, which gives 1 h, 2 min and 5 s
                // and shows as "01:02:05".
                val hours = millisUntilFinished / 1000 / 3600
                val minutes = (millisUntilFinished / 1000 % 3600) / 60
                val seconds = millisUntilFinished / 1000 % 60
                val formattedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                mBinding.adBnt.text = formattedTime
            }

            // When the countdown ends, the button returns to its active style and handler, like
            // the ready branch of updateAdConfig, and its text is reset.
            override fun onFinish() {
                mBinding.adBnt.text = i18n("treasure_hunting_card_9")
                mBinding.adBnt.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.bg_light_100_r8)
                mBinding.adBnt.setTextColor(
                    requireContext().getColor(io.telnonor.lite.modules.share.R.color.black)
                )

                mBinding.adBnt.singleClick {
                    adCheck()
                }
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer updates the binding after the fragment is gone.
        countDownTimer?.cancel()
    }


    internal fun getTreasureHuntCardByVip() {
        launch {
            val result = TelnonorRepo.api.getTreasureHuntCardByVip()
            // A failed call and a reply with success false both show the network error toast.
            if (result is ApiResult.Success && result.data.success) {
                i18n("treasure_hunting_clue_5").toast()
                LiveEventBus.get<Int>("GET_TREASURE_HUNT_CARD_BY_VIP")
                    .post(data?.vipCanAcquireNum ?: 0)

                mBinding.vipBnt.textId = "treasure_hunting_card_29"
                mBinding.vipBnt.singleClick { }
                mBinding.vipBnt.setBackgroundResource(io.telnonor.lite.sinkmodule.R.drawable.rgb272727_r8)
                mBinding.vipBnt.setTextColor(requireContext().getColor(R.color.light_40))
            } else {
                ToastUtils.showNetWorkError()

            }
        }
    }

    internal fun commitCode(code: String) {
        launch {
            val result = TelnonorRepo.api.commitTreasureHuntCode(TreasureHuntCodeRequest(code))
            if (result is ApiResult.Success) {
                // An accepted code opens the success popup with the reply's payload and hides the
                // code input and hint, so the code cannot be entered twice.
                if (result.data.success) {
                    Analyze.event("coin_fill_code_success")
                    HelpSucceedPop(requireContext(), "fill_code", result.data.data).apply {
                        showPopupWindow()
                    }
                    if (mBinding.codeInputRootView.visibility == View.VISIBLE) {
                        mBinding.codeInputRootView.visibility = View.GONE
                    }
                    if (mBinding.codeHintTv.visibility == View.VISIBLE) {
                        mBinding.codeHintTv.visibility = View.GONE
                    }
                } else {


                    // Reason 10 gets its own toast; every other failure reason is passed to the
                    // failure popup.
                    if (result.data.reason == 10) {
                        i18n("treasure_hunting_code_6").toast()
                    } else {
                        HelpFailurePop(
                            requireContext(),
                            result.data.reason,
                            "fill_code"
                        ).apply {
                            showPopupWindow()
                        }
                    }
                }
            } else {
                ToastUtils.showNetWorkError()

            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
    }

    private fun changCommentView(currentReplyView: View, softKeyboardHeight: Int) {
        //当前评论距离屏幕顶部的绝对距离
        val location: IntArray = IntArray(2)
        currentReplyView.getLocationInWindow(location)
        // Bottom edge of the view in window coordinates; the gap to the screen bottom is checked
        // against the keyboard height.
        val currentReplyLocationY = location[1] + currentReplyView.height
        //评论结束距离屏幕底部的距离
        val distance: Int = appScreenHeight - currentReplyLocationY
        val toolbarHeight = ImmersionBar.getNavigationBarHeight(requireActivity())
        // If the keyboard is taller than that gap, the scroll view is moved up by the overlap plus
        // the navigation bar height. E.g. screen 2000, view bottom 1500, keyboard 800 and bar 100
        // give a translation of -400.
        if (distance < softKeyboardHeight) {
            val distanceOffset = softKeyboardHeight - distance + toolbarHeight
            mBinding.mNestedScrollView.translationY = -distanceOffset.toFloat()
        }
    }

    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        // Runs only when some view has focus, and always measures the code section whichever view
        // that is.
        val view = requireActivity().currentFocus
        if (null != view) {
            val currentReplyView = mBinding.codeRootViewc
            changCommentView(currentReplyView, height)
        }
    }

    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        // Undoes the shift applied in changCommentView.
        mBinding.mNestedScrollView.translationY = 0f
    }


    fun analyzeVipWithAuthState() {
        // Polls every 300 ms until updateData has stored card data.
        if (data == null) {
            Handler(Looper.getMainLooper()).postDelayed({
                analyzeVipWithAuthState()
            }, 300)
            return
        }

        // Builds "vip,checkin" flags, where 0 means claimed and 1 not claimed, e.g. VIP claimed
        // with check-in pending gives "0,1".
        val dataStr = StringBuilder()
        data?.apply {
            if (vipAcquired) {
                dataStr.append("0,")
            } else {
                dataStr.append("1,")
            }

            if (signInAcquired) {
                dataStr.append("0")
            } else {
                dataStr.append("1")
            }
        }
        Analyze.event(
            "coin_treasure_card_task_tab",
            mapOf("status" to "${dataStr}")
        )
    }

}
