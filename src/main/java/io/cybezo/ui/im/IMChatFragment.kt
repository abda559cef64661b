/*
 * Runs a one-to-one chat page on top of BaseChatFragment. initView copies the launch arguments
 * into IMChatViewModel before the base setup runs. initListener then wires click handlers,
 * LiveEventBus keys, NotifyModule and MessageModule flows and the contact listener. initData loads
 * the conversation. Most of these paths read or write the shared friend state in mChatViewModel
 * (mUserInfo, mCid, fromType) and redraw the title bar, input view, status row and background from
 * it. The companion's startChatFragment closes any chat page already open and then pushes a new
 * one with the arguments initView expects.
 */
package io.cybezo.ui.im

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.sticker.StickerInfoEvent
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.EmojiReceiveFromType
import io.telnonor.lite.im.IMEmojiReceive
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.ShowEmojiStatus
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.map.manager.LocationEvent
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.finishAllFragmentAbove
import io.telnonor.lite.nav.ex.getBaseFragment
import io.cybezo.core.base.BaseFragment
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.core.log.CTLog
import io.cybezo.ui.im.viewmodel.IMChatViewModel
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.BackgroundInfo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserType
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.SoftKeyBoardListener
import io.cybezo.core.utils.ext.load
import io.cybezo.data.im.MissYouEventBusInfo
import io.cybezo.data.im.message.TypingMessageInfo
import io.cybezo.data.im.message.TypingStatus
import io.cybezo.ui.WhatExpireFragment
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 聊天
 */
class IMChatFragment : BaseChatFragment(), SoftKeyBoardListener.OnSoftKeyBoardChangeListener,
    FragmentManager.OnBackStackChangedListener {

    /**
     * Created on first access, which happens in initView, and scoped to this fragment. The same
     * instance is also stored in mBaseViewModel, so the base class and this class work on one view
     * model.
     */
    internal val mChatViewModel by lazy { ViewModelProvider(this).get(IMChatViewModel::class.java) }

    /**
     * Named after this class. It is added to UserLocationManager in initListener and removed only
     * in onDestroy, so it stays registered across view re-creation. Its friendStatus callback is
     * assigned later in initListener.
     */
    private val mEvent = LocationEvent(this.javaClass.name)

    /**
     * The view model fields are filled before super.initView() runs. Missing arguments fall back
     * to "other", 0 and false.
     */
    override fun initView() {
        mChatViewModel.from = arguments?.getString("from", "other") ?: "other"
        mChatViewModel.fromType = arguments?.getInt("fromType", 0) ?: 0
        mChatViewModel.isToWhatsUp = arguments?.getBoolean("isToWhatsUp", false) ?: false
        // The convener group is only read for fromType 4; showEventVisible shows it only in that
        // case as well.
        if (mChatViewModel.fromType == 4) {
            mChatViewModel.groupConvener = (
                arguments?.getSerializable("groupConvener") as ConvenerGroup?
            )
        }
        super.initView()
        lifecycle.addObserver(mChatViewModel)

        // mCid is copied into the view model only after the base setup has run. Session type 0 is
        // set on both the view model and the input view.
        mBaseViewModel = mChatViewModel
        mItemOperate.setFromType(mChatViewModel.fromType)
        mChatViewModel.mSessionType = 0
        mChatViewModel.mCid = mCid
        mBinding.chatInputView.setSessionType(0)
        // fromType 2 opens the picture picker straight away. sendPhoto and photoCancel check the
        // same value later: sending switches it to 1, and cancelling closes the page. fromType 1
        // only turns on emoji-receive display.
        if (mChatViewModel.fromType == 2) {
            selectPicture()
        } else if (mChatViewModel.fromType == 1) {
            IMEmojiReceive.updateShowEmojiReceiveStatus(ShowEmojiStatus.ON)
        }
        mChatViewModel.updateTime()

    }

    override fun titleView() {
        super.titleView()
        mBinding.chatTitleView.showTitleType(0)

        // Makes sure the change-background entry in the more panel is shown for this chat type.
        if (!mBinding.includeImChatMore.tvImChatSelectChangeBackground.isVisible) {
            mBinding.includeImChatMore.tvImChatSelectChangeBackground.visibility = View.VISIBLE
        }
    }

    /**
     * Saves the path for the friend's conversation in a coroutine and, without waiting for the
     * save, loads the image and stores the path in mUserInfo. A null path is saved as "" but is
     * passed to load and BackgroundInfo as null. A missing friend is saved under id 0.
     */
    fun setBackground(path: String?) {
        launch {
            IMMgr.getModule<ContactModule>().updateChatBg(mChatViewModel.mUserInfo?.userId?:0L,path?:"")
        }
        mBinding.imgBackground.load(path)
        mChatViewModel.mUserInfo?.backgroundInfo = BackgroundInfo(path,null)
    }

    override fun initListener() {
        super.initListener()
        // Closing the notification banner sets notify state "1" in four places: the more panel,
        // the cached friend, UserCenter and, through the update event, the chat list. It also
        // marks the relation as Friend.
        mBinding.imChatNotificationStatus.ivChatNotificationStatusClose.singleClick {
            mBinding.imChatNotificationStatus.viewClChatNotificationStatus.visibility = View.GONE
            mBinding.includeImChatMore.tvImChatSelectNotifyStatus.setNotifyState("1")
            mChatViewModel.mUserInfo?.friendRelation = UserRelation.Friend.value
            mChatViewModel.mUserInfo?.notifyState = "1"
            UserCenter.noticeUserFriendData("1", mChatViewModel.mUserInfo?.userId ?: 0L)
            LiveEventBus.get<Any?>(Const.NOTIFY_CHAT_LIST_UPDATE).post(null)
        }
        mBinding.chatTitleView.mBinding.vSparkView.singleClick {
            mItemOperate.openUserStatusHistory("list",
                mChatViewModel.mUserInfo?.userId ?: 0
            )
        }
        // A long press on any message opens background settings, but only for friends.
        // backgroundUrl is preferred and selectedUrl is the fallback.
        mAdapter.setOnItemLongClickListener {
            KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
            mBinding.chatInputView.closeStickerVew()
            if (mChatViewModel.mUserInfo?.friendRelation == UserRelation.Friend.value) {
                NavService.imNav.openBackgroundSettingFragment(
                    mChatViewModel.mUserInfo?.userId ?: 0L,
                    mChatViewModel.mUserInfo?.backgroundInfo?.backgroundUrl ?: mChatViewModel.mUserInfo?.backgroundInfo?.selectedUrl,
                    "IM"
                )
            }
        }
        // Hides the guidance and records it as shown. Robot friends report code 2 here; the Next
        // button below reports 1.
        mBinding.includeRobotGuidance.ivChatRobotGuidanceClose.singleClick {
            mBinding.includeRobotGuidance.chatRobotGuidanceLayout.visibility = View.GONE
            UserCenter.setShowRobotGuidance()
            val userInfo = mChatViewModel.mUserInfo
            if (userInfo?.userType == UserType.ROBOT.value) {
                BuriedPointUtil.guideClose(2, userInfo)
            }

        }
        // Same steps as the close button, but reports code 1.
        mBinding.includeRobotGuidance.btnChatRobotGuidanceNext.singleClick {
            mBinding.includeRobotGuidance.chatRobotGuidanceLayout.visibility = View.GONE
            UserCenter.setShowRobotGuidance()
            val userInfo = mChatViewModel.mUserInfo
            if (userInfo?.userType == UserType.ROBOT.value) {
                BuriedPointUtil.guideClose(1, userInfo)
            }
        }
        // Collects for as long as this fragment's coroutine scope runs. A notification applies
        // only when its conversationId equals the friend's userId, and a null URL becomes "".
        launch {
            // 监听背景更新
            IMMgr.getModule<NotifyModule>()
                .regFlow<BackgroundInfo>(NotifyType.IM_BACKGROUND_CHANGE.type).collect {
                    if (it?.conversationId == mChatViewModel.mUserInfo?.userId) {
                        setBackground(it?.backgroundUrl ?: "")
                    }
                }
        }
        // The payload is (userId, path); only the open friend's background changes.
        LiveEventBus.get<Pair<Long, String?>>("event_set_background_change")
            .observe(viewLifecycleOwner) {
                if (mChatViewModel.mUserInfo?.userId == it.first) {
                    setBackground(it.second)
                }
            }
        // Only animates when the event's sessionId is this conversation.
        LiveEventBus.get<MissYouEventBusInfo>("im_send_miss_animation").observe(viewLifecycleOwner) {
            if (it.sessionId == mChatViewModel.mCid) {
                mBinding.imChatLottieAnimationView.playClickSendCoupleMiss(it.view)
            }

        }
        // The payload is a conversation id compared with mCid.
        LiveEventBus.get<String>("im_play_miss_you_animation").observe(viewLifecycleOwner) {
            if (it == mChatViewModel.mCid) {
                mBinding.imChatLottieAnimationView.playCoupleMissMessage()
            }
        }
        // The payload is taken as non-null. The click animation is reset first. The miss animation
        // replays, together with a scroll to the bottom, once sendMissMessage calls back.
        LiveEventBus.get<String>("im_send_miss_message").observe(viewLifecycleOwner) {
            mBinding.imChatLottieAnimationView.resetClickSendCoupleMiss()
            mChatViewModel.sendMissMessage(it!!, null) {
                listViewScrollToBottom(true)
                mBinding.imChatLottieAnimationView.playCoupleMissMessage()
            }
        }
        // Starts location callbacks; mEvent.friendStatus below decides what they do.
        UserLocationManager.get()?.addListener(mEvent)
        mBinding.btnChatMessageUp.singleClick {
            toUpUnReadMessage(mBinding.btnChatMessageUp)
        }
        // Tapping the resuming bar sends UN_SYN_MESSAGE as a typing status and refreshes the time.
        mBinding.imLlChatResuming.singleClick {
            mChatViewModel.sendTypingStatusMessage(TypingStatus.UN_SYN_MESSAGE)
            mChatViewModel.updateTime()
        }
        //刷新最后一条消息的时间
        mChatViewModel.mTimeUpdate.observe(viewLifecycleOwner) {
            // Redraws the message list with an empty completion callback.
            updateMessage {

            }
        }
        //网络状态变化
        mChatViewModel.mNetWorkInfo.observe(viewLifecycleOwner) {
            mBinding.chatTitleView.showNetView(it.netType, it.netName ?: "")
        }
        //whatsUp销毁
        mChatViewModel.mWhatsUpCountDown.observe(viewLifecycleOwner) {
            // The value is an expiry timestamp in ms. For example, expiry = now + 60000 gives
            // 60000 > 0, so the WhatsUp entry is drawn disabled. Past or zero values leave it as
            // it is.
            if (it - System.currentTimeMillis() > 0) {
                whatUpDisable()
            }
        }

        //定位whatsUp
        mChatViewModel.toWhatsUpLiveData.observe(viewLifecycleOwner) {
            // toWhatsUpMessage scrolls by adapter index, so it only runs with a linear layout
            // manager.
            if (mBinding.rvMessageList.layoutManager is LinearLayoutManager) {
                toWhatsUpMessage(it!!)
            }
        }
        // first decides whether the guidance, emoji listener, member update and notification
        // banner are set up on this delivery. second is the friend and may be null.
        mChatViewModel.mUserInfoLiveData.observe(viewLifecycleOwner) {
            val userInfo = it.second
            mBinding.imChatLottieAnimationView.showFriendInfo(userInfo)
            if (it.first) {
                showRobotGuidance(userInfo)
                if (userInfo != null) {
                    IMEmojiReceive.addEmojiReceiveListener(
                        userInfo.userId,
                        EmojiReceiveFromType.CHAT
                    )
                    //更新session对象中的联系人信息
                    updateMessageMember()
                    val isHadMessageNotify =
                        UserCenter.getUserNotification(userInfo.userId)
                    // The banner needs both notify state "0" and a stored notification flag for
                    // this user.
                    if (userInfo.notifyState == "0" && isHadMessageNotify) {
                        mBinding.imChatNotificationStatus.viewClChatNotificationStatus.visibility = View.VISIBLE
                    }
                }
            }
            // With a friend, title, stickers, bottom actions, background, app status, battery and
            // call entry are redrawn. Without one, the more button and the friend actions are
            // hidden.
            userInfo?.let { info ->
                singleFriendId = userInfo.userId
                friendRelation = info.friendRelation
                updateTitle(info)
                showStickerUI()
                showChatBottomAction(ContactEntity.userInfoToContactEntity(info))
                //当前好友关系是否为好友 显示 whatsUp按钮消除引导标志
                showWhatsUpFirst(info.friendRelation)

                val backItem = info.backgroundInfo
                // backgroundUrl wins over selectedUrl. When both are null, setBackground(null)
                // stores and loads a null path.
                val backgroundUrl =
                    if (backItem?.backgroundUrl != null) backItem.backgroundUrl
                    else info.backgroundInfo?.selectedUrl
                setBackground(backgroundUrl)
                // In-app status is only fetched for friends.
                if (info.friendRelation == UserRelation.Friend.value) {
                    showUserInAppStatus(info.userId)
                }
                mItemOperate.setFriendInfo(info)
                // The battery value comes from the location cache; nothing is shown until that
                // cache has data for this user.
                val friendLocationData = UserLocationManager.get()?.getLocalCacheUserData(info.userId)
                //电量通知
                if (friendLocationData != null) {
                    mBinding.chatTitleView.showBattery(
                        friendLocationData.battery.toInt(),
                        friendLocationData.charging
                    )
                }
                // The call entry is only ever made visible here, never hidden.
                if (!info.phoneNumber.isNullOrEmpty()) {
                    mBinding.includeImChatMore.llImcChatSelectCall.visibility = View.VISIBLE
                }
            } ?: let {
                mBinding.chatTitleView.mBinding.ivChatUserMore.visibility = View.INVISIBLE
                mBinding.chatInputView.showFriendAction(false)
            }
        }

        // The local contact record gives an early title and background before the friend info is
        // loaded. The more button stays hidden until mUserInfo reports a Friend relation.
        mChatViewModel.initLocalUserInfo.observe(viewLifecycleOwner) {
            it?.let { info ->
                showChatBottomAction(info)
                mBinding.chatTitleView.showChatTitle(
                    info.showUserName, info.star == 1, info.isMember()
                )
                mBinding.chatTitleView.mBinding.ivChatUserMore.isVisible =
                    mChatViewModel.mUserInfo
                        ?.friendRelation == UserRelation.Friend.value
                setBackground(info.imgBackgroundPath)
            }
        }

        // The title's spark view shows the contact extension's count and interrupted flag, or is
        // hidden when the conversation has none.
        mChatViewModel.mConvLiveData.observe(viewLifecycleOwner) {
            it?.also { session ->

                if (session.contactExt != null) {
                    mBinding.chatTitleView.mBinding.vSparkView.showData(session.contactExt!!.sparkNum, session.contactExt!!.sparkInterrupted,-1)
                }else{
                    mBinding.chatTitleView.mBinding.vSparkView.apply {
                       if(isVisible){
                           visibility = View.GONE
                       }
                    }

                }

                context?.let {
                    // The notification id is the owner uid truncated to Int, or 0 without an
                    // owner; it only runs while attached to a context.
                    TelnonorNotificationManager.cancelNotify((session.owner?.uid ?: 0L).toInt())
                }
                val convValue = mChatViewModel.mConvLiveData.value
                // A saved draft is put back with the cursor at its end. The keyboard opens unless
                // the page was opened to jump to a WhatsUp message; in that case only the keyboard
                // height is adjusted, by the navigation bar width, when the panel is gone.
                if (convValue?.session?.draft?.isNotEmpty() == true) {
                    mBinding.chatInputView.mEtInput.setText(convValue.session?.draft ?: "")
                    mBinding.chatInputView.mEtInput.setSelection(
                        convValue.session?.draft?.length ?: 0
                    )
                    if (!mChatViewModel.isToWhatsUp) {
                        KeyboardUtils.showKeyboard(mBinding.chatInputView.mEtInput)
                    } else {
                        if (mBinding.chatInputView.mJTPanelSwitchFrameLayout.visibility == View.GONE) {
                            mBinding.chatInputView.adjustKeyboardHeight(
                                ImmersionBar.getNavigationBarWidth(this)
                            )
                        }
                    }
                } else {
                    // Without a draft, non-friends get the keyboard and friends get the voice
                    // input.
                    val isFriend =
                        mChatViewModel.mConvLiveData.value?.owner?.relation == UserRelation.Friend.value
                    if (!isFriend) {
                        KeyboardUtils.showKeyboard(mBinding.chatInputView.mEtInput)
                    } else {
                        mBinding.chatInputView.showVoice()
                    }
                }
            }
        }
        // A profile change only recomputes the distance shown in the title.
        mChatViewModel.mUserProfile.observe(viewLifecycleOwner) {
            updateUserDistance()
        }
        // Observed with the fragment itself as owner, so it stays registered until the fragment is
        // destroyed rather than the view. The value is taken as non-null.
        mChatViewModel.typingMessageLiveData.observe(this) {
            mBinding.chatTitleView.showTyping(it!!)
        }
        mChatViewModel.typingStatusLiveData.observe(this) {
            // null or any value other than 0 restores the normal title. 0 only forces the name
            // text visible.
            if (it == null || it != 0) {
                mBinding.chatTitleView.showTitle()
                return@observe
            }
            mBinding.chatTitleView.mBinding.tvTitleName.visibility = View.VISIBLE
        }
        // Type 100 opens the Now preview for this one user at position (0, 0). Any other type
        // opens the status history with source "im_status".
        mBinding.viewInputUserStatus.toAction = { type, userId ->
            Analyze.event("im_status_click")
            KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
            if (type == 100) {
                val pair = Pair(0, 0)
                NowPreviewFragmentV110.preview(
                    this,
                    PreViewType.LIST,
                    arrayListOf(userId),
                    pair,
                    false,
                    false,
                    form = "im_status"
                )
            } else {
                mItemOperate.openUserStatusHistory(
                    "im_status",
                    mChatViewModel.mUserInfo?.userId ?: 0
                )
            }
        }
        mBinding.viewInputUserStatus.clickMissYou = {
            mBinding.chatInputView.showMissYou()
        }
        mBinding.viewInputUserStatus.singleClick {
        }
        // Does nothing until friend info is loaded, then opens chat settings with this page's
        // route as the source.
        mBinding.chatTitleView.mBinding.ivChatUserMore.singleClick {
            if (mChatViewModel.mUserInfo == null) {
                return@singleClick
            }
            KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
            if (mChatViewModel.mUserInfo != null) {
                NavService.imNav.openUserChatSettingFragment(
                    mChatViewModel.mUserInfo?.userId ?: 0L,
                    RouteConst.Im.IM_CHAT_FRAGMENT
                )
            }
        }
        LiveEventBus.get<FriendInfo>("update_user_remark").observe(
            viewLifecycleOwner
        ) {
            val userId = it.userId
            // A remark update is applied only when its userId equals the view model's groupId as a
            // Long; the friend is then read again.
            if (userId == mChatViewModel.groupId?.toLong()) {
                mChatViewModel.getUserInfo(false)
            }
        }
        // Any user-status notification refreshes the in-app dot for the current friend (id 0 if
        // none).
        launch {
            IMMgr.getModule<NotifyModule>().regFlow<Any>(NotifyType.USER_STATUS_CHANGE.type)
                .collect {
                    showUserInAppStatus(mChatViewModel.mUserInfo?.userId ?: 0)
                }
        }

        // Bound to the view lifecycle. Only events whose contact uid equals the current friend are
        // handled.
        IMMgr.getModule<ContactModule>().addContactListener(viewLifecycleOwner, object :
            ContactModule.ContactListener {
            override fun onContactListener(type: Int, contactEntity: ContactEntity) {
                val userInfo = mChatViewModel.mUserInfo
                userInfo?.let {
                    if (contactEntity.uid == it.userId) {
                        when (type) {
                            // Losing the friendship closes stickers and the keyboard and zeroes
                            // the spark counter. The friend is read again after 1 s.
                            NotifyType.USER_BLOCKED.type, NotifyType.FRIEND_DELETED.type,
                            NotifyType.FRIEND_REQUEST_REFUSED.type -> {
                                mBinding.chatInputView.closeStickerVew()
                                KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
                                mBinding.chatTitleView.mBinding.vSparkView.showData(0, false, -1)
                                mBinding.chatInputView.postDelayed(1000L) {
                                    mChatViewModel.getUserInfo(false)
                                }
                            }
                        }
                        // Info updates, new friendship and intimacy replies also re-read the
                        // friend after 1 s.
                        if (type == NotifyType.FRIEND_INFO_UPDATE.type || type  == NotifyType.FRIEND_ADDED.type || type == NotifyType.INTIMACY_REPLAY.type)
                            mBinding.chatInputView.postDelayed(1000L) {
                                mChatViewModel.getUserInfo(false)
                            }
                    }
                }
            }

            override fun onContactList(list: List<ContactEntity>, groupList: List<GroupEntity>?) {

            }
        })
        // The payload is a user id; only the open friend's status row refreshes.
        LiveEventBus.get<Long>("ack_now").observe(viewLifecycleOwner) {
            if (it == mChatViewModel.mUserInfo?.userId) {
                mBinding.viewInputUserStatus.updateUserStatus()
            }
        }
        // Both info-update keys re-read the friend without any payload check.
        LiveEventBus.get<Any>("update_user_info_by_card").observe(viewLifecycleOwner) {
            mChatViewModel.getUserInfo(false)
        }

        LiveEventBus.get<Any>("update_user_info").observe(viewLifecycleOwner) {
                mChatViewModel.getUserInfo(false)
        }

        // 监听位置更新，
        mEvent.friendStatus = { friendData ->
            mChatViewModel.mUserInfo?.let {
                // Location updates only refresh the in-app status when they concern the open
                // friend.
                if (friendData.userId == it.userId) {
                    showUserInAppStatus(friendData.userId)
                }
            }
        }
        // The resuming bar is shown only while the session's synMsgStatus is 2, and hidden
        // otherwise, including when the session is null.
        mChatViewModel.sessionLiveData.observe(this) {
            val visibleVal =
                if (it != null && it.synMsgStatus == 2) View.VISIBLE else View.GONE
            mBinding.imLlChatResuming.setViewVisibility(visibleVal)
        }
        // The emitted value is taken as non-null and passed to the spark-widget notice together
        // with the friend id (0 if none).
        mChatViewModel.showSparkWidgets.observe(this) {
            // 隐藏键盘
            KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
            NavService.imNav.openIMSparkWidgetsAddNoticeFragment(
                mChatViewModel.mUserInfo?.userId ?: 0, it!!, "im"
            )
        }
        // 监听聊天消息。
        IMMgr.getModule<MessageModule>().msgFlow()
            .filter { messagePair ->
                mChatViewModel.mCid == messagePair.second.sessionId
            }.onEach {
                // Only messages of this conversation reach here; a first value of 0 plays the miss
                // animation.
                if (it.first == 0) {
                    mBinding.imChatLottieAnimationView.playCoupleMissMessage()
                }
            }.launchIn(this)
        addTypingStatus()
        addSparkDaysListener()
    }

    /**
     * The conversation list reports a change of this friend's spark count: the friend is read
     * again, which redraws the title's counter.
     */
    fun updateSparkDays() {
        mChatViewModel.getUserInfo(false)
    }

    /**
     * Every IM_SPARK notification updates the counter with its non-null day count. It is not
     * filtered by conversation.
     */
    private fun addSparkDaysListener(){
        launch {
            IMMgr.getModule<NotifyModule>().regFlow<Int>(NotifyType.IM_SPARK.type)
                .collect {
                   mBinding.chatTitleView.mBinding.vSparkView.updateDays(it!!)
                }
        }
    }



    /**
     * The unread-emoji lookup runs only after fetchConversation returns, inside the same
     * coroutine.
     */
    override fun initData() {
        launch {
            mChatViewModel.fetchConversation(mCid)
            getEmojiMessage()
        }
    }

    /**
     * The user id is read once when collection starts, and only typing messages addressed to it
     * are passed on. With no context the id is null, so only messages with a null receiverId pass.
     */
    private fun addTypingStatus() {
        launch {
            val myUserId = context?.let { UserCenter.getInstance(it).currUser?.id }
            IMMgr.getModule<NotifyModule>().regFlow<TypingMessageInfo>(NotifyType.TYPING.type)
                .filter { typingMessage -> myUserId == typingMessage?.receiverId }
                .collect {
                    mChatViewModel.refreshTypingMessage(it)
                }
        }
    }

    /**
     * Shown only for robot friends and only until UserCenter records the guidance as shown.
     */
    private fun showRobotGuidance(friendInfo: FriendInfo?) {
        if (friendInfo != null && friendInfo.userType == UserType.ROBOT.value && !UserCenter.isShowRobotGuidance()) {
            mBinding.includeRobotGuidance.chatRobotGuidanceLayout.visibility = View.VISIBLE
            mBinding.includeRobotGuidance.ivChatRobotAvatar.showAvatar(
                friendInfo.nickname ?: "",
                friendInfo.avatar
            )
            mBinding.includeRobotGuidance.btnChatRobotGuidanceNext.setRoundRect(8f.dp)
            mBinding.includeRobotGuidance.ivChatRobotAvatar.setAvatarStrokeWidth(0f)
        }
    }

    /**
     * The result arrives through a callback; missing user data counts as not in the app.
     */
    private fun showUserInAppStatus(uid: Long) {
        UserLocationManager.get()?.getUserData(uid) {
            mBinding.chatTitleView.showTitleAppStatus(it?.isInApp ?: false)
        }
    }

    /**
     * Besides the title view, the friend's nickname, remark (null becomes "") and avatar are
     * written into the base view model's conversation owner.
     */
    private fun updateTitle(userInfo: FriendInfo) {
        mBinding.chatTitleView.setUserInfo(userInfo)
        mBaseViewModel?.mConversation?.owner?.nickname = userInfo.nickname
        mBaseViewModel?.mConversation?.owner?.remarkName = userInfo.remark ?: ""
        mBaseViewModel?.mConversation?.owner?.avatar = userInfo.avatar//更新头像
        mBinding.chatTitleView.showChatTitle(
            userInfo.showName() ?: "",
            mChatViewModel.mUserInfo?.star,
            mChatViewModel.mUserInfo?.userMember?.isMember() ?: false
        )
        updateUserDistance()
        mBinding.chatTitleView.showSchoolData(userInfo)
        mBinding.chatTitleView.mBinding.ivChatUserMore.visibility = View.VISIBLE
    }

    /**
     * The distance is computed in a coroutine; nothing happens when no friend is loaded.
     */
    private fun updateUserDistance() {
        launch {
            mChatViewModel.mUserInfo?.also {
                val distance = mChatViewModel.getUserDistance(it.userId)
                mBinding.chatTitleView.showDistance(distance)
            }
        }
    }

    private fun getEmojiMessage() {
        //带着全 cid 来查询。
        IMEmojiReceive.showUnReadEmojiMsgByCid(mCid, EmojiReceiveFromType.CHAT)
    }

    //显示 键盘表情
    private fun showStickerUI() {
        val userInfo = mChatViewModel.mUserInfo
        // -1 means there is no intimacy data. Otherwise getValidRelationship() is passed to the input
        // view.
        var relationShip = -1
        userInfo?.intimacy?.let { intimacy ->
            relationShip = intimacy.getValidRelationship()
        }
        mBinding.chatInputView.setRelationShip(relationShip)

    }

    /**
     * The status row is only for friends, and showUserStatusVisible checks the relation again.
     */
    private fun showChatBottomAction(userInfo: ContactEntity) {
        if (mChatViewModel.mUserInfo?.friendRelation == UserRelation.Friend.value) {
            showUserStatusVisible(View.VISIBLE)
            mBinding.viewInputUserStatus.showUserInfo(userInfo)
        } else {
            showUserStatusVisible(View.GONE)
        }
    }


    /**
     * Does nothing without a context. Non-friends get a disabled WhatsUp entry and no friend
     * actions. Friends get the WhatsUp entry, lose the sticker icon and get the status row. The
     * first-time flag is set on the first friend chat and then stays set.
     */
    private fun showWhatsUpFirst(friendRelation: Int) {
        context?.let { ctx ->
            if (friendRelation != UserRelation.Friend.value) {
                whatUpDisable()
                mBinding.chatInputView.showFriendAction(false)
                showEventVisible(View.VISIBLE)
            } else {
                mBinding.includeImChatMore.tvImcChatSelectWhatsUp.visibility = View.VISIBLE
                mBinding.chatInputView.mIvSticker.visibility = View.GONE
                mBinding.chatInputView.showFriendAction(true)
                if (mChatViewModel.mUserInfo != null) {
                    showEventVisible(View.VISIBLE)
                }
                showUserStatusVisible(View.VISIBLE)
            }
            if (!UserCenter.getInstance(ctx).getWhatsUpChatIsFirst() && friendRelation == UserRelation.Friend.value) {
                UserCenter.getInstance(ctx).setWhatsUpChatIsFirst(true)
            }
        }
    }


    /**
     * Waits 200 ms for the list, then takes the last snapshot index whose message id matches.
     * index stays -1 when nothing matches. The scroll happens 100 ms later. While nothing matches
     * or itemCount is not above index, the lookup repeats every 200 ms.
     */
    private fun toWhatsUpMessage(messageInfo: MessageEntity) {
        mBinding.rvMessageList.postDelayed({
            var index = -1
            mAdapter.snapshot().items.forEachIndexed { i, it ->
                if (messageInfo.id == it.message.id) {
                    index = i
                }
            }
            // Example: a match at index 5 while itemCount is 3 keeps retrying until the list holds
            // more than 5 items.
            if (index >= 0 && mAdapter.itemCount > index) {
                mBinding.rvMessageList.postDelayed({
                    mBinding.rvMessageList.scrollToPosition(index)
                }, 100)
            } else {
                toWhatsUpMessage(messageInfo)
            }
        }, 200)

    }

    /**
     * Replaces only the left drawable; with no context it becomes null.
     */
    private fun whatUpDisable() {
        mBinding.includeImChatMore.tvImcChatSelectWhatsUp.setCompoundDrawablesWithIntrinsicBounds(
            context?.let {
                AppCompatResources.getDrawable(
                    it,
                    R.mipmap.ic_im_chat_select_whats_up_disable
                )
            },
            null,
            null,
            null
        )
    }

    /**
     * Marks the input as typing when the friend's last message was created less than 10000 ms ago.
     * For example, createAt = now − 4000 gives 4000 < 10000, so true.
     */
    override fun getFriendLastMessage() {
        mChatViewModel.getFriendLastMessage(mAdapter) {
            it?.let { message ->
                mBinding.chatInputView.isTyping = (
                    (System.currentTimeMillis() - message.message.createAt) < 10000
                )
            }
        }
    }

    /**
     * The top entry's name is compared with this class name, which is the tag navToFragWithAnimate
     * uses in startChatFragmentInner. Emoji display is on only while this page is on top, and
     * keyboard listening follows 200 ms later. With an empty back stack nothing changes.
     */
    override fun onFragmentBackStackChanged() {
        super.onFragmentBackStackChanged()
        val fragmentManager = requireActivity().supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            val entry = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
            val topFragment = entry.name
            IMEmojiReceive.updateShowEmojiReceiveStatus(
                if (topFragment == IMChatFragment::class.java.name) ShowEmojiStatus.ON else ShowEmojiStatus.OFF
            )
            //键盘事件监听
            mBinding.chatInputView.postDelayed(200) {
                mBinding.chatInputView.isListenerKeyboard = (
                    topFragment == IMChatFragment::class.java.name
                )
            }
        }
    }

    //键盘打开
    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        getFriendLastMessage()
    }

    /**
     * Closing the keyboard tells the friend typing stopped.
     */
    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        mChatViewModel.sendTypingStatusMessage(TypingStatus.CLOSE_TYPING)
    }

    override fun sendTyping() {
        mChatViewModel.sendTyping()
    }

    /**
     * The base handling runs first; stickers sent for another session are then ignored here.
     */
    override fun sendStickerMessage(stickerInfo: StickerInfoEvent) {
        super.sendStickerMessage(stickerInfo)
        if (stickerInfo.sid != mCid) return
        mChatViewModel.sendStickerMessage(stickerInfo.stickerInfo) {
            listViewScrollToBottom(true)
        }

    }

    /**
     * Text and voice scroll right after the send call; stickers and photos scroll in the send
     * callback.
     */
    override fun sendMessage(message: String, replyMessage: Message?) {
        mChatViewModel.sendMessage(message, null, replyMessage)
        listViewScrollToBottom(true)
    }

    override fun sendVoice(localMedia: LocalMedia) {
        mChatViewModel.sendVoice(localMedia) {}
        listViewScrollToBottom(true)
    }

    /**
     * On the first photo sent from a fromType 2 start, messages are marked read and fromType
     * becomes 1, so a later cancel no longer closes the page.
     */
    override fun sendPhoto(result: ArrayList<LocalMedia>) {
        super.sendPhoto(result)
        if (mChatViewModel.fromType == 2) {
            mChatViewModel.markMessageRead()
            mChatViewModel.fromType = 1
        }
        mChatViewModel.sendPhoto(result) {
            listViewScrollToBottom(true)
        }
    }

    /**
     * In the fromType 2 flow, cancelling the picker closes the page after 100 ms.
     */
    override fun photoCancel() {
        super.photoCancel()
        if (mChatViewModel.fromType == 2) {

            mBinding.chatInputView.postDelayed(100) { finish() }
        }
    }

    /**
     * Without friend info a connection-failed toast is shown. For friends, an expiry still in the
     * future opens the expire page with that timestamp; otherwise a WhatsUp is sent. For example,
     * no countdown gives 0 − now < 0, so it sends. Non-friends get a toast.
     */
    override fun onWhatUp() {
        if (mChatViewModel.mUserInfo == null) {
            ToastUtils.showAppToast(
                i18n("common_connection_failed_toast")
            )
            return
        }
        if (mChatViewModel.mUserInfo?.friendRelation == UserRelation.Friend.value) {
            val expireTime = mChatViewModel.mWhatsUpCountDown.value ?: 0L
            val isExpire = expireTime - System.currentTimeMillis()
            KeyboardUtils.hideKeyboard(mBinding.chatInputView.mEtInput)
            if (isExpire > 0) {
                navToFrag(WhatExpireFragment()) {
                    putLong("what_up_expire", expireTime)
                }
            } else {
                mChatViewModel.sendWhatsUp()
            }
        } else {
            ToastUtils.showAppToast(
                i18n("common_unfriend_toast")
            )
        }
    }

    override fun onNewMessage(chatData: ChatData) {
        super.onNewMessage(chatData)
    }
    /**
     * Both bottom rows get the same visibility.
     */
    override fun showBottomStatusVisible(visible: Int, isInEnd: Boolean) {
        showUserStatusVisible(visible)
        showEventVisible(visible)
    }

    /**
     * A VISIBLE request becomes GONE unless the loaded friend has a Friend relation; other values
     * pass straight through.
     */
    private fun showUserStatusVisible(visible: Int) {
        if (visible == View.VISIBLE) {
            if (mChatViewModel.mUserInfo == null || mChatViewModel.mUserInfo
                    ?.friendRelation != UserRelation.Friend.value
            ) {
                mBinding.viewInputUserStatus.showUserStatusVisible(View.GONE)
                return
            }
        }
        mBinding.viewInputUserStatus.showUserStatusVisible(visible)
    }

    /**
     * The group convener row appears only for fromType 4, filled from groupConvener when present.
     */
    private fun showEventVisible(visible: Int) {
        if (mChatViewModel.fromType == 4) {
            mBinding.viewInputUserStatus.showGroupConvenerVisible(visible)
            mChatViewModel.groupConvener?.let {
                mBinding.viewInputUserStatus.showGroupConvener(it)
            }
        } else mBinding.viewInputUserStatus.showGroupConvenerVisible(View.GONE)
    }

    override fun showReplyMessage(message: Message) {
        mBinding.chatInputView.showReplyMessage(message)
    }

    /**
     * Only type 1001 text messages are handled. Their JSON content is parsed, the member
     * placeholder key is replaced with its translation, and the result is appended to the current
     * input with the cursor at the end.
     */
    override fun showEditRecallMessage(message: Message) {
        if (message.message.msgType == 1001) {
            val messageInfo =
                Gson().fromJson(message.message.content, TextMessageInfo::class.java).text?.replace(
                    "im_member_all_title", i18n("im_member_all_title")
                )
            mBinding.chatInputView.mEtInput.setText(mBinding.chatInputView.mEtInput.text.toString() + messageInfo)
            mBinding.chatInputView.mEtInput.setSelection(mBinding.chatInputView.mEtInput.text.toString().length)
            KeyboardUtils.showKeyboard(mBinding.chatInputView.mEtInput)
        }
    }

    /**
     * Listener removal runs only with a context, and any exception from it is swallowed.
     * CLOSE_GUIDE is posted when either the loaded friend or the local contact is a robot.
     */
    override fun onDestroyView() {
        context?.run {
            try {
                IMEmojiReceive.removeEmojiReceiveListener(
                    mChatViewModel.mUserInfo?.userId ?: 0,
                    EmojiReceiveFromType.CHAT
                )
            } catch (e: Exception) {
            }
        }
        if (mChatViewModel.mUserInfo?.userType == UserType.ROBOT.value) {
            LiveEventBus.get<Boolean>("CLOSE_GUIDE")
                .post(mItemOperate.getGuidanceClose())
        } else if (mChatViewModel.initLocalUserInfo.value?.userType == UserType.ROBOT.value) {
            LiveEventBus.get<Boolean>("CLOSE_GUIDE")
                .post(mItemOperate.getGuidanceClose())
        }
        super.onDestroyView()
    }

    /**
     * Location callbacks stop only when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        UserLocationManager.get()?.removeListener(mEvent)
    }

    companion object {

        /**
         * Opens the chat page for cid on top of baseFragment with the arguments the page reads.
         */
        private suspend fun startChatFragmentInner(
            baseFragment: BaseFragment,
            cid: String,
            fromType: Int,
            isToWhatsUp: Boolean,
            isAutoSendClockMsg: Boolean,
            skipClientMsgId: String?,
            from: String,
            convenerGroup: ConvenerGroup?
        ) {
            // The class name is used as the back stack tag that onFragmentBackStackChanged
            // compares. from is stored under both "from" and AUTO_FROM.
            baseFragment.navToFragWithAnimate(IMChatFragment(), IMChatFragment::class.java.name) {
                putString(BaseChatFragment.PARAM_CID, cid)
                putInt(BaseChatFragment.FROM_TYPE, fromType)
                putBoolean(BaseChatFragment.IS_TO_WHATS_UP, isToWhatsUp)
                putBoolean(BaseChatFragment.IS_AUTO_SEND_CLOCK_MSG, isAutoSendClockMsg)
                putString(BaseChatFragment.SKIP_CLIENT_MSG_ID, skipClientMsgId)
                putString("from", from)
                putString(BaseChatFragment.AUTO_FROM, from)
                putSerializable(BaseChatFragment.GROUP_CONVENER, convenerGroup)
            }
        }

        /**
         * Takes the top activity as a FragmentActivity. The first BaseChatFragment found is closed
         * along with everything above it, so at most one chat page stays open. If the manager
         * still holds fragments, the page is pushed from the base fragment's coroutine scope;
         * otherwise only an error is logged.
         */
        fun startChatFragment(
            cid: String,
            fromType: Int = 0,
            isToWhatsUp: Boolean = false,
            isAutoSendClockMsg: Boolean = false,
            convenerGroup: ConvenerGroup? = null,
            view: View? = null,
            skipClientMsgId: String? = null,
            from: String = "other"
        ) {
            val act = ActivityUtils.getTopActivity() as FragmentActivity
            val fragmentManger = act.supportFragmentManager
            //最多保留1个聊天页
            for (it in fragmentManger.fragments) {
                if (it is BaseChatFragment) {
                    it.finishAllFragmentAbove(it)
                    it.finish(false)
                    break
                }
            }
            if (fragmentManger.fragments.isNotEmpty()) {
                val baseFragment = fragmentManger.getBaseFragment()
                baseFragment.launch {
                    startChatFragmentInner(
                        baseFragment,
                        cid,
                        fromType,
                        isToWhatsUp,
                        isAutoSendClockMsg,
                        skipClientMsgId,
                        from,
                        convenerGroup
                    )
                }
            } else {
               CTLog.e("fragment is null")
            }

        }
    }
}
