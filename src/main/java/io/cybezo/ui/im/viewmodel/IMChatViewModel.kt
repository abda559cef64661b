/*
 * View model for a one-to-one chat screen with a friend. fetchConversation loads the session, then
 * the friend's info, spark widget notices, the WhatsUp countdown and unread positions, and pushes
 * them to LiveData for the screen. The friend's user id in groupId, mConversation, mUserInfo and
 * mFriendLastMessage are shared state that most methods read and that stay empty until
 * fetchConversation, getUserInfo and getFriendLastMessage have run. Two typing flows meet here:
 * sendTyping throttles this user's outgoing TYPING/CLOSE_TYPING notices with two timestamps, while
 * refreshTypingMessage drives the friend's animated indicator with a 10-second auto-hide. Each
 * send override adds one analytics event after the base send.
 */
package io.cybezo.ui.im.viewmodel

import android.util.SparseArray

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.sticker.StickerInfo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.conn.data.NetWorkInfo
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.service.ServiceLoader
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.data.im.SendWhatsUpMessageEvent
import io.cybezo.data.im.message.TypingMessageInfo
import io.cybezo.data.im.message.TypingStatus
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.ui.im.WhatsUpManager
import io.cybezo.ui.im.adapter.IMChatAdapter
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IMChatViewModel : BaseChatViewModel() {

    /**
     * Friend info filled by getUserInfo; until then updateConversation, sendTyping and sendWhatsUp
     * do nothing and analytics report user id 0.
     */
    var mUserInfo: FriendInfo? = null
    /**
     * Last message the friend sent, set by getFriendLastMessage; sendTyping does nothing while it
     * is null.
     */
    var mFriendLastMessage: Message? = null
    /**
     * When 2, onStop skips marking messages read and fetchConversation skips looking up unread
     * positions.
     */
    var fromType = 0
    val mUserInfoLiveData = MutableLiveData<Pair<Boolean, FriendInfo>>()
    val mWhatsUpCountDown = MutableLiveData<Long>()
    val mUserProfile = MutableLiveData<Long>()
    val toWhatsUpLiveData = MutableLiveData<MessageEntity>()
    /**
     * Message id to read flag; an entry of 1 or more short-circuits handleReadMessageNum, while 0
     * is re-checked on each call.
     */
    private val messageReadMap = SparseArray<Int>()
    var from = ""    //来源

    /**
     * Cycles 0..3 and sets how many dots follow the typing title; it is kept between animation
     * restarts.
     */
    private var typingIndex = 0
    private var mTvJob: Job? = null

    // 10秒内没打字，关闭正在输入
    private var mCloseTypingJob: Job? = null

    /**
     * Holds the value last passed to showTypingVisible: 0 shows the indicator, 8 hides it.
     */
    var typingStatusLiveData = MutableLiveData<Int>()
    var typingMessageLiveData = MutableLiveData<String>()
    var sessionLiveData = MutableLiveData<SessionEntity>()
    var initLocalUserInfo = MutableLiveData<ContactEntity>()
    var showSparkWidgets = MutableLiveData<Int>()
    /**
     * Time the last TYPING notice was sent; 0 means none has been sent since the last
     * CLOSE_TYPING.
     */
    private var sendTypingTempTime: Long = 0
    /**
     * Time of the last keystroke seen by inputIntervalIsTimeOut; 0 means no typing run is being
     * tracked.
     */
    private var typingTextChangTempTime: Long = 0
    var mNetWorkInfo = MutableLiveData<NetWorkInfo>()

    /**
     * Last status sent, so sendMessage knows whether a CLOSE_TYPING is owed.
     */
    private var mTempTypingStatus = TypingStatus.CLOSE_TYPING

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (fromType != 2) {
            markMessageRead(false)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mTvJob?.cancel()
        mCloseTypingJob?.cancel()
    }

    /**
     * Throws RuntimeException if SessionModule is not registered. mConversation is set before
     * getUserInfo and getWhatsUpCountDown, which read it, and checkSparkDays and hasMissYouMessage
     * suspend, so the later steps wait for them.
     */
    override suspend fun fetchConversation(cid: String) {
        super.fetchConversation(cid)
        val sessionModuleClass = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
            CTLog.e("GETModule", "no module:$sessionModuleClass")
            throw RuntimeException("no module:$sessionModuleClass reg")
        }
        val session = (IMMgr.moduleMap[sessionModuleClass] as SessionModule).getConversation(cid)
        if (session != null) {
            groupId = session.session.groupId
            getSession(session.session.sessionId)
            mConversation = session
            mConvLiveData.value = session
            initLocalUserInfo.postValue(session.owner)
            // isInit true marks the first LiveData emission as the initial load; isListener false
            // is handed on to the contact module.
            getUserInfo(isListener = false, isInit = true)
            // A spark that reached 3, 6 or 8 days brings its widget notice once.
            checkSparkDays(session.session.groupId)
            getWhatsUpCountDown()
            IMSendMessageHelper.isShowMessage(session)
            requestNoticeUser(session.session.groupId)
            hasMissYouMessage(session.session.sessionId)
            if (fromType != 2) {
                if (isToWhatsUp) {
                    getUnReadWhatsUpMsgIndexInSession()
                } else {
                    getLastNewMeMsgIndexInConversation {

                    }
                }
            }
        }

    }

    /**
     * Asks ContactModule to refresh this one user, then posts the id so observers reload the
     * profile; throws if the module is missing.
     */
    internal fun updateUserProfile(userId: Long) {
        launch {
            val contactModuleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                CTLog.e("GETModule", "no module:$contactModuleClass")
                throw RuntimeException("no module:$contactModuleClass reg")
            }
            (IMMgr.moduleMap[contactModuleClass] as ContactModule).updateUserProfile(arrayListOf(userId))
            mUserProfile.postValue(userId)
        }
    }

    fun getNetInfo() {
        launch {
            // Leaves without a request while no friend id is known; non-success results are
            // dropped.
            val groupId = groupId ?: return@launch
            when (val res = UTIMRepo.api.netInfo(groupId)) {
                is ApiResult.Success -> {
                    mNetWorkInfo.postValue(res.data)
                }

                else -> {}
            }
        }
    }

    fun getSession(sessionId: String) {
        launch {
            IMMgr.db.sessionDao().getSessionBySessionId(sessionId)?.let {
                sessionLiveData.postValue(it)
            }
        }
    }

    /**
     * Queries MessageModule with type code 1057 and 50 and keeps unread messages sent by the
     * friend. A null list counts as empty. If any remain, the session id goes out on the event bus
     * so a listener can play the animation.
     */
    private suspend fun hasMissYouMessage(sessionId: String) {
        val messageModuleClass = MessageModule::class
        if (!IMMgr.moduleMap.containsKey(messageModuleClass)) {
            CTLog.e("GETModule", "no module:$messageModuleClass")
            throw RuntimeException("no module:$messageModuleClass reg")
        }
        val list =
            (IMMgr.moduleMap[messageModuleClass] as MessageModule)
                .getMessageByType(sessionId, 1057, 50)
                ?.filter { entity ->
                    entity.senderId == groupId && !entity.isRead
                }

        if ((list?.size ?: 0) > 0) {
            LiveEventBus.get<String>("im_play_miss_you_animation").post(sessionId)
        }
    }

    /**
     * Also refreshes network info. Does nothing further when groupId is null or UserCenter has no
     * friend info. Otherwise it stores the info, emits it, then writes it to the contact module
     * and the stored conversation.
     */
    fun getUserInfo(isListener: Boolean = true, isInit: Boolean = false) {
        getNetInfo()
        launch {
            val userId = groupId ?: return@launch
            val userInfo = UserCenter.getFriendInfo(userId) ?: return@launch
            mUserInfo = userInfo
            mUserInfoLiveData.postValue(Pair(isInit, userInfo))
            updateUserInfo(isListener)
            updateConversation()
        }
    }

    /**
     * No-op while mUserInfo is null; throws if ContactModule is missing.
     */
    internal suspend fun updateUserInfo(isListener: Boolean = true) {
        mUserInfo?.let {
            val contactModuleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                CTLog.e("GETModule", "no module:$contactModuleClass")
                throw RuntimeException("no module:$contactModuleClass reg")
            }
            (IMMgr.moduleMap[contactModuleClass] as ContactModule)
                .addOrUpdateContactUserInfo(it, isListener)
        }
    }

    /**
     * Skipped when a spark widget is already bound. Needs a stored extension that is not
     * interrupted and has sparkType 3. Each day count has its own flag, saved after posting.
     * Example: sparkNum 6 with isShowWidgetsTipDay6 false posts 6, sets the flag and saves, so the
     * next open posts nothing. sparkNum 3 is guarded by isShowWidgetsTipDay4.
     */
    suspend fun checkSparkDays(userId: Long) {
        val isBindWidget = ServiceLoader.appWidgetInterface.hasBindSparkWidget()
        if(isBindWidget) return
        val contactExtension =
            IMMgr.db.contactDao().getContactExtension(userId = userId)
        if (contactExtension == null || contactExtension.sparkInterrupted || contactExtension.sparkType != 3) {
            return
        }

        if (contactExtension.sparkNum == 3 && !contactExtension.isShowWidgetsTipDay4) {
            showSparkWidgets.postValue(contactExtension.sparkNum)
            contactExtension.isShowWidgetsTipDay4 = true
            IMMgr.db.contactDao().addContactExt(contactExtension)
        }

        if (contactExtension.sparkNum == 6 && !contactExtension.isShowWidgetsTipDay6) {
            showSparkWidgets.postValue(contactExtension.sparkNum)
            contactExtension.isShowWidgetsTipDay6 = true
            IMMgr.db.contactDao().addContactExt(contactExtension)
        }

        if (contactExtension.sparkNum == 8 && !contactExtension.isShowWidgetsTipDay8) {
            showSparkWidgets.postValue(contactExtension.sparkNum)
            contactExtension.isShowWidgetsTipDay8 = true
            IMMgr.db.contactDao().addContactExt(contactExtension)
        }
    }

    fun analyzeChatUpal(userId: Long) {
        launch {
            Analyze.analyzeChatUpal(userId, getAnalyzeFriendType())
        }
    }

    /**
     * Only this user's own messages are handled: sessionType 0, state 0 and a type in
     * CHAT_MSG_LIST. Anything else comes back unchanged. A cached read flag wins. Otherwise the
     * message is read when lastAckMsgTime is not earlier than its createAt. Example: ack 1000,
     * createAt 900 gives readNum 1; createAt 1100 gives 0, which is cached but re-checked next
     * time.
     */
    suspend fun handleReadMessageNum(msg: Message): Message {
        if (msg.message.sessionType == 0 && msg.message.senderId == UserCenter.currUid
            && msg.message.state == 0 && msg.message.msgType in ChatContentType.CHAT_MSG_LIST
        ) {
            val messageModuleClass = MessageModule::class
            if (!IMMgr.moduleMap.containsKey(messageModuleClass)) {
                CTLog.e("GETModule", "no module:$messageModuleClass")
                throw RuntimeException("no module:$messageModuleClass reg")
            }
            val mMsgModule = IMMgr.moduleMap[messageModuleClass] as MessageModule
            // -1 when the id has no cache entry yet.
            val read = messageReadMap[msg.message.id, -1]
            if (read >= 1) {
                msg.readNum = 1
                msg.allReadNum = 1
                return msg
            }
            var isRead = 0
            if (lastAckMsgTime != 0L) {
                isRead =
                    if (lastAckMsgTime >= msg.message.createAt) 1 else 0
            } else {
                val sessionEntity = IMMgr.db.sessionDao()
                    .getSessionBySessionId(msg.message.sessionId)
                // Loads the ack time once from the session row. While the stored value is 0, later
                // calls query the database again.
                lastAckMsgTime = sessionEntity?.lastAckMsgTime ?: 0
                if (sessionEntity != null) {
                    isRead = if (lastAckMsgTime >= msg.message.createAt) 1 else 0
                }
            }

            msg.readNum = isRead
            messageReadMap.put(msg.message.id, msg.readNum)
            // allReadNum is always 1 for handled messages, so readNum alone tells read from
            // unread.
            msg.allReadNum = 1
            return msg
        }
        return msg
    }

    /**
     * Uses .value, so it must run on the main thread. 0 starts the dot animation and restarts the
     * auto-hide timer; any other value only stops the animation.
     */
    fun showTypingVisible(visible: Int) {
        this.typingStatusLiveData.value = visible
        if (visible == 0) {
            showTypingText()
            startCloseTyping()
        } else {
            mTvJob?.cancel()
        }
    }

    /**
     * Every 300 ms it builds the title plus typingIndex dots and advances the index 0→1→2→3→0. For
     * example, index 2 yields the title followed by "..". It runs until cancelled.
     */
    private fun showTypingText() {
        mTvJob?.cancel()
        mTvJob = launch {
            repeat(Int.MAX_VALUE) {
                delay(300)
                val duration = when (typingIndex) {
                    0 -> {
                        i18n("common_typing_title")
                    }

                    1 -> {
                        i18n("common_typing_title") + "."
                    }

                    2 -> {
                        i18n("common_typing_title") + ".."
                    }

                    else -> {
                        i18n("common_typing_title") + "..."
                    }
                }
                typingMessageLiveData.value = duration

                if (typingIndex == 3) {
                    typingIndex = 0
                } else {
                    typingIndex++
                }
            }
        }
    }

    /**
     * Each call cancels the previous timer, so the indicator hides 10 s after the most recent
     * TYPING notice.
     */
    private fun startCloseTyping() {
        mCloseTypingJob?.cancel()
        mCloseTypingJob = launch {
            delay(10_000)
            showTypingVisible(8)
        }
    }

    /**
     * The response body is unused; success only re-pushes the local conversation with the current
     * friend info.
     */
    internal suspend fun getSessionInfo() {
        when (val res = UTIMRepo.api.getConversationInfo(mutableMapOf("sessionId" to mCid))) {
            is ApiResult.Success -> {
                updateConversation()
            }

            else -> {}
        }
    }

    /**
     * Needs both mUserInfo and mConversation. Missing nickname or avatar becomes an empty string,
     * and the conversation's state and mute flag are kept.
     */
    private suspend fun updateConversation() {
        if (mUserInfo == null) {
            return
        }
        mConversation?.let {
            val sessionModuleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                CTLog.e("GETModule", "no module:$sessionModuleClass")
                throw RuntimeException("no module:$sessionModuleClass reg")
            }
            val mSessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
            mSessionModule.updateConversation(
                mCid,
                mUserInfo?.nickname ?: "",
                mUserInfo?.avatar ?: "",
                arrayListOf(),
                it.session.state,
                it.session.isMute,
                null
            )
        }
    }

    /**
     * A time of -1 posts no event but still sets the countdown to -1. Because .value is used, the
     * callback must arrive on the main thread.
     */
    fun sendWhatsUp() {
        mUserInfo?.apply {
            val uid = userId
            WhatsUpManager.sendWhatUpMessage(uid, "im") { time ->
                if (time != -1L) {
                    LiveEventBus.get<SendWhatsUpMessageEvent>("send_whats_up_message").post(
                        SendWhatsUpMessageEvent(
                            mUserInfo?.nickname ?: "",
                            mUserInfo?.avatar ?: "",
                            uid,
                            time
                        )
                    )
                }
                mWhatsUpCountDown.value = time
            }

        }
    }

    /**
     * Only for friends, and only when the friend's last message is under 10 s old or a typing run
     * is already tracked. A keystroke gap over 10 s ends the run; otherwise intervalTime decides
     * whether to resend TYPING.
     */
    fun sendTyping() {
        mFriendLastMessage?.let {
            mUserInfo?.let { user ->
                if (user.friendRelation == UserRelation.Friend.ordinal) {
                    if (friendLastMessageIsTimeRange() || typingTextChangTempTime != 0L) {
                        if (inputIntervalIsTimeOut()) {
                            return
                        }
                        intervalTime()
                    }
                }
            }
        }
    }

    override fun sendMessage(message: String, ownerId: Long?, referenceMsg: Any?) {
        super.sendMessage(message, ownerId, referenceMsg)
        // Sending CLOSE_TYPING also resets both timestamps, so the next keystroke starts a new
        // run.
        if (mTempTypingStatus == TypingStatus.TYPING) {
            sendTypingStatusMessage(TypingStatus.CLOSE_TYPING)
        }
        sendMessageAnalyze(
            mUserInfo?.userId ?: 0L,
            1001,
            getAnalyzeFriendType()
        )
    }

    override fun sendVoice(localMedia: LocalMedia, ret: (String) -> Unit) {
        super.sendVoice(localMedia, ret)
        sendMessageAnalyze(
            mUserInfo?.userId ?: 0L,
            1003,
            getAnalyzeFriendType()
        )
    }

    override fun sendStickerMessage(stickerInfo: StickerInfo, ret: (String) -> Unit) {
        super.sendStickerMessage(stickerInfo, ret)
        sendMessageAnalyze(
            mUserInfo?.userId ?: 0L,
            1012,
            getAnalyzeFriendType(),
            stickerInfo.acquireWay
        )
    }

    override fun sendMissMessage(message: String, referenceMsg: Any?, ret: (String) -> Unit) {
        super.sendMissMessage(message, referenceMsg, ret)
        sendMessageAnalyze(
            mUserInfo?.userId ?: 0L,
            1057,
            getAnalyzeFriendType()
        )
    }

    /**
     * One analytics event per media item, chosen by MIME prefix; items that are neither image nor
     * video add none.
     */
    override fun sendPhoto(result: List<LocalMedia>?, ret: (String) -> Unit) {
        super.sendPhoto(result, ret)
        if (result != null) {
            for (media in result) {
                when {
                    media.mimeType.startsWith("image") -> {
                        sendMessageAnalyze(
                            mUserInfo?.userId ?: 0L,
                            1002,
                            getAnalyzeFriendType()
                        )
                    }

                    media.mimeType.startsWith("video") -> {
                        sendMessageAnalyze(
                            mUserInfo?.userId ?: 0L,
                            1004,
                            getAnalyzeFriendType()
                        )

                    }
                }
            }
        }
    }

    /**
     * The intimacy relationship is used only when the intimacy id is positive; otherwise -1 is
     * passed.
     */
    private fun getAnalyzeFriendType(): String {
        val relation = (mUserInfo?.intimacy?.id ?: 0L) > 0L
        val relationship = if (relation) {
            mUserInfo?.intimacy?.relationship ?: -1
        } else -1
        return Analyze.getAnalyzeFriendType(
            mUserInfo?.star,
            mUserInfo?.friendRelation,
            relationship
        )
    }

    /**
     * A typing notice from this chat's friend: TYPING shows the indicator, any other status hides
     * it. Notices from anyone else are ignored.
     */
    fun refreshTypingMessage(info: TypingMessageInfo?) {
        if (info == null || info.senderId != mUserInfo?.userId) return
        showTypingVisible(if (info.status == TypingStatus.TYPING.status) 0 else 8)
    }

    /**
     * CLOSE_TYPING zeroes both timestamps, so the next intervalTime sends TYPING at once. The send
     * result callback is ignored.
     */
    fun sendTypingStatusMessage(status: TypingStatus) {
        if (status == TypingStatus.CLOSE_TYPING) {
            sendTypingTempTime = 0
            typingTextChangTempTime = 0
        }
        mTempTypingStatus = status
        IMSendMessageHelper.sendTypingMessage(
            status.status,
            mCid
        ) {

        }
    }

    /**
     * The first call of a run sends TYPING at once. Later calls resend only when 5–10 s have
     * passed since the last send. Example: sent at 0 s, nothing at 3 s, resent at 6 s with the
     * stamp moved to 6 s.
     */
    private fun intervalTime() {
        val currentTimeMillis = System.currentTimeMillis()
        if (sendTypingTempTime == 0L) {
            sendTypingTempTime = currentTimeMillis
            sendTypingStatusMessage(TypingStatus.TYPING)
        } else {
            val duration = currentTimeMillis - sendTypingTempTime
            if (duration <= 10_000 && duration >= 5_000) {
                sendTypingTempTime = currentTimeMillis
                sendTypingStatusMessage(TypingStatus.TYPING)
            }
        }
    }

    /**
     * With no last message, createAt falls back to 0, the gap is huge and the result is false.
     */
    private fun friendLastMessageIsTimeRange(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val duration = currentTimeMillis - (mFriendLastMessage?.message?.createAt ?: 0L)
        return duration < 10 * 1000 //10秒
    }

    /**
     * The first call stamps now and returns false. A later gap over 10 s sends CLOSE_TYPING and
     * returns true; a shorter gap moves the stamp. Example: keys at 0 s and 4 s are fine, and a
     * key at 16 s (12 s gap) closes typing.
     */
    private fun inputIntervalIsTimeOut(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        if (typingTextChangTempTime == 0L) {
            typingTextChangTempTime = currentTimeMillis
        }

        val isTimeOut = (currentTimeMillis - typingTextChangTempTime) > (10_000)
        if (isTimeOut) {
            sendTypingStatusMessage(TypingStatus.CLOSE_TYPING)
        } else {
            typingTextChangTempTime = currentTimeMillis
        }
        return isTimeOut
    }


    /**
     * Runs on viewModelScope, whose default dispatcher is the main thread, so .value is allowed.
     * The last-new-message lookup starts only after the WhatsUp lookup finishes.
     */
    private fun getUnReadWhatsUpMsgIndexInSession() {
        viewModelScope.launch {
            val messageModuleClass = MessageModule::class
            if (!IMMgr.moduleMap.containsKey(messageModuleClass)) {
                CTLog.e("GETModule", "no module:$messageModuleClass")
                throw RuntimeException("no module:$messageModuleClass reg")
            }
            val entity =
                (IMMgr.moduleMap[messageModuleClass] as MessageModule).getUnReadWhatsUpMsgIndexInSession(mCid)
            if (entity != null) {
                toWhatsUpLiveData.value = entity
            }
            getLastNewMeMsgIndexInConversation {}
        }
    }

    /**
     * Picks the newest adapter item sent by the friend; when there is none, neither the field nor
     * the callback is touched.
     */
    fun getFriendLastMessage(mAdapter: IMChatAdapter, ret: (Message) -> Unit) {
        launch {
            val lastMessage = mAdapter.snapshot().items.lastOrNull { it.message.senderId == groupId }
            if (lastMessage != null) {
                mFriendLastMessage = lastMessage
                ret(lastMessage)
            }
        }
    }

    /**
     * Does nothing when no UserLocationManager instance exists.
     */
    private fun requestNoticeUser(userId: Long) {
        UserLocationManager.getInstance()?.let { manager ->
            launch {
                manager.requestNoticeUser(userId)
            }
        }
    }

    /**
     * Uses friend id 0 when no conversation is loaded. postValue is used because the callback
     * thread is not fixed here.
     */
    private fun getWhatsUpCountDown() {
        val groupId = mConversation?.session?.groupId ?: 0L
        WhatsUpManager.whatsUpCountDown(
            groupId
        ) { time ->
            mWhatsUpCountDown.postValue(time)
        }
    }

}
