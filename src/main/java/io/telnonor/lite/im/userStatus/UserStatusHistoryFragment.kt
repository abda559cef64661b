/*
 * Shows one user's status history as a paged timeline inside a bottom modal, and links its rows to
 * maps, previews and membership pages. handleData runs init, which works out a RedRule from the
 * viewer's membership and the server's permission list, then calls getInitList. Every page from
 * getUserHistoryStatus passes through disposeList, which inserts day header rows, sets each row's
 * view type and copies the permission flags onto it before the adapter gets it. Two cursors drive
 * paging: downPageBreak appends pages on load-more and upPageBreak prepends pages on
 * pull-to-refresh. Live temporary statuses from UserStatusManager are merged in at the top through
 * addTempItemToList, which rebuilds the headers with isSameDay reset.
 */
package io.telnonor.lite.im.userStatus

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.di.MapInterface
import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.getOffSetHours
import io.telnonor.lite.ext.toUTCime
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.adapter.UserHistoryStatusAdapter
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.im.view.IMLocationDetailNoticeView
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserHistoryStatusBinding
import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.service.ServiceLoader
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.TelnonorDateUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.TelnonorLoadMoreView
import io.telnonor.lite.view.SRefreshHeader
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.data.UserHistoryStatusBean
import io.cybezo.data.UserStatusEventType
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.utils.StartMiniAppUtil
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.TimeZone
import kotlin.math.abs

/**
 * Implements UserStatusManager.UserStatusCallback so that live status pushes can add a temporary
 * row at the top of the list. Registration happens in getInitList and is removed in onDestroyView.
 */
@FragmentProvider(link = ["im/user-status-history"])
class UserStatusHistoryFragment :
    BaseBindModalFragment<FragmentUserHistoryStatusBinding>(),
    UserStatusManager.UserStatusCallback { // 历史状态
    override fun getLayout(): Int = R.layout.fragment_user_history_status
    override val mBaseModalStyle: Int = 2

    override var isShowRainbowView: Boolean = false
    override var isShowClose: Boolean = false

    /**
     * Compared with UserCenter.currUid in initView to set isSelf, and sent as friendUserId in
     * every history request.
     */
    @Param(name = "user_id")
    var userId: Long = 0L

    @Param(name = "nikeName")
    lateinit var nikeName: String

    @Param(name = "autoFrom")
    lateinit var from: String

    @Param(name = "isBeforeOpenMap:Boolean")
    var isBeforeOpenMap = false
    /**
     * The last IMapOffset fragment found in onAttach. It follows the sheet's slide in
     * onBottomViewSlide and is reset and cleared in onDetach.
     */
    private var mapOffsetCallback: IMapOffset? = null

    /**
     * Kept as a field so that onBottomViewSlide can move its top padding after initEmptyView has
     * built it.
     */
    private var emptyView: View? = null

    @Param(name = "cid")
    var sessionId: String? = null
    /**
     * Taken from the first bean that carries a timezone, in disposeList, and never reset after
     * that. It sets the day grouping, the filter date range and the zone passed to the filter and
     * calendar pages.
     */
    internal var targetTimeZone: String? = null
    /**
     * The contact loaded in init. disposeList reads its relation to mark now entries as coming
     * from a friend.
     */
    private var targetUser: ContactEntity? = null

    /**
     * Set once in initView and read by checkPermission, disposeList, the title and the
     * moving-track click.
     */
    internal var isSelf = false

    // 权限
    private lateinit var redRule: RedRule
    /**
     * Always true when viewing yourself. For another user it becomes true only when their id is in
     * the server's permission list, and it keeps its earlier value when that request fails.
     */
    private var isHas30daysPermission = false
    private var selfIsVip = false


    /**
     * Guards startJobToPlayTempAnimation so that only one repeating animation loop is ever started
     * per fragment.
     */
    private var playTempAnimationJob: Job? = null
    internal val mapService: MapInterface by lazy {
        ServiceLoader.mapService
    }

    //是否展示开启提醒提示
    private var isShowRemindNotice: Boolean? = null
    private var locationDetailNoticeView: IMLocationDetailNoticeView? = null
    /**
     * Looks at every fragment in the activity's manager and picks the last one that implements
     * IMapOffset. It calls offsetY(0f, true) on it as soon as this modal attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.supportFragmentManager?.fragments?.filterIsInstance<IMapOffset>()
            ?.let { callList ->
                if (callList.isNotEmpty()) {
                    callList[callList.size - 1].apply {
                        mapOffsetCallback = this
                        offsetY(0f, true)
                    }
                }
            }
    }

    /**
     * Sends offsetY(-1f, false) to the map fragment, then drops the reference so that later slide
     * events reach nothing.
     */
    override fun onDetach() {
        super.onDetach()
        mapOffsetCallback?.offsetY(-1f, false)
        mapOffsetCallback = null
    }

    /**
     * Running total of vertical scroll, kept at zero or above, and reset to 0 each time the list
     * is replaced. It sets when llDate appears and how opaque it is.
     */
    var scrolledY = 0

    /**
     * Five display and analytics cases, built from three inputs: whether you view yourself,
     * whether you are a member, and whether you hold permission for this user.
     */
    enum class RedRule {
        LOOK_SELF_VIP, //看自己 是会员
        LOOK_SELF_VIP_NOT, //看自己 不是会员
        LOOK_OTHER_VIP_NOT, //看别人 不是会员
        LOOK_OTHER_VIP_PERMISSION, //看别人 是会员 有权限
        LOOK_OTHER_VIP_PERMISSION_NOT, //看别人 是会员 没权限
    }

    /**
     * Must run after isSelf and isHas30daysPermission are final. Example: viewing someone else as
     * a member whose id is missing from the permission list gives LOOK_OTHER_VIP_PERMISSION_NOT.
     * The same viewer without membership gives LOOK_OTHER_VIP_NOT, whatever the permission is.
     */
    private fun checkPermission() {
        val user =
            UserCenter.getInstance(BaseApplication.appContext).currUser


        // A missing user, profile or member object counts as not a member.
        val isMember = user?.profile?.member?.isMember() ?: false
        selfIsVip = isMember
        redRule = if (isSelf) {
            if (isMember) {
                RedRule.LOOK_SELF_VIP
            } else {
                RedRule.LOOK_SELF_VIP_NOT
            }
        } else {
            if (isMember) {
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
     * Filter flags are kept as 1 or 0 so that setScreenView can add them up. All three start
     * checked, which makes getScreenItem return [1, 2, 3].
     */
    internal var screenItem1IsChecked = getBooleanNum(true)
    internal var screenItem2IsChecked = getBooleanNum(true)
    internal var screenItem3IsChecked = getBooleanNum(true)


    /**
     * The highlighted icon means a partial filter. Example: 1 + 0 + 1 = 2 shows the select icon,
     * while 3 (all checked) or 0 (none) shows the plain one.
     */
    internal fun setScreenView() {
        val screenNum = screenItem1IsChecked + screenItem2IsChecked + screenItem3IsChecked

        if (screenNum >= 1 && screenNum < 3) {
            binding.imgScreen.setImageResource(R.mipmap.ic_im_user_status_screen_select)
        } else {
            binding.imgScreen.setImageResource(R.mipmap.ic_im_user_status_screen)
        }
    }

    /**
     * Inflates a new header on each call. The daily report tile opens the daily report page for
     * this user, and tapping the notice sends a reminder message.
     */
    private fun setHeaderView() {
        val header = LayoutInflater.from(context).inflate(
            R.layout.view_im_user_status_head_layout,
            null
        )

        val frameDailyReport: View = header.findViewById(R.id.frameDailyReport)
        locationDetailNoticeView = header.findViewById(R.id.locationDetailNoticeView)
        frameDailyReport.forbidSimulateClick()
        frameDailyReport.singleClick {
            NavService.imNav.openUserStatusDailyReportFragment(from, 0, userId, nikeName)
        }
        // Clears old headers first so that repeated calls leave exactly one header above the list.
        adapter.removeAllHeaderView()
        adapter.setHeaderView(header)
        locationDetailNoticeView?.show(
            i18n("status_dur_off_ios"),
            i18n("status_remind_to_open")
        )
        locationDetailNoticeView?.setOnclickListener {
            sendRemindMsg()
        }

        // While the flag is null the notice is hidden. Once it is set, visibility follows it only
        // for a member viewer who holds permission, and otherwise the view is left as it is.
        when (isShowRemindNotice) {
            null -> {
                if (locationDetailNoticeView?.visibility == View.VISIBLE) {
                    locationDetailNoticeView?.visibility = View.GONE
                }
            }

            else -> {
                // Writes visibility only when the wanted state differs from the current one.
                if (selfIsVip && isHas30daysPermission && isShowRemindNotice != (locationDetailNoticeView?.visibility == View.VISIBLE)) {
                    locationDetailNoticeView?.visibility =
                        if (isShowRemindNotice == true) View.VISIBLE else View.GONE
                }
            }

        }
    }

    /**
     * Finds the registered SessionModule and throws a RuntimeException when it is missing. It then
     * asks for the single conversation with this user and, if there is one, sends a message of
     * content type 1066 into that session with an empty callback.
     */
    private fun sendRemindMsg() {
        launch {
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val module = IMMgr.moduleMap[moduleClass] as SessionModule
            module.querySingleConv(
                userId,
                nikeName,
                ""
            )?.apply {
                IMSendMessageHelper.sendContentTypeMessage(
                    session.sessionId,
                    1066
                ) {

                }
            }
        }
    }

    /**
     * 设置footerView样式
     * @param dataIsNull 本地数据是否为空（包含初始化时候是否为空）
     * @param isShowNoMore 是否显示无更多内容
     */
    private fun setFooterView(
        dataIsNull: Boolean,
        isShowVipTips: Boolean,
        isShowNoMore: Boolean
    ) {
        // Rebuilds the footer on each call. The tip box, the no-more line and a spacer all live in
        // this layout.
        val footer = LayoutInflater.from(context).inflate(
            R.layout.view_user_status_footer_layout,
            null
        )
        val viewNoMore: View = footer.findViewById(R.id.viewNoMore)
        val flVipTips: View = footer.findViewById(R.id.flVipTips)
        val viewHeight: View = footer.findViewById(R.id.viewHeight)
        val tvTipsNote: UTTextView = footer.findViewById(R.id.tvTipsNote)
        val tvTipsDescribe: UTTextView = footer.findViewById(R.id.tvTipsDescribe)
        // The button is inflated apart from the footer and handed to addCustomBottomView. Its
        // visibility is set below, together with the footer's tip box.
        val btnNoticeContainer: View = LayoutInflater.from(context).inflate(
            R.layout.view_user_status_btn_layout,
            null
        )
        addCustomBottomView(btnNoticeContainer)

        val btnNotice: UTButton = btnNoticeContainer.findViewById(R.id.btnNotice)
        btnNotice.setRoundRect(
            16f.toPX
        )
        // The three locked rules fill in the tip texts, using the configured day limit, and bind
        // the button to an unlock action. The two fully open rules show no tips at all.
        val isShowItem: Boolean = when (redRule) {
            RedRule.LOOK_SELF_VIP_NOT -> {
                tvTipsNote.setText(
                    i18n("status_only_10")
                    )
                tvTipsDescribe
                    .setText(
                        i18nArgs(
                            "status_view_more_me",
                            ConfigUtil.getUserStatusMaxDayLimit()
                        )
                    )
                btnNotice.textId =
                    "common_activate_vip"
                btnNotice.forbidSimulateClick()
                btnNotice.singleClick {
                    unLockVip()
                }
                true
            }

            RedRule.LOOK_OTHER_VIP_NOT -> {
                tvTipsNote
                    .setText(
                        i18n("status_only_3")
                    )
                tvTipsDescribe
                    .setText(
                        i18nArgs(
                            "status_view_more",
                            ConfigUtil.getUserStatusMaxDayLimit()
                        )
                    )
                btnNotice.textId =
                    "status_go_unlock_button"
                btnNotice.forbidSimulateClick()
                btnNotice.singleClick {
                    unLockVip()
                }
                true
            }

            // A member without permission gets a button that opens the permission request dialog
            // instead of the membership page.
            RedRule.LOOK_OTHER_VIP_PERMISSION_NOT -> {

                tvTipsNote
                    .setText(
                        i18n("status_only_10")
                        )
                tvTipsDescribe
                    .setText(
                        i18nArgs(
                            "vip_30_unlock_note",
                            nikeName, ConfigUtil.getUserStatusMaxDayLimit()
                        )
                    )
                btnNotice.textId =
                    "vip_30_unlock_button"
                btnNotice.forbidSimulateClick()
                btnNotice.singleClick {
                    showRequestPermissionDialog(userId, nikeName)
                }
                true
            }

            RedRule.LOOK_SELF_VIP, RedRule.LOOK_OTHER_VIP_PERMISSION -> false
        }

        // Tips and button appear only for a locked rule with data present. Example:
        // LOOK_OTHER_VIP_NOT with five rows gives true, so the no-more line is hidden and the
        // spacer is shown.
        val isShowButton: Boolean = isShowItem && !dataIsNull

        if (isShowButton != (flVipTips.visibility == View.VISIBLE)) flVipTips.visibility =
            if (isShowButton) View.VISIBLE else View.GONE
        if (isShowButton != (btnNotice.visibility == View.VISIBLE)) btnNotice.visibility =
            if (isShowButton) View.VISIBLE else View.GONE
        if (isShowButton) {
            if (viewNoMore.visibility == View.VISIBLE) viewNoMore.visibility = View.GONE
            if (viewHeight.visibility != View.VISIBLE) viewHeight.visibility = View.VISIBLE

        } else {
            // When no tips are shown, the no-more line and the spacer both follow isShowNoMore.
            if (isShowNoMore != (viewNoMore.visibility == View.VISIBLE)) {
                viewNoMore.visibility = if (isShowNoMore) View.VISIBLE else View.GONE
            }
            if (isShowNoMore != (viewHeight.visibility == View.VISIBLE)) {
                viewHeight.visibility = if (isShowNoMore) View.VISIBLE else View.GONE
            }
        }

        adapter.setFooterView(footer)
    }

    /**
     * myFrom defaults to the fragment's from, and the moving-track click overrides it. The call
     * opens the membership page with the source HISTORICAL_DYNAMICS and logs im_status_unlock with
     * the friend type from Analyze.
     */
    private fun unLockVip(myFrom: String = from) {
        launch {
            val friendType = Analyze.getAnalyzeFriendType(userId)
            NavService.vipNav.openVipIntroduction(
                myFrom,
                friendType,
                "HISTORICAL_DYNAMICS"
            )
            Analyze.event("im_status_unlock", hashMapOf<String, Any?>().apply {
                put(
                    "friend_type",
                    friendType
                )
                put("from", myFrom)
                put("upal_id", userId)
            })
        }
    }


    companion object {
        /**
         * 打开历史状态列表
         */
        fun show(
            from: String,
            userId: Long,
            nikeName: String,
            isBeforeOpenMap: Boolean = false,
            sessionId: String? = null
        ) {
            // Passes every argument straight on to the IM navigation route that opens this
            // fragment.
            NavService.imNav.openUserHistoryStatusFragment(
                from,
                userId,
                nikeName,
                isBeforeOpenMap,
                sessionId
            )
        }

        /**
         * 今天、昨天、MM-dd，或跨年时的本地日期格式
         */
        fun getShowTime(
            timeZone: String?,
            timestamp: Long,
            nowTimestamp: Long = System.currentTimeMillis()
        ): String {
            // Every part is formatted in the given zone, so "today" means today in the entry's
            // zone and not the device's.
            val nowDate = nowTimestamp.toUTCime(timeZone, "yyyyMMdd")
            val nowYear = nowTimestamp.toUTCime(timeZone, "yyyy")
            val nowMonth = nowTimestamp.toUTCime(timeZone, "MM")
            val oldDate = timestamp.toUTCime(timeZone, "yyyyMMdd")
            val oldYear = timestamp.toUTCime(timeZone, "yyyy")
            val oldMonth = timestamp.toUTCime(timeZone, "MM")
            val yesterdayDate = (nowTimestamp - 24 * 60 * 60 * 1000L).toUTCime(timeZone, "yyyyMMdd")
            // Yesterday is matched by string first, because the number gap breaks at month ends.
            // Example: month 4 day 1 against month 3 day 31 gives 401 − 331 = 70, not 1. The same
            // date gives 0, which shows as today.
            val diffNum = if (oldDate == yesterdayDate) 1 else nowDate.toInt() - oldDate.toInt()
            val resMsg = when (diffNum) {
                0 -> {
                    i18n("common_today")
                }

                1 -> {
                    i18n("common_yesterday")
                }

                else -> {
                    // Older dates in the current year show as MM-dd in the entry's zone. Other
                    // years use the device locale's short date format, which formats in the
                    // device's default zone.
                    if (nowYear == oldYear) {
                        if (nowMonth == oldMonth) {
                            timestamp.toUTCime(timeZone, "MM-dd")
                        } else {
                            timestamp.toUTCime(timeZone, "MM-dd")
                        }
                    } else {
                        DateFormat.getDateFormat(BaseApplication.appContext).format(timestamp)
                    }
                }
            }
            return resMsg
        }
    }

    /**
     * isSelf must be set before init runs, because checkPermission and disposeList read it.
     */
    override fun initView() {
        super.initView()

        isSelf = userId == UserCenter.currUid
        if (isSelf) {
            binding.tvTitle.setText(i18n("status_my_status"))
        } else {
            binding.tvTitle.setText(i18nArgs("common_status_others", nikeName))
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The refresh header gets a 50-unit top margin converted to pixels. Refresh starts
        // disabled, and setFreshLayoutEnable turns it on only when an upper cursor exists.
        binding.freshLayout.apply {
            val header = SRefreshHeader(context)
            setRefreshHeader(header)
            (header.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = 50f.toPX
                header.layoutParams = this
            }
            setOnRefreshListener {
                if (upPageBreak != null) {
                    launch {
                        // Reads the upPageBreak property at the moment of refresh, so it always
                        // uses the newest cursor.
                        getUpList(upPageBreak)
                    }
                }
            }
            setEnableRefresh(false)
        }

        adapter.loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMore = true
            loadMoreView = TelnonorLoadMoreView()
            // Without a down cursor, load-more ends at once and the end view is shown.
            setOnLoadMoreListener {
                if (downPageBreak != null) {
                    launch {
                        getDownList(downPageBreak)
                    }
                } else {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            }
        }

        // Puts in one placeholder bean of type 3 until getInitList clears it.
        setItemHolder(true)

        setHeaderView()

        binding.imgScreen.apply {
            forbidSimulateClick()
            singleClick(800L) {
                // Only checked items are sent, as codes "1" to "3". The current screenDate range,
                // day limit and target zone go with them, and the 800 ms argument limits repeat
                // taps.
                val selectList = ArrayList<IMNavInterface.Companion.ScreenInfo>()
                if (screenItem1IsChecked == 1) {
                    selectList.add(IMNavInterface.Companion.ScreenInfo(true, "1"))
                }
                if (screenItem2IsChecked == 1) {
                    selectList.add(IMNavInterface.Companion.ScreenInfo(true, "2"))
                }
                if (screenItem3IsChecked == 1) {
                    selectList.add(IMNavInterface.Companion.ScreenInfo(true, "3"))
                }
                NavService.imNav.openUserStatusMapFilterFragment(
                    screenDate,
                    selectList,
                    ConfigUtil.getUserStatusMaxDayLimit(),
                    targetTimeZone
                )
            }
        }
    }

    /**
     * The init path shows one placeholder row of type 3. The other path empties the adapter data
     * and redraws everything.
     */
    private fun setItemHolder(isInit: Boolean) {
        if (isInit) {
            adapter.setList(arrayListOf(UserHistoryStatusBean().apply { type = 3 }))
        } else {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
    }

    private fun upLoadShowAnalyze(dataNumber: Int) {
        launch {
            val friendType = Analyze.getAnalyzeFriendType(userId)
            // Turns the rule into an analytics label. Both "sees all" rules map to unlock_all, and
            // both no-membership rules map to unlocked_vip.
            val type = when (redRule) {
                RedRule.LOOK_OTHER_VIP_NOT -> {
                    "unlocked_vip"
                }

                RedRule.LOOK_OTHER_VIP_PERMISSION_NOT -> {
                    "unlock_part_status"
                }

                RedRule.LOOK_OTHER_VIP_PERMISSION -> {
                    "unlock_all"
                }

                RedRule.LOOK_SELF_VIP -> {
                    "unlock_all"
                }

                RedRule.LOOK_SELF_VIP_NOT -> {
                    "unlocked_vip"
                }

            }

            Analyze.event("im_status_detail", hashMapOf<String, Any?>().apply {
                put("upal_id", userId)
                put(
                    "friend_type",
                    friendType
                )
                put("from", from)
                put("type", type)
                put("choice", dataNumber)
            })
        }
    }

    /**
     * 空页面
     *
     */
    private fun initEmptyView(isNoPermission: Boolean = false) {
        // Inflated with the RecyclerView as parent but not attached, so its layoutParams exist and
        // can be forced to match width and wrap height below.
        emptyView = LayoutInflater.from(context).inflate(
            R.layout.layout_im_user_status_empty,
            binding.recyclerView,
            false
        )

        val tvEmptyTitle = emptyView?.findViewById<UTTextView>(R.id.empty_tv_title)
        val emptySubtitle = emptyView?.findViewById<UTTextView>(R.id.empty_tv_subtitle)
        val empty_btn_action = emptyView?.findViewById<UTButton>(R.id.empty_btn_action)
        empty_btn_action?.visibility = View.GONE
        // Only the texts differ between the two empty states. The action button is always hidden.
        if (isNoPermission) {
            tvEmptyTitle?.setText(i18n("status_others_empty"))
            emptySubtitle?.setText(i18nArgs("status_others_empty_note", nikeName))
        } else {
            tvEmptyTitle?.setText(i18n("status_empty_title"))
            emptySubtitle?.setText(i18nArgs("status_empty_note", nikeName))
        }
        emptyView?.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = layoutParams
        }
        // Top padding is 10 + 200 × slideOffset in dp. Example: a half-open sheet at 0.5 gives 110
        // dp.
        emptyView?.setPadding(0, (10 + (200) * slideOffset).dp.toInt(), 0, 0)
        emptyView?.let {
            adapter.setEmptyView(it)
        }
    }

    /**
     * Holds the last slide value inside 0 to 1, so an empty view built later starts at the
     * matching padding.
     */
    private var slideOffset = 0f
    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // The map offset follows the slide only after the init animation ends. Padding updates
        // take only values inside 0 to 1.
        if (isInitAnimationFinish()) {
            //移动地图动画
            mapOffsetCallback?.offsetY(slideOffset, false)
        }
        if (slideOffset in 0.0..1.0) {
            this.slideOffset = slideOffset
            emptyView?.setPadding(0, (10 + (200) * slideOffset).dp.toInt(), 0, 0)
        }
    }

    override fun initListener() {
        super.initListener()

        // Copies the new sign onto the first row whose place id matches, without notifying the
        // adapter. The change shows when that row is next bound.
        LiveEventBus
            .get<FootstepInfo>("update_footstep_list")
            .observe(this) {
                for (bean in adapter.data) {
                    if (bean.placeInfo?.id == it.id) {
                        bean.placeInfo?.sign = it.sign
                        break
                    }
                }
            }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            // Now entries open a single preview only when visible. Other rows with a footstep id
            // move the map to that footstep, with friendType taken from Analyze.
            if (bean.eventType == "NOW") {//mood
                if (bean.nowInfo?.isVisible() == true) {
                    NowPreviewFragmentV110.preview(
                        this,
                        PreViewType.SINGLE,
                        arrayListOf(bean.nowInfo?.emotionDataId ?: 0L),
                        form = "im_status_detail",
                    )
                }
            } else {// item footstep_id
                val footstepId = bean.footstepId
                if (footstepId != null)
                    launch {
                        val friendUserId = Analyze.getAnalyzeFriendType(userId)
                        mapService.moveToFootstep(
                            from = "im_status_detail",
                            userId = bean.timelineUserId ?: 0,
                            friendUserId = userId,
                            footstepId = footstepId,
                            friendType = friendUserId, scene = "im",
                        )
                    }
            }
        }

        // The position here is a data index. Every notifyItemChanged adds headerLayoutCount to
        // turn it into an adapter position.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.imgAmend) {
                val bean = adapter.data[position]
                val dataId = bean.oldFootstepId
                UserStatusAmendFragment.show(userId, dataId ?: 0L, bean)
            }
            //如果是 使用记录 可点击 开关
            if (view.id == R.id.llItem1) {
                //点击使用记录
                val bean = adapter.data[position]
                // Each tap toggles expansion of phone-use rows. Hidden items are fetched only the
                // first time, and only when there is more than one use and no list is loaded yet.
                if (bean.eventType == UserStatusEventType.DEVICE_USE_PHONE.action) {
                    bean.hasShowItem = !bean.hasShowItem
                    adapter.notifyItemChanged(adapter.headerLayoutCount + position)

                    // Example: num 1, or an itemList that is already present, just toggles the
                    // row. num 3 with no list shows loading and calls getUsePhoneHideList.
                    if ((bean.deviceInfo?.usePhoneInfo?.num ?: 0) <= 1 || bean.itemList != null) {
                        // 不会继续加载
                    } else {
                        bean.isLoadingItem = true
                        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                        getUsePhoneHideList(bean.dataId ?: 0L)
                    }
                }
            }
            if (view.id == R.id.llItem2) {
                val bean = adapter.data[position]
                if (bean.eventType == UserStatusEventType.DEVICE_NET.action) {

                    // Hiding the wifi name is always allowed. Showing it needs membership first,
                    // then permission, and otherwise sends the viewer to the membership page or
                    // the request dialog.
                    if (bean.isShowWifiName) {
                        bean.isShowWifiName = false
                        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                    } else {
                        when {
                            !selfIsVip -> unLockVip()
                            !isHas30daysPermission -> showRequestPermissionDialog(
                                userId,
                                nikeName
                            )

                            else -> {
                                bean.isShowWifiName = true
                                adapter.notifyItemChanged(position + adapter.headerLayoutCount)
                            }
                        }
                    }
                    // Logged on every tap of a network row, whatever branch ran.
                    Analyze.event("wifi_name_click", HashMap<String, Any?>())
                }
            }
            //如果是 使用记录 和 精力值低 app监控手机使用; app后台关闭提示框的提示
            if (view.id == R.id.imgItemNotice) {
                showMonitorPhoneUsingErrorNote()
            }
            if (view.id == R.id.imgLocationCollect) {
                //收藏地点
                val bean = adapter.data[position]
                val placeId = bean.poiPlaceInfo?.id
                // A missing category becomes an empty string for analytics.
                val placeTypeId = if (bean.poiPlaceInfo?.categoryId == null) "" else bean.poiPlaceInfo?.categoryId.toString()
                val placeName = PlaceUtil.getNameByLanguage(bean.poiPlaceInfo?.name)

                fun collectOrCancel() {
                    placeId?.let {
                        launch {
                            toggleCollectPlace(
                                bean,
                                it,
                                placeTypeId,
                                placeName,
                                position
                            )
                        }
                    }
                }

                // A favourite place is removed only after the cancel-collect page sends a result
                // on result_callback. The listener is set before navigating so that it is in place
                // when the result comes.
                if (bean.favoritePoi) {
                    //跳转取消收藏页面
                    setFragmentResultListener("result_callback") {
                        collectOrCancel()
                    }
                    NavService.mapNav.openCancelCollect()
                } else {
                    collectOrCancel()
                }

            }
            if (view.id == R.id.flMovingTrack) {
                val bean = adapter.data[position]
                // Skip type 1 sends you to the membership guide and others to the unlock page.
                // Type 2 opens the mini app, type 3 opens the partial track map, and any other
                // value does nothing.
                when (bean.movingTrackSkipType) {
                    1 -> {
                        if (isSelf) NavService
                            .imNav
                            .openUserStatusVipGuideFragment(
                                "im_status_single_track",
                                userId
                            )
                        else unLockVip("im_status_single_track")
                    }

                    2 -> {
                        StartMiniAppUtil.toStartUserStatusFinApp(
                            from,
                            requireContext(),
                            this,
                            false,
                            userId,
                            "",
                            0
                        )
                    }

                    3 -> {
                        bean.trackInfo?.let { track ->
                            val day = try {
                                // queryDate is split on "-" into year, month and day. Too few
                                // parts or non-numbers throw, are caught, and give a null day.
                                track.queryDate?.split("-")?.let {
                                    TelnonorDateUtil.TelnonorDay(
                                        TelnonorDateUtil.TelnonorYearAndMonth(it[0].toInt(), it[1].toInt()),
                                        it[2].toInt()
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            NavService.mapNav.openPartMoveTrackMap(
                                userId,
                                track.startTime ?: 0,
                                track.endTime ?: 0,
                                track.startFootstepId,
                                track.endFootstepId,
                                day,
                                "im_status_detail"
                            )
                        }
                    }

                    else -> {

                    }
                }
            }
        }
//      监控手机使用; app后台关闭提示框的提示
        LiveEventBus
            .get<Any>("key_click_user_status_notice")
            .observe(viewLifecycleOwner) {
                // A bus event from elsewhere opens the same phone-usage tip as the notice icon in
                // a row.
                showMonitorPhoneUsingErrorNote()
            }

        LiveEventBus
            .get("preview_now_error", Long::class.java)
            .observe(viewLifecycleOwner) {
                // Marks every row whose now entry has the failed id as deleted, and redraws each
                // one.
                adapter.data.forEachIndexed { index, bean ->
                    if (bean.nowInfo?.emotionDataId == it) {
                        bean.nowInfo?.deleted = true
                        adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                    }
                }
            }
        LiveEventBus
            .get("refresh_member_info", Boolean::class.java)
            .observe(viewLifecycleOwner) {
                // After membership changes, the down cursor is cleared and init runs again without
                // the battery check, so the rule and the list are rebuilt.
                if (it) {
                    this.downPageBreak = null
                    launch {
                        init(false)
                    }
                }
            }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The sum is kept at zero or above, because flings past the top can send more
                // negative dy than was scrolled.
                scrolledY += dy
                if (scrolledY < 0) {
                    scrolledY = 0
                }

                val layoutManager = (binding.recyclerView.layoutManager as LinearLayoutManager)
                val firstCompleteVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()
                // No visible item means there is nothing to label, and this also skips the fade
                // logic below.
                if (firstCompleteVisibleItemPosition == -1) {
                    return
                }
                if (adapter.data.size > firstCompleteVisibleItemPosition) {
                    binding.tvSelectDate.text =
                        getShowTime(
                            adapter.data[firstCompleteVisibleItemPosition].timezone,
                            adapter.data[firstCompleteVisibleItemPosition].createTime ?: 0L
                        )
                    // The UTC label appears only when the item's zone differs from the device
                    // default. A negative offset carries its own minus sign, which gives "(UTC-5)"
                    // against "(UTC+8)".
                    val itemZone =
                        if (adapter.data[firstCompleteVisibleItemPosition].timezone == null) {
                            TimeZone.getDefault()
                        } else {
                            TimeZone.getTimeZone(adapter.data[firstCompleteVisibleItemPosition].timezone)
                        }

                    if (TimeZone.getDefault() != itemZone) {
                        val time =
                            getOffSetHours(adapter.data[firstCompleteVisibleItemPosition].timezone)
                        if (time >= 0) {
                            binding.tvTimeZone.text = "(UTC+$time)"
                        } else {
                            binding.tvTimeZone.text = "(UTC$time)"
                        }
                        if (binding.tvTimeZone.visibility != View.VISIBLE) binding.tvTimeZone.visibility =
                            View.VISIBLE
                    } else {
                        if (binding.tvTimeZone.visibility == View.VISIBLE) binding.tvTimeZone.visibility =
                            View.GONE
                    }


                    // The date bar is hidden while the first position is on top.
                    val isHas = firstCompleteVisibleItemPosition != 0
                    if (isHas != (binding.llDate.visibility == View.VISIBLE)) {
                        binding.llDate.visibility = if (isHas) View.VISIBLE else View.GONE
                    }
                }
                // The fade runs after the position check and may override it. Below 70 it is
                // hidden, from 70 to 270 the alpha is scrolledY / 270 (135 gives 0.5), and above
                // 270 it is fully opaque.
                when (scrolledY) {
                    in 70..270 -> {
                        if (binding.llDate.visibility != View.VISIBLE) binding.llDate.visibility =
                            View.VISIBLE
                        binding.llDate.alpha = scrolledY / 270f
                    }

                    in 0..69 -> {
                        if (binding.llDate.visibility == View.VISIBLE) binding.llDate.visibility =
                            View.GONE
                    }

                    else -> {
                        if (scrolledY > 270) {
                            if (binding.llDate.visibility != View.VISIBLE) binding.llDate.visibility =
                                View.VISIBLE
                            binding.llDate.alpha = 1f
                        }
                    }
                }
            }
        })

        binding.imgSetting.apply {
            forbidSimulateClick()
            singleClick {
                // Always opens the manage page for the signed-in user, not for the user being
                // viewed.
                UserStatusManageFragment.show(from, UserCenter.currUid, "")
            }
        }
        binding.llChooseDate.apply {
            forbidSimulateClick()
            singleClick(800L) {
                // The calendar gets the target zone, or an empty string, and the current upper
                // cursor.
                NavService.imNav.openUserStatusCalenderFragment(
                    from,
                    userId,
                    nikeName,
                    targetTimeZone ?: "",
                    upPageBreak,
                    null
                )
            }
        }
    }

    /**
     * favoritePoi flips only after the server confirms, so a failed call leaves the star as it
     * was.
     */
    private suspend fun toggleCollectPlace(
        bean: UserHistoryStatusBean,
        placeId: Long,
        placeTypeId: String,
        placeName: String,
        position: Int
    ) {
        if (bean.favoritePoi) {
            //取消收藏逻辑
            if (cancelCollectPlace(placeId, placeTypeId, placeName)) {
                bean.favoritePoi = !bean.favoritePoi
                adapter.notifyItemChanged(position + adapter.headerLayoutCount)
            }
        } else {
            if (collectPlace(placeId, placeTypeId, placeName)) {
                bean.favoritePoi = !bean.favoritePoi
                adapter.notifyItemChanged(position + adapter.headerLayoutCount)
            }
        }
    }

    internal suspend fun cancelCollectPlace(
        placeId: Long,
        placeTypeId: String,
        placeName: String
    ): Boolean {
        // The loading view wraps only the request. Success gives a toast, an analytics event and
        // true, and any other result gives a failure toast and false.
        ViewLoading.show(requireContext())
        val res = IMRepo.api.cancelCollect(placeId)
        ViewLoading.dismiss(requireContext())
        when (res) {
            is ApiResult.Success -> {
                i18n("location_collection_cancel").toast()
                collectPlaceEvent(
                    isCollect = false,
                    placeTypeId = placeTypeId,
                    placeName = placeName
                )
                return true
            }

            else -> {
                i18n("common_operation_failed_toast").toast()
            }
        }
        return false
    }

    internal suspend fun collectPlace(
        placeId: Long,
        placeTypeId: String,
        placeName: String
    ): Boolean {
        ViewLoading.show(requireContext())
        // Only the place id is sent; the type and name are used just for analytics.
        val map = hashMapOf<String, Any>(
            "placeId" to placeId,
        )
        val res = IMRepo.api.collectPlace(map)
        ViewLoading.dismiss(requireContext())
        when (res) {
            is ApiResult.Success -> {
                i18n("location_collection").toast()
                collectPlaceEvent(true, placeTypeId, placeName)
                return true
            }

            else -> {
                i18n("common_operation_failed_toast").toast()
            }
        }
        return false
    }

    fun collectPlaceEvent(isCollect: Boolean, placeTypeId: String, placeName: String) {
        // The event name depends on the direction. location_type is always public, and from is
        // always im_status_detail.
        val str = if (isCollect) "view_location_save_success" else "view_location_save_cancel"
        Analyze.event(
            str,
            mapOf(
                "location_name" to placeName,
                "location_sort" to placeTypeId,
                "location_type" to "public",
                "from" to "im_status_detail",
            )
        )
    }

    private fun showMonitorPhoneUsingErrorNote() {
        // Does nothing without a context. The popup has one OK button that closes it.
        context?.let {
            TipsPopup(it, viewLifecycleOwner).apply {
                setType(1)
                setContent(i18n("monitor_phone_using_error_note"))
                setTitle(i18n("common_tips_title"))
                setOk(i18n("common_button_ok"))
                setOkClick {
                    it.dismiss()
                }
            }.showPopupWindow()
        }
    }

    internal fun showRequestPermissionDialog(userId: Long, nikeName: String) {
        // The content is four lines joined by newlines, and two of them carry the configured day
        // limit.
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setCancelable(true)
            .setType(2)
            .setTitle(i18n("vip_apply_30"))
            .setContent(
                i18nArgs(
                    "vip_apply_30_note1",
                    nikeName
                ) + "\n" + i18nArgs(
                    "vip_apply_30_note2",
                    ConfigUtil.getUserStatusMaxDayLimit()
                ) + "\n" + i18nArgs(
                    "vip_apply_30_note3",
                    ConfigUtil.getUserStatusMaxDayLimit()
                ) + "\n" + i18n("vip_apply_30_note4")
            )
            .setLeftText(i18n("common_cancel_title"))
            .setRightText(i18n("common_confirm_title"))
            .setContentClick {

            }
            .setLeftClick {
                // Cancel closes the popup first, then logs the cancel action.
                it.dismiss()
                Analyze.event("im_status_apply_action", hashMapOf<String, Any?>().apply {
                    put(
                        "upal_id",
                        userId
                    )
                    put("action", "cancel")
                    put("from", from)
                })
            }
            .setRightClick {
                // This handler logs confirm but does not close the popup. The popup object is
                // passed to sendPermissionRequest together with the user id and nickname.
                Analyze.event("im_status_apply_action", hashMapOf<String, Any?>().apply {
                    put("upal_id", userId)
                    put("action", "confirm")
                    put("from", from)
                })
                // The ask goes to the server; the popup closes on every outcome.
                launch {
                    sendPermissionRequest(userId, it, nikeName)
                }
            }
            .showPopupWindow()

        // Logged each time the dialog is opened, right after it is shown.
        Analyze.event("im_status_apply_pop", hashMapOf<String, Any?>().apply {
            put("upal_id", userId)
            put(
                "from",
                from
            )
        })
    }

    internal fun showSelfOpenPermissionDialog() {
        // Cannot be dismissed by tapping outside. The right button closes it and opens the manage
        // page for the signed-in user.
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setCancelable(false)
            .setType(2)
            .setTitle(i18n("common_tips_title"))
            .setContent(i18n("status_apply_off"))
            .setLeftText(i18n("common_gotIt_button"))
            .setRightText(i18n("common_open_now"))
            .setLeftClick {
                it.dismiss()
            }
            .setRightClick {
                it.dismiss()
                UserStatusManageFragment.show(from, UserCenter.currUid, "")
            }
            .showPopupWindow()
    }

    /**
     * Throws when ContactModule is not registered. The battery check runs only when
     * isNeedCheckBatteryMode is true, which handleData passes and the membership refresh does not.
     */
    internal suspend fun init(isNeedCheckBatteryMode: Boolean) {
        val moduleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        targetUser = (IMMgr.moduleMap[moduleClass] as ContactModule).getContactById(userId, false)
        if (isSelf) {
            isHas30daysPermission = true
            checkPermission()
            getInitList()
        } else {
            when (val res = IMRepo.api.getUserStatusPermissionList()) {
                is ApiResult.Success -> {
                    // Permission is just membership of this user's id in the returned id list.
                    isHas30daysPermission = userId in res.data
                }

                else -> {}
            }
            checkPermission()
            if (isNeedCheckBatteryMode) {
                getBatteryMode()
            }
            getInitList()
        }
    }

    override suspend fun handleData() {
        super.handleData()
        init(true)
    }

    internal var downPageBreak: String? = null
    internal var upPageBreak: String? = null


    /**
     * 得到过滤类型
     **/
    private fun getScreenItem(): ArrayList<Int> {
        // Example: only item 2 unchecked gives [1, 3]. All unchecked gives an empty list, which is
        // still sent as type.
        val filterGroupList = ArrayList<Int>()
        if (screenItem1IsChecked == getBooleanNum(true)) {
            filterGroupList.add(1)
        }
        if (screenItem2IsChecked == getBooleanNum(true)) {
            filterGroupList.add(2)
        }
        if (screenItem3IsChecked == getBooleanNum(true)) {
            filterGroupList.add(3)
        }
        return filterGroupList
    }

    /**
     * Prepends the page above the current rows. The refresh animation is finished whatever the
     * result, and the cursor and refresh state are updated afterwards.
     */
    internal suspend fun getUpList(upPageBreak: String?) {
        val map = mutableMapOf<String, Any>(
            "friendUserId" to userId,
            "type" to getScreenItem()
        )
        if (upPageBreak != null) {
            map += "upPageBreak" to upPageBreak
        }

        val res = IMRepo.api.getUserHistoryStatus(map)
        binding.freshLayout.finishRefresh()
        when (res) {
            is ApiResult.Success -> {
                this.upPageBreak = res.data.upPageBreak
                val disposeList = arrayListOf<UserHistoryStatusBean>()
                res.data.data?.let { disposeList.addAll(it) }
                // Inserted at index 0, with isSameDay left over from the earlier processing.
                adapter.addData(0, disposeList(disposeList))
                scrolledY = 0
                // 强插如果有临时数据则进行插入 并刷新列表
                UserStatusManager.getInstance().getUserTempAndMovingStatus(userId)
                    ?.let {
                        addTempItemToList(it)
                    }
            }

            else -> {}
        }
        setFreshLayoutEnable()
    }

    internal suspend fun getDownList(downPageBreak: String?) {
        val map = mutableMapOf<String, Any>(
            "friendUserId" to userId,
            "type" to getScreenItem()
        )
        if (downPageBreak != null) {
            map += "downPageBreak" to downPageBreak
        }
        // Appends the next page. A failure marks load-more as failed so that it can be retried.
        when (val data = IMRepo.api.getUserHistoryStatus(map)) {
            is ApiResult.Success -> {
                this.downPageBreak = data.data.downPageBreak
                data.data.data?.let { adapter.addData(disposeList(it)) }
                // When the last page arrives, the footer switches to no-more. dataIsNull is false
                // because rows already exist.
                if (this.downPageBreak == null) {
                    setFooterView(false, isShowVipTips = false, isShowNoMore = true)
                }
                adapter.loadMoreModule.loadMoreComplete()
            }

            else -> {
                adapter.loadMoreModule.loadMoreFail()
            }
        }
        setFreshLayoutEnable()
    }

    /**
     * Asks for this one user's info and reads the first result. The notice flag changes only for a
     * member viewer who holds permission.
     */
    private fun getBatteryMode() {
        launch {
            val params = HashMap<String, Any>()
            val ids = arrayListOf<Long>()
            ids.add(userId)
            params["userIds"] = ids
            when (val res = UserRepo.api.getUserInfo(params)) {
                is ApiResult.Success -> {
                    if (res.data.size > 0) {
                        val user = res.data[0]
                        if (selfIsVip && isHas30daysPermission) {
                            // Example: usePhoneRecord null or 0 shows the notice, and 1 hides it.
                            // The view is updated here because the header was already built in
                            // initView.
                            isShowRemindNotice = user.usePhoneRecord == null || user.usePhoneRecord != 1
                            locationDetailNoticeView?.let {
                                if (isShowRemindNotice != (it.visibility == View.VISIBLE)) {
                                    it.visibility =
                                        if (isShowRemindNotice == true) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Fetches the hidden items of one phone-use row. Device event types become type 5 sub-items
     * and anything else becomes type 2.
     */
    private fun getUsePhoneHideList(dataId: Long) {
        launch {
            val map = mutableMapOf<String, Any>(
                "userId" to userId,
                "dataId" to dataId
            )
            when (val res = IMRepo.api.getUsePhoneHideList(map)) {
                is ApiResult.Success -> {
                    res.data.data?.also {
                        it.forEach { bean ->
                            when (bean.eventType) {
                                UserStatusEventType.DEVICE_USE_PHONE.action,
                                UserStatusEventType.DEVICE_LOGIN.action,
                                UserStatusEventType.DEVICE_LOGOUT.action,
                                UserStatusEventType.DEVICE_NET.action,
                                UserStatusEventType.DEVICE_BATTERY.action,
                                UserStatusEventType.DEVICE_BATTERY_LOW.action,
                                UserStatusEventType.DEVICE_DATA_STOP.action,
                                UserStatusEventType.DEVICE_BATTERY_MODE.action,
                                UserStatusEventType.DEVICE_USE_PHONE_RECORD.action -> {
                                    bean.type = 5
                                    bean.isItemList = true
                                }

                                else                                               -> bean.type = 2
                            }
                        }

                    }
                    // Attaches the result to the first row with the same dataId and clears its
                    // loading state.
                    for ((i, bean) in adapter.data.withIndex()) {
                        if (bean.dataId == dataId) {
                            bean.itemList = res.data.data?.toMutableList()
                            bean.isLoadingItem = false
                            adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                            break
                        }
                    }
                }

                else -> {
                    // On failure the row stops loading and collapses, so a later tap fetches again
                    // because itemList is still null.
                    for ((i, bean) in adapter.data.withIndex()) {
                        if (bean.dataId == dataId) {
                            bean.isLoadingItem = false
                            bean.hasShowItem = false
                            adapter.notifyItemChanged(i + adapter.headerLayoutCount)
                            break
                        }
                    }
                }
            }

        }
    }

    internal suspend fun getInitList() {
        // Clears the grouping and both cursors so that the first page builds headers and paging
        // from scratch.
        isSameDay = null
        upPageBreak = null
        downPageBreak = null

        val map = mutableMapOf<String, Any>(
            "friendUserId" to userId,
            "type" to getScreenItem()
        )
        val res = IMRepo.api.getUserHistoryStatus(map)
        // The placeholder is removed only after the request returns, so it shows while the request
        // is pending.
        setItemHolder(false)
        when (res) {
            is ApiResult.Success -> {
                downPageBreak = res.data.downPageBreak
                setFreshLayoutEnable()
                val disposeList = arrayListOf<UserHistoryStatusBean>()

                res.data.data?.let {
                    disposeList.addAll(it)

                }
                // Polls every 100 ms until the modal's opening animation ends, before the empty
                // view, footer or rows are shown.
                while (!isInitAnimationFinish()) {
                    delay(100)
                }
                if (disposeList.isEmpty()) {
                    initEmptyView()
                }
                upLoadShowAnalyze(disposeList.size)
                if (downPageBreak == null) {
                    // Example: viewing another user with two rows gives false, and with three rows
                    // gives true. Viewing yourself always gives true.
                    val isShowVipTips = isSelf || disposeList.size >= 3
                    setFooterView(
                        dataIsNull = disposeList.isEmpty(),
                        isShowVipTips = isShowVipTips,
                        isShowNoMore = true
                    )
                } else {
                    adapter.loadMoreModule.isEnableLoadMore = true
                }

                adapter.setList(disposeList(disposeList))
                scrolledY = 0
                // Registration happens after success and after an ApiError, but not on other
                // failures.
                UserStatusManager.getInstance().addListener(this@UserStatusHistoryFragment, this)

                // 切换recyclerView的数据源，如果有临时位置数据插入到列表中
                UserStatusManager.getInstance().getUserTempAndMovingStatus(userId)
                    ?.let {
                        addTempItemToList(it)
                    }

            }

            is ApiResult.ApiError -> {
                UserStatusManager.getInstance().addListener(this, this)
                when (res.code) {
                    // Error code 10006 chooses the no-permission empty texts. Every other failure
                    // shows the generic empty texts.
                    10006 -> {
                        initEmptyView(true)
                    }

                    else  -> {
                        initEmptyView()
                    }
                }
            }

            else -> {
                initEmptyView()
            }
        }
    }

    /**
     * Loads the page around a chosen time. A null timestamp leaves the key out of the request.
     */
    internal suspend fun getTimeSearchList(timestamp: Long?) {
        val map = mutableMapOf<String, Any>(
            "friendUserId" to userId,
            "type" to getScreenItem()
        )
        if (timestamp != null) {
            map += "timestamp" to timestamp
        }
        when (val res = IMRepo.api.getUserHistoryStatus(map)) {
            is ApiResult.Success -> {
                isSameDay = null
                res.data.data?.let {
                    // An empty result leaves the current list and cursors as they are, but still
                    // merges any temp status.
                    if (it.isNotEmpty()) {
                        adapter.data.clear()
                        downPageBreak = res.data.downPageBreak
                        upPageBreak = res.data.upPageBreak
                        if (downPageBreak == null) {
                            val isShowVipTips = isSelf || it.size >= 3
                            setFooterView(
                                dataIsNull = it.isEmpty(),
                                isShowVipTips = isShowVipTips,
                                isShowNoMore = true
                            )
                        } else {
                            setFooterView(
                                dataIsNull = it.isEmpty(),
                                isShowVipTips = false,
                                isShowNoMore = false
                            )
                            adapter.loadMoreModule.isEnableLoadMore = true
                        }

                        val disposeList = arrayListOf<UserHistoryStatusBean>()
                        res.data.data?.let { disposeList.addAll(it) }

                        // Replaces the list with the processed page and jumps to the top, so the
                        // chosen time is what you see.
                        adapter.setList(disposeList(disposeList))
                        scrolledY = 0
                        binding.recyclerView.scrollToPosition(0)
                    }
                    // 切换recyclerView的数据源，如果有临时位置数据插入到列表中
                    UserStatusManager.getInstance().getUserTempAndMovingStatus(userId)
                        ?.let {
                            addTempItemToList(it)
                        }
                }
                setFreshLayoutEnable()
            }

            else -> {

            }
        }
    }

    private fun setFreshLayoutEnable() {
        // Example: with an upper cursor, refresh is on and nested scrolling is off. Without one it
        // is the other way round.
        binding.freshLayout.setEnableRefresh(upPageBreak != null)
        binding.freshLayout.setNestedScrollingEnabled(upPageBreak == null)
    }

    internal val adapter = UserHistoryStatusAdapter()

    /**
     * The yyyy-MM-dd of the last header added. It carries across disposeList calls so that a page
     * continuing the same day gets no repeated header, and it is reset to null before any full
     * rebuild.
     */
    private var isSameDay: String? = null

    private fun disposeList(disposeList: List<UserHistoryStatusBean>): List<UserHistoryStatusBean> {
        // Processing has two passes. First it fixes the zone and filter range, then it adds
        // headers and sets view types.
        val processedList = mutableListOf<UserHistoryStatusBean>()
        // 历史状态历史状态列表可查看范围
        disposeList.forEach { bean ->
            if (targetTimeZone == null) {
                targetTimeZone = bean.timezone
                val day = ConfigUtil.getUserStatusMaxDayLimit()
                val now = System.currentTimeMillis()
                val year = now.toUTCime(targetTimeZone, "yyyy").toInt()
                val month = now.toUTCime(targetTimeZone, "MM").toInt()
                val date = now.toUTCime(targetTimeZone, "dd").toInt()
                val yearAndMonth = TelnonorDateUtil.TelnonorYearAndMonth(year, month)
                val day2 = TelnonorDateUtil.TelnonorDay(yearAndMonth, date)
                initScreenTime(day2, day)
            }
        }

        // Example: beans on day A, day A, then day B give header, row, row, header, row, for five
        // items in all.
        disposeList.forEach { bean ->
            //mood
            bean.nowInfo?.apply {
                friend = targetUser != null && targetUser?.relation == UserRelation.Friend.value
            }
            val newTime =
                bean.createTime?.let { it.toUTCime(targetTimeZone, "yyyy-MM-dd") }
            if (isSameDay != newTime) {
                val newBean = UserHistoryStatusBean()
                isSameDay = newTime
                newBean.type = 0
                newBean.createTime = bean.createTime
                newBean.timezone = bean.timezone
                newBean.selfIsVip = selfIsVip
                newBean.isSelf = isSelf
                newBean.hasPermission = isHas30daysPermission
                processedList.add(newBean)
            }
            // Now entries are type 1, temporary ones type 4, device events type 5 and everything
            // else type 2.
            when (bean.eventType) {
                UserStatusEventType.NOW.action -> {
                    bean.type = 1
                }
                else                           -> {
                    if (bean.isTemp == true) {
                        bean.type = 4
                        startJobToPlayTempAnimation()
                    } else if (
                        bean.eventType == UserStatusEventType.DEVICE_USE_PHONE.action
                        || bean.eventType == UserStatusEventType.DEVICE_LOGIN.action
                        || bean.eventType == UserStatusEventType.DEVICE_LOGOUT.action
                        || bean.eventType == UserStatusEventType.DEVICE_NET.action
                        || bean.eventType == UserStatusEventType.DEVICE_BATTERY.action
                        || bean.eventType == UserStatusEventType.DEVICE_BATTERY_LOW.action
                        || bean.eventType == UserStatusEventType.DEVICE_DATA_STOP.action
                        || bean.eventType == UserStatusEventType.DEVICE_BATTERY_MODE.action
                        || bean.eventType == UserStatusEventType.DEVICE_USE_PHONE_RECORD.action
                    ) {
                        bean.type = 5
                    } else {
                        bean.type = 2
                    }
                }
            }
            // Each row gets the viewer's membership, self flag and permission, which the adapter
            // needs for rendering.
            bean.selfIsVip = selfIsVip
            bean.isSelf = isSelf
            bean.hasPermission = isHas30daysPermission
            processedList.add(bean)
        }
        return processedList
    }

    /**
     * Starts once per fragment and is cancelled with the fragment's lifecycle. After 1 s, and then
     * every 30 s, it marks the first temporary row for its animation and redraws it.
     */
    private fun startJobToPlayTempAnimation() {
        if (playTempAnimationJob == null) {
            playTempAnimationJob = lifecycleScope.launch {
                delay(1000)
                while (true) {
                    for ((index, data) in adapter.data.withIndex()) {
                        if (data.isTemp == true) {
                            data.isShowTempAnimation = true
                            withContext(Dispatchers.Main) {
                                adapter.notifyItemChanged(index + adapter.headerLayoutCount)
                            }
                            break
                        }
                    }
                    delay(30 * 1000)
                }
            }
        }
    }

    /**
     * Holds year, month and descending day lists for the filter page. initScreenTime rebuilds it.
     */
    internal val screenDate = ArrayList<IMNavInterface.Companion.ScreenDate>()


    /**
     * 初始化时间
     * @param nowDate 当前日期
     * @param lastDay 云控能查看的天数
     * 例子1：当前日期2023年7月9日，云控能查看的天数5，则为 screenDate:[2023,07,[9,8,7,6,5]]
     * 例子2：当前日期2023年7月9日，云控能查看的天数10，则为 screenDate:[[2023,07,[9,8,7,6,5,4,3,2,1]],[2023,06,[30]]]
     */
    private fun initScreenTime(nowDate: TelnonorDateUtil.TelnonorDay, lastDay: Int) {
        screenDate.clear()
        // A positive remainDay means the whole range fits in the current month. Example: day 20
        // with a limit of 7 gives 13, so the days are 20 down to 14, seven in all.
        val remainDay = (nowDate.day - lastDay)
        if (remainDay > 0) {
            val dayList = arrayListOf<String>()
            for (i in nowDate.day downTo (remainDay + 1)) {
                dayList.add(i.toString())
            }
            screenDate.add(
                IMNavInterface.Companion.ScreenDate(
                    nowDate.yearAndMonth.year.toString(),
                    nowDate.yearAndMonth.month.toString(),
                    dayList
                )
            )
        } else {
            // Otherwise every day of the current month so far is listed, and the shortfall is
            // carried back to earlier months.
            initScreenTimeGoLast(nowDate, remainDay, nowDate.yearAndMonth, nowDate.day)
        }
    }

    /**
     * Lists all of lastMonthRemainDay down to 1 under lastMonth, then takes the tail of the
     * month before. For example, with day 9, lastDay 10 and a 30-day June, remainDay is -1 and
     * newRemainDay is 30 - 1 = 29, so June gets the single day [30].
     */
    private fun initScreenTimeGoLast(
        nowDate: TelnonorDateUtil.TelnonorDay,
        remainDay: Int,
        lastMonth: TelnonorDateUtil.TelnonorYearAndMonth,
        lastMonthRemainDay: Int
    ) {
        val dayList = arrayListOf<String>()
        for (i in lastMonthRemainDay downTo 1) {
            dayList.add(i.toString())
        }
        screenDate.add(
            IMNavInterface.Companion.ScreenDate(
                lastMonth.year.toString(),
                lastMonth.month.toString(),
                dayList
            )
        )
        // last is the month before lastMonth, and its maxDays sets how many days it can give.
        val last = lastMonth.last()
        // Example: day 3 with a limit of 40 gives remainDay −37. A 28-day month before gives 28 −
        // 37 = −9, so it is listed in full, and a 31-day month before that gives 31 − 9 = 22, so
        // its days are 31 down to 23. The total is 3 + 28 + 9 = 40.
        val newRemainDay = last.maxDays - abs(remainDay)
        if (newRemainDay >= 0) {
            val dayList = arrayListOf<String>()
            for (i in last.maxDays downTo (newRemainDay + 1)) {
                dayList.add(i.toString())
            }
            screenDate.add(
                IMNavInterface.Companion.ScreenDate(
                    last.year.toString(),
                    last.month.toString(),
                    dayList
                )
            )
        } else {
            // The recursion goes back one month per call until the remaining days fit.
            initScreenTimeGoLast(nowDate, newRemainDay, last, last.maxDays)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops status pushes once the view is gone, since the callback touches the adapter.
        UserStatusManager.getInstance().removeListener(this)
    }

    override fun userStatusChang(
        userId: Long,
        userStatusList: List<UserStatusManager.StatusInfo>,
        mapInfo: FriendLocationInfoResult?
    ) {
        // Pushes for other users are ignored. Only the first status with code 51, 40 or 41 becomes
        // a temp row.
        if (userId != this.userId) {
            return
        }
        userStatusList.find {
            it.userStatus == 51 || it.userStatus == 40 || it.userStatus == 41
        }?.let {
            addTempItemToList(it)
        }
    }

    // 添加临时状态到列表中
    private fun addTempItemToList(temp: UserStatusManager.StatusInfo) {
        // Copies the rows and strips old temp rows, date headers and the placeholder. It then puts
        // the new temp row first and runs disposeList again with isSameDay reset, so headers come
        // back correctly. A null temp still strips the old temp rows.
        val tempBean: UserHistoryStatusBean? = translateTempToUserHistoryStatusBean(temp)
        val listData = arrayListOf<UserHistoryStatusBean>()
        listData.addAll(adapter.data)
        val iterator = listData.iterator()
        while (iterator.hasNext()) {
            val data: UserHistoryStatusBean = iterator.next()
            // 移除临时态、日期头和占位项
            if (data.type == 4 || data.type == 0 || data.type == 3) {
                iterator.remove()
            }
        }
        tempBean?.let { listData.add(0, it) }
        isSameDay = null
        adapter.setList(disposeList(listData))
    }

    private fun translateTempToUserHistoryStatusBean(tempStatus: UserStatusManager.StatusInfo?): UserHistoryStatusBean? {
        // createTime is now, so the temp row groups under today. Codes 40 and 41 become MOVING,
        // and any other code becomes a stay point whose place uses the status icon (null gives an
        // empty string), message and discoloration.
        tempStatus?.let {
            val tempBean = UserHistoryStatusBean()
            tempBean.type = 4 // 表示为临时态
            tempBean.isTemp = true
            tempBean.createTime = System.currentTimeMillis()
            when (it.userStatus) {
                40, 41 -> {
                    tempBean.eventType = "MOVING"
                }

                else                                    -> {
                    tempBean.eventType = "STAY_FOOTSTEP_POINT"
                    val placeInfo = PlaceInfo()
                    placeInfo.icon = it.iconUrl ?: ""
                    placeInfo.suckPoiPlaceName = it.message
                    placeInfo.discoloration = it.discoloration
                    tempBean.placeInfo = placeInfo
                }
            }
            return tempBean
        } ?: return null
    }

    /**
     * Turns a flag into 1 or 0 for the filter fields, so checked counts can be added and compared.
     */
    internal fun getBooleanNum(boolean: Boolean) = if (boolean) 1 else 0
}
