/*
 * Runs the group chat screen on top of BaseChatFragment. It connects IMGroupViewModel's LiveData
 * (group info, conversation, mentions, notices) and LiveEventBus events to the title bar, input
 * view, notice bar and nearby-members status view, and routes text, voice, photo and sticker sends
 * to the view model. Control runs through initView, which makes the view model the shared
 * mBaseViewModel and reads the launch arguments. initListener then registers the observers, and
 * initData fetches the conversation, which in turn fires those observers. The fields isBanned,
 * atTextWatcher and shownNotice are shared between observers and callbacks. Every IM module lookup
 * throws RuntimeException when IMMgr.moduleMap lacks the module.
 */
package io.cybezo.ui.im

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.sticker.StickerInfoEvent
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.data.msg.NoticeInfo
import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.GroupStatus
import io.telnonor.lite.im.msghub.db.entity.GroupUserStatus
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.finishAllFragmentAbove
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.SoftKeyBoardListener
import io.cybezo.data.UpdateGroupInfoEvent
import io.cybezo.ui.im.view.ImAtSelectUserFragment
import io.cybezo.ui.im.view.TelnonorGroupNoticeView
import io.cybezo.ui.im.viewmodel.IMGroupViewModel
import io.cybezo.utils.AtTextWatcher
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Group chat page. The session type value 1 is pushed into the view model, the input view and the
 * title view so they all work with the same session type.
 */
class IMGroupChatFragment : BaseChatFragment(),
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    /**
     * Read only in the group-info observer. While it is false, each group-info update that finds
     * the user is the owner fetches the join-request count again.
     */
    private var isGetGroupRequestList = false
    override var sessionType = 1
    /**
     * Built at most once, in setAtListener, so repeated conversation updates do not attach a
     * second text watcher. It stays null until the first conversation arrives.
     */
    private var atTextWatcher: AtTextWatcher? = null
    /**
     * Taken from the "is_banned" argument in initView. When true, the conversation observer skips
     * restoring the draft and the input view is closed at once.
     */
    private var isBanned = false

    /**
     * Scoped to this fragment. initView assigns the same instance to mBaseViewModel, so the base
     * class and this class share one view model's state.
     */
    internal val mChatViewModel: IMGroupViewModel by lazy {
        ViewModelProvider(this)[IMGroupViewModel::class.java]
    }

    companion object {

        /**
         * Suspending helper that runs StartGroupChatFragmentTask. It is called only from a
         * coroutine launched on a fragment that is already on screen.
         */
        private suspend fun startGroupChatFragmentAsync(
            cid: String,
            fragment: BaseFragment,
            from: String,
            skipClientMsgId: String?
        ) {
            StartGroupChatFragmentTask(cid, fragment, from, skipClientMsgId).execute()
        }

        /**
         * Opens a group chat from anywhere, using the top activity's fragment manager. The top
         * activity must be a FragmentActivity, or the cast throws ClassCastException. The first
         * BaseChatFragment found has everything above it finished and is then finished itself, so
         * only that one chat is closed. The task then runs in a coroutine of the first
         * BaseFragment in the list.
         */
        fun startGroupChatFragment(
            cid: String,
            from: String = "other",
            view: View? = null,
            skipClientMsgId: String? = null
        ) {
            val topActivity = ActivityUtils.getTopActivity()
            val supportFragmentManager =
                (topActivity as FragmentActivity).supportFragmentManager
            for (baseFragment in supportFragmentManager.fragments) {
                if (baseFragment is BaseChatFragment) {
                    baseFragment.finishAllFragmentAbove(baseFragment)
                    baseFragment.finish(false)
                    // Stops after the first chat fragment, so at most one chat page is torn down
                    // per call.
                    break
                }
            }
            // The coroutine needs a BaseFragment host. If the list holds fragments but none is a
            // BaseFragment, the call returns with nothing opened and nothing logged.
            if (supportFragmentManager.fragments.size > 0) {
                val fragment =
                    supportFragmentManager.fragments.filterIsInstance<BaseFragment>().firstOrNull()
                        ?: return
                fragment.launch {
                    startGroupChatFragmentAsync(cid, fragment, from, skipClientMsgId)
                }
            } else {
                CTLog.e("fragment is null")
            }
        }
    }

    /**
     * Prepares the page from the arguments. "autoFrom" defaults to "other" for the analytics
     * event, and "is_banned" defaults to false.
     */
    override fun initView() {
        super.initView()
        // 进入社区群聊天页面，选择入口来源
        val from = arguments?.getString("autoFrom") ?: "other"
        Analyze.event("group_chat_enter", hashMapOf("from" to from))
        // The view model is registered as a lifecycle observer, so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(mChatViewModel)
        mBaseViewModel = mChatViewModel
        mChatViewModel.mSessionType = 1
        isBanned = arguments?.getBoolean("is_banned") ?: false
        // A chat opened as banned has its input closed immediately, before any group info arrives.
        if (isBanned) {
            closeInputView()
        }
        mBinding.chatInputView.setSessionType(1)
        mBinding.viewInputUserStatus.visibility = View.GONE
        // The view model works with the same conversation id as the fragment.
        mChatViewModel.mCid = mCid
        mBinding.includeImChatMore.tvImcChatSelectWhatsUp.visibility = View.GONE
    }

    override fun titleView() {
        super.titleView()
        mBinding.chatTitleView.showTitleType(1)
    }

    /**
     * Registers every observer and listener. The observers for group_info_update,
     * group_info_to_map, quit_group_event and groupNotice use the fragment itself as lifecycle
     * owner, so they outlive the view. The others use viewLifecycleOwner.
     */
    override fun initListener() {
        super.initListener()
        // The group icon and the title name (below) both open the group settings page through
        // showDrawer.
        mBinding.chatTitleView.mBinding.ivChatGroupInfo.singleClick {
            showDrawer()
        }
        mBinding.btnChatMessageUp.singleClick {
            scrollToAtMessage()
        }
        mBinding.chatTitleView.mBinding.ivChatGroupLocation.singleClick {
            // The location icon asks for the whole group's map (true). The status bar's toUserMap
            // below asks for the nearby members only (false).
            checkGroupTuMap(true)
        }
        mBinding.chatTitleView.mBinding.ivChatGroupInfoSetting.singleClick {
            NavService.imNav.openGroupSettingFragment("im_group_chat", mChatViewModel.groupId ?: 0)
        }
        mBinding.chatTitleView.mBinding.groupTvTitleName.singleClick {
            showDrawer()
        }
        // Each time tick re-renders the message list. The empty callback means nothing else runs
        // afterwards.
        mChatViewModel.mTimeUpdate.observe(viewLifecycleOwner) {
            updateMessage { }
        }
        mChatViewModel.groupInfoResult.observe(viewLifecycleOwner) {
            mBinding.chatTitleView.showGroupSettingStatus(it.recommend, it.auditStatus)
        }
        mBinding.viewInputGroupStatus.toUserMap = {
            checkGroupTuMap(false)
        }
        // On each group-info update, the title is shown and the current group entity is passed to
        // mItemOperate. The input is then closed or opened from the view model's banned state. For
        // a group that is not banned, the owner's join-request count is fetched.
        mChatViewModel.groupInfoLiveDate.observe(viewLifecycleOwner) {
            mBinding.chatTitleView.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            mBinding.chatTitleView.showGroupName(it?.groupName)
            mBinding.chatTitleView.showLottie(false)
            mChatViewModel.groupEntity?.let {
                mItemOperate.groupEntity = it
            }
            if (mChatViewModel.isBanned()) {
                closeInputView()
            } else {
                openInputView()
                // The request count is fetched only when the check reports the current user as
                // owner.
                mChatViewModel.isConOwner(requireContext()) { isOwner, gid ->
                    if (isOwner && !isGetGroupRequestList) {
                        launch {
                            getGroupRequestCount(false)
                        }
                    }
                }
            }
        }
        // Once the group id is known, nearby-member locations load in a coroutine. Member
        // profiles, the member topic subscription and the message member refresh start right away,
        // without waiting for the locations.
        mChatViewModel.initGroupId.observe(viewLifecycleOwner) {
            launch {
                initGroupMember(it)
            }
            mChatViewModel.updateGroupMemberProfile()
            mChatViewModel.subTopicGroupMember()
            updateMessageMember()
        }
        // After a 1000 ms delay the jump button is shown if the mention lies below the last
        // visible row. For example, with 50 items and atMeIndex 10, the mention sits at 40. A last
        // visible position of 30 shows the button, and 45 does not.
        mChatViewModel.atMeLiveData.observe(viewLifecycleOwner) {
            // at 我的消息显示
            val layoutManager = mBinding.rvMessageList.layoutManager
            if (layoutManager is LinearLayoutManager) {
                Handler(Looper.getMainLooper()).postDelayed({
                    val latPosition = layoutManager.findLastVisibleItemPosition()
                    val itemCount = mAdapter.itemCount
                    if (itemCount > 0) {
                        if (itemCount - mChatViewModel.atMeIndex > latPosition) {
                            mBinding.btnChatMessageUp.textId = "im_mentioned_notice_title"
                            mBinding.btnChatMessageUp.visibility = View.VISIBLE
                        }
                    }
                }, 1000L)

            }
        }
        // For each conversation update, the group's system notification is cancelled, using the
        // group id narrowed to Int as notification id. A non-empty draft is restored with the
        // cursor at its end and the keyboard open, unless the chat is banned.
        mChatViewModel.mConvLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                TelnonorNotificationManager.cancelNotify((it.session.groupId.toInt()))
                if ((it.session.draft?.length
                        ?: 0) > 0 && !isBanned
                ) {
                    mBinding.chatInputView.mEtInput.setText(it.session.draft ?: "")
                    mBinding.chatInputView.mEtInput.setSelection(it.session.draft?.length ?: 0)
                    KeyboardUtils.showKeyboard(mBinding.chatInputView.mEtInput)
                } else {
                    if (isBanned) {
                        // For a banned chat with the panel hidden, the input is sized to the
                        // navigation bar height instead of showing the voice input.
                        if (mBinding.chatInputView.mJTPanelSwitchFrameLayout.visibility == View.GONE) {
                            mBinding.chatInputView.adjustKeyboardHeight(
                                ImmersionBar.getNavigationBarHeight(
                                    this
                                )
                            )
                        }
                    } else {
                        mBinding.chatInputView.showVoice()
                    }
                }
                // Called on every update, but it builds the watcher only the first time.
                setAtListener()
            }
        }
        // Events for other groups are ignored. A non-empty new name updates the session and the
        // title at once, and the rest of the event is handled by UpdateGroupInfoCoroutine.
        LiveEventBus.get<UpdateGroupInfoEvent>("group_info_update").observe(this) { event: UpdateGroupInfoEvent ->
            if (event.groupId == mChatViewModel.groupId) {
                if (!event.groupName.isNullOrEmpty()) {
                    mBaseViewModel?.mConversation?.session?.name = event.groupName ?: ""
                    mBinding.chatTitleView.showGroupName(event.groupName)
                    mBinding.chatTitleView.showLottie(false)
                }
                launch {
                    updateGroupInfoFromEvent(event)
                }
            }
        }
        LiveEventBus.get<Any>("group_public_update").observe(viewLifecycleOwner) {
            mChatViewModel.groupId?.let { mChatViewModel.getGroupInfo(it) }
        }
        // Opens the whole group's map directly, without the location-enabled check that
        // checkGroupTuMap makes.
        LiveEventBus.get<Any>("group_info_to_map").observe(this) {
            toGroupUserMap(true)
        }
        // Inserts "@" plus the long-pressed sender's nickname. Before the conversation has arrived
        // atTextWatcher is null, so nothing is inserted, though the keyboard still opens.
        LiveEventBus.get<Message>("im_chat_long_click_avatar").observe(viewLifecycleOwner) {
            val name = it.user?.nickname
            atTextWatcher?.insertTextForAtUser(
                mBinding.chatInputView.mEtInput,
                "@$name"
            )
            KeyboardUtils.showKeyboard(mBinding.chatInputView.mEtInput)
        }
        // 社区公群绑定 at 某人的操作
        LiveEventBus.get<ImAtSelectUserFragment.ATGroupMembersEvent>("chat_at_user_list").observe(viewLifecycleOwner) {
            // Only the first picked name is inserted without the "@" prefix, and each later one
            // gets its own. Picking A, B and C inserts "A", "@B" and "@C".
            it.userList.forEachIndexed { index, item ->
                val name = item.nickname ?: ""
                atTextWatcher?.insertTextForAt(
                    mBinding.chatInputView.mEtInput,
                    if (index == 0) {
                        name
                    } else {
                        "@$name"
                    }
                )
                // A keyboard show is posted 400 ms later once for each picked user, not once for
                // the whole list.
                Handler(Looper.getMainLooper()).postDelayed({
                    KeyboardUtils.showKeyboard(mBinding.chatInputView.mEtInput)
                }, 400L)
            }
        }
        // The event carries the group id and a clear-and-exit flag. With the flag set, the page
        // closes. Otherwise the group entity is marked QUIT_GROUP, passed on to mItemOperate, and
        // the input is closed.
        LiveEventBus.get<Pair<Long, Boolean>>("quit_group_event").observe(this) {
            val groupId = it.first
            if (groupId == mChatViewModel.groupId) {
                val clearAndExit = it.second
                if (clearAndExit) {
                    finish()
                } else {
                    mChatViewModel.groupEntity?.groupUserStatus =
                        GroupUserStatus.QUIT_GROUP.status
                    mChatViewModel.groupEntity?.let {
                        mItemOperate.groupEntity = it
                    }
                    closeInputView()
                }
            }
        }
        // collect suspends for as long as this coroutine lives. Each GROUP_USER_INFO_CHANGE
        // notification refreshes the member profiles. A missing NotifyModule throws inside the
        // coroutine.
        launch {
            val notifyModuleClass = NotifyModule::class
            if (!IMMgr.moduleMap.containsKey(notifyModuleClass)) {
                CTLog.e("GETModule", "no module:$notifyModuleClass")
                throw RuntimeException("no module:$notifyModuleClass reg")
            }
            val notifyModule = IMMgr.moduleMap[notifyModuleClass] as NotifyModule
            notifyModule.regNotifyDataFlow<Any>(NotifyType.GROUP_USER_INFO_CHANGE.type).collect {
                mChatViewModel.updateGroupMemberProfile()
            }
        }
        // Unlike the lookup above, a missing MessageModule throws synchronously, inside
        // initListener itself.
        val messageModuleClass = MessageModule::class
        if (!IMMgr.moduleMap.containsKey(messageModuleClass)) {
            CTLog.e("GETModule", "no module:$messageModuleClass")
            throw RuntimeException("no module:$messageModuleClass reg")
        }
        val messageModule = IMMgr.moduleMap[messageModuleClass] as MessageModule
        // The filter passes everything, so every emitted message refreshes the unread notice and
        // refetches the group info. The collection runs in this fragment's scope.
        messageModule.msgFlow().filter {
            return@filter true
        }.onEach {
            mChatViewModel.getUnreadNoticeMsg()
            // 重新获取群聊详情信息
            mChatViewModel.groupId?.let { mChatViewModel.getGroupInfo(it) }
        }.launchIn(this)
        mChatViewModel.groupNotice.observe(this) {
            launch {
                showNoticeInfo(it)
            }
        }
        // 关闭公告
        LiveEventBus.get<Boolean>("close_group_notice").observe(viewLifecycleOwner) {
            // A true value closes the join-request notice (GROUP_NEW_REQUEST), not the normal
            // notice.
            val isShow = it as Boolean
            if (isShow) {
                mBinding.noticeView.closeGroupRequestNotice(TelnonorGroupNoticeView.NoticeType.GROUP_NEW_REQUEST)
            }
        }
    }

    /**
     * Shows a popup only when recommend is 1 and auditStatus is 0 or 1, each pair with its own
     * title and text keys. Any other combination returns without showing anything.
     */
    private fun showGroupSettingStatusDialog(recommend: Int?, auditStatus: Int?) {
        val popup = TipsPopup(requireContext(), viewLifecycleOwner).setType(1)
        popup.setCancelable(true)
        if (recommend == 1) {
            val title: String
            val content: String
            when (auditStatus) {
                0 -> {
                    title = "group_under_review"
                    content = "group_under_review_note"
                }

                1 -> {
                    title = "group_public_popup"
                    content = "group_public_popup_note"
                }

                else -> {
                    return
                }
            }
            popup.setTitle(title.i18n())
            popup.setContent(content.i18n())
            popup.setOk("common_gotIt_button".i18n())
            popup.setOkClick {
                it.dismiss()
            }
            popup.showPopupWindow()
        }
    }

    /**
     * Shows the join-request count in the notice bar, remembering per group, through UserCenter,
     * the count shown and whether it was clicked. With isNew, any positive count is shown and
     * stored, and the clicked flag is reset. Without it, a positive count is shown only if it was
     * not clicked yet or has grown since.
     */
    internal fun getGroupRequestCount(isNew: Boolean) {
        launch {
            // Without a group id the coroutine ends and nothing is shown.
            val groupId = mChatViewModel.groupId ?: return@launch
            val groupModuleClass = GroupModule::class
            if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                CTLog.e("GETModule", "no module:$groupModuleClass")
                throw RuntimeException("no module:$groupModuleClass reg")
            }
            val groupModule = IMMgr.moduleMap[groupModuleClass] as GroupModule
            val groupRequestCount = groupModule.groupRequestCount(groupId)
            if (groupRequestCount is ApiResult.Success) {
                val groupRequestCount = groupRequestCount.data
                if (isNew) {
                    if (groupRequestCount > 0) {
                        UserCenter.setGroupRequestIsOnclick(groupId, false)
                        UserCenter.setGroupRequestOnclickCount(groupId, groupRequestCount)
                        showNotice(
                            "group_new_request_count".i18nArgs(groupRequestCount),
                            TelnonorGroupNoticeView.NoticeType.GROUP_NEW_REQUEST
                        )
                    }
                } else {
                    if (groupRequestCount > 0) {
                        // Example: 3 requests were stored and clicked. A new count of 3 shows
                        // nothing, while 5 shows the bar and stores 5.
                        if (!UserCenter.getGroupRequestIsOnclick(groupId) || groupRequestCount > UserCenter.getGroupRequestOnclickCount(groupId)) {
                            UserCenter.setGroupRequestIsOnclick(groupId, false)
                            UserCenter.setGroupRequestOnclickCount(groupId, groupRequestCount)
                            showNotice(
                                "group_new_request_count".i18nArgs(groupRequestCount),
                                TelnonorGroupNoticeView.NoticeType.GROUP_NEW_REQUEST
                            )
                        }
                    }
                }
            } else {
                // When the request fails, the last stored count is shown instead, but only if it
                // was not clicked and is above zero.
                if (!UserCenter.getGroupRequestIsOnclick(groupId)) {
                    if (UserCenter.getGroupRequestOnclickCount(groupId) > 0) {
                        showNotice(
                            ("group_new_request_count").i18nArgs(UserCenter.getGroupRequestOnclickCount(groupId)),
                            TelnonorGroupNoticeView.NoticeType.GROUP_NEW_REQUEST
                        )
                    }
                }
            }
        }
    }

    /**
     * init must finish before fetchConversation in the same coroutine. The fetched conversation
     * then reaches the mConvLiveData observer.
     */
    override fun initData() {
        super.initData()
        launch {
            mChatViewModel.init(this@IMGroupChatFragment)
            mChatViewModel.fetchConversation(mCid)
        }
    }

    /**
     * Attaches the mention watcher to the input once. When an "@" trigger fires, the keyboard is
     * hidden and, 300 ms later, the member picker opens for this group and its owner.
     */
    private fun setAtListener() {
        if (atTextWatcher == null) {
            atTextWatcher = AtTextWatcher(object : AtTextWatcher.AtListener {
                override fun triggerAt() {
                    mChatViewModel.isConOwner(requireContext()) { isOwner, role ->
                        KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
                        mBinding.chatInputView.mEtInput.postDelayed({
                            // Without a loaded group entity the picker is not opened.
                            val groupEntity = mChatViewModel.groupEntity ?: return@postDelayed
                            ImAtSelectUserFragment.toImAtSelectUserFragment(
                                this@IMGroupChatFragment,
                                groupEntity.groupId,
                                groupEntity.ownerId
                            )
                        }, 300L)
                    }
                }

                override fun deleteAt(name: String) {

                }

                override fun deleteText(name: String) {

                }
            })
            mBinding.chatInputView.mEtInput.addTextChangedListener(atTextWatcher)
        }
    }

    /**
     * Shows the notice bar with the given text and type, and sets a new click listener on every
     * call. Clicking a join-request notice opens the join requests. Clicking a normal notice marks
     * it read, closes it and opens the group notice page. Closing a normal notice marks it read,
     * while closing a join-request notice does nothing here.
     */
    private fun showNotice(
        notice: String,
        noticeType: TelnonorGroupNoticeView.NoticeType = TelnonorGroupNoticeView.NoticeType.NORMAL
    ) {
        mBinding.noticeView.visibility = View.VISIBLE
        mBinding.noticeView.showNotice(notice, noticeType)
        mBinding.noticeView.setClickListener(object : TelnonorGroupNoticeView.OnClickListener {
            override fun onItemClick(type: TelnonorGroupNoticeView.NoticeType) {
                when (type) {
                    TelnonorGroupNoticeView.NoticeType.GROUP_NEW_REQUEST -> {
                        // Returns from onItemClick without navigating when the group entity is not
                        // loaded.
                        val groupEntity = mChatViewModel.groupEntity ?: return
                        KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
                        NavService.imNav.openGroupJoinRequestFragment("", groupEntity.groupId)
                    }

                    TelnonorGroupNoticeView.NoticeType.NORMAL -> {
                        // itemClickNormal runs in its own coroutine, so the notice page opens
                        // without waiting for the read marking to finish.
                        launch {
                            itemClickNormal()
                        }
                        mChatViewModel.groupId?.let {
                            KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
                            NavService.imNav.openGroupNoticeFragment("", it)
                        }
                    }
                }
            }

            override fun onClose(type: TelnonorGroupNoticeView.NoticeType) {
                when (type) {
                    TelnonorGroupNoticeView.NoticeType.GROUP_NEW_REQUEST -> {

                    }

                    TelnonorGroupNoticeView.NoticeType.NORMAL -> {
                        launch {
                            closeNoticeNormal()
                        }
                    }
                }
            }

        })
    }

    /**
     * The mention check runs only while a mention index is set, that is, while it is not negative.
     */
    override fun onScrollLastVisibleItem(position: Int) {
        super.onScrollLastVisibleItem(position)
        if (mChatViewModel.atMeIndex >= 0) {
            checkATMeMessageShow()
        }
    }

    /**
     * The base class handles the sticker first. Only stickers for this conversation are sent here.
     */
    override fun sendStickerMessage(stickerInfo: StickerInfoEvent) {
        super.sendStickerMessage(stickerInfo)
        if (stickerInfo.sid != mCid) return
        // 发送的时侯
        mChatViewModel.sendStickerMessage(stickerInfo.stickerInfo) {
            listViewScrollToBottom(true)
        }
    }

    /**
     * The group owner id goes with the text. The list scrolls to the bottom at once, without
     * waiting for the send.
     */
    override fun sendMessage(message: String, replyMessage: Message?) {
        mChatViewModel.sendMessage(message, mChatViewModel.groupEntity?.ownerId, replyMessage)
        listViewScrollToBottom(true)
    }

    /**
     * The empty callback means the scroll happens right after the call rather than after sending.
     */
    override fun sendVoice(localMedia: LocalMedia) {
        mChatViewModel.sendVoice(localMedia) {}
        listViewScrollToBottom(true)
    }

    /**
     * Unlike text and voice, photos scroll to the bottom only in the send callback.
     */
    override fun sendPhoto(result: ArrayList<LocalMedia>) {
        super.sendPhoto(result)
        mChatViewModel.sendPhoto(result) {
            listViewScrollToBottom(true)
        }
    }

    /**
     * Forwards the bottom status flags to the group status view.
     */
    override fun showBottomStatusVisible(visible: Int, isInEnd: Boolean) {
        mBinding.viewInputGroupStatus.isInEnd(isInEnd)
        mBinding.viewInputGroupStatus.showUserStatusVisible(visible)
    }

    /**
     * The reply bar appears only when the view model allows input.
     */
    override fun showReplyMessage(message: Message) {
        // 判断身份权限操作
        if (mChatViewModel.isCanInput()) {
            mBinding.chatInputView.showReplyMessage(message)
        }
    }

    /**
     * Only recalls of the 1041 type in this conversation reach onRecallNotice. Other recalls are
     * not handled here.
     */
    override fun onRecallMessage(message: Message) {
        if (message.message.sessionId == mCid && message.message.msgType == 1041) {
            launch {
                onRecallNotice(message)
            }
        }
    }

    override fun onNewMessage(chatData: ChatData) {
        super.onNewMessage(chatData)
    }

    /**
     * Only when input is allowed. For type 1001, the content is parsed as TextMessageInfo and each
     * "im_member_all_title" key is replaced with its translation. The result is appended to the
     * current input with the cursor at the end. For type 1041, the content is parsed as NoticeInfo
     * and the notice page opens with its text.
     */
    override fun showEditRecallMessage(message: Message) {
        //判断身份权限操作
        if (mChatViewModel.isCanInput()) {
            if (message.message.msgType == 1001) {
                val content = Gson().fromJson(message.message.content, TextMessageInfo::class.java)
                val finalText = content.text?.replace("im_member_all_title", "im_member_all_title".i18n())
                mBinding.chatInputView.mEtInput.setText("${mBinding.chatInputView.mEtInput.text}$finalText")
                mBinding.chatInputView.mEtInput.setSelection(mBinding.chatInputView.mEtInput.text.toString().length)
                KeyboardUtils.showKeyboard(mBinding.chatInputView.mEtInput)
            } else if (message.message.msgType == 1041) {
                val msg = Gson().fromJson(message.message.content, NoticeInfo::class.java)
                mChatViewModel.groupId?.let { NavService.imNav.openGroupNoticeFragment("", it, msg?.notice) }
            }
        }
    }

    /**
     * Hides the jump button once the mention is on screen. For example, with 50 items, last
     * visible position 42 and atMeIndex 10, 50 - 42 = 8 is at most 10, so the button goes.
     */
    private fun checkATMeMessageShow() {
        launch {
            val atMeIndex = mChatViewModel.atMeIndex
            if (mAdapter.itemCount - mBinding.rvMessageList.getLastVisibleItemPosition() <= atMeIndex) {
                if (mBinding.btnChatMessageUp.visibility == View.VISIBLE) {
                    mBinding.btnChatMessageUp.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 显示定位框
     */
    private fun showOpenLocationDialog(isGroupId: Boolean) {
        // Confirming logs the analytics event and then requests the location permission. The map
        // opens only if the permission callback reports true, while cancelling just dismisses the
        // popup.
        val popup = TipsPopup(requireContext(), this).setType(2)
        popup.setTitle("circle_share_loaction_title".i18n())
        popup.setContent("circle_share_loaction_note".i18n())
        popup.setRightText("common_confirm_title".i18n())
        popup.setLeftText("common_popup_cancel_button".i18n())
        popup.setLeftClick {
            it.dismiss()
        }
        popup.setRightClick {
            it.dismiss()
            Analyze.event("circle_share_location_confirm", mutableMapOf("from" to "detail"))
            // 跳转到地图页面
            mChatViewModel.updateLocationPermission(requireContext(), true) {
                if (it) {
                    toGroupUserMap(isGroupId)
                }
            }
        }
        popup.showPopupWindow()
    }

    /**
     * Does nothing when detached. With the keyboard open, the banned state and clearing of the
     * input wait 200 ms, until after the keyboard is hidden. Otherwise they run at once. The
     * sticker panel closes immediately in both cases.
     */
    fun closeInputView() {
        activity ?: return
        if (KeyboardUtils.isSoftShowing(requireActivity())) {
            KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
            mBinding.chatInputView.postDelayed({
                updateGroupStatus(true)
                if (mBinding.chatInputView.mEtInput.text.toString().length > 0) {
                    mBinding.chatInputView.mEtInput.setText("")
                }
            }, 200L)
        } else {
            updateGroupStatus(true)
            if (mBinding.chatInputView.mEtInput.text.toString().length > 0) {
                mBinding.chatInputView.mEtInput.setText("")
            }
        }
        mBinding.chatInputView.closeStickerVew()
    }

    /**
     * Applies the not-banned state to the input, title and status views.
     */
    fun openInputView() {
        updateGroupStatus(false)
    }

    /**
     * Does nothing without a context. When detached from an activity, it uses the top activity's
     * fragment manager. No dialog is shown when the top back-stack entry is named after this
     * class. Pressing OK finishes every fragment above this one.
     */
    fun showQuitGroupDialog() {
        context ?: return
        val supportFragmentManager =
            if (activity == null) {
                (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager
            } else {
                requireActivity().supportFragmentManager
            }
        if (supportFragmentManager.backStackEntryCount > 0 &&
            supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
                .name == IMGroupChatFragment::class.java.name) {
            return
        }
        val popup = TipsPopup(requireContext(), viewLifecycleOwner).setType(1)
        popup.setCancelable(true)
        popup.hideTitle()
        popup.setContent("circle_not_in_group".i18n())
        popup.setOk("common_ok_button".i18n())
        popup.setOkClick {
            it.dismiss()
            finishAllFragmentAbove(this@IMGroupChatFragment)
        }
        popup.showPopupWindow()
    }

    /**
     * Pushes the banned state given by the parameter, not the isBanned field, to the input, title
     * and status views. The title's group-setting status is reapplied from the cached group info
     * when there is any. Banned or dissolved groups also update the location-sharing content.
     */
    private fun updateGroupStatus(isBanned: Boolean) {
        mBinding.chatInputView.updateGroupStatus(isBanned)
        mBinding.chatTitleView.showGroupBanned(isBanned)
        if (mChatViewModel.groupInfoResult.value != null) {
            mBinding.chatTitleView.showGroupSettingStatus(
                mChatViewModel.groupInfoResult.value?.recommend,
                mChatViewModel.groupInfoResult.value?.auditStatus
            )
        }
        mBinding.viewInputGroupStatus.updateGroupStatus(isBanned)
        // 群被封禁或已解散时更新位置共享内容
        if (mChatViewModel.groupEntity?.groupStatus == GroupStatus.BANNED.status ||
            mChatViewModel.groupEntity?.dissolution == true
        ) {
            mChatViewModel.updateShareLocationContent(true)
        }
    }

    /**
     * Does nothing until the group entity is loaded. When the group's location is off, the confirm
     * dialog comes first. Otherwise the map opens directly.
     */
    fun checkGroupTuMap(isGroupId: Boolean) {
        mChatViewModel.groupEntity?.let {
            KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
            if (!it.isOpenLocation) {
                // 未开启定位，显示已开启定位提示框
                showOpenLocationDialog(isGroupId)
            } else {
                toGroupUserMap(isGroupId)
            }
        }
    }

    /**
     * true opens the whole group's map. false opens it for the nearby members in the status view.
     * With no nearby members, nothing opens.
     */
    private fun toGroupUserMap(isGroupId: Boolean) {
        KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
        if (isGroupId) {
            // A null argument cannot match the Boolean overload, so this call goes to the
            // LongArray? overload.
            toGroupUserMap(null)
        } else {
            if (mBinding.viewInputGroupStatus.getNearbyUserList().isNullOrEmpty()) {
                return
            }
            // Copies the user ids in list order. Three nearby members give a LongArray of three
            // ids.
            val ls =
                LongArray(mBinding.viewInputGroupStatus.getNearbyUserList().size)
            mBinding.viewInputGroupStatus.getNearbyUserList().forEachIndexed { index, item ->
                ls[index] = item.userId
            }
            toGroupUserMap(ls)
        }
    }

    /**
     * Opens the group map. The first-open animation flag is read before opening and switched off
     * afterwards, so later opens go without the animation. Nothing happens without a group id.
     */
    private fun toGroupUserMap(nearUserIds: LongArray? = null) {
        mChatViewModel.groupId?.let {
            val groupModuleClass = GroupModule::class
            if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                CTLog.e("GETModule", "no module:$groupModuleClass")
                throw RuntimeException("no module:$groupModuleClass reg")
            }
            val module = IMMgr.moduleMap[groupModuleClass] as GroupModule
            val isShowGroupMapAnimation = module.isShowGroupMapAnimation(it)
            NavService.mapNav.openUserGroupMap(it, isShowGroupMapAnimation, nearUserIds)
            if (isShowGroupMapAnimation) {
                //首次打开群地图动画
                if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                    CTLog.e("GETModule", "no module:$groupModuleClass")
                    throw RuntimeException("no module:$groupModuleClass reg")
                }
                val module = IMMgr.moduleMap[groupModuleClass] as GroupModule
                module.setShowGroupMapAnimation(it, false)
            }
        }
    }

    // The group notice now shown in the notice bar, if any.
    private var shownNotice: NoticeInfo? = null

    /**
     * Returns the registered MessageModule, or logs and throws RuntimeException when it is
     * missing.
     */
    private fun messageModule(): MessageModule {
        val moduleClass = MessageModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        return IMMgr.moduleMap[moduleClass] as MessageModule
    }

    /**
     * The notice is recorded before the bar is shown, so the click and close handlers know which
     * one to mark read. A null text shows as an empty string.
     */
    private suspend fun showNoticeInfo(notice: NoticeInfo) {
        shownNotice = notice
        showNotice(notice.notice ?: "", TelnonorGroupNoticeView.NoticeType.NORMAL)
    }

    /**
     * The shown notice counts as read: its message is marked read and its id kept as the session's
     * last read notice, so checkShowNotice does not bring it back.
     */
    private suspend fun readNotice() {
        messageModule().setNoticeMsgIsRead(mCid)
        // When nothing is shown, only the notice messages are marked read.
        shownNotice?.let {
            IMMgr.db.sessionDao().updateSessionNoticeReadId(mCid, it.noticeId)
            mBaseViewModel?.mConversation?.session?.lastReadNotice = it.noticeId
        }
    }

    /**
     * Leaving the group chat marks the group's notice messages read, so they do not come back as
     * unread the next time. A group with no stored session is left alone.
     */
    private suspend fun clearGroupNotice(groupId: Long) {
        val session = IMMgr.db.sessionDao().getGroupSessionByGroupId(groupId) ?: return
        messageModule().setNoticeMsgIsRead(session.sessionId)
    }

    /**
     * readNotice must run before shownNotice is cleared, because it reads the shown notice's id.
     */
    private suspend fun itemClickNormal() {
        readNotice()
        mBinding.noticeView.closeGroupRequestNotice(TelnonorGroupNoticeView.NoticeType.NORMAL)
        shownNotice = null
    }

    /**
     * Same steps as itemClickNormal, reached when the normal notice is closed instead of clicked.
     */
    private suspend fun closeNoticeNormal() {
        readNotice()
        mBinding.noticeView.closeGroupRequestNotice(TelnonorGroupNoticeView.NoticeType.NORMAL)
        shownNotice = null
    }

    /**
     * A recalled notice leaves the notice bar when it is the one shown there.
     */
    private suspend fun onRecallNotice(message: Message) {
        // A recall whose content does not parse into a notice is ignored.
        val recalled = Gson().fromJson(message.message.content, NoticeInfo::class.java) ?: return
        if (recalled.noticeId == shownNotice?.noticeId) {
            mBinding.noticeView.closeGroupRequestNotice(TelnonorGroupNoticeView.NoticeType.NORMAL)
            shownNotice = null
        }
    }

    /**
     * Scrolls to the message that mentions me (atMeIndex counts from the end of the list) and
     * hides the jump button.
     */
    internal fun scrollToAtMessage() {
        val atMeIndex = mChatViewModel.atMeIndex
        // Example: with 50 items and atMeIndex 10, the list scrolls to position 40.
        val position = mAdapter.itemCount - atMeIndex
        if (atMeIndex >= 0 && position >= 0 && position < mAdapter.itemCount) {
            mBinding.rvMessageList.scrollToPosition(position)
        }
        // The button is hidden even when the guard above skips the scroll.
        mBinding.btnChatMessageUp.visibility = View.GONE
    }

    /**
     * The group's side page: its settings and members.
     */
    private fun showDrawer() {
        KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
        // Without a group id, only the keyboard is hidden.
        mChatViewModel.groupId?.let { NavService.imNav.openGroupSettingFragment("im_group_chat", it) }
    }

    /**
     * With the group known, the nearby-members bar loads the members' locations.
     */
    private suspend fun initGroupMember(groupId: Long?) {
        // The group id may be null here and is passed on as it is.
        GroupNearbyLocationUpdater(this, groupId).update()
    }

    private suspend fun updateGroupInfoFromEvent(event: UpdateGroupInfoEvent) {
        // The trailing parentheses call the coroutine object's invoke operator.
        UpdateGroupInfoCoroutine(event, this)()
    }

    /**
     * The notice clearing runs in a new MainScope rather than this fragment's own launch, so it is
     * not bound to this fragment's scope. Without a group id, nothing is cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mChatViewModel.groupId?.let {
            MainScope().launch {
                clearGroupNotice(it)
            }
        }

    }
}
