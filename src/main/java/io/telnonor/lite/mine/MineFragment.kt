/*
 * Builds the "mine" screen. initView wires each fixed menu row to an analytics event and a
 * navigation target, subscribes to the "refresh_member_info" bus event, and starts the config
 * load. handleData runs separately and fills the app icon strip, or hides it when the request
 * fails. fetchConfig runs in a coroutine: it refreshes remote config, caches the entrance list
 * under a per-user key, then builds extra rows from that cache. Member status goes from
 * getMemberInfo to either the non-CN or the CN handler, and both write only to comboHint,
 * comboTime and sometimes maxLines.
 */
package io.telnonor.lite.mine

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.AccountFragment
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.data.AppIcon
import io.telnonor.lite.inAppPurchase.net.PayRepo
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.net.CommonRepo
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentMineBinding
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.MemberInfo
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.throttle
import io.cybezo.manager.JumpPageManager
import io.cybezo.ui.mine.data.Entrances
import io.cybezo.ui.mine.view.MineItemView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.webview.WebViewFragment
import io.cybezo.ui.mine.ghost.GhostModeFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zendesk.support.guide.HelpCenterActivity

/**
 * Registers this fragment with the router under the link "mine_me_fr", so navigation can reach it
 * by that string instead of by class.
 */
@FragmentProvider(link = ["mine_me_fr"])
class MineFragment : BaseBindModalFragment<FragmentMineBinding>() {
    override fun getLayout(): Int = R.layout.fragment_mine
    override val mBaseModalStyle: Int = 4
    /**
     * Copied from MemberInfo.VIP_OFFER at the start of initView and read only by
     * handleMemberInfoWithStatus, where both of its branches set the same two texts.
     */
    var isNotOffer: Boolean = false
    override fun initView() {
        super.initView()
        isNotOffer = MemberInfo.VIP_OFFER

        // vip
        binding.goVip.apply {
            //设置点击防重点击
            forbidSimulateClick()
            singleClick {
                NavService.vipNav.openVipIntroduction("setting", "")
                Analyze.clickBtn("setting_vip", "")
            }
        }

        // Observation is tied to this fragment's lifecycle. The Boolean carried by the event is
        // ignored: each post reruns the member request, so the VIP card is rebuilt from server
        // data.
        LiveEventBus.get<Boolean>("refresh_member_info").observe(this) {
            showVipHint()
        }
        // Initial load, so the card is filled without waiting for the first bus post.
        showVipHint()

        binding.itemAccount.setItem(
            R.drawable.ic_mine_account,
            "common_account_title".i18n()
        )
        binding.itemAccount.apply {
            //设置点击防重点击
            forbidSimulateClick()
            singleClick {
                Analyze.clickBtn("setting_account", "")
                navToFrag(AccountFragment())
            }
        }

        binding.healthInfo.setItem(
            io.telnonor.lite.modules.user.R.drawable.icon_running_health,
            "run_map_data_set".i18n()
        )
        binding.healthInfo.apply {
            //设置点击防重点击
            forbidSimulateClick()
            singleClick {
                Analyze.clickBtn("setting_health", "")
            }
        }

        binding.itemSettings.setItem(
            R.drawable.ic_mine_settings,
            "user_profile_setting_title".i18n()
        )
        binding.itemSettings.apply {
            //设置点击防重点击
            forbidSimulateClick()
            singleClick {
                Analyze.clickBtn("setting_setting", "")
                navToFrag(SettingsFragment())
            }
        }

        binding.itemMap.setItem(R.drawable.ic_mine_map, "set_map_setting_title".i18n())
        binding.itemMap.apply {
            //设置点击防重点击
            forbidSimulateClick()
            singleClick {
                Analyze.clickBtn("setting_map", "")
                NavService.mapNav.openMapSetting()
            }
        }

        binding.itemPosition.setItem(
            R.drawable.ic_mine_power,
            "powersave_set".i18n()
        )
        binding.itemPosition.apply {
            //设置点击防重点击
            forbidSimulateClick()
            singleClick {
                Analyze.clickBtn("setting_power", "")
            }
        }
        binding.itemGhost.setItem(
            R.drawable.ic_mine_ghost,
            "lbs_ghost_title".i18n()
        )
        binding.itemGhost.apply {
            //设置点击防重点击
            forbidSimulateClick()
            singleClick {
                Analyze.clickBtn("ghost_mode", "")
                navToFrag(GhostModeFragment())
            }
        }

        // itemFootstep gets no setItem call here; its visibility is controlled by
        // config.footPrintPageSwitch inside fetchConfig.
        binding.itemFootstep.apply {
            //设置点击防重点击
            forbidSimulateClick()
            singleClick {
                Analyze.event("lifetime_footprint_clicked")
                NavService.mapNav.openLifeIntro()
            }
        }


        binding.itemAbout.setItem(R.drawable.icon_mine_about, "common_about_title".i18n())
        binding.itemAbout.apply {
            //设置点击防重点击
            forbidSimulateClick()
            singleClick {
                Analyze.clickBtn("setting_about", "")
                navToFrag(AboutFragment())
            }
        }
        // gmView only forwards its contact callback, and the permission handling is in onContact.
        binding.gmView.onContactClicked = {
            onContact()
        }
        // Called before the icon listener is set, but its work runs in a coroutine, so the
        // entrance rows appear later and are appended after the fixed rows.
        fetchConfig()
        // Icons with id 0 are ignored. obtain 1 always opens ChangeIconFragment and logs
        // "unlocked". obtain 2 opens it only when the icon is acquired; otherwise it sends the
        // user to icon.url, in a WebView when jumpType is -1 and through JumpPageManager
        // otherwise. obtain 3 always opens it and logs the computed status. Any other obtain value
        // does nothing.
        binding.appIconLayout.setOnIconClick { icon ->
            if (icon.id != 0) {
                when (icon.obtain) {
                    1 -> {
                        ChangeIconFragment.start(this, icon)
                        Analyze.event("icon_click", mapOf("id" to icon.id, "status" to "unlocked"))
                    }

                    2 -> {
                        if (icon.acquired) {
                            ChangeIconFragment.start(this, icon)
                        } else if (icon.jumpType == -1) {
                            navToFrag(WebViewFragment()) {
                                putString("url", icon.url)
                            }
                        } else {
                            JumpPageManager.handleJumpPageData(icon.url, icon.jumpType)
                        }
                        // Status precedence: any positive expireTime wins, so an acquired icon
                        // with expireTime 1 still logs "limited_time_offer". Only when expireTime
                        // is 0 or less does acquired decide between "locked" and "unlocked".
                        val status = if (icon.expireTime > 0L) {
                            "limited_time_offer"
                        } else if (!icon.acquired) {
                            "locked"
                        } else {
                            "unlocked"
                        }
                        Analyze.event("icon_click", mapOf("id" to icon.id, "status" to status))
                    }

                    3 -> {
                        ChangeIconFragment.start(this, icon)
                        // Same precedence as in the obtain 2 case, applied after the change-icon
                        // page has already been opened.
                        val status = if (icon.expireTime > 0L) {
                            "limited_time_offer"
                        } else if (!icon.acquired) {
                            "locked"
                        } else {
                            "unlocked"
                        }
                        Analyze.event("icon_click", mapOf("id" to icon.id, "status" to status))
                    }
                }
            }
        }
    }

    /**
     * Suspend override run from the base class. On success the server list is copied into a new
     * ArrayList before it is handed to the icon layout.
     */
    override suspend fun handleData() {
        super.handleData()
        when (val apiResult = CommonRepo.api.getIconConfig()) {
            is ApiResult.Success -> {
                val list = ArrayList<AppIcon>()
                list.addAll(apiResult.data)
                // Suspends for 100 ms before touching the view; this does not block the thread.
                delay(100)
                binding.appIconLayout.setData(list)
            }

            else -> {
                // Any non-success result hides the strip, but only a VISIBLE strip is changed to
                // GONE; an INVISIBLE one is left as it is.
                binding.appIconLayout.apply {
                    if (visibility == View.VISIBLE) visibility = View.GONE
                }
            }
        }
    }

    private fun fetchConfig() {
        launch {
            // 获取config
            val configInfo = ConfigUtil.updateConfig()
            // A null config skips both the footprint toggle and savePaySwitch, so the pay switch
            // stored earlier stays in place.
            configInfo?.let { config ->
                binding.itemFootstep.let {
                    // Compares first, so isVisible is written only when the config value differs
                    // from the current one.
                    if (config.footPrintPageSwitch != it.isVisible) {
                        it.isVisible = config.footPrintPageSwitch
                    }
                }
                ConfigUtil.savePaySwitch(config.paySwitch)
            }

            // api接口缓存
            val cacheId =
                UserCenter.getInstance(BaseApplication.appContext)
                    .joinKey(CK_CONFIG_ENTRANCES)
            // The entrance request runs on every call. A success overwrites the cache entry keyed
            // by the user-joined CK_CONFIG_ENTRANCES; a failure leaves the earlier entry, so rows
            // can still be built from data cached in an earlier run.
            val apiResult = CommonRepo.api.getConfigEntrances()
            if (apiResult is ApiResult.Success) {
                UTCache.get(context).put(cacheId, apiResult.data)
            }
            //拿缓存
            val cacheStr = UTCache.get(context).getAsString(cacheId) ?: return@launch
            // The cached string is parsed with Gson into Entrances, which is then iterated item by
            // item to make one MineItemView per entrance.
            val entrances = Gson().fromJson(cacheStr, Entrances::class.java)
            entrances!!.forEach { item ->
                val itemView = MineItemView(requireContext())
                // The name is looked up by LanguageMgr.currLang; an entrance without an entry for
                // the current language gets an empty name.
                itemView.setItem(item.icon, item.name.get(LanguageMgr.currLang)?.asString ?: "")
                // A row with an empty path is clickable but does nothing. Otherwise the item id is
                // logged and the path opens in a WebView with autoTitle true. In builds where
                // isNotCN is false, the path is first passed through JumpPageManager.replaceCnUrl.
                itemView.setOnClickListener {
                    if (!TextUtils.isEmpty(item.path)) {
                        Analyze.clickBtn(item.id.toString(), "")
                        val url = if (BuildConfig.isNotCN) {
                            item.path
                        } else {
                            JumpPageManager.replaceCnUrl(item.path)
                        }
                        navToFrag(
                            WebViewFragment()
                        ) {
                            putString("url", url)
                            putBoolean("autoTitle", true)
                        }
                    }
                }.throttle()
                // Rows are only appended here; this code removes none of the views already in
                // itemContainer.
                binding.itemContainer.addView(itemView)
            }
        }
    }

    /**
     * 选择cn或者i18n，获取会员状态信息
     */
    private fun getMemberInfo() {
        // Each call starts its own request. Several bus posts can start overlapping coroutines,
        // and whichever finishes last sets the card texts.
        launch {
            val result = PayRepo.payApi.memberInfo()
            if (result is ApiResult.Success) {
                // BuildConfig.isNotCN selects the handler. On failure only a toast is shown and
                // the card keeps its current texts.
                if (BuildConfig.isNotCN) {
                    //i18n
                    handleMemberInfoWithStatus(result.data)
                } else {
                    handleMemberInfoWithStatusCN(result.data)
                }

            } else {
                "Failed to obtain member information".toast()
            }
        }
    }

    /**
     * 会员状态，i18n版本
     */
    private fun handleMemberInfoWithStatus(memberInfo: MemberInfo) {
        // The comparison with true means a null member is handled as not a member.
        if (memberInfo.member == true) {
            handleSubscribedStatus(memberInfo)
        } else {
            // A null expireTime becomes 0, which takes the branch that shows "subscribe_43" and
            // "subscribe_44".
            val expire = memberInfo.expireTime ?: 0L

            // When the expiry is positive but still in the future, this branch writes nothing, so
            // the card keeps what it showed before.
            if (expire > 0) {
                // Example: an expiry 3 days and 2 hours ago gives 266,400,000 ms / 86,400,000 = 3
                // by integer division, plus 1 = 4, which is passed to "subscribe_49".
                if (System.currentTimeMillis() >= expire) {
                    // 计算已过期天数 (当前时间 - 过期时间) 并转换为天数，加 1 是包括当天
                    val expiredDays =
                        (System.currentTimeMillis() - expire) / (1000 * 60 * 60 * 24) + 1

                    binding.comboHint.text =
                        "subscribe_49".i18nArgs(expiredDays)
                    // Allows two lines for the expired hint; no other branch of this handler
                    // changes maxLines.
                    binding.comboHint.maxLines = 2
                }
            } else {
                if (isNotOffer) {
                    binding.comboHint.text = "subscribe_43".i18n()
                    binding.comboTime.text = "subscribe_44".i18n()
                } else {
                    binding.comboHint.text = "subscribe_43".i18n()
                    binding.comboTime.text = "subscribe_44".i18n()
                }
            }

        }
    }

    /**
     * The checks run in order: first the two redeem flags, then notSubscribed, subscribing and
     * unsubscribe. A member matching none of them leaves both texts unchanged.
     */
    private fun handleSubscribedStatus(memberInfo: MemberInfo) {
        // 如果 redeemAndSubscribeForTheFirstTime 或 redeemAtTheEndOfTheSubscriptionPeriod 为 true
        if (memberInfo.redeemAndSubscribeForTheFirstTime() || memberInfo.redeemAtTheEndOfTheSubscriptionPeriod()) {
            val formattedExpireTime =
                TimeUtils.FormatYMDTime(memberInfo.expireTime ?: 0)
            binding.comboHint.text = "subscribe_50".i18n()
            binding.comboTime.text = "subscribe_48".i18nArgs(formattedExpireTime)
        } else {
            if (memberInfo.notSubscribed()) {
                // 检查 expire 是否大于 0，如果大于 0，则显示过期时间
                val expire = memberInfo.expireTime ?: 0L
                // A not-subscribed member with no expiry writes nothing here.
                if (expire > 0) {
                    val formattedExpireTime =
                        TimeUtils.FormatYMDTime(memberInfo.expireTime ?: 0)
                    binding.comboHint.text = "subscribe_50".i18n()
                    binding.comboTime.text = "subscribe_48".i18nArgs(formattedExpireTime)
                }
            } else if (memberInfo.subscribing()) {
                val formattedNextPayTime =
                    TimeUtils.FormatYMDTime(memberInfo.nextPayTime ?: 0)
                Log.e("MineFragment", "下次付款时间:${formattedNextPayTime}")
                // Periods 1, 3 and 12 choose the plan label, and all three show the next pay date
                // through "subscribe_26". Any other period, or a null product, writes neither
                // text.
                when (memberInfo.product?.period) {
                    1 -> {
                        binding.comboHint.text = "subscribe_45".i18n()
                        binding.comboTime.text = "subscribe_26".i18nArgs(formattedNextPayTime)
                    }

                    3 -> {
                        binding.comboHint.text = "subscribe_46".i18n()
                        binding.comboTime.text = "subscribe_26".i18nArgs(formattedNextPayTime)
                    }

                    12 -> {
                        binding.comboHint.text = "subscribe_47".i18n()
                        binding.comboTime.text = "subscribe_26".i18nArgs(formattedNextPayTime)
                    }
                }

            } else if (memberInfo.unsubscribe()) {
                // Unlike the subscribing branch, an unknown period here still writes both texts:
                // the plan name becomes empty, and the expiry line is shown as usual.
                val subscriptionName = when (memberInfo.product?.period) {
                    1 -> {
                        "subscribe_45".i18n()
                    }

                    3 -> {
                        "subscribe_46".i18n()
                    }

                    12 -> {
                        "subscribe_47".i18n()
                    }

                    else -> {
                        ""
                    }
                }
                val formattedExpireTime =
                    TimeUtils.FormatYMDTime(memberInfo.expireTime ?: 0)
                binding.comboHint.text = subscriptionName
                binding.comboTime.text = "subscribe_48".i18nArgs(formattedExpireTime)
            }
        }

    }

    /**
     * 会员状态，CN版本
     */
    private fun handleMemberInfoWithStatusCN(memberInfo: MemberInfo) {
        // Sets subStatus to 1 on the passed object before the CN status checks run on it.
        if (memberInfo.member == true) {
            memberInfo.subStatus = 1
            handleSubscribedStatusCN(memberInfo)
        } else {
            val expire = memberInfo.expireTime ?: 0L
            // There is no check here that the expiry has passed. An expiry 10 hours ahead gives
            // -36,000,000 / 86,400,000 = 0 (Kotlin integer division truncates toward zero), plus 1
            // = 1.
            if (expire > 0) {
                // 计算已过期天数 (当前时间 - 过期时间) 并转换为天数，加 1 是包括当天
                val days = (System.currentTimeMillis() - expire) / (1000 * 60 * 60 * 24) + 1
                binding.comboHint.text = "subscribe_49".i18nArgs(days)
            } else {
                binding.comboHint.text = "subscribe_43".i18n()
                binding.comboTime.text = "subscribe_44".i18n()
            }
        }
    }

    private fun handleSubscribedStatusCN(memberInfo: MemberInfo) {
        // Redeemed members get "subscribe_28" or "subscribe_14" depending on hasBought, and the
        // expiry date is shown in both cases.
        if (memberInfo.redeemAndSubscribeForTheFirstTime() || memberInfo.redeemAtTheEndOfTheSubscriptionPeriod()) {
            if (memberInfo.hasBought) {
                binding.comboHint.text = "subscribe_28".i18n()
            } else {
                binding.comboHint.text = "subscribe_14".i18n()
            }
            binding.comboTime.text =
                "subscribe_48".i18nArgs(TimeUtils.FormatYMDTime(memberInfo.expireTime ?: 0))
        } else if (memberInfo.notSubscribed()) {
            binding.comboHint.text = "subscribe_14".i18n()
            binding.comboHint.maxLines = 2
        } else if (memberInfo.subscribing()) {
            val formatNextPayTime = TimeUtils.FormatYMDTime(memberInfo.nextPayTime ?: 0)
            val formatExpireTime = TimeUtils.FormatYMDTime(memberInfo.expireTime ?: 0)
            // Channel -1 shows the expiry date whatever the period. Otherwise the plan label is
            // shown with the next pay date, and an unknown period falls back to the expiry
            // display.
            if (memberInfo.channel == -1) {
                binding.comboHint.text = "subscribe_50".i18n()
                binding.comboTime.text = "subscribe_48".i18nArgs(formatExpireTime)
            } else {
                when (memberInfo.product?.period) {
                    1 -> {
                        binding.comboHint.text = "subscribe_45".i18n()
                        binding.comboTime.text = "subscribe_48".i18nArgs(formatNextPayTime)
                    }

                    3 -> {
                        binding.comboHint.text = "subscribe_46".i18n()
                        binding.comboTime.text = "subscribe_48".i18nArgs(formatNextPayTime)
                    }

                    12 -> {
                        binding.comboHint.text = "subscribe_47".i18n()
                        binding.comboTime.text = "subscribe_48".i18nArgs(formatNextPayTime)
                    }

                    else -> {
                        binding.comboHint.text = "subscribe_50".i18n()
                        binding.comboTime.text = "subscribe_48".i18nArgs(formatExpireTime)
                    }
                }
            }
        } else if (memberInfo.unsubscribe()) {
            // This hint is replaced below by the plan name and expiry line joined with a newline,
            // which is why maxLines is set to 2.
            binding.comboHint.text = "subscribe_28".i18n()
            val name = when (memberInfo.product?.period) {
                1 -> "subscribe_45".i18n()

                3 -> "subscribe_46".i18n()

                12 -> "subscribe_47".i18n()

                else -> ""
            }
            val formatExpireTime = TimeUtils.FormatYMDTime(memberInfo.expireTime ?: 0)
            binding.comboHint.text = name + "\n" + "subscribe_48".i18nArgs(formatExpireTime)
            binding.comboHint.maxLines = 2
        } else {
            // Fallback for any status not matched above; it sets only the hint and leaves
            // comboTime unchanged.
            binding.comboHint.text = "subscribe_14".i18n()
            binding.comboHint.maxLines = 2
        }
    }

    /**
     * The only entry point for member loading; it is called from initView and on every
     * "refresh_member_info" post.
     */
    private fun showVipHint() {
        // 设置VIP内容
        getMemberInfo()
    }


    private fun onContact() {
        // When isHwOrHonor() is true, the help center opens only after the permission flow
        // completes. On other devices it opens directly.
        if (PermissionHelper.isHwOrHonor()) {
            requestPerm()
        } else {
            // getContext() is null once the fragment is detached, and the help center is then not
            // opened.
            val context = getContext() ?: return
            HelpCenterActivity.builder().show(context)
        }
    }

    private fun requestPerm() {
        val callBack: PermissionCallBack = object : PermissionCallBack {
            // Only onComplete is overridden. The context is checked again because the fragment may
            // be detached by the time it runs.
            override fun onComplete() {
                val context = getContext() ?: return
                HelpCenterActivity.builder().show(context)
            }
        }
        // Requests camera, record and media together. The trailing requestPermission() call on the
        // returned object issues the request.
        MediaPermissionManage.requestPermission(
            this, arrayListOf(
                MediaPermissionManage.PermissionType.CAMERA,
                MediaPermissionManage.PermissionType.RECORD,
                MediaPermissionManage.PermissionType.MEDIA
            ), callBack
        ).requestPermission()
    }

    companion object {
        /**
         * Suffix that UserCenter.joinKey combines into the per-user cache key for the entrance
         * list.
         */
        const val CK_CONFIG_ENTRANCES = "ck_config_entrances"
    }
}
