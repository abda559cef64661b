/*
 * Shows the detail screen of a convened group event, loaded by id from the repository. It renders
 * the group, one highlighted member, up to five member avatars and a countdown to the end time,
 * and offers join or open chat, message the owner, share, and cancel. The base class calls
 * initView, initListener and handleData; handleData loads the event, and showData renders it
 * through showStatus and showShare. The loaded event is mConvenerGroup, and ending, cancelling or
 * the countdown finishing all change its conveneStatus and then call showData again. A status
 * other than 0 also rewrites the linked IM message when a msgId was passed.
 */
package io.cybezo.ui.event

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentConvenerGroupDetailBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.TextViewUtils
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX
import io.cybezo.view.GridSpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

/**
 * Screen state is kept in mConvenerGroup (set when loading succeeds, then changed when the event
 * ends or is cancelled), mGroupUserDetails (the highlighted member) and job (the running
 * countdown).
 */
@Deprecated(message = "群召集已经取消")
class ConvenerGroupDetailFragment : BaseBindModalFragment<FragmentConvenerGroupDetailBinding>() {
    /**
     * Read from the arguments in initView, with 0 when missing; both the detail request and the
     * cancel request use it.
     */
    private var eventId: Long = 0
    /**
     * Set from the loaded data in showData.
     */
    private var plantId: Long? = null
    /**
     * Holds the measured line count of the detail text, but only when it is 5 or more; the "more"
     * click sets maxLines back to this value. Otherwise it stays 0.
     */
    var line = 0
    /**
     * Stays null until loading succeeds, and every click handler checks it, so taps before that do
     * nothing.
     */
    var mConvenerGroup: ConvenerGroup? = null
    override val mBaseModalStyle: Int = 4

    override fun getLayout(): Int = R.layout.fragment_convener_group_detail

    private val mUserAvatarAdapter: UserAvatarAdapter by lazy {
        UserAvatarAdapter()
    }

    /**
     * The first member with role 0, picked once; showData only searches while this is null, so
     * later re-renders keep the first choice.
     */
    var mGroupUserDetails: GroupRet.GroupUserDetails? = null
    /**
     * requireArguments throws when the fragment has no arguments, but start always sets them.
     * getString gives null when no msgId was passed, and updateMessage then does nothing.
     */
    private val msgId by lazy {
        requireArguments().getString("msgId")
    }

    override fun initView() {
        super.initView()
        Analyze.openPage("gather_detail")
        eventId = arguments?.getLong("eventId", 0L) ?: 0L
        from = arguments?.getString("from") ?: ""
        binding.apply {
            // The compact top bar starts fully transparent and the scroll listener fades it in.
            clTopGroupRootView.alpha = 0f
            tvConvenerGroupMore.setTextViewColor(Color.parseColor("#4EE9CA"), Color.parseColor("#A989FF"))
            vGroupAvatar.setGroupAvatarStrokeWidth(2f)
            vGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
            vGroupAvatar.setRoundRect(16f.toPX)
            vGroupAvatar.setMembersAvatarRound(14f)
            vGroupAvatar.setGroupPadding(4)
            vGroupAvatar.setGroupAvatarSize(92)
            vTopGroupAvatar.setGroupAvatarStrokeWidth(1f)
            vTopGroupAvatar.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
            vTopGroupAvatar.setRoundRect(8f.toPX)
            vTopGroupAvatar.setMembersAvatarRound(8f)
            vTopGroupAvatar.setGroupPadding(2)
            vTopGroupAvatar.setNameTextSize(8f)
            vTopGroupAvatar.setGroupAvatarSize(40)
            // Five columns, matching the five-avatar cap applied in showData.
            rvGroupCallMember.layoutManager = GridLayoutManager(requireContext(), 5)
            rvGroupCallMember.addItemDecoration(GridSpaceItemDecoration(5, 0f.toPX, 12f.toPX))
            rvGroupCallMember.adapter = mUserAvatarAdapter
            btnJoin.setRoundRect(8f.toPX)
            btnTopJoin.setRoundRect(8f.toPX)
        }
    }

    /**
     * Binds each member to a one-line avatar view built from shortUserName and avatar.
     */
    inner class UserAvatarAdapter :
        BaseQuickAdapter<GroupRet.GroupUserDetails, BaseViewHolder>(R.layout.item_group_call_member) {
        override fun convert(holder: BaseViewHolder, item: GroupRet.GroupUserDetails) {
            holder.getView<AvatarImageView>(R.id.av_item_user_avatar_group).apply {
                setNameSingleLine(true)
                setNameTextSize(6f)
                showAvatar(item.shortUserName, item.avatar, round = 16f)
            }
        }

    }

    override fun initListener() {
        super.initListener()
        // Alpha is scrollY divided by 200 dp in pixels. For example, if 200f.toPX were 600, a
        // scroll of 300 gives 0.5, and anything past 600 gives 1.
        binding.svRootView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val a = scrollY.toFloat() / 200f.toPX
            // Any ratio outside 0..1, whether above 1 or negative, falls to the else branch and
            // shows the bar fully opaque.
            if (a in 0.toDouble()..1.toDouble()) {
                binding.clTopGroupRootView.alpha = a
            } else {
                binding.clTopGroupRootView.alpha = 1f
            }
        }
        binding.apply {
            icMore.singleClick {
                showMoreActionMenu()
            }
            icTopMore.singleClick {
                showMoreActionMenu()
            }
            // Opens the profile popup only after showData has found a highlighted member.
            clGroupUser.singleClick {
                if (mGroupUserDetails != null) {
                    UserDetailPopup.show(requireContext(), viewLifecycleOwner, mGroupUserDetails!!.userId)
                }
            }
            // Expands the text to the full line count measured in showData and hides the toggle.
            // There is no path that collapses it again.
            tvConvenerGroupMore.singleClick {
                tvConvenerGroupDetail.maxLines = line
                tvConvenerGroupMore.visibility = View.GONE
            }
            // Starts a one-to-one chat with the group owner through toChat.
            ivSayHi.singleClick {
                mConvenerGroup?.let {
                    toChat(it.groupDetail)
                }
            }
            ivShare.singleClick {
                ShareMainPopup(requireContext()).apply {
                    setType(ShareMainPopup.TYPE_CONVENER_GROUP, mConvenerGroup, true, "gather_detail")
                }.showPopupWindow()
            }
            ivTopShare.singleClick {
                ShareMainPopup(requireContext()).apply {
                    setType(ShareMainPopup.TYPE_CONVENER_GROUP, mConvenerGroup, true, "gather_detail")
                }.showPopupWindow()
            }
            btnJoin.singleClick {
                toGroup()
            }
            btnTopJoin.singleClick {
                toGroup()
            }
            // Opens another instance of this screen for the same event id, tagged "group_members".
            // The main avatar and name below use "group_info" instead.
            vTopGroupAvatar.singleClick {
                if (mConvenerGroup != null) {
                    ConvenerGroupDetailFragment.start(mConvenerGroup!!.id, "group_members")
                }
            }
            tvTopGroupName.singleClick {
                if (mConvenerGroup != null) {
                    ConvenerGroupDetailFragment.start(mConvenerGroup!!.id, "group_members")
                }
            }
            vGroupAvatar.singleClick {
                if (mConvenerGroup != null) {
                    ConvenerGroupDetailFragment.start(mConvenerGroup!!.id, "group_info")
                }
            }
            tvGroupName.singleClick {
                if (mConvenerGroup != null) {
                    ConvenerGroupDetailFragment.start(mConvenerGroup!!.id, "group_info")
                }
            }
        }
    }

    /**
     * Opens the group chat only when the highlighted member is the current user or the current
     * user's groupUserStatus is 0; otherwise it just records "gather_join". These are the same
     * cases in which showStatus labels the button as a message button.
     */
    private fun toGroup() {
        if (mConvenerGroup != null) {
            if (mGroupUserDetails?.userId != UserCenter.currUid && mConvenerGroup!!.groupDetail.groupUserStatus != 0) {
                Analyze.event("gather_join")
                return
            }
            launch {
                val moduleClass = SessionModule::class
                // Looks up the session module in the IM registry; if it is missing, this throws
                // inside the launched coroutine.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
                val conv = sessionModule.queryGroupConv(
                    mConvenerGroup!!.groupId,
                    KVUser.getUserId(),
                    mConvenerGroup!!.groupDetail.groupName,
                    mConvenerGroup!!.groupDetail.groupAvatar
                )
                // Nothing opens when no conversation or session id comes back.
                conv?.session?.sessionId?.let {
                    IMGroupChatFragment.startGroupChatFragment(it)
                }
            }
        }
    }

    /**
     * Called by the base class; it only starts the load.
     */
    override suspend fun handleData() {
        super.handleData()
        getConvenerGroup()
    }

    /**
     * Shows a loading view around the request. ApiError shows a tip that closes the modal when
     * dismissed; Success stores and renders the data; any other result closes the modal at once.
     */
    private fun getConvenerGroup() {
        launch {
            ViewLoading.show(context)
            val result = TelnonorRepo.convenerGroup.getConvenerGroupDetail(eventId)
            ViewLoading.dismiss(context)
            when (result) {
                is ApiResult.ApiError -> {
                    TipsPopup(requireContext(), this@ConvenerGroupDetailFragment)
                        .showToast(i18n("event_wan_fail")) { closeModalFragment() }
                    // Only has an effect when the screen was opened with a non-empty msgId.
                    updateMessage(msgId)
                }

                is ApiResult.Success -> {
                    mConvenerGroup = result.data
                    showData(result.data);
                }

                else -> {
                    closeModalFragment()
                }
            }
        }
    }

    /**
     * Filled from the "from" argument in initView, with an empty string when missing.
     */
    private var from: String = ""
    /**
     * Runs again after the countdown ends and after a cancel, so most views are set both ways here
     * and stale state from the last render is replaced.
     */
    private fun showData(data: ConvenerGroup) {
        plantId = data.plantId
        binding.apply {
            val groupDetail = data.groupDetail
            tvTopGroupName.text = groupDetail.groupName
            tvTopGroupMember.text =
                i18nArgs("circle_member", groupDetail.userCount)
            vTopGroupAvatar.showGroupAvatar(groupDetail.groupAvatar, groupDetail.customAvatar)
            tvGroupName.text = groupDetail.groupName
            tvGroupMember.text =
                i18nArgs("circle_member", groupDetail.userCount)
            vGroupAvatar.showGroupAvatar(groupDetail.groupAvatar, groupDetail.customAvatar)
            tvConvenerGroupTitle.text = data.title
            tvConvenerGroupDetail.text = data.detail
            if (!data.detail.isNullOrEmpty()) {
                tvConvenerGroupDetail.visibility = View.VISIBLE
                // Measures the lines the detail would take at screen width minus 32 dp, the width
                // the text is laid out at.
                val lines = TextViewUtils.getTextViewLines(
                    tvConvenerGroupDetail,
                    ScreenUtils.screenWidth - 32f.toPX
                )
                // For example, 7 lines sets line to 7, limits the view to 5 and shows "more",
                // while 4 lines hides "more". Text of exactly 5 lines also gets the toggle.
                if (lines >= 5) {
                    line = lines
                    tvConvenerGroupMore.visibility = View.VISIBLE
                    tvConvenerGroupDetail.maxLines = 5
                } else {
                    tvConvenerGroupMore.visibility = View.GONE
                }
            } else {
                tvConvenerGroupDetail.visibility = View.GONE
            }
            flRoot.visibility = View.VISIBLE
            if (!data.plantName.isNullOrEmpty()) {
                tvPlant.visibility = View.VISIBLE
                tvPlant.text = data.plantName
            }
            // The group counts as unusable when its status is null or not 0, it is dissolved, or
            // it has no users. The event is then forced to ended (status 1), member sections are
            // hidden, counts show 0, and the method returns before member and share rendering, so
            // share visibility keeps its previous state.
            if (groupDetail.groupStatus == null || groupDetail.groupStatus != 0 || (groupDetail.dissolution == true) || groupDetail.userCount == 0) {
                clGroupUser.visibility = View.GONE
                tvGroupMemberTitle.visibility = View.GONE
                rvGroupCallMember.visibility = View.GONE
                tvGroupUserTitle.visibility = View.GONE
                tvTopGroupMember.text = i18nArgs("circle_member", 0)
                tvGroupMember.text = i18nArgs("circle_member", 0)
                data.conveneStatus = 1
                showStatus(data)
                return
            } else {
                showStatus(data)
            }

            // Picks the first member with role 0 from groupUsers, and only if none was picked
            // before.
            val list = groupDetail.groupUsers
            if (mGroupUserDetails == null && list != null) {
                for (detail in list) {
                    if (detail.role == 0) {
                        mGroupUserDetails = detail
                        break
                    }
                }
            }
            if (mGroupUserDetails != null) {
                tvGroupUserTitle.visibility = View.VISIBLE
                // A non-empty remark from the local user cache replaces the member's showName.
                val userData = UserLocationManager.get()
                    ?.getLocalCacheUserData(mGroupUserDetails?.userId ?: 0L)
                ivAvatar.showAvatar(mGroupUserDetails?.nickname ?: "", mGroupUserDetails?.avatar ?: "")
                tvUserName.text =
                    if (!userData?.remark.isNullOrEmpty()) userData?.remark else mGroupUserDetails?.showName
                tvGroupUserTitle.visibility = View.VISIBLE
                clGroupUser.visibility = View.VISIBLE
                // Maps the member's sex to an icon; any value other than female or male, including
                // null, gets the "other" icon.
                val genderIcon = if (mGroupUserDetails?.sex == UserSex.FEMALE.sex) {
                    R.mipmap.ic_user_gender_girl
                } else if (mGroupUserDetails?.sex == UserSex.MALE.sex) {
                    R.mipmap.ic_user_gender_boy
                } else {
                    R.mipmap.ic_user_gender_other
                }

                tvUserName.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    context?.let { AppCompatResources.getDrawable(it, genderIcon) },
                    null
                )
                // Hides the say-hi button when the highlighted member is the current user.
                ivSayHi.visibility =
                    if (mGroupUserDetails?.userId == UserCenter.currUid) View.GONE else View.VISIBLE
            } else {
                binding.tvGroupUserTitle.visibility = View.GONE
            }
            if (groupDetail.userCount > 0) {
                // The count is passed already in brackets; for example, userCount 12 becomes the
                // argument "(12)".
                tvGroupMemberTitle.text = i18nArgs(
                    "gather_page_members1",
                    "(${groupDetail.userCount})"
                )
                tvGroupMemberTitle.visibility = View.VISIBLE
                rvGroupCallMember.visibility = View.VISIBLE
                val groupUserDetails = mutableListOf<GroupRet.GroupUserDetails>()
                list?.let {
                    groupUserDetails.addAll(it)
                }
                // Shows at most the first five members. With 8 members, only the first 5 appear;
                // with userCount above 0 but no groupUsers list, the grid is empty.
                mUserAvatarAdapter.setNewInstance(if (groupUserDetails.size > 5) groupUserDetails.subList(
                    0,
                    5
                ) else groupUserDetails)
            } else {
                tvGroupMemberTitle.visibility = View.GONE
            }

            showShare(data)

        }
    }

    /**
     * Share buttons appear only when the current user is in groupUsers and the event is still
     * active (conveneStatus 0).
     */
    private fun showShare(data: ConvenerGroup) {
        var user: GroupRet.GroupUserDetails? = null
        if (!data.groupDetail.groupUsers.isNullOrEmpty()) {
            for (groupUser in data.groupDetail.groupUsers!!) {
                if (groupUser.userId == UserCenter.currUid) {
                    user = groupUser
                    break
                }
            }
        }
        if (user != null && data.conveneStatus == 0) {
            binding.ivShare.visibility = View.VISIBLE
            binding.ivTopShare.visibility = View.VISIBLE
        } else {
            binding.ivShare.visibility = View.GONE
            binding.ivTopShare.visibility = View.GONE
        }
    }

    /**
     * The running countdown. cancelTime stops it at the start of every showStatus and in
     * onDestroyView, so at most one countdown runs at a time.
     */
    private var job: Job? = null

    /**
     * Status 0 is active: the buttons are enabled, the menu shows only for the creator, and the
     * countdown starts. Status 1 shows ended labels; any other value, such as the 2 set by
     * eventManager, shows cancelled labels.
     */
    private fun showStatus(data: ConvenerGroup) {
        cancelTime()
        when (data.conveneStatus) {
            0 -> {
                binding.btnTopJoin.isEnabled = true
                binding.btnJoin.isEnabled = true
                binding.btnTopJoin.textId = "common_planet_button_join"
                binding.btnJoin.textId = "common_planet_button_join"
                if (data.userId == UserCenter.currUid) {
                    showMore(true)
                } else {
                    showMore(false)
                }
                startTime(data.endTime)
                // Switches the join label to the message label in the same cases in which toGroup
                // opens the chat instead of returning.
                if (mGroupUserDetails?.userId != UserCenter.currUid) {
                    if (data.groupDetail.groupUserStatus == 0) {
                        binding.btnJoin.textId = "circle_message_button"
                        binding.btnTopJoin.textId = "circle_message_button"
                    }
                } else {
                    binding.btnJoin.textId = "circle_message_button"
                    binding.btnTopJoin.textId = "circle_message_button"
                }
            }
            
            1 -> {
                binding.btnTopJoin.isEnabled = false
                binding.btnJoin.isEnabled = false
                binding.btnTopJoin.textId = "event_end_title"
                binding.btnJoin.textId = "event_end_title"
                binding.tvGroupCallStatusMessage.visibility = View.VISIBLE
                binding.tvGroupCallStatusMessage.textId = "gather_page_ended1"
                showMore(false)
            }

            else -> {
                binding.btnTopJoin.isEnabled = false
                binding.btnJoin.isEnabled = false
                binding.btnTopJoin.textId = "gather_page_canceled"
                binding.btnJoin.textId = "gather_page_canceled"
                binding.tvGroupCallStatusMessage.visibility = View.VISIBLE
                binding.tvGroupCallStatusMessage.textId = "gather_page_cancelled"
                showMore(false)
            }
        }
        // Any finished state, ended or cancelled, also updates the linked IM message.
        if (data.conveneStatus != 0) {
            updateMessage(msgId)
        }
    }

    /**
     * The value is compared with currentTimeMillis, so endTime is treated as milliseconds. An end
     * time 90,000 ms ahead gives 90 and ticks from 90 down to 0. An end time already past gives a
     * negative total, so the range is empty and onFinish runs at once.
     */
    private fun startTime(second: Long) {
        job = countDownCoroutines(
            (second - System.currentTimeMillis()) / 1000,
            onTick = {
                if (it > 24 * 60 * 60) {
                    binding.tvGroupCallStatusMessage.visibility = View.INVISIBLE
                } else {
                    binding.tvGroupCallStatusMessage.visibility = View.VISIBLE
                    val hours = it / 3600
                    val minutes = (it % 3600) / 60
                    val seconds = it % 60
                    binding.tvGroupCallStatusMessage.text =
                        "${hours.toString().padStart(2, '0')}:${
                            minutes.toString().padStart(2, '0')
                        }:${seconds.toString().padStart(2, '0')}"
                }
            },
            onFinish = {
                if (mConvenerGroup != null && mConvenerGroup!!.conveneStatus == 0) {
                    // Runs only after normal completion. It marks the event ended and re-renders;
                    // the status-0 check keeps it from overwriting an event that was already
                    // cancelled.
                    mConvenerGroup!!.conveneStatus = 1
                    showData(mConvenerGroup!!)
                }
            })
    }

    /**
     * Sets the IM message identified by msgId to type 301, using the message module from the IM
     * registry.
     */
    private fun updateMessage(msgId: String?) {
        if (!msgId.isNullOrEmpty()) {
            launch {
                val moduleClass = MessageModule::class
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val messageModule = IMMgr.moduleMap[moduleClass] as MessageModule
                messageModule.updateMessageType(msgId, 301)
            }
        }
    }

    private fun cancelTime() {
        job?.cancel()
        job = null
    }

    /**
     * Emits total down to 0, with a one-second delay after each value, so there are total+1 ticks.
     * Counting runs on Default, while onTick and onCompletion run on Main. It is launched in this
     * fragment's scope, and onFinish fires only when the flow was not cancelled, so cancelTime
     * never triggers the end handling.
     */
    fun countDownCoroutines(
        total: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit,
    ): Job {
        return flow {
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Default)
            .onCompletion { cause -> if (cause == null) onFinish() }
            .onEach { onTick(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(this)
    }

    /**
     * Shows or hides both the main and the top "more" icons together.
     */
    private fun showMore(isVisible: Boolean) {
        binding.icMore.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.icTopMore.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Offers one action, cancelling the event. Picking it closes the menu; the confirmation is
     * shown only while the event is active (status 0), and otherwise a tip is shown.
     */
    private fun showMoreActionMenu() {
        val selector = mutableListOf<MenuSelectorInfo>()
        selector.add(
            MenuSelectorInfo(
                ActionInfoType.CANCEL_EVENT,
                i18n("gather_set_stop")
            )
        )
        val utMenuSelectorDialog = UTMenuSelectorDialog.showUTMenuSelectorDialog(
            this,
            selector,
            MenuSelectorInfo(ActionInfoType.CANCEL, i18n("common_popup_cancel_button")),
            null
        )
        utMenuSelectorDialog.setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(info: MenuSelectorInfo) {
                when (info.type) {
                    ActionInfoType.CANCEL_EVENT -> {
                        utMenuSelectorDialog.finish()
                        if (mConvenerGroup != null && mConvenerGroup!!.conveneStatus == 0) {
                            showCancelEventDialog()
                        } else {
                            TipsPopup(requireContext(), this@ConvenerGroupDetailFragment)
                                .showToast(i18n("event_cancel_stop"))
                        }
                    }

                    else -> i18n("common_operation_failed_toast").toast()
                }
            }
        })
    }

    /**
     * The confirm button closes the popup and sends the cancel request through eventManager; the
     * left button only closes it.
     */
    private fun showCancelEventDialog() {
        TipsPopup(requireContext(), viewLifecycleOwner).setType(2).apply {
            isCancelable = true
            hideTitle()
            setContent(i18n("event_txt_stop"))
            setLeftText(i18n("common_cancel_title"))
            setRightText(i18n("common_confirm_title"))
            setRightClick {
                dismiss()
                eventManager()
            }
            setLeftClick {
                dismiss()
            }
        }.showPopupWindow()
    }

    /**
     * Sends the cancel request with this eventId. On success the status is set to 2, which
     * showStatus renders as cancelled, and the updated event is then posted on
     * "KEY_CONVENER_CANCEL". ApiError shows a failure toast, and any other result shows a network
     * error.
     */
    private fun eventManager() {
        launch {
            ViewLoading.show(context)
            val result = TelnonorRepo.convenerGroup
                .convenerCancel(mutableMapOf<String, Any>("id" to eventId))
            ViewLoading.dismiss(context)
            when (result) {
                is ApiResult.ApiError -> {
                    i18n("common_operation_failed_toast").toast()
                }
                is ApiResult.Success -> {
                    mConvenerGroup?.conveneStatus = 2
                    mConvenerGroup?.let {
                        showData(it)
                        LiveEventBus.get<ConvenerGroup>("KEY_CONVENER_CANCEL").post(it)
                    }
                }
                else -> {
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }

    /**
     * Finds or creates the one-to-one conversation with the group owner, using an empty name when
     * ownerName is null. It then opens the chat with type 4 and passes the current event along.
     */
    private fun toChat(groupDetail: GroupRet.GroupInfoResult) {
        launch {
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
            val singleSession = sessionModule.querySingleConv(
                groupDetail.ownerId,
                groupDetail.ownerName ?: "",
                groupDetail.ownerAvatar
            )

            singleSession?.let { sessionInfo ->
                IMChatFragment.startChatFragment(
                    sessionInfo.session.sessionId, 4, convenerGroup = mConvenerGroup
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so that onTick cannot touch the binding after the view is gone.
        cancelTime()
    }

    companion object {

        /**
         * plantId and msgId are added only when they are non-null, so reading them back gives no
         * value when they were left out.
         */
        fun start(eventId: Long, from: String, plantId: Long? = null, msgId: String? = null) {
            NavService.navFragment(ConvenerGroupDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("eventId", eventId)
                    putString("from", from)
                    if (plantId != null) {
                        putLong("plantId", plantId)
                    }
                    if (msgId != null) {
                        putString("msgId", msgId)
                    }
                }
            })
        }

    }
}
