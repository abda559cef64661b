/*
 * Shows one user's daily report for a chosen date in a modal fragment: place count, phone-use
 * time, unlock count, longest use, Wi-Fi list, device list and a movement-track image. handleData
 * first works out whether the viewer is looking at their own data and, for another user, fetches
 * the 30-day share list. checkPermission then turns membership and that share flag into a RedRule.
 * getDataByPermission uses the rule to either load the report or fill placeholder or locked views.
 * The date selector and every tappable item go back through the same rule, so redRule, selectDate,
 * isSelf and isHas30daysPermission are the state all paths share.
 */
package io.telnonor.lite.im.userStatus

import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.adapter.IMDailyReportDeviceAdapter
import io.telnonor.lite.im.adapter.IMDailyReportWifiAdapter
import io.telnonor.lite.im.data.DailyReportData
import io.telnonor.lite.im.data.DailyReportItem
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.im.userStatus.UserStatusHistoryFragment.RedRule
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusDailyReportBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.StandingTimeTools
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.glide.GlideRoundTransform
import io.telnonor.lite.view.DateSelectView
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toDP
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.utils.StartMiniAppUtil
import io.cybezo.utwidget.UTTextView
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-status-daily_report"])
class UserStatusDailyReportFragment :
    BaseBindModalFragment<FragmentUserStatusDailyReportBinding>() {
    @Param(name = "user_id")
    var userId: Long = 0L
    @Param(name = "autoFrom")
    lateinit var from: String
    @Param(name = "nikeName")
    lateinit var nikeName: String
    private var isSelf = false
    /**
     * Set in handleData: true for self, otherwise true only when the fetched permission list
     * contains userId; it stays false if that request does not succeed.
     */
    private var isHas30daysPermission = false
    private var selfIsVip = false
    /**
     * The empty-state view currently attached to llRoot, kept so removeEmptyView can detach it
     * before any other state is bound.
     */
    private var emptyView: View? = null

    /**
     * Assigned only by the date selector callback, so anything reading it, such as getData or the
     * movement-track click, depends on that callback having fired first.
     */
    private lateinit var selectDate: TelnonorDateUtil.TelnonorDay
    private var targetUser: ContactEntity? = null
    /**
     * Written only by checkPermission; callers that read it without calling checkPermission first
     * must check that it is initialized.
     */
    private lateinit var redRule: RedRule
    override fun getLayout(): Int = R.layout.fragment_user_status_daily_report

    override var isShowRainbowView: Boolean = true
    override var isShowClose: Boolean = false

    override fun initView() {
        super.initView()
        binding.btnLocationFencing.setRoundRect(16f.dp)
        binding.btnDeviceNoticeSetting.setRoundRect(16f.dp)

        // Both lists have nested scrolling turned off, so they don't take part in nested scrolling
        // with an enclosing scrolling parent.
        binding.wifiRecycler.isNestedScrollingEnabled = false
        binding.deviceRecycler.isNestedScrollingEnabled = false
        binding.wifiRecycler.layoutManager = LinearLayoutManager(this.context)
        binding.wifiRecycler.adapter = wifiAdapter
        binding.deviceRecycler.layoutManager = LinearLayoutManager(this.context)
        binding.deviceRecycler.adapter = deviceAdapter

        setViewByIsShowWifiName()

        // The friend type is looked up inside launch and then sent with the page-open event for
        // "data_daily".
        launch {
            val type = Analyze.getAnalyzeFriendType(userId)
            Analyze.openPage(
                "data_daily", mapOf(
                    "friend_type" to type
                )
            )
        }
    }

    /**
     * The eye icon follows isShowWifiName, so call this after every toggle to keep the icon and
     * the adapter in step.
     */
    fun setViewByIsShowWifiName() {
        if (isShowWifiName) {
            binding.imgWifi.setImageResource(R.mipmap.ic_im_user_status_device_wifi_look)
        } else {
            binding.imgWifi.setImageResource(R.mipmap.ic_im_user_status_device_wifi_unlook)
        }
    }

    /**
     * Starts false and changes only in the Wi-Fi item click, after skipByPermission allows it.
     */
    var isShowWifiName: Boolean = false

    val wifiAdapter = IMDailyReportWifiAdapter()
    private val deviceAdapter = IMDailyReportDeviceAdapter()

    /**
     * Recomputes selfIsVip and redRule from the current user's membership plus isSelf and
     * isHas30daysPermission. A null user, profile or member counts as not a member. Five outcomes:
     * self and member gives LOOK_SELF_VIP, self and not a member gives LOOK_SELF_VIP_NOT, other
     * user and not a member gives LOOK_OTHER_VIP_NOT, and other user and member gives
     * LOOK_OTHER_VIP_PERMISSION or LOOK_OTHER_VIP_PERMISSION_NOT depending on the 30-day flag.
     * Example: viewing another user as a member when that user's id is not in the list yields
     * LOOK_OTHER_VIP_PERMISSION_NOT.
     */
    fun checkPermission() {
        val currUser = UserCenter.getInstance(BaseApplication.appContext).currUser
        val uInfo = currUser?.profile
        val levelInfo = uInfo?.member
        selfIsVip =
            if (currUser != null && uInfo != null && levelInfo != null) levelInfo.isMember() else false
        redRule = if (isSelf) {
            if (selfIsVip) {
                RedRule.LOOK_SELF_VIP
            } else {
                RedRule.LOOK_SELF_VIP_NOT
            }
        } else {
            if (selfIsVip) {
                if (isHas30daysPermission) {
                    RedRule.LOOK_OTHER_VIP_PERMISSION
                } else {
                    RedRule.LOOK_OTHER_VIP_PERMISSION_NOT
                }
            } else {
                RedRule.LOOK_OTHER_VIP_NOT
            }
        }

    }

    /**
     * 防重复点击：距上次点击超过 time 毫秒才响应
     */
    private inline fun <T : View> T.singleClick(time: Long = 800L, crossinline block: (T) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Checkable views skip the interval check. lastClickTime is updated only when a click
            // is accepted. With time 800, clicks at 1000 and 1500 ms run once, because 500 is not
            // greater than 800, and a later click at 1900 runs again because 900 > 800.
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.btnLocationFencing.forbidSimulateClick()
        // Posts the user id with the "data_daily" source on the "key_open_user_fence" bus key;
        // whatever observes that key handles the fence screen.
        binding.btnLocationFencing.singleClick {
            LiveEventBus.get<Pair<Long, String>>("key_open_user_fence").post(
                Pair(
                    userId,
                    "data_daily"
                )
            )
        }
        binding.btnDeviceNoticeSetting.forbidSimulateClick()
        binding.btnDeviceNoticeSetting.singleClick {
            NavService.imNav.openUserStatusDeviceNoticeManageOldFragment(
                from,
                userId,
                nikeName,
                null,
                null,
                null
            )
        }

        binding.itemPlaceToday.forbidSimulateClick()
        // Each statistic item passes its own index to skipByPermission: 1 for place, 2 for phone
        // time, 3 for unlocks, 4 for longest use, 5 for Wi-Fi and 6 for devices.
        // showNo30DaysPermission maps these indexes to a mini-app tab.
        binding.itemPlaceToday.singleClick {
            skipByPermission(1)
        }
        binding.itemUserPhoneTime.forbidSimulateClick()
        binding.itemUserPhoneTime.singleClick {
            skipByPermission(2)
        }

        binding.itemUnlockTimes.forbidSimulateClick()
        binding.itemUnlockTimes.singleClick {
            skipByPermission(3)
        }

        binding.itemMaxUserTime.forbidSimulateClick()
        binding.itemMaxUserTime.singleClick {
            skipByPermission(4)
        }

        binding.itemWifi.forbidSimulateClick()
        binding.itemWifi.singleClick {
            Analyze.event("wifi_name_click", hashMapOf())
            // The Wi-Fi name visibility toggles only when redRule allows viewing. Otherwise the
            // membership or share-permission screen opens and the flag stays unchanged.
            skipByPermission(5) {
                isShowWifiName = !isShowWifiName
                wifiAdapter.setIsShowWifiName(isShowWifiName)
                setViewByIsShowWifiName()
            }
        }

        binding.itemDevice.forbidSimulateClick()
        binding.itemDevice.singleClick {
            skipByPermission(6)
        }

        // The callback fires with the title text and the selected day. It reloads only once
        // redRule is initialized, because it can run before handleData has finished. The first
        // load is then done by handleData, using the selectDate stored here.
        binding.dateSelectView.init(
            DateSelectView.UIStyle.NORAML,
            30,
        ) { monthStr, selectDay ->
            binding.tvTitle.text = monthStr
            selectDate = selectDay
            if (::redRule.isInitialized) {
                getDataByPermission()
            }
        }
        binding.imgSetting.forbidSimulateClick()
        binding.imgSetting.singleClick {
            NavService.imNav.openUserStatusDailyReportNoticeFragment("")
        }
        // Every device row, whatever its position, goes through the same permission check as the
        // device item header.
        deviceAdapter.setOnItemClickListener { adapter, view, position ->
            skipByPermission(6)
        }
        binding.imgSetting.forbidSimulateClick()
        binding.imgSetting.singleClick {
            if (isSelf) {
                NavService.imNav.openUserStatusManageFragment(from, userId, nikeName)
            } else {
                NavService.imNav.openUserStatusOthersManageFragment(from, userId, nikeName)
            }
        }
        binding.flMovingTrack.forbidSimulateClick()
        binding.flMovingTrack.singleClick {
            // Calls checkPermission before the when block so redRule is initialized and current.
            // Members with access open the full track map for selectDate. Other cases go to
            // membership, to the self membership guide, or to mini-app tab 0 through index 1, with
            // their own "data_daily_single_track" source where given.
            checkPermission()
            when (redRule) {
                RedRule.LOOK_OTHER_VIP_NOT -> {
                    unLockVip("data_daily_single_track")
                }

                RedRule.LOOK_SELF_VIP_NOT -> {
                    NavService.imNav.openUserStatusVipGuideFragment(
                        "data_daily_single_track",
                        userId
                    )
                }

                RedRule.LOOK_OTHER_VIP_PERMISSION_NOT -> {
                    showNo30DaysPermission(1)
                }

                RedRule.LOOK_OTHER_VIP_PERMISSION, RedRule.LOOK_SELF_VIP -> {
                    NavService.mapNav.openAllMoveTrackMap(userId, selectDate)
                }
            }
        }


    }

    /**
     * Runs callBack only when the viewer has full access (LOOK_SELF_VIP or
     * LOOK_OTHER_VIP_PERMISSION). Either non-member rule opens the membership introduction, and a
     * member without the share permission is sent to the mini-app tab chosen from index. Callers
     * that pass no callBack only get the blocked-path redirects.
     */
    fun skipByPermission(index: Int, callBack: (() -> Unit)? = null) {
        checkPermission()
        when (redRule) {
            RedRule.LOOK_OTHER_VIP_NOT, RedRule.LOOK_SELF_VIP_NOT -> {
                showNoVipPermission(index)
            }

            RedRule.LOOK_OTHER_VIP_PERMISSION_NOT -> {
                showNo30DaysPermission(index)
            }

            RedRule.LOOK_OTHER_VIP_PERMISSION, RedRule.LOOK_SELF_VIP -> {
                callBack?.invoke()
            }
        }
    }

    /**
     * 判断是否为本人查看

     查看非本人数据的时候，需要校验是否在30天内分享权限内。
     */
    override suspend fun handleData() {
        super.handleData()
        // The settings row is shown only when viewing someone else.
        isSelf = UserCenter.currUid == userId
        binding.llSetting.isVisible = !isSelf
        if (isSelf) {
            // For self the 30-day flag is set to true, although checkPermission does not read it
            // on the self branch.
            isHas30daysPermission = true
            checkPermission()
            getDataByPermission()
        } else {
            // Another user's data needs the server permission list first, so checkPermission and
            // the data load run after that request in the same coroutine. If the request does not
            // succeed, isHas30daysPermission keeps its current value.
            launch {
                val list = IMRepo.api.getUserStatusPermissionList()
                if (list is ApiResult.Success) {
                    isHas30daysPermission = list.data!!.contains(userId)
                }
                checkPermission()
                getDataByPermission()
            }
        }

    }

    /**
     * Maps each rule to a rendering. Both non-member rules show masked placeholders, a member
     * without the share permission gets the locked layout, and only the two full-access rules
     * fetch the report.
     */
    fun getDataByPermission() {
        when (redRule) {
            RedRule.LOOK_OTHER_VIP_NOT -> {
                bindUiNoVip()
            }

            RedRule.LOOK_SELF_VIP_NOT -> {
                bindUiNoVip()
            }

            RedRule.LOOK_OTHER_VIP_PERMISSION_NOT -> {
                bindUiNoPermission()
            }

            RedRule.LOOK_OTHER_VIP_PERMISSION -> {
                getData()

            }

            RedRule.LOOK_SELF_VIP -> {
                getData()
            }
        }
    }

    private fun getData() {
        // The loading dialog is shown before the request and dismissed after either bindUi or
        // bindUiNoData. Another user's report needs userId; your own report needs only the day
        // timestamp.
        launch {
            ViewLoading.show(context)
            var result = if (!isSelf) {
                IMRepo.api.getOtherDailyReport(getUTCTime(selectDate), userId)
            } else {
                IMRepo.api.getMyDailyReport(getUTCTime(selectDate))
            }
            if (result is ApiResult.Success) {
                bindUi(result.data!!, selectDate)
            } else {
                bindUiNoData()
            }
            ViewLoading.dismiss(context)
        }
    }

    /**
     * Returns epoch milliseconds for 00:00:00.000 of the given day in the device's default time
     * zone, not UTC midnight. Example: day 5 of month 3 of some year becomes Calendar March 5 at
     * local midnight, so in a UTC+8 zone the value equals 16:00 UTC on March 4.
     */
    private fun getUTCTime(date: TelnonorDateUtil.TelnonorDay): Long {
        val year = date.yearAndMonth.year
        // TelnonorDay months are 1-based and Calendar months are 0-based, so month 1 becomes Calendar
        // index 0 (January).
        val month = date.yearAndMonth.month - 1
        val day = date.day
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getDefault()
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    private fun bindUi(data: DailyReportData, selectDate: TelnonorDateUtil.TelnonorDay) {
        // 清除空状态视图
        removeEmptyView()

        // Undoes what bindUiNoPermission may have set: the lock icons are hidden and all four
        // value texts become visible again.
        if (binding.imgPlaceTodayVipNot.isVisible) {
            binding.imgPlaceTodayVipNot.isVisible = false
        }
        if (binding.imgUserPhoneVipNot.isVisible) {
            binding.imgUserPhoneVipNot.isVisible = false
        }
        if (binding.imgMaxUserTimeVipNot.isVisible) {
            binding.imgMaxUserTimeVipNot.isVisible = false
        }
        if (binding.imgUnlockTimesVipNot.isVisible) {
            binding.imgUnlockTimesVipNot.isVisible = false
        }
        if (!binding.tvPlaceToday.isVisible) {
            binding.tvPlaceToday.isVisible = true
        }
        if (!binding.tvUserPhoneTime.isVisible) {
            binding.tvUserPhoneTime.isVisible = true
        }
        if (!binding.tvMaxUserTime.isVisible) {
            binding.tvMaxUserTime.isVisible = true
        }
        if (!binding.tvUnlockTimes.isVisible) {
            binding.tvUnlockTimes.isVisible = true
        }

        // Null counts show "--", while null durations are formatted as 0.
        binding.tvPlaceToday.text = "${data.stayHistoryTotal ?: "--"}"
        binding.tvUserPhoneTime.text = "${StandingTimeTools.formatTime(data.usePhoneTotalMinus ?: 0)}"
        binding.tvMaxUserTime.text =
            "${StandingTimeTools.formatTime(data.maxUsePhoneTotal ?: 0)}"
        binding.tvUnlockTimes.text = "${data.lockPhoneTotal ?: "--"}"

        if (!binding.flMovingTrack.isVisible) {
            binding.flMovingTrack.isVisible = true
        }
        // A null or empty track URI falls back to the bundled default image. Otherwise the image
        // loads with rounded corners of 12 (converted by toDP).
        if (data.trackUri.isNullOrEmpty()) {
            binding.imgMovingTrack.setImageResource(io.telnonor.lite.sinkmodule.R.mipmap.img_moving_track_default_daily_report)
        } else {
            binding.imgMovingTrack.load(data.trackUri) {
                apply(
                    RequestOptions()
                        .transform(GlideRoundTransform(12f.toDP))
                )
            }
        }

        // Real report rows are marked as permitted, unlike the placeholder rows built in the
        // no-access binders, which pass false.
        data.useWiFis?.forEach {
            it.hasPermission = true
        }

        data.loginDevices?.forEach {
            it.hasPermission = true
        }
        // hasNewWifi becomes true if at least one Wi-Fi entry has new set; it is assigned before
        // setList.
        var hasNew = false
        data.useWiFis?.forEach {
            if (it.new) {
                hasNew = true
            }
        }
        wifiAdapter.hasNewWifi = hasNew
        wifiAdapter.setList(data.useWiFis)
        deviceAdapter.setList(data.loginDevices)
        // The divisor 24 * 60 * 60 * 1000 is 86,400,000, so a value of 43,200,000 gives 0.5 and a
        // progress of 50. A null value gives 0.
        val percent =
            (data.usePhoneTotalMinus ?: 0).toFloat().div(24 * 60 * 60 * 1000)
        binding.progressTime.progress = (percent * 100).toInt()

        // The notice appears only when viewing another user whose batteryModeType is not 1. For
        // today its click sends a remind message to that user, and for an earlier day it opens the
        // remind screen. In every other case the notice is hidden.
        if (isSelf.not() && data.batteryModeType != 1) {
            if (selectDate == TelnonorDateUtil.getNowDay()) {
                binding.locationDetailNoticeView.show(
                    io.cybezo.utwidget.utils.i18n(key = "status_dur_off_ios"),
                    io.cybezo.utwidget.utils.i18n(key = "status_remind_to_open")
                )
                binding.locationDetailNoticeView.setOnclickListener {
                    sendRemindMsg()
                }
            } else {
                binding.locationDetailNoticeView.show(
                    io.cybezo.utwidget.utils.i18nArgs(
                        "status_precise_off_history", io.cybezo.utwidget.utils.i18n(
                            key = "status_device_usage_records"
                        )
                    ),
                    io.cybezo.utwidget.utils.i18n(key = "status_remind_ex_ios")
                )
                binding.locationDetailNoticeView.setOnclickListener {
                    NavService.imNav.openUserStatusRemind(from)
                }
            }
        } else {
            if (binding.locationDetailNoticeView.isVisible) {
                binding.locationDetailNoticeView.isVisible = false
            }
        }
    }

    /**
     * Finds the registered SessionModule, gets or creates the one-to-one conversation with userId,
     * and sends a content-type message into it. If the module map has no SessionModule, it logs
     * and throws inside the coroutine. If no conversation is returned, nothing is sent.
     */
    private fun sendRemindMsg() {
        launch {
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val conv =
                (IMMgr.moduleMap[moduleClass] as SessionModule)
                    .querySingleConv(
                        userId,
                        nikeName,
                        ""
                    )
            conv?.let {
                IMSendMessageHelper.sendContentTypeMessage(
                    it.session.sessionId,
                    1066
                ) {}
            }
        }
    }

    /**
     * 展示无数据时的空状态
     */
    private fun bindUiNoData() {
        // Any earlier empty view is detached first, so repeated failures never stack more than one
        // empty view in llRoot.
        removeEmptyView()
        emptyView = LayoutInflater.from(context).inflate(
            io.telnonor.lite.modules.common.R.layout.empty_view,
            null,
            false
        )

        if (binding.llContent.isVisible) {
            binding.llContent.isVisible = false
        }

        emptyView?.findViewById<UTTextView>(io.telnonor.lite.modules.common.R.id.tv_empty)?.setText(
            io.cybezo.utwidget.utils.i18n(
                key = "status_daily_empty_title"
            )
        )
        emptyView?.findViewById<UTTextView>(io.telnonor.lite.modules.common.R.id.tv_empty_second)?.setText(
            io.cybezo.utwidget.utils.i18n(
                key = "status_daily_empty"
            )
        )

        // Passing null as the parent means the inflated layout's own layout params are not
        // applied. Padding and placement are set here, and addView appends the view at the end of
        // llRoot.
        emptyView?.setPadding(24.dp, 100.dp, 24.dp, 0)
        binding.llRoot.addView(emptyView)
    }

    /**
     * Every binder calls this first, so switching from the empty state to any other state always
     * shows llContent again.
     */
    private fun removeEmptyView() {
        binding.llRoot.removeView(emptyView)
        if (!binding.llContent.isVisible) {
            binding.llContent.isVisible = true
        }
    }

    /**
     * 展示非vip用户的视图效果
     */
    private fun bindUiNoVip() {
        // Non-members see every value masked with asterisks and the default track image. The lock
        // icons are hidden, which makes this state look different from bindUiNoPermission.
        removeEmptyView()
        if (binding.imgPlaceTodayVipNot.isVisible) {
            binding.imgPlaceTodayVipNot.isVisible = false
        }
        if (binding.imgUserPhoneVipNot.isVisible) {
            binding.imgUserPhoneVipNot.isVisible = false
        }
        if (binding.imgMaxUserTimeVipNot.isVisible) {
            binding.imgMaxUserTimeVipNot.isVisible = false
        }
        if (binding.imgUnlockTimesVipNot.isVisible) {
            binding.imgUnlockTimesVipNot.isVisible = false
        }
        if (!binding.tvPlaceToday.isVisible) {
            binding.tvPlaceToday.isVisible = true
        }
        if (!binding.tvUserPhoneTime.isVisible) {
            binding.tvUserPhoneTime.isVisible = true
        }
        if (!binding.tvMaxUserTime.isVisible) {
            binding.tvMaxUserTime.isVisible = true
        }
        if (!binding.tvUnlockTimes.isVisible) {
            binding.tvUnlockTimes.isVisible = true
        }
        binding.tvUserPhoneTime.text =
            "*h*m"
        binding.tvMaxUserTime.text =
            "*h*m"
        binding.tvUnlockTimes.text = "**"
        binding.tvPlaceToday.text = "*"
        if (!binding.flMovingTrack.isVisible) {
            binding.flMovingTrack.isVisible = true
        }
        binding.imgMovingTrack.setImageResource(io.telnonor.lite.sinkmodule.R.mipmap.img_moving_track_default_daily_report)
        // One placeholder row with both flags false is passed to both adapters, so each list shows
        // a single locked-looking entry instead of going empty.
        val arrayList = ArrayList<DailyReportItem>()
        arrayList.add(DailyReportItem("", false, false))
        wifiAdapter.setList(arrayList)
        deviceAdapter.setList(arrayList)
        binding.progressTime.progress = (0f * 100).toInt()
    }

    private fun bindUiNoPermission() {
        removeEmptyView()
        // INVISIBLE keeps the place value's layout space while its lock icon shows. The unlock
        // count is set to GONE instead. The phone-time texts stay visible with just "h".
        if (binding.tvPlaceToday.isVisible) {
            binding.tvPlaceToday.visibility = View.INVISIBLE
        }
        if (!binding.imgPlaceTodayVipNot.isVisible) {
            binding.imgPlaceTodayVipNot.isVisible = true
        }
        if (!binding.imgUserPhoneVipNot.isVisible) {
            binding.imgUserPhoneVipNot.isVisible = true
        }
        if (!binding.imgMaxUserTimeVipNot.isVisible) {
            binding.imgMaxUserTimeVipNot.isVisible = true
        }
        if (!binding.imgUnlockTimesVipNot.isVisible) {
            binding.imgUnlockTimesVipNot.isVisible = true
        }
        if (binding.tvUnlockTimes.isVisible) {
            binding.tvUnlockTimes.isVisible = false
        }
        binding.tvUserPhoneTime.text = "h"
        binding.tvMaxUserTime.text = "h"
        binding.tvUnlockTimes.text = ""
        binding.tvPlaceToday.text = "*"
        if (!binding.flMovingTrack.isVisible) {
            binding.flMovingTrack.isVisible = true
        }
        binding.imgMovingTrack.setImageResource(io.telnonor.lite.sinkmodule.R.mipmap.img_moving_track_default_daily_report)
        val arrayList = ArrayList<DailyReportItem>()
        arrayList.add(DailyReportItem("", false, false))
        wifiAdapter.setList(arrayList)
        deviceAdapter.setList(arrayList)
        binding.progressTime.progress = (0f * 100).toInt()
    }

    /**
     * Both non-member rules end up at the membership introduction with the default "data_daily"
     * source; index is not used here.
     */
    private fun showNoVipPermission(index: Int) {
        unLockVip()
    }

    /**
     * The friend type is looked up in a coroutine before opening the membership introduction,
     * which gets the source, the friend type and the "HISTORICAL_DYNAMICS" value.
     */
    fun unLockVip(myFrom: String = "data_daily") {
        launch {
            val type = Analyze.getAnalyzeFriendType(userId)
            NavService.vipNav.openVipIntroduction(
                myFrom,
                type,
                "HISTORICAL_DYNAMICS"
            )
        }
    }

    /**
     * Chooses the mini-app tab from the clicked item's index: 2, 3 or 4 (phone time, unlocks,
     * longest use) go to tab 4, 5 (Wi-Fi) goes to tab 3, 6 (devices) goes to tab 1, and anything
     * else, including 1 for place and movement track, goes to tab 0.
     */
    fun showNo30DaysPermission(index: Int) {
        val tabIndex = when (index) {
            2, 3, 4 -> {
                4
            }

            5 -> {
                3
            }

            6 -> {
                1
            }

            else -> {
                0
            }
        }
        StartMiniAppUtil.toStartUserStatusFinApp(
            from,
            requireContext(),
            this,
            false,
            userId,
            nikeName,
            tabIndex
        )
    }

    override val mBaseModalStyle: Int
        get() = 4
}
