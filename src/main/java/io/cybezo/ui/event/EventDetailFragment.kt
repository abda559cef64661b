/*
 * Shows one event in a modal sheet. It reads the event id from the arguments, loads the detail
 * from the event API, and fills the header, the creator block and a custom bottom bar whose
 * buttons differ for the creator and for other users. The loaded EventDetail is kept in a field
 * and edited locally after apply, cancel and some errors, then passed back through showEventData
 * so the screen redraws without a new request. Joining the event's group goes through the join API
 * and local IM module state, and ends in the group chat, an audit reason dialog or groupJoin. Bus
 * messages close the sheet or reload it.
 */
package io.cybezo.ui.event

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.im.msghub.db.entity.GroupStatus
import io.telnonor.lite.im.msghub.db.entity.GroupUserStatus
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.mine.event.EventDetail
import io.telnonor.lite.mine.event.EventUser
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentEventDetailBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.GroupJoinReasonDialog
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.telnonor.lite.nav.ex.finish
import io.cybezo.ui.event.data.JoinGroupRet
import io.cybezo.ui.event.view.EventDetailBottomView
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.UserAvatarGroupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

/**
 * initListener reads mEventDetailBottomView, which is only assigned in initView, so it relies on
 * initView running first.
 */
class EventDetailFragment : BaseBindModalFragment<FragmentEventDetailBinding>() {

    companion object {

        /**
         * Opens the sheet from another fragment, passing eventId and from as arguments; plantId is
         * written only when given, so a reader finds no key rather than a null.
         */
        fun start(
            baseFragment: BaseFragment,
            eventId: Long,
            from: String,
            plantId: Long? = null
        ) {
            baseFragment.navToFrag(EventDetailFragment()) {
                this.putLong("eventId", eventId)
                this.putString("from", from)
                if (plantId != null) {
                    this.putLong("plantId", plantId)
                }
            }
        }
    }

    /**
     * Zero means no valid id, and initView closes the sheet in that case.
     */
    private var eventId: Long = 0
    /**
     * Taken from the arguments first, then replaced by the loaded event's plantId in
     * showEventData; analytics send planet_id only when it is above zero.
     */
    private var plantId: Long? = null
    /**
     * Last loaded detail; it is null until the first successful request, so handlers that use it
     * do nothing before then.
     */
    private var eventDetail: EventDetail? = null
    /**
     * Entry source, sent only with the view analytics event.
     */
    private var from: String = ""

    /**
     * Created in initView and added below the sheet content; holds the want-go button, the
     * want-list button and the avatar row.
     */
    private lateinit var mEventDetailBottomView: EventDetailBottomView

    /**
     * Lazy, so the same adapter instance is attached to the avatar row and later fed by
     * showAvatar.
     */
    private val mUserAvatarAdapter: UserAvatarAdapter by lazy {
        UserAvatarAdapter()
    }

    override fun getLayout(): Int = R.layout.fragment_event_detail

    override val mBaseModalStyle: Int = 4

    override var isShowRainbowView: Boolean = true

    override fun initView() {
        super.initView()
        // Missing arguments and a missing key both give 0.
        eventId = arguments?.getLong("eventId", 0) ?: 0L
        from = arguments?.getString("from") ?: ""
        // Bundle.getLong returns 0 for an absent key, so when arguments exist plantId becomes 0
        // rather than null; every later check uses (plantId ?: 0L) > 0, which treats both alike.
        plantId = arguments?.getLong("plantId")
        // Closes before the bottom view is created.
        if (eventId == 0L) {
            CTLog.d("EventDetailFragment eventId is $eventId")
            closeModalFragment()
            return
        }
        mEventDetailBottomView = EventDetailBottomView(requireContext())
        addCustomBottomView(mEventDetailBottomView)

        mEventDetailBottomView.binding.apply {
            // 12dp corner radius converted to pixels.
            btnWantList.setRoundRect(12f.toPX)
            rvUserAvatarGroup.addItemDecoration(
                UserAvatarGroupView.ItemDecoration()
            )
            rvUserAvatarGroup.adapter = mUserAvatarAdapter
        }

        // The view analytics event always carries from, and carries planet_id only for a positive
        // plant id; with 0 or null only from is sent.
        val params = HashMap<String, Any>()
        params["from"] = from
        if ((plantId ?: 0L) > 0) {
            params["planet_id"] = plantId ?: 0L
        }
        Analyze.event("events_view_detail", params)

    }

    override fun initListener() {
        super.initListener()
        binding.apply {
            ivShare.singleClick {
            }
            tvEventJoin.singleClick {
            }

            ivArrow.singleClick {

            }

            ivMore.singleClick { showMoreActionMenu() }
        }

        mEventDetailBottomView.binding.apply {
            // Opens the list of applicants; ignored until the detail has loaded.
            btnWantList.singleClick {
                eventDetail?.let { EventUserFragment.startEventUserFragment(it, this@EventDetailFragment, plantId) }
            }

            btnWantGo.singleClick {
                wantGoEvent()
            }
        }
        binding.apply {
            ivChat.singleClick {
                // Only acts when the event has a creator.
                eventDetail?.user?.let {
                    toChat(it)
                }
            }

            ivMap.singleClick {

            }
            // Uses a plain click listener, so repeated taps are not filtered as in the singleClick
            // handlers; shows the event on the map at its lat and lon.
            ivLocGo.setOnClickListener {
                eventDetail?.let { ev ->
                    NavService.mapNav.showEvent(
                        LatAndLng(ev.lat, ev.lon),
                        ev,
                        true
                    )
                }
            }

            layoutGroup.singleClick {
                joinGroup()
            }

            ivAvatar.singleClick {
            }

            // Any value on this bus key closes the sheet, passing false; the observer is tied to
            // the fragment's lifecycle.
            LiveEventBus.get<Boolean>("confirm_event_user").observe(this@EventDetailFragment) {
                closeModalFragment(false)
            }
            // Reloads through handleData, so the reload shows the loading view and closes the
            // sheet on failure, as the first load does.
            LiveEventBus.get<Boolean>("update_event").observe(this@EventDetailFragment) {
                launch {
                    handleData()
                }
            }
        }
    }

    /**
     * Loads the detail for eventId. With isShow true it shows a loading view and closes the sheet
     * on any failure; with isShow false a failure leaves the screen as it is, which is how the
     * silent refreshes after join and error handling behave.
     */
    private suspend fun getEventInfo(isShow: Boolean = false) {
        if (isShow) {
            ViewLoading.show(context)
        }
        val result = TelnonorRepo.eventApi.getEventDetail(eventId)
        if (isShow) {
            ViewLoading.dismiss(context)
        }
        when (result) {
            is ApiResult.Success -> {
                // Stored before rendering so the field edits below and later handlers see the new
                // object.
                eventDetail = result.data
                withContext(Dispatchers.IO) {
                }
                result.data.run {
                    // Copies the remark name and star flag from the local user cache into the
                    // creator; if the manager or the cache entry is missing, remarkName becomes
                    // null and start false, and the avatar is drawn without the star.
                    user?.let { eventUser ->
                        val userId = eventUser.userId
                        val remarkStar = UserLocationManager.get()?.getLocalCacheUserData(userId)
                        eventDetail?.user?.remarkName = remarkStar?.remark
                        eventDetail?.user?.start = remarkStar?.isStarFriend ?: false
                    }
                }
                // Rendering touches views, so it runs on the main dispatcher.
                withContext(Dispatchers.Main) {
                    showEventData(result.data)
                }
            }

            is ApiResult.ApiError -> {
                // The popup closes the sheet when it is dismissed.
                if (isShow) {
                    TipsPopup(requireContext(), this)
                        .showToast(
                            i18n("event_wan_fail")
                        ) {
                            closeModalFragment()
                        }
                }
            }

            else -> {
                if (isShow) {
                    closeModalFragment()
                }
            }
        }
    }

    /**
     * Used for the first load and also reached from the update_event bus message.
     */
    override suspend fun handleData() {
        super.handleData()
        getEventInfo(true)
    }

    /**
     * Kept so showGroupError can dismiss the reason dialog after a failed request.
     */
    private var reasonDialog: GroupJoinReasonDialog? = null

    /**
     * 显示更多操作选项
     */
    private fun showMoreActionMenu() {
        // The only option is stopping the event; the cancel entry is passed to the dialog
        // separately.
        val menus = ArrayList<MenuSelectorInfo>()
        menus.add(MenuSelectorInfo(ActionInfoType.CANCEL_EVENT, i18n("event_set_stop")))
        val menuDialog = UTMenuSelectorDialog.showUTMenuSelectorDialog(
            this,
            menus,
            MenuSelectorInfo(ActionInfoType.CANCEL, i18n("common_popup_cancel_button")),
            null
        )
        // The callback does not check the item, so a click on any entry it reports closes the menu
        // and asks for confirmation.
        menuDialog.setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(item: MenuSelectorInfo) {
                menuDialog.finish()
                showCancelEventDialog()
            }
        })
    }

    private fun showCancelEventDialog() {
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setType(2)
            .apply {
                setCancelable(true)
                hideTitle()
                setContent(i18n("event_txt_stop"))
                setLeftText(i18n("common_cancel_title"))
                setRightText(i18n("common_confirm_title"))
                // Only the confirm button sends the cancel request through eventManager.
                setRightClick {
                    it.dismiss()
                    eventManager()
                }
                setLeftClick {
                    it.dismiss()
                }
                showPopupWindow()
            }
    }


    /**
     * Renders every part of the screen from the given detail. It is called again after local
     * edits, so each view it sets is overwritten on each call.
     */
    private fun showEventData(eventDetail: EventDetail) {

        // Replaces the plant id from the arguments with the event's own.
        plantId = eventDetail.plantId.toLong()
        launch {
        }

        binding.apply {
            tvTitle.text = eventDetail.title
            // Paints the title with a horizontal three-colour gradient.
            GradientUtil.setHColors(
                tvTitle, intArrayOf(
                    Color.parseColor("#FFD600"),
                    Color.parseColor("#F1201F"),
                    Color.parseColor("#F302D0")
                )
            )

            // Centre-crops the event image and rounds it by 8dp; both listener methods return
            // false, which lets Glide apply the image or the error as usual.
            ivMap.load(eventDetail.eventsImg) {
                transform(CenterCrop(), RoundedCorners(8f.toPX))
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                    })
            }
            tvTimeWeek.text =
                TimeUtils.getDayOfWeekFromTimestamp(eventDetail.startTime)
            tvTime.text =
                TimeUtils.formatEventTimeWithoutWeek(eventDetail.startTime, eventDetail.endTime)

            tvLocName.text = eventDetail.address

            // Hidden for a null or empty plant name.
            tvPlant.visibility =
                if (eventDetail.plantName.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvPlant.text = eventDetail.plantName

            //群名称
            tvGroupName.text =
                if (eventDetail.groupInfo?.groupName.isNullOrEmpty()) i18nArgs(
                    "event_group_title",
                    eventDetail.user?.name ?: ""
                ) else eventDetail.groupInfo?.groupName

            //用户
            tvNickname.text =
                eventDetail.user?.showUserName
            // Picks the gender icon from the creator's sex; a null creator or any other value
            // gives the neutral icon, which is drawn at the end of the nickname.
            val drawableId =
                when (eventDetail.user?.sex) {
                    UserSex.FEMALE.sex -> {
                        R.mipmap.ic_user_gender_girl
                    }

                    UserSex.MALE.sex -> {
                        R.mipmap.ic_user_gender_boy
                    }

                    else -> {
                        R.mipmap.ic_user_gender_other
                    }
                }
            tvNickname.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context?.let { AppCompatResources.getDrawable(it, drawableId) },
                null,
            )
            // The last argument is the star flag copied in getEventInfo.
            ivAvatar.setData(
                eventDetail.user?.icon,
                eventDetail.user?.name ?: "",
                12.toFloat(),
                eventDetail.user?.start ?: false
            )
            // Distance is only updated when a last location is known; otherwise tvDistance keeps
            // its previous state.
            LocationManage.getInstance(requireContext()).lastLoc?.let { mapLoc ->
                eventDetail.user?.run {
                    // The viewer's own event hides the distance.
                    if (userId == UserCenter.currUid) {
                        if (tvDistance.visibility == View.VISIBLE) {
                            tvDistance.visibility = View.GONE
                        }
                    } else {
                        if (tvDistance.visibility != View.VISIBLE) {
                            tvDistance.visibility = View.VISIBLE
                        }
                        // Both points are passed longitude first, and the result is formatted for
                        // display by MetersUnitUtils.
                        val distance = LocationTools.getGreatCircleDistance(
                            lon,
                            lat,
                            mapLoc.longitude,
                            mapLoc.latitude
                        )
                        tvDistance.text = MetersUnitUtils.getShowDistance(distance)
                    }
                }
            }
        }

        // The creator gets the management layout and everyone else the apply layout; this compares
        // with KVUser's id, while the distance check above compares with UserCenter.currUid.
        if (eventDetail.user?.userId == KVUser.getUserId()) {
            showMineData(eventDetail)
        } else {
            showOtherData(eventDetail)
        }

        // The group entry is shown only while eventsStatus is 0, so after a local cancel sets it
        // to 3 the entry disappears.
        binding.layoutGroup.visibility =
            if (eventDetail.eventsStatus == 0)
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * Creator layout: no apply button, shows the applicants row and the more menu, hides chat.
     */
    private fun showMineData(eventDetail: EventDetail) {
        mEventDetailBottomView.binding.apply {
            btnWantGo.visibility = View.GONE
            clWantList.visibility = View.VISIBLE
            binding.ivMore.visibility = View.VISIBLE
            binding.ivChat.visibility = View.GONE
            showAvatar(eventDetail.applyUsers)
        }
    }

    /**
     * Visitor layout. With eventsStatus 0 and status 3 the button is enabled with the first label;
     * status 0, set after a successful apply, gives the disabled second label. Any other
     * eventsStatus disables both buttons and keeps only the label choice.
     */
    private fun showOtherData(eventDetail: EventDetail) {
        mEventDetailBottomView.binding.apply {
            btnWantGo.visibility = View.VISIBLE
            clWantList.visibility = View.GONE
            binding.ivChat.visibility = View.VISIBLE
            if (eventDetail.eventsStatus == 0) {
                if (eventDetail.status == 3) {
                    btnWantGo.isEnabled = true
                    btnWantGo.textId = i18n("event_want_button")
                } else {
                    btnWantGo.textId = i18n("event_want_button2")
                    btnWantGo.isEnabled = false
                }
            } else {
                btnWantList.isEnabled = false
                btnWantGo.isEnabled = false
                if (eventDetail.status == 3) {
                    btnWantGo.textId = i18n("event_want_button")
                } else {
                    btnWantGo.textId = i18n("event_want_button2")
                }
            }
        }
    }

    /**
     * Fills the avatar row with at most six entries. Up to five users are shown as given; more
     * give the first five plus an entry whose name is the remaining count, so 8 users show 5
     * avatars and "3", and 120 users leave 115 and show "99+". Null or empty shows one placeholder
     * with a built-in icon.
     */
    fun showAvatar(datas: MutableList<EventUser>?) {
        if (!datas.isNullOrEmpty()) {
            if (datas.size > 5) {
                // 超出 5 个时最后一项显示剩余人数
                val surplusSize = datas.size - 5
                val showSize =
                    if (surplusSize > 99) "99+" else "${surplusSize}"
                // Builds a new list, so the caller's list is not changed.
                val newData = ArrayList<EventUser>()
                newData.addAll(datas.subList(0, 5))
                // Entry with no icon and the count as its name; the adapter styles position 5 for
                // it.
                val eventUser = EventUser()
                eventUser.name = showSize
                newData.add(eventUser)
                mUserAvatarAdapter.setNewInstance(newData)
            } else {
                mUserAvatarAdapter.setNewInstance(datas)
            }
        } else {
            // iconId makes the adapter draw the resource image instead of a user avatar.
            val eventUser = EventUser()
            eventUser.iconId = R.mipmap.ic_event_detail_avatar
            val newData = ArrayList<EventUser>()
            newData.add(eventUser)
            mUserAvatarAdapter.setNewInstance(newData)
        }
    }

    /**
     * 加入组
     */
    private fun joinGroup() {
        // The request runs in a coroutine, so the analytics below fire at once, before the join
        // result arrives.
        joinEventGroup()

        val params = HashMap<String, Any>()
        if ((plantId ?: 0L) > 0) {
            params["planet_id"] = plantId ?: 0L
        }
        Analyze.event("events_join_group", params)
    }

    /**
     * 加入活动群
     */
    private fun joinEventGroup() {
        // After a successful join request: a set flag gives a failure toast and a silent refresh,
        // and a dissolved or banned group gives a message. Otherwise the local group record
        // decides between opening the chat, asking for a reason and calling groupJoin.
        launch {
            ViewLoading.show(context)
            val body = mutableMapOf<String, Any>()
            body["eventsId"] = eventId
            when (val result = TelnonorRepo.eventApi.joinEventGroup(body)) {
                is ApiResult.Success -> {
                    ViewLoading.dismiss(context)
                    val joinRet: JoinGroupRet = result.data
                    if (joinRet.flag) {
                        TipsPopup(requireContext(), this@EventDetailFragment)
                            .showToast(
                                i18n("event_wan_fail"),
                            )
                        // Silent reload, so a failure here leaves the screen as it is.
                        getEventInfo(false)
                        return@launch
                    }
                    // Stored on the detail so later steps and the reason dialog read this group's
                    // id and name.
                    eventDetail?.groupInfo = joinRet.groupInfo
                    if (eventDetail?.groupInfo?.dissolution == true) {
                        showGroupDialog(i18n("circle_join_disbanded"))
                        return@launch
                    }
                    if (eventDetail?.groupInfo?.groupStatus == GroupStatus.BANNED.status) {
                        showGroupDialog(i18n("circle_banned"))
                        return@launch
                    }
                    // GroupModule 未注册时直接抛出异常
                    val groupModuleClass = GroupModule::class
                    // Thrown inside the coroutine when the group module is not registered, so the
                    // join stops there.
                    if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                        CTLog.e("GETModule", "no module:$groupModuleClass")
                        throw RuntimeException("no module:$groupModuleClass reg")
                    }
                    val groupModule = IMMgr.moduleMap[groupModuleClass] as GroupModule
                    // A null record means the group is not known locally; groupJoin then gets the
                    // group's audit setting.
                    val entity = groupModule.getGroupInfo(joinRet.groupInfo.groupId)
                    if (entity == null) {
                        groupJoin(
                            false,
                            null,
                            eventDetail?.groupInfo?.groupId ?: 0L,
                            eventDetail?.user?.userId ?: 0L,
                            joinRet.groupInfo.groupConfig?.openAudit ?: false
                        )
                        return@launch
                    }
                    // Already a normal member: goes straight to the group chat.
                    if (entity.groupUserStatus == GroupUserStatus.NORMAL.status) {
                        toGroupChat(
                            joinRet.groupInfo.groupId,
                            eventDetail?.groupInfo?.groupName ?: "",
                            eventDetail?.groupInfo?.groupAvatar
                        )
                    } else {
                        // Audit groups ask for a reason first, and the dialog passes it on to
                        // groupJoin.
                        if (joinRet.groupInfo.groupConfig?.openAudit == true) {
                            showGroupJoinReasonDialog()
                        } else {
                            groupJoin(
                                false,
                                null,
                                eventDetail?.groupInfo?.groupId ?: 0L,
                                eventDetail?.user?.userId ?: 0L,
                                false
                            )
                        }
                    }
                }

                is ApiResult.ApiError -> {
                    // Loading is dismissed in every branch before any message is shown.
                    ViewLoading.dismiss(context)
                    showEventError(result)
                }

                else -> {
                    ViewLoading.dismiss(context)
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }

    /**
     * 参加活动
     */
    private fun wantGoEvent() {
        // After success status is set to 0 and the screen is redrawn, which disables the apply
        // button with its second label.
        launch {
            ViewLoading.show(context)
            val body = mutableMapOf<String, Any>()
            body["eventsId"] = eventId
            when (val result = TelnonorRepo.eventApi.wantGoEvent(body)) {
                is ApiResult.Success -> {
                    ViewLoading.dismiss(context)
                    eventDetail?.status = 0
                    eventDetail?.let { showEventData(it) }
                }

                is ApiResult.ApiError -> {
                    ViewLoading.dismiss(context)
                    showEventError(result)
                }

                else -> {
                    ViewLoading.dismiss(context)
                    ToastUtils.showNetWorkError()
                }
            }
        }
        // Sent as soon as the request is started, not after it succeeds.
        if ((plantId ?: 0L) > 0) {
            Analyze.event("events_apply", mapOf("planet_id" to (plantId ?: 0L)))
        } else {
            Analyze.event("events_apply")
        }
    }

    /**
     * 管理活动
     */
    private fun eventManager() {
        // Sends a CANCEL operation for this event; on success eventsStatus is set to 3 locally and
        // the screen is redrawn, which hides the group entry and, for visitors, disables the
        // buttons.
        launch {
            ViewLoading.show(context)
            val body = mutableMapOf<String, Any>()
            body["eventsId"] = eventId
            body["operType"] = "CANCEL"
            when (val result = TelnonorRepo.eventApi.eventManager(body)) {
                is ApiResult.Success -> {
                    ViewLoading.dismiss(context)
                    eventDetail?.eventsStatus = 3
                    eventDetail?.let { showEventData(it) }
                }

                is ApiResult.ApiError -> {
                    ViewLoading.dismiss(context)
                    showEventError(result)
                }

                else -> {
                    ViewLoading.dismiss(context)
                    ToastUtils.showNetWorkError()
                }
            }
        }
        // As in wantGoEvent, logged when the request starts.
        if ((plantId ?: 0L) > 0) {
            Analyze.event("events_cancel", mapOf("planet_id" to (plantId ?: 0L)))
        } else {
            Analyze.event("events_cancel")
        }
    }

    private fun showGroupJoinReasonDialog() {
        // Without a context the dialog is not created and reasonDialog keeps its old value.
        reasonDialog = GroupJoinReasonDialog(
            context ?: return,
            "group_request_join_note",
            this,
            { reason ->
                val saveReason = if (reason?.trim().isNullOrEmpty()) null else reason
                groupJoin(
                    true,
                    saveReason,
                    eventDetail?.groupInfo?.groupId ?: 0L,
                    eventDetail?.user?.userId ?: 0L,
                    true
                )
            },
            { }
        )
        reasonDialog?.showPopupWindow()
    }

    /**
     * Shared entry point for joining; shareUserId receives the event creator's id. A group id of
     * 0, the fallback when groupInfo is null, returns at once.
     */
    private fun groupJoin(
        isShow: Boolean,
        reason: String? = null,
        groupId: Long,
        shareUserId: Long,
        openAudit: Boolean = false
    ) {
        if (groupId == 0L) {
            return
        }
        launch {
        }
    }

    /**
     * Error code 27004 marks the event as status 3 locally and redraws without a request; any
     * other code triggers a silent reload. A failure toast follows in both cases.
     */
    private suspend fun showEventError(
        ret: ApiResult.ApiError
    ) {
        val eventErrorCode = ret.code
        if (eventErrorCode == 27004) {
            eventDetail?.eventsStatus = 3
            eventDetail?.let { showEventData(it) }
        } else {
            getEventInfo()
        }
        TipsPopup(requireContext(), this@EventDetailFragment)
            .showToast(i18n("event_wan_fail"))
    }

    /**
     * Maps group error codes to messages. The four listed codes also dismiss the reason dialog,
     * while any other code only shows a generic toast and leaves the dialog open.
     */
    private fun showGroupError(ret: ApiResult.ApiError) {
        when (ret.code) {
            15120 -> {
                reasonDialog?.dismiss()
                showGroupDialog(i18n("circle_member_full"))
            }

            10008 -> {
                i18n("group_request_join_toast2").toast()
                reasonDialog?.dismiss()
            }

            15126 -> {
                i18n("group_request_join_toast3").toast()
                reasonDialog?.dismiss()
            }

            15119 -> {
                i18n("circle_join_disbanded").toast()
                reasonDialog?.dismiss()
            }

            else -> {
                i18n("common_operation_failed_toast").toast()
            }
        }
    }

    /**
     * Shows the message as a popup tied to this fragment.
     */
    private fun showGroupDialog(message: String) {
        TipsPopup(requireContext(), this)
            .showToast(
                message,
            )
    }

    /**
     * Opens the group conversation for the current user. It throws if the session module is not
     * registered, and does nothing when the query returns no session id.
     */
    private suspend fun toGroupChat(
        groupId: Long,
        groupName: String,
        groupAvatar: List<GroupAvatarEntity>?
    ) {
        // SessionModule 未注册时直接抛出异常
        val sessionModuleClass = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
            CTLog.e("GETModule", "no module:$sessionModuleClass")
            throw RuntimeException("no module:$sessionModuleClass reg")
        }
        val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
        val ret = sessionModule.queryGroupConv(
            groupId,
            KVUser.getUserId(),
            groupName,
            groupAvatar
        )
        ret?.session?.sessionId?.run {
            IMGroupChatFragment.startGroupChatFragment(this)
        }

    }


    private fun toChat(userInfo: EventUser) {
        launch {
        }

        // Logs the message button click from the detail screen.
        Analyze.clickBtn("message_button", "events_detail")

    }

    /**
     * Binds each EventUser given by showAvatar to one avatar view.
     */
    inner class UserAvatarAdapter :
        BaseQuickAdapter<EventUser, BaseViewHolder>(R.layout.item_event_group_avatar) {
        override fun convert(
            holder: BaseViewHolder,
            item: EventUser
        ) {
            val avatarImageView: AvatarImageView =
                holder.getView(R.id.av_item_user_avatar_group)
            // Position 5 is the sixth entry, the remaining-count item that showAvatar adds, so its
            // name gets a larger size and may wrap; the others use 6sp single-line names.
            if (holder.layoutPosition == 5) {
                avatarImageView.setNameSingleLine(false)
                avatarImageView.setNameTextSize(12F)
            } else {
                avatarImageView.setNameSingleLine(true)
                avatarImageView.setNameTextSize(6F)
            }
            // Items with iconId, like the empty-list placeholder, draw a resource with no stroke;
            // the others draw the user icon or name with a stroke width of 2.
            if (item.iconId != null) {
                avatarImageView.setAvatarStrokeWidth(0F)
                avatarImageView.setResImg(item.iconId!!, 16F)
            } else {
                avatarImageView.setAvatarStrokeWidth(2F)
                avatarImageView.showAvatar(
                    item.name,
                    item.icon,
                    round = 16F
                )
            }
        }
    }
}
