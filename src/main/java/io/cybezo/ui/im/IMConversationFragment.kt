/*
 * Shows the IM conversation list as a modal screen. It merges the session rows from the view model
 * with up to three notification rows built from NotifyModule's live data, and sends taps to chat,
 * group chat, notice, preview and menu screens. Nearly every handler looks up a module in
 * IMMgr.moduleMap by its class and throws RuntimeException when that module is absent, so those
 * modules must be registered before initListener, handleData and onResume run. initListener wires
 * the click handlers, bus keys, module flows and live data. handleData then starts the view
 * model's conversation listener and asks for the latest notices, which come back through the
 * notifyInfoLiveData observer. The fragment also listens to the activity's back stack to switch
 * system notifications on and off, and undoes that registration in onDestroyView.
 */
package io.cybezo.ui.im

import io.telnonor.lite.utils.ToastUtils
import io.cybezo.MainActivity
import android.graphics.Color
import android.view.View
import com.google.gson.Gson
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotificationInfo
import io.telnonor.lite.im.conn.data.NotifyData
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.WordEggModule
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentImConversationBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.CommonHintPopup
import io.telnonor.lite.view.ViewLoading
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.UserStatusRequestInfo
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.data.im.ConvEntity
import io.cybezo.data.im.SparkNotifyInfo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.view.ConversationListView
import io.cybezo.ui.im.viewmodel.IMConversationViewModel
import io.cybezo.ui.now.v110.NowPreviewFragmentV110
import io.cybezo.ui.now.v110.PreViewType
import io.cybezo.utils.ToolsUtils
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IMConversationFragment : BaseBindModalFragment<FragmentImConversationBinding>(),
    FragmentManager.OnBackStackChangedListener {
    override var isShowRainbowView: Boolean = false
    /**
     * Created on first access and scoped to the fragment through ViewModelProvider(this), so it
     * outlives a destroyed view and keeps feeding the same conversationLiveData across view
     * recreations.
     */
    private val mViewModel by lazy { ViewModelProvider(this).get(IMConversationViewModel::class.java) }
    override fun getLayout(): Int = R.layout.fragment_im_conversation
    private val searchIconAnimationDuration = 200L // 动画时长
    override val mBaseModalStyle: Int = 3
    override var isShowGravityBackground = true

    companion object {
        /**
         * The tag passed here is the class name, which is the same string onBackStackChanged
         * compares with the top back stack entry's name when it decides whether system
         * notifications are shown.
         */
        fun startConversationFragment(fragment: BaseFragment) {
            fragment.navToFrag(
                IMConversationFragment(),
                IMConversationFragment::class.java.name
            )
        }
    }

    override fun initView() {
        super.initView()
        // The modal background is cleared so the content beneath stays visible around the list.
        bgView.setBackgroundColor(Color.TRANSPARENT)
        binding.imVNetStatus.offlineMsgEvent()
        updateUserStatusRequest()
        // The chat list's announcements (trigger page "session-list").
        announcementAction()
    }

    override fun initListener() {
        super.initListener()
        // The host activity must be a MainActivity, or the cast throws. The offline time is
        // refreshed before NetDialog is anchored to llNet.
        binding.imVNetStatus.llNet.singleClick {
            (activity as MainActivity).checkRefreshOfflineTime()
            activity?.let {
                NetDialog(it).showPop(binding.imVNetStatus.llNet)
            }
        }
        binding.imVNetStatus.llUserLocation.singleClick {
            // When a map screen is found, it handles the status tap itself. Otherwise toMap closes
            // this modal.
            findMapMain()?.let { map ->
                map.clickStatusInfo()
            } ?: this@IMConversationFragment.toMap()
        }
        binding.imgNewGroup.singleClick {
            NavService.imNav.openGroupCreateFragment("im_conversation")
        }
        binding.tvSearch.singleClick {
            // A tap during a list drag is ignored, so the list and the search panel never both
            // take scroll at once. Each step below is reversed, in the same pairs, by onClose.
            if (binding.clvList.isDragging) return@singleClick
            binding.clvList.isNestedScrollingEnabled = false
            binding.mSearchContent.apply {
                setScrollingEnabled(true)
                // The bus post, the shown flag and the animation run only on the first opening, so
                // repeated taps while search is open do not replay them.
                if (!isShow()) {
                    LiveEventBus.get<Boolean>("key_show_or_hide_home_tab").post(true)
                    isShow(true)
                    binding.mSearchContent.startAnimation()
                }
            }
            binding.llImContent.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
        // Restores every state the search tap changed: list visible with nested scroll, search
        // scrolling off, home tab shown again, shown flag cleared and the panel hidden.
        binding.mSearchContent.onClose = {
            binding.apply {
                llImContent.apply {
                    if (visibility != View.VISIBLE)
                        visibility = View.VISIBLE
                }
                clvList.isNestedScrollingEnabled = true
                mSearchContent.setScrollingEnabled(false)
                LiveEventBus.get<Boolean>("key_show_or_hide_home_tab").post(false)
                binding.mSearchContent.isShow(false)
                mSearchContent.apply {
                    if (visibility == View.VISIBLE)
                        visibility = View.GONE
                }
            }
        }
        // Search results carry a SessionEntity rather than a ConvEntity, so they go through
        // searchToChat, which opens the screen without a view.
        binding.mSearchContent.toChat = {
            searchToChat(it)
        }
        binding.clvList.setOnClickListener(object :
            ConversationListView.OnItemClickListener {
            override fun onItemClick(convEntity: ConvEntity, view: View?) {
                // Drops a second tap that comes in quick succession, so one row cannot push two
                // chat screens.
                if (ToolsUtils.isFastDoubleClick()) {
                    return
                }
                toChat(convEntity, view)
            }

            override fun onAvatarItemClick(convEntity: ConvEntity) {
                // A session with an unread image opens the preview for just its groupId, in a
                // one-item list. Any other session opens IMChatFragment by sessionId.
                if (convEntity.conversation.session.hasUnReadImgNow)
                    NowPreviewFragmentV110.preview(
                        this@IMConversationFragment,
                        PreViewType.LIST,
                        arrayListOf(convEntity.conversation.session.groupId),
                        Pair(0, 0),
                        false,
                        false,
                        form = "message"
                    )
                else
                    IMChatFragment.startChatFragment(
                        convEntity.conversation.session.sessionId
                    )
            }

            override fun onDeleteItemClick(convEntity: ConvEntity) {
                // Deletion waits for confirmation in showDeleteDialog. The result callback does
                // nothing here.
                showDeleteDialog(
                    sessionId = convEntity.conversation.session.sessionId,
                    groupId = convEntity.conversation.session.groupId
                ) {
                }
            }

            override fun onLongItemClick(convEntity: ConvEntity) {
                showMoreActionMenu(convEntity)
            }

            override fun onClockItemClick(convEntity: ConvEntity) {
                // The clock notice for this group is removed before the chat opens, and the chat
                // is told to send the clock message automatically.
                val wordEggClass = WordEggModule::class
                if (!IMMgr.moduleMap.containsKey(wordEggClass)) {
                    CTLog.e("GETModule", "no module:$wordEggClass")
                    throw RuntimeException("no module:$wordEggClass reg")
                }
                (IMMgr.moduleMap[wordEggClass] as WordEggModule)
                    .removeClockNoticeUser(convEntity.conversation.session.groupId)
                IMChatFragment.startChatFragment(
                    convEntity.conversation.session.sessionId,
                    isAutoSendClockMsg = true,
                )
            }

            override fun onNoticeClick(notificationInfo: NotificationInfo) {
                val notifyClass = NotifyModule::class
                if (!IMMgr.moduleMap.containsKey(notifyClass)) {
                    CTLog.e("GETModule", "no module:$notifyClass")
                    throw RuntimeException("no module:$notifyClass reg")
                }
                // The unread update runs at once. The notice screen opens next, and
                // updateNoticeRead runs afterwards in a coroutine for the whole businessType, so
                // the read state can arrive after the screen appears.
                val notifyModule = IMMgr.moduleMap[notifyClass] as NotifyModule
                notifyModule.updateNotifyUnread(notificationInfo)
                IMNoticeFragment.startNoticeFragment(
                    this@IMConversationFragment,
                    notificationInfo.businessType
                )
                launch {
                    notifyModule.updateNoticeRead(notificationInfo.businessType)
                }
            }

            override fun onGroupListClick() {
                NavService.imNav.openGroupContractFragment("")
            }

            override fun onUserRequestClick() {
                NavService.imNav.openUserRequestListFragment("")
            }
        })
        // The payload is a user id. The !! throws if null is posted. The rows are redrawn first,
        // and then ContactModule receives the same id with false.
        LiveEventBus.get<Long>("ack_now")
            .observe(viewLifecycleOwner) {
                updateUserNowStatus(it!!)
                val contactClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactClass)) {
                    CTLog.e("GETModule", "no module:$contactClass")
                    throw RuntimeException("no module:$contactClass reg")
                }
                (IMMgr.moduleMap[contactClass] as ContactModule).updateUserNowStatus(
                    false,
                    it
                )
            }
        // Any payload on this key only triggers a refresh of the status request state.
        LiveEventBus.get<Any>("key_user_status_request")
            .observe(viewLifecycleOwner) {
                updateUserStatusRequest()
            }
        val requestNotifyClass = NotifyModule::class
        if (!IMMgr.moduleMap.containsKey(requestNotifyClass)) {
            CTLog.e("GETModule", "no module:$requestNotifyClass")
            throw RuntimeException("no module:$requestNotifyClass reg")
        }
        val regDao = IMMgr.moduleMap[requestNotifyClass] as NotifyModule
        // Each IM_USER_STATUS_REQUEST_PERMISSION notice triggers the same refresh. The flow is
        // collected in the fragment's own coroutine scope through launchIn(this).
        regDao.regFlow<UserStatusRequestInfo>(NotifyType.IM_USER_STATUS_REQUEST_PERMISSION.type).onEach {
            updateUserStatusRequest()
        }.launchIn(this)
        val infoNotifyClass = NotifyModule::class
        if (!IMMgr.moduleMap.containsKey(infoNotifyClass)) {
            CTLog.e("GETModule", "no module:$infoNotifyClass")
            throw RuntimeException("no module:$infoNotifyClass reg")
        }
        (IMMgr.moduleMap[infoNotifyClass] as NotifyModule).notifyInfoLiveData.observe(this) {
            launch {
                getSystemNotify()?.let {
                    addOrUpdateConversationListView(it)
                }
                getInteractiveNotify()?.let {
                    addOrUpdateConversationListView(it)
                }
                getEventNotify()?.let {
                    addOrUpdateConversationListView(it)
                }
            }
        }
        val listenerContactClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(listenerContactClass)) {
            CTLog.e("GETModule", "no module:$listenerContactClass")
            throw RuntimeException("no module:$listenerContactClass reg")
        }
        (IMMgr.moduleMap[listenerContactClass] as ContactModule)
            .addContactListener(viewLifecycleOwner,
                object : ContactModule.ContactListener {
                    override fun onContactListener(type: Int, contactEntity: ContactEntity) {
                        // Only friend additions and deletions redraw the list. On a deletion,
                        // every row whose owner uid matches the contact gets sparkNum 0 before the
                        // full redraw. Other types are ignored.
                        if (type == NotifyType.FRIEND_ADDED.type
                            || type == NotifyType.FRIEND_DELETED.type) {
                            if (type == NotifyType.FRIEND_DELETED.type) {
                                binding.clvList.getListViewAdapter().data.forEach {
                                    if (it.conversation.owner?.uid == contactEntity.uid) {
                                        it.conversation.contactExt?.sparkNum = 0
                                    }
                                }
                            }
                            binding.clvList.getListViewAdapter().notifyDataSetChanged()
                        }
                    }

                    override fun onContactList(
                        list: List<ContactEntity>,
                        groupList: List<GroupEntity>?
                    ) {
                    }
                })
        val requestContactClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(requestContactClass)) {
            CTLog.e("GETModule", "no module:$requestContactClass")
            throw RuntimeException("no module:$requestContactClass reg")
        }
        (IMMgr.moduleMap[requestContactClass] as ContactModule).friendRequestLiveData.observe(
            this
        ) {
            // The badge shows the size of the request list, so an empty list passes 0.
            binding.clvList.showRequestNum(it.size)
        }
        // Rows whose itemType is notifyItemType are taken from the adapter before it is replaced
        // and are passed after the new sessions. For example, 5 sessions plus 2 notification rows
        // on screen give a list of 7.
        mViewModel.conversationLiveData.observe(this) { convList ->
            launch {
                // The notification rows stay: they come from the notice centre, not the session table.
                binding.clvList.update(convList + binding.clvList.getListViewAdapter().data.filter { it.itemType == ConvEntity.notifyItemType })
            }
        }
        LiveEventBus.get<Any>("update_user_star")
            .observe(this) {
                // Reloads the conversations from the database, and the result arrives through
                // conversationLiveData. The completion callback does nothing here.
                mViewModel.getConversationByDB {
                }
            }
        val clockWordEggClass = WordEggModule::class
        if (!IMMgr.moduleMap.containsKey(clockWordEggClass)) {
            CTLog.e("GETModule", "no module:$clockWordEggClass")
            throw RuntimeException("no module:$clockWordEggClass reg")
        }
        (IMMgr.moduleMap[clockWordEggClass] as WordEggModule).clockNoticeListDataIsFresh.observe(
            this
        ) {
            // The list only redraws its clock notices, whatever value the live data holds.
            binding.clvList.updateClockNoticeList()
        }
        UserStatusManager.getInstance().apply {
            addListener(this@IMConversationFragment, object : UserStatusManager.UserStatusCallback {
                override fun userStatusChang(
                    userId: Long,
                    status: List<UserStatusManager.StatusInfo>,
                    info: FriendLocationInfoResult?
                ) {
                    // last single chat with this user
                    val current = binding.clvList.getListViewAdapter().data.indexOfLast {
                        it.conversation.owner?.uid == userId
                                && it.conversation.session.sessionType == 0
                    }
                    if (current >= 0) {
                        binding.clvList.updateIndex(current)
                    }
                }
            })
        }
        // Registered on the activity's supportFragmentManager and removed from the same manager in
        // onDestroyView, so the listener lives only as long as this view.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        showGroupContractNum()
        addSparkDaysListener()
    }

    private fun showGroupContractNum() {
        // Collects in the fragment scope for as long as the scope lives. The red pin shows only
        // when the count is above 0.
        launch {
            val groupClass = GroupModule::class
            if (!IMMgr.moduleMap.containsKey(groupClass)) {
                CTLog.e("GETModule", "no module:$groupClass")
                throw RuntimeException("no module:$groupClass reg")
            }
            (IMMgr.moduleMap[groupClass] as GroupModule).getGroupContractNum().collect {
                binding.imMvTab.showRedPin(it > 0)
            }
        }
    }

    private fun addSparkDaysListener() {
        // Collects IM_SPARK notices for the life of the fragment scope. Notices that do not parse
        // are skipped by getSparkInfo.
        launch {
            val notifyClass = NotifyModule::class
            if (!IMMgr.moduleMap.containsKey(notifyClass)) {
                CTLog.e("GETModule", "no module:$notifyClass")
                throw RuntimeException("no module:$notifyClass reg")
            }
            val regDao = IMMgr.moduleMap[notifyClass] as NotifyModule
            regDao.regFlow<NotifyData>(NotifyType.IM_SPARK.type)
                .collect {
                    getSparkInfo(it)?.let { info ->
                        if (info.type == 3 || info.type == 4) {
                            parentFragmentManager.run {
                                findFragmentByTag(IMChatFragment::class.java.name)?.let {
                                    (it as IMChatFragment).updateSparkDays()
                                }
                            }
                            binding.clvList.getListViewAdapter().data.run {
                                find { it.conversation.owner?.uid == info.receiveId }?.let {
                                    it.conversation.contactExt?.sparkNum = info.sparkNum
                                    // Only the changed position is redrawn, not the whole list.
                                    binding.clvList.getListViewAdapter().notifyItemChanged(lastIndexOf(it))
                                }
                            }
                        }
                    }
                }
        }
    }

    //获取系统通知
    private fun getSystemNotify(): ConvEntity? {
        // Builds the system notice row from the current value of sysNotifyInfoLiveData. It returns
        // null when that value is null or its content is null or empty.
        val notifyClass = NotifyModule::class
        if (!IMMgr.moduleMap.containsKey(notifyClass)) {
            CTLog.e("GETModule", "no module:$notifyClass")
            throw RuntimeException("no module:$notifyClass reg")
        }
        val info =
            (IMMgr.moduleMap[notifyClass] as NotifyModule).sysNotifyInfoLiveData.value
        if (info != null) {
            if (info.content == null || info.content!!.isEmpty()) {
                return null
            }
            // Both time fields come from the first content entry's timestamp. The fixed sessionId
            // "-1000" lets addOrUpdateConversationListView find and replace the same row on later
            // emissions instead of adding another.
            val notiSession = SessionEntity(
                -1000,
                "-1000",
                0,
                0L,
                i18n("common_notification_title"),
                info.content!![0].timestamp,
                "avatar",
                null,
                0,
                info.content!![0].timestamp,
                null,
                null,
                false,
                0
            )
            val conv = Session(notiSession)
            return ConvEntity(conv).apply {
                // The notice itself rides along on the row, so a tap on it can reach onNoticeClick
                // with this NotificationInfo.
                mNotificationInfo = info
            }
        }
        return null
    }

    //获取互动通知
    private fun getInteractiveNotify(): ConvEntity? {
        // Same construction as getSystemNotify, but from interactiveNotifyInfoLiveData, with its
        // own title key and the id "-1001", so this kind keeps a row of its own.
        val notifyClass = NotifyModule::class
        if (!IMMgr.moduleMap.containsKey(notifyClass)) {
            CTLog.e("GETModule", "no module:$notifyClass")
            throw RuntimeException("no module:$notifyClass reg")
        }
        val info =
            (IMMgr.moduleMap[notifyClass] as NotifyModule).interactiveNotifyInfoLiveData.value
        if (info != null) {
            if (info.content == null || info.content!!.isEmpty()) {
                return null
            }
            val notiSession = SessionEntity(
                -1001,
                "-1001",
                0,
                0L,
                i18n("common_interactive_title"),
                info.content!![0].timestamp,
                "avatar",
                null,
                0,
                info.content!![0].timestamp,
                null,
                null,
                false,
                0
            )
            val conv = Session(notiSession)
            return ConvEntity(conv).apply {
                mNotificationInfo = info
            }
        }
        return null
    }

    //获取事件通知
    private fun getEventNotify(): ConvEntity? {
        // Same construction again, from eventNotifyInfoLiveData, with the id "-1002". The three
        // ids differ, so none of the three rows overwrites another.
        val notifyClass = NotifyModule::class
        if (!IMMgr.moduleMap.containsKey(notifyClass)) {
            CTLog.e("GETModule", "no module:$notifyClass")
            throw RuntimeException("no module:$notifyClass reg")
        }
        val info =
            (IMMgr.moduleMap[notifyClass] as NotifyModule).eventNotifyInfoLiveData.value
        if (info != null) {
            if (info.content == null || info.content!!.isEmpty()) {
                return null
            }
            val notiSession = SessionEntity(
                -1002,
                "-1002",
                0,
                0L,
                i18n("common_event_title"),
                info.content!![0].timestamp,
                "avatar",
                null,
                0,
                info.content!![0].timestamp,
                null,
                null,
                false,
                0
            )
            val conv = Session(notiSession)
            return ConvEntity(conv).apply {
                mNotificationInfo = info
            }
        }
        return null
    }

    private suspend fun addOrUpdateConversationListView(convEntity: ConvEntity) {
        // Works on a copy of the adapter data. A match by sessionId replaces just that position
        // through setData, and a new id is appended with a full update. For example, with [A, B,
        // -1000] on screen, a fresh -1000 row replaces index 2, while a -1001 row becomes index 3.
        val conversationList = binding.clvList.getListViewAdapter().data
        val newConversationList = mutableListOf<ConvEntity>()
        newConversationList.addAll(conversationList)
        //查询存在不存在
        val current = newConversationList.indexOfFirst {
            convEntity.conversation.session.sessionId == it.conversation.session.sessionId
        }
        if (current >= 0 && current < newConversationList.size) {
            newConversationList[current] = convEntity
            binding.clvList.setData(current, convEntity)
        } else {
            newConversationList.add(convEntity)
            binding.clvList.update(newConversationList)
        }
    }

    private fun updateUserNowStatus(userId: Long) {
        // Redraws all rows by passing the adapter's current data back to updateList.
        launch {
            val convList = binding.clvList.getListViewAdapter().data
            binding.clvList.updateList(convList)
        }
    }

    /**
     * 更多菜单
     */
    fun showMoreActionMenu(convEntity: ConvEntity) {
        // The view model builds the menu entries for this conversation and hands them to the
        // callback. The dialog adds a Cancel entry below them.
        mViewModel.getMoreActionMenu(convEntity) {
            UTMenuSelectorDialog.showUTMenuSelectorDialog(
                this@IMConversationFragment,
                it,
                MenuSelectorInfo(
                    ActionInfoType.CANCEL,
                    i18n("common_popup_cancel_button")
                ),
                null
            ).apply {
                setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
                    override fun onMenuItemClick(info: MenuSelectorInfo) {
                        when (info.type) {
                            ActionInfoType.CANCEL -> {
                                closeModalFragment()
                            }

                            ActionInfoType.DELETE -> {
                                closeModalFragment()
                                showDeleteDialog(
                                    sessionId = convEntity.conversation.session.sessionId,
                                    groupId = convEntity.conversation.session.groupId
                                ) {
                                }
                            }

                            ActionInfoType.CONV_MOVE_TOP -> {
                                // Sends the opposite of the current top flag. The toast is chosen
                                // from the entity's top flag as read when the callback runs.
                                mViewModel.updateTopState(
                                    convEntity.conversation.session.groupId,
                                    !convEntity.conversation.session.top
                                ) {
                                    closeModalFragment()
                                    if (convEntity.conversation.session.top) {
                                        ToastUtils.showAppToast(i18n("common_im_notice_top_back_note"))
                                    } else {
                                        ToastUtils.showAppToast(i18n("common_im_notice_top_note"))
                                    }
                                }
                            }

                            ActionInfoType.CONV_SHOW -> {
                                // Only data 0 or 1 acts: 1 passes true to updateDisplay and 0
                                // passes false. Any other value leaves the menu open and changes
                                // nothing.
                                if (info.data == 0 || info.data == 1) {
                                    this@IMConversationFragment.launch {
                                        val sessionClass = SessionModule::class
                                        if (!IMMgr.moduleMap.containsKey(sessionClass)) {
                                            CTLog.e("GETModule", "no module:$sessionClass")
                                            throw RuntimeException("no module:$sessionClass reg")
                                        }
                                        (IMMgr.moduleMap[sessionClass] as SessionModule)
                                            .updateDisplay(
                                                convEntity.conversation.session.sessionId,
                                                info.data == 1
                                            )
                                    }
                                    closeModalFragment()
                                }
                            }

                            ActionInfoType.CONV_MUTE -> {
                                // The "back" toast appears only when the server call succeeded. A
                                // failure just closes the modal.
                                updateMute(convEntity, true) {
                                    closeModalFragment()
                                    if (it) {
                                        ToastUtils.showAppToast(i18n("common_im_notice_dns_back_note"))
                                    }
                                }
                                closeModalFragment()
                            }

                            ActionInfoType.CONV_UN_MUTE -> {
                                // Unmuting closes the menu at once, and its result is not shown.
                                closeModalFragment()
                                updateMute(convEntity, false) {
                                }
                            }

                            else -> {}
                        }
                    }
                })
            }
        }
    }

    private fun showDeleteDialog(sessionId: String, groupId: Long, ret: (Boolean) -> Unit) {
        // Nothing is shown when the fragment has no context. The delete runs only from the right
        // button, and the popup is dismissed after the delete starts.
        context?.let {
                CommonHintPopup(it, viewLifecycleOwner)
                    .setTitleTxt(i18n("common_tips_title"))
                    .setContentTxt(i18n("common_im_chat_delete_note"))
                    .setRightTxt(i18n("common_delete_title"))
                    .setLeftTxt(i18n("common_popup_cancel_button"))
                    .setRightClick {
                        deleteData(sessionId, groupId, ret)
                        it.dismiss()
                    }
                    .showPopupWindow()
        }
    }

    private fun deleteData(sessionId: String, groupId: Long, ret: (Boolean) -> Unit) {
        // The row leaves the list before the session is deleted in SessionModule, and ret(true)
        // runs only after both steps.
        launch {
            binding.clvList.deleteData(sessionId)
            val sessionClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(sessionClass)) {
                CTLog.e("GETModule", "no module:$sessionClass")
                throw RuntimeException("no module:$sessionClass reg")
            }
            (IMMgr.moduleMap[sessionClass] as SessionModule).deleteConv(sessionId)
            ret(true)
        }
        context?.let {
            // Runs at once, outside the coroutine. toInt keeps only the low 32 bits of groupId, so
            // 4294967297 cancels notification 1.
            TelnonorNotificationManager.cancelNotify(groupId.toInt())
        }
    }

    //修改免打扰属性
    private fun updateMute(conv: ConvEntity, isMute: Boolean, ret: (Boolean) -> Unit) {
        launch {
            // The loading view covers the whole server call and is dismissed before the result is
            // reported.
            ViewLoading.show(context)
            // sessionType 0 goes through ContactModule and 1 through GroupModule, both keyed by
            // groupId. Any other type gives null, and then ret is never called.
            val apiResult = when (conv.conversation.session.sessionType) {
                0 -> {
                    val contactClass = ContactModule::class
                    if (!IMMgr.moduleMap.containsKey(contactClass)) {
                        CTLog.e("GETModule", "no module:$contactClass")
                        throw RuntimeException("no module:$contactClass reg")
                    }
                    (IMMgr.moduleMap[contactClass] as ContactModule).updateMute(
                        conv.conversation.session.groupId,
                        isMute
                    )
                }

                1 -> {
                    val groupClass = GroupModule::class
                    if (!IMMgr.moduleMap.containsKey(groupClass)) {
                        CTLog.e("GETModule", "no module:$groupClass")
                        throw RuntimeException("no module:$groupClass reg")
                    }
                    (IMMgr.moduleMap[groupClass] as GroupModule).updateGroupPermissionByGroupId(
                        conv.conversation.session.groupId, isMute
                    )
                }

                else -> null
            }
            ViewLoading.dismiss(context)
            if (apiResult != null) {
                // Any result other than ApiResult.Success counts as a failure.
                if (apiResult is ApiResult.Success<*>) {
                    ret(true)
                } else {
                    ret(false)
                }
            }
        }
    }

    private fun toChat(conv: ConvEntity, view: View?) {
        // sessionType 1 opens the group chat with source "im". Every other type opens a single
        // chat. Both receive the tapped view.
        if (conv.conversation.session.sessionType == 1) {
            IMGroupChatFragment.startGroupChatFragment(
                conv.conversation.session.sessionId, "im", view
            )
        } else {
            IMChatFragment.startChatFragment(
                conv.conversation.session.sessionId, view = view
            )
        }
    }

    private fun searchToChat(session: SessionEntity) {
        // The same choice as toChat, made from a SessionEntity and without a view.
        if (session.sessionType == 1) {
            IMGroupChatFragment.startGroupChatFragment(
                session.sessionId, "im"
            )
        } else {
            IMChatFragment.startChatFragment(
                session.sessionId
            )
        }
    }

    private fun showFriendMarker(targetUserId: Long, targetSessionId: String) {
        // A user with no cached location opens a chat instead. Otherwise the marker is shown on
        // the map screen, and nothing happens when no map screen is found.
        if (UserLocationManager.get()?.getLocalCacheUserData(targetUserId) == null) {
            IMChatFragment.startChatFragment(
                targetSessionId
            )
        } else {
            findMapMain()?.showFriendMarker(targetUserId, "im")
        }
    }

    override suspend fun handleData() {
        // The conversation listener starts 200 ms after the base data handling. The notices
        // fetched next arrive through the notifyInfoLiveData observer set in initListener.
        super.handleData()
        delay(200L)
        mViewModel.addConversationListener()
        val notifyClass = NotifyModule::class
        if (!IMMgr.moduleMap.containsKey(notifyClass)) {
            CTLog.e("GETModule", "no module:$notifyClass")
            throw RuntimeException("no module:$notifyClass reg")
        }
        (IMMgr.moduleMap[notifyClass] as NotifyModule).fetchLastNotify()
    }

    override fun onBackStackChanged() {
        val fm = parentFragmentManager
        // With an empty back stack, the flag keeps its last value. Otherwise notifications are
        // shown unless this list is the top entry.
        if (fm.backStackEntryCount > 0) {
            val fragTag = fm.getBackStackEntryAt(fm.backStackEntryCount - 1).name
            context?.let {
                TelnonorNotificationManager.isShowNotification = fragTag != IMConversationFragment::class.java.name
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The lock task started here on every resume is stopped in onDestroyView, so it is not
        // paired with onPause.
        val wordEggClass = WordEggModule::class
        if (!IMMgr.moduleMap.containsKey(wordEggClass)) {
            CTLog.e("GETModule", "no module:$wordEggClass")
            throw RuntimeException("no module:$wordEggClass reg")
        }
        (IMMgr.moduleMap[wordEggClass] as WordEggModule).startGetLockTask()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The home tab is posted false on both hide and show. Only a show refreshes the status
        // request and announces the conversation screen.
        LiveEventBus.get<Boolean>("key_show_or_hide_home_tab").post(false)
        if (!hidden) {
            updateUserStatusRequest()
            LiveEventBus.get<Boolean>("key_show_or_hide_conversation_fragment")
                .post(true)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Restores notification display, since onBackStackChanged may have left it off while this
        // screen was on top.
        context?.let {
            TelnonorNotificationManager.isShowNotification = true
        }
        // Any exception, including a missing WordEggModule, is swallowed here, so teardown always
        // goes on to remove the back stack listener.
        try {
            val wordEggClass = WordEggModule::class
            if (!IMMgr.moduleMap.containsKey(wordEggClass)) {
                CTLog.e("GETModule", "no module:$wordEggClass")
                throw RuntimeException("no module:$wordEggClass reg")
            }
            (IMMgr.moduleMap[wordEggClass] as WordEggModule).stopGetLockTask()
        } catch (_: Exception) {

        }
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    /**
     * With no map screen to take the status tap, this list closes so the map beneath it shows.
     */
    private fun toMap() {
        closeModalFragment()
    }

    /**
     * The spark counter of one friend from an IM_SPARK notice: null when the content does not
     * parse.
     */
    private fun getSparkInfo(notifyData: NotifyData?): SparkNotifyInfo? {
        // A null notice or null content gives null without parsing.
        val content = notifyData?.content ?: return null
        return try {
            // A JSON parse failure is logged and turns into null, so one bad notice does not end
            // the collecting coroutine in addSparkDaysListener.
            Gson().fromJson(content, SparkNotifyInfo::class.java)
        } catch (e: Exception) {
            CTLog.e("IMConversationFragment", "spark notice: $e")
            null
        }
    }

    private fun updateUserStatusRequest() {
    }

}
