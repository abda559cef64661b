/*
 * Receives chat traffic from the message hub, stores it in the local message database, republishes
 * it, and offers send, retry, recall, query and update operations over stored messages. onCreate
 * starts three collectors on the hub's flow, which route send results, incoming chat and
 * read-position notices to their handlers. Incoming chat passes through handleReceiveMsg, which
 * writes or patches the stored row, tells SessionModule, fetches link data, calls the deprecated
 * listeners on the main thread and emits on messageFlow. onStart resets stored message and session
 * sync state, syncs groups and pulls offline group messages, and only then starts observing the
 * connection state; state 3 subscribes the chat topic and pulls offline messages. Sibling modules
 * are looked up in IMMgr.moduleMap, and a missing one makes the lookup log and throw
 * RuntimeException.
 */
package io.telnonor.lite.im.module

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.module.model.LastAckMessage
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserType
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.CheckOfflineMsg
import io.cybezo.core.net.http.ApiResult
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import io.telnonor.lite.im.msghub.MsgHub
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.im.msghub.db.entity.OperationType
import io.cybezo.core.user.data.UserRelation
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.conn.data.NotifyExtDataGroupUser
import io.telnonor.lite.im.conn.data.NotifyGroupChangData
import io.telnonor.lite.im.conn.data.body.BlockType
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.conn.data.resp.GroupSysMsgType
import io.telnonor.lite.im.msghub.db.entity.TipsFlag
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import io.telnonor.lite.im.conn.data.MsgType
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.module.process.Privilege
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.im.conn.mqtt.MQTTTopic
import io.telnonor.lite.im.module.model.AtUserInfo
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/**
 * The context is handed to AbsModule and to UserCenter.getInstance. This module must itself be
 * registered in IMMgr.moduleMap, because onStart looks itself up there and throws if the entry is
 * absent.
 */
class MessageModule(
    context: Context
) : AbsModule(context) {

    companion object {
        private const val TAG = "MessageModule"
        /**
         * These three values are the first element of every pair emitted on messageFlow.
         * handleReceiveMsg picks MSG_OFFLINE over MSG_SYN when a message is flagged as both.
         */
        private const val MSG_NEW: Int = 0
        private const val MSG_OFFLINE: Int = 1
        private const val MSG_SYN: Int = 2
    }

    /**
     * Called on the main thread from handleReceiveMsg. isOffline is the flag that handleReceiveMsg
     * received, so synchronized messages arrive with false.
     */
    interface OnMessageListener {
        fun onMessageListener(chatData: ChatData, isOffline: Boolean)
    }

    /**
     * This is the start point fetchOfflineMsg gets when the connection reaches state 3.
     * fetchOfflineEmojiMsg moves it to each page's last timestamp and sets it back to 0 when
     * paging ends.
     */
    private var lastMsgTime = 0L

    /**
     * This is resolved during construction, so SessionModule must already be in IMMgr.moduleMap
     * when this module is created, or the constructor throws.
     */
    private val sessionModule: SessionModule = SessionModule::class.let { kClass ->
        if (!IMMgr.moduleMap.containsKey(kClass)) {
            CTLog.e("GETModule", "no module:$kClass")
            throw RuntimeException("no module:$kClass reg")
        }
        IMMgr.moduleMap[kClass] as SessionModule
    }

    /**
     * Listeners here get every handled message. Entries added with a LifecycleOwner are dropped
     * when that owner is destroyed; the others stay until removeAllMessageListener runs.
     */
    private var mOnMessageListenerList: MutableList<OnMessageListener> = mutableListOf()

    /**
     * Keyed by sender user id, so each id holds one listener and a later add replaces the earlier
     * one. A listener is called only for messages whose sender.userId equals its key.
     */
    private var mOnMessageListenerMap: MutableMap<Long, OnMessageListener> = mutableMapOf()

    /**
     * getGroupOfflineMsg sets this to 1 while it runs, which also blocks a second run. It ends at
     * 2 when every group synced or there was nothing to check, and at 0 when the check request or
     * any group sync failed.
     */
    var offlineMsgState: MutableLiveData<Int> = MutableLiveData(0)

    internal var synchronizeResumeMap: MutableMap<String, Long> = mutableMapOf()

    /**
     * With replay 0, a collector that subscribes late never sees earlier messages. One value can
     * sit in the extra buffer; once it is full, emit in handleReceiveMsg suspends until the
     * collectors catch up, because the default overflow policy is to suspend.
     */
    private val messageFlow = MutableSharedFlow<Pair<Int, ChatData>>(
        replay = 0, extraBufferCapacity = 1
    )

    // Reacts to connection state changes: 0 and 1 on one path, 3 fetches missed messages
    private val connStateObserver: Observer<Int> = Observer { state ->
        when (state) {
            0, 1 -> {
                lifecycleScope.launch(Dispatchers.IO) {
                }
            }

            // The chat topic is subscribed first, then offline messages are pulled on the IO
            // dispatcher from lastMsgTime, and each one is stored as offline.
            3 -> {
                subscribeChat()
                lifecycleScope.launch(Dispatchers.IO) {
                    fetchOfflineMsg(lastMsgTime)
                }
            }
        }
    }

    /**
     * use msgFlow() instead
     */
    @Deprecated("use msgFlow() instead")
    fun addMessageListener(lifecycleOwner: LifecycleOwner, onMessageListener: OnMessageListener) {
        // When the owner is destroyed, the observer removes the listener and then removes itself,
        // so the lifecycle keeps no reference to it.
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                mOnMessageListenerList.remove(onMessageListener)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        mOnMessageListenerList.add(onMessageListener)
    }

    /**
     * use msgFlow() instead
     */
    @Deprecated("use msgFlow() instead")
    fun addMessageListener(userId: Long, onMessageListener: OnMessageListener) {
        // Replaces any listener already stored for userId.
        mOnMessageListenerMap[userId] = onMessageListener
    }

    /**
     * use msgFlow() instead
     */
    @Deprecated("use msgFlow() instead")
    fun removeMessageListener(userId: Long) {
        mOnMessageListenerMap.remove(userId)
    }

    /**
     * use msgFlow() instead
     */
    @Deprecated("use msgFlow() instead")
    fun addMessageListenerForever(onMessageListener: OnMessageListener) {
        // This listener is not tied to a lifecycle; it stays until removeAllMessageListener, which
        // onDestroy also calls.
        mOnMessageListenerList.add(onMessageListener)
    }

    /**
     * use msgFlow() instead
     */
    @Deprecated("use msgFlow() instead")
    fun removeAllMessageListener() {
        mOnMessageListenerList.clear()
        mOnMessageListenerMap.clear()
    }

    /**
     * Returns the shared flow itself as a read-only Flow. Each pair holds a MSG_NEW, MSG_OFFLINE
     * or MSG_SYN type and the handled ChatData.
     */
    fun msgFlow(): Flow<Pair<Int, ChatData>> {
        return messageFlow
    }

    /**
     * Reached for hub messages that have a "messages" key. If the "data" member is missing, the
     * get returns null and asJsonObject throws; the collector in onCreate catches that and logs
     * it.
     */
    private suspend fun onNotifyReceive(msg: JsonObject) {
        if (!msg.get("data").asJsonObject.has("contentType")) {
            return
        }
        // Only ACK_READ_POSITION is handled; any other content type leaves this method with no
        // effect.
        when (msg.get("data").asJsonObject.get("contentType").asInt) {
            NotifyType.ACK_READ_POSITION.type -> {
                val token = object : TypeToken<NotifyDataModel<LastAckMessage>>() {}.type
                // The TypeToken keeps the generic argument, so content is read as LastAckMessage
                // rather than as a plain map.
                val data: NotifyDataModel<LastAckMessage> = Gson().fromJson(
                    msg.get("data").asJsonObject, token
                )

                //当前用户发出的已读消息的回执，不需要处理
                if ((data.content as LastAckMessage).userId == UserCenter.currUid) {
                    return
                }

                (data.content as LastAckMessage).receiverId ?: return
                // Only sessionType 0 yields a session id, built from the acknowledging user and
                // the current user. Any other type returns without updating anything.
                val sessionId = when ((data.content as LastAckMessage).sessionType) {
                    0 -> {
                        ReqChatData.getSessionId(
                            0,
                            (data.content as LastAckMessage).userId,
                            UserCenter.currUid,
                        )
                    }

                    else -> {
                        return
                    }
                }
                // The notice timestamp becomes the session's last-ack time, and getMsgReadNum
                // compares message times against it.
                IMMgr.db.sessionDao().updateLastAckMsgTime(sessionId, data.timestamp)
            }
        }


    }

    /**
     * Reached for hub messages that have a "sessions" key. The "data" object is parsed into
     * ChatData.
     */
    private suspend fun msgReceiver(msg: JsonObject) {
        try {
            val chatData = Gson().fromJson(msg.get("data").asJsonObject, ChatData::class.java)


            // A message is treated as offline when it was sent before the hub connected. For
            // example, with connectTimeStamp 1000, a timestamp of 990 is offline and 1000 is not.
            val isOffline = chatData.timestamp < IMMgr.msgHub.connectTimeStamp

            when (chatData.sessionType) {
                // Session type 1 uses the default flags, so those messages always go out as
                // MSG_NEW. Session types other than 0, 1 and 2 are dropped without a log.
                1 -> handleReceiveMsg(chatData)
                2, 0 -> {
                    handleReceiveMsg(chatData, isOffline)
                }
            }
        } catch (e: Exception) {
            // Parse and handling errors are logged together with the raw message and then
            // swallowed, so the collector goes on with the next item.
            CTLog.e("msgReceiver Gson ${e.message} ")
            CTLog.e("Gson: $msg")
        }
    }

    private suspend fun fetchOfflineMsg(localSeq: Long) {
        // Makes one request from localSeq, with no paging here, and stores every returned message
        // as offline.
        MessageSyncWorker.getOfflineMsg(localSeq).forEach { chatData ->
            handleReceiveMsg(chatData, true)
        }
    }

    /**
     * 获取机器人联系人的离线消息
     */
    fun getRobotOfflineMsg() {
        // Runs on lifecycleScope. For each robot contact it resumes from the msgSeq of that
        // session's newest stored message, or from 0 when the session has none.
        lifecycleScope.launch {
            val contactModule: ContactModule = ContactModule::class.let { kClass ->
                if (!IMMgr.moduleMap.containsKey(kClass)) {
                    CTLog.e("GETModule", "no module:$kClass")
                    throw RuntimeException("no module:$kClass reg")
                }
                IMMgr.moduleMap[kClass] as ContactModule
            }
            val list = contactModule.getContactByUserType(UserType.ROBOT.value)
            // A null or empty contact list ends the run without any request.
            if (list.isNullOrEmpty()){
                return@launch
            }
            list.forEach { contact ->

                val sid = ReqChatData.getSessionId(
                    sessionType = SessionType.ROBOT,
                    receiverId = contact.uid,
                    senderId = UserCenter.getInstance(context).currUser?.id ?: 0
                )
                val lastMsg = IMMgr.db.messageDao().getLastMsgBySid(sid)
                handleRobotOfflineMsg(sid, contact.uid, lastMsg?.msgSeq ?: 0)
            }
        }
    }


    // ---- MessageModule.2.kt ----

    /**
     * 获取离线机器人消息
     * @param sessionId 会话id
     * @param robotId 机器人id
     * @param lastMsgId 最后一条消息id
     * @return 0表示同步失败，1表示同步成功，2表示消息同步已同步完
     */
    private suspend fun handleRobotOfflineMsg( sessionId: String, robotId: Long, lastMsgId: Long
    ): Int {
        // Pages forward from lastMsgId. A null reply means the request failed and gives 0.
        val byRobot = MessageSyncWorker.getRobotOfflineMsg( lastMsgId, robotId )
        return if (byRobot == null) {
            0
        } else if (byRobot.data.isEmpty()){
            //当data的数量为0时，则表示没有离线消息下载，直接使用用了转态，且该会话无未读
            2
        } else {
            for (msg in byRobot.data){
                handleReceiveMsg(msg,true)
            }
            // The next page starts at the lastMsgId of the final message in this page.
            val thisLastMsgId = byRobot.data[byRobot.data.size - 1].lastMsgId
            // A full page means more may follow. For example, with size 20: 20 returned messages
            // trigger another request from the last id, while 7 returned messages end the sync
            // with 2.
            if (byRobot.data.size == byRobot.size){//返回消息数等于请求大小，则还有新的消息
                handleRobotOfflineMsg( sessionId,robotId, thisLastMsgId )
                1
            } else if (byRobot.data.size < byRobot.size){//返回消息数小于请求大小，则已同步完
                2
            } else {
                2
            }
        }
    }

    /**
     * 获取离线群组消息
     */
    fun getGroupOfflineMsg(){
        // lifecycleScope runs on the main dispatcher, so the state check and the direct setValue
        // below happen on the main thread with no suspension between them. That is why a second
        // call cannot slip past the guard.
        this.lifecycleScope.launch {
            if (offlineMsgState.value == 1){
                return@launch
            }
            offlineMsgState.value = 1
            //get group list
            val moduleClass = GroupModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e( "GETModule", "no module:$moduleClass" )
                throw RuntimeException( "no module:$moduleClass reg" )
            }
            val groupModule = IMMgr.moduleMap[moduleClass] as GroupModule
            // One CheckOfflineMsg is built per group, pairing the group with the msgSeq of its
            // session's latest stored message. A group with no stored message starts at 0.
            val groupList = groupModule.getGroupList()
            val checkList = arrayListOf<CheckOfflineMsg>()
            groupList?.forEach {
                val groupId = it.groupId
                val groupSessionId = ReqChatData.getSessionId( 1,groupId,
                    UserCenter.getInstance( context ).currUser?.id?:0L )
                val dbMsgSeq = IMMgr.db.messageDao().queryGroupMsgSeq( groupSessionId )
                checkList.add( CheckOfflineMsg( dbMsgSeq?.msgSeq?:0L,it.groupId ) )
            }
            // With no groups there is nothing to check, so the state goes straight to finished.
            if (checkList.size == 0){
                offlineMsgState.postValue( 2 )
                return@launch
            }
            var hasZeroResult = false
            val reqBody = hashMapOf<String,List<CheckOfflineMsg>>().also {
                it["list"] = checkList
            }
            // A single request covers every group. On success, its data lists the ids of groups
            // that have messages to pull.
            val result = UTIMRepo.api.checkGroupOfflineMsg( reqBody )
            if (result !is ApiResult.Success){
                CTLog.e( "getGroupOfflineMsg: $result" )
                hasZeroResult = true
            } else {
                val groupIds = result.data
                groupIds.forEach {
                    val groupId = it.toLong()
                    val groupSessionId = ReqChatData.getSessionId( 1,groupId,
                        UserCenter.getInstance( context ).currUser?.id?:0L )
                    // A returned id that is not in checkList starts from 0.
                    val lastMsgId = checkList.firstOrNull { checkItem -> checkItem.groupId == groupId }?.lastMsgId ?: 0L
                    val syncResult = handleGroupOfflineMsg( groupSessionId,groupId,lastMsgId )
                    // A failed group does not stop the others; it only leaves the final state at
                    // 0.
                    if (syncResult == 0 && !hasZeroResult){
                        hasZeroResult = true
                    }
                }
            }
            if (hasZeroResult){
                offlineMsgState.postValue( 0 )
            } else {
                offlineMsgState.postValue( 2 )
            }
        }
    }

    /**
     * @return 0表示同步失败，1表示同步成功，2表示消息同步已同步完
     */
    private suspend fun handleGroupOfflineMsg( sessionId: String, groupId: Long, lastMsgId: Long ): Int {
        // Pages forward like handleRobotOfflineMsg, and also sends a read acknowledgement for the
        // group once the sync reaches its end.
        val byGroup = MessageSyncWorker.getGroupOfflineMsg( groupId, lastMsgId )
        return if (byGroup == null) {
            0
        } else if (byGroup.data.isEmpty()){
            //当data的数量为0时，则表示该群没有离线消息下载，需要获取dbLast进行ack
            val dbLastMsg = IMMgr.db.messageDao().getLastMsgBySid(sessionId)
            dbLastMsg?.let {
                //有消息的ack操作
                MessageSyncWorker.ackGroupMsg(it.msgSeq,groupId)
            }
            //do nothing,无消息未读
            2
        } else {
            for (msg in byGroup.data){
                handleReceiveMsg(msg,true)
            }
            val thisLastMsgId = byGroup.data[byGroup.data.size-1].lastMsgId
            if (byGroup.data.size == byGroup.size){//返回消息数等于请求大小，则还有新的消息
                // On a full page, acknowledging is left to the recursive call that finally sees a
                // short or empty page.
                handleGroupOfflineMsg( sessionId,groupId,thisLastMsgId )
                1
            } else if (byGroup.data.size < byGroup.size){//返回消息数小于请求大小，则已同步完，ack最后一条消息
                MessageSyncWorker.ackGroupMsg(thisLastMsgId,groupId)
                2
            } else {
                2
            }
        }
    }

    fun synchronizeResumeMsg(
        partnerId: Long,
        period: Int,
        sessionType: Int,
        ret: (result: Int) -> Unit
    ) {
        // Runs runResumeMsgSync in lifecycleScope with this module and the caller's callback. Its
        // arguments come in a different order from this method's parameters.
        this.lifecycleScope.launch {
             runResumeMsgSync( sessionType,partnerId,this@MessageModule,ret,period)
        }
    }

    // ---- MessageModule.3.kt ----

    internal suspend fun handleSynchronizeResumeMsg(
        sessionId: String,
        partnerId: Long,
        period: Int,
        sessionType: Int,
        lastMsgId: Long,
        page: Int = 0
    ) : Int{
        // The session is read again on each call. So if synMsgStatus becomes 0 while paging, the
        // next page is not fetched and the call returns 0.
        val session = sessionModule.getSessionBySessionId(sessionId)
        if (session == null || session.synMsgStatus != 0) {
            // The result codes are: -1 when a request fails, 1 when an empty page ends the paging,
            // and 0 when the session exists with synMsgStatus 0.
            val ret = MessageSyncWorker.resumeMsg(partnerId, sessionType, period, 0, lastMsgId) ?: return -1
            if(ret.data.isEmpty()){
                return 1
            }
            // These messages are stored as synchronized, which marks them read, marks voice
            // messages as played, and emits them as MSG_SYN.
            ret.data.forEach { chatData ->
                handleReceiveMsg(chatData, false, true)
            }
            // Continue from the last received message on the next page
            val curMsgId = ret.data.last().currentMsgId
            // Each page adds one level of recursion. The page counter only grows and is not sent
            // with the request.
            return handleSynchronizeResumeMsg(sessionId, partnerId, period, sessionType, curMsgId, page + 1)
        } else {
            return 0
        }
    }

    private suspend fun fetchOfflineEmojiMsg() {
        // Pages by timestamp. For example, a page whose last message has timestamp 5000 makes the
        // next request start from 5000. An empty page ends the loop.
        var offlineEmojiMsgRet = MessageSyncWorker.fetchOfflineEmojiMsg(lastMsgTime)
        while (true) {
            if (offlineEmojiMsgRet.isEmpty()) break
            offlineEmojiMsgRet.forEach { chatData ->
                handleReceiveMsg(chatData, true)
            }
            lastMsgTime = offlineEmojiMsgRet.last().timestamp
            offlineEmojiMsgRet = MessageSyncWorker.fetchOfflineEmojiMsg(lastMsgTime)
        }
        // The shared start point goes back to 0 once paging ends.
        lastMsgTime = 0
    }

    // ---- MessageModule.4.kt ----

    /**
     * Stores an incoming message, or applies an operation message to the stored one,
     * then notifies the listeners and emits the message on [messageFlow].
     */
    private suspend fun handleReceiveMsg(chatData: ChatData,isOffline: Boolean = false,isSynMsg:Boolean = false) {
        // An emoji message sent by the current user is skipped entirely: nothing is stored, no
        // listener is called and nothing is emitted.
        if(chatData.contentType==ChatContentType.EMOJI){
            val currUser = UserCenter.getInstance(context).currUser
            if(currUser != null){
                if(chatData.sender.userId==currUser.id){//自己的同步消息 自己不处理
                    return
                }
            }
        }
        // An empty operationMsgId means this is a new message. Otherwise the message is an
        // operation aimed at a stored message with that id.
        if(TextUtils.isEmpty(chatData.operationMsgId)){
            if(!IMMgr.moduleMap.contains(ContactModule::class)){
                CTLog.e("GETModule","no module:${ContactModule::class}")
                throw RuntimeException("no module:${ContactModule::class} reg")
            }
            val contactModule: ContactModule = IMMgr.moduleMap[ContactModule::class] as ContactModule
            // An unknown sender gets a stranger row in the contact table before the message is
            // stored.
            val oldContact = contactModule.getContactById(chatData.sender.userId)
            if(oldContact==null){//添加陌生人到联系人表
                val newContact = ContactEntity(
                    chatData.sender.userId,
                    chatData.sender.userType,
                    chatData.sender.nickname,
                    chatData.sender.avatar,
                    "",
                    true,
                    0,
                    UserRelation.Stranger.value,
                    0L
                )
                IMMgr.db.contactDao().addContact(newContact)
            }
            if(chatData.sessionType==SessionType.GROUP){
                if(!IMMgr.moduleMap.contains(GroupModule::class)){
                    CTLog.e("GETModule","no module:${GroupModule::class}")
                    throw RuntimeException("no module:${GroupModule::class} reg")
                }
                val groupModule: GroupModule = IMMgr.moduleMap[GroupModule::class] as GroupModule
                // The group's info is requested before the message row is written.
                groupModule.getGroupInfo(chatData.groupId)
            }
            //新消息入库
            val messageEntity: MessageEntity = MessageEntity.createByChatData(chatData)
            messageEntity.isRead =isSynMsg||handIsRead(chatData)//同步消息直接设为已读
            // handIsShowMsg may also write to the database: a recall notice marks the recalled row
            // and resets the session's tips flag.
            messageEntity.isShow = handIsShowMsg(chatData)
            messageEntity.voiceIsPlayed = chatData.contentType==ChatContentType.VOICE&&(isSynMsg||(chatData.sender.userId==UserCenter.getInstance(context).currUser?.id))//同步或自己发的音频记为已播放
            messageEntity.voiceIsAutoPlay = chatData.contentType==ChatContentType.VOICE
            // Whether voice text is shown comes from the user's setting for group chats or for
            // single chats, depending on the session type.
            if(chatData.contentType==ChatContentType.VOICE){
                if(chatData.sessionType==SessionType.GROUP){
                    messageEntity.voiceIsShowText = UserCenter.groupChatShowAudioText
                }else{
                    messageEntity.voiceIsShowText = UserCenter.singleChatShowAudioText
                }
            }
            messageEntity.hasAtMe = if(isAtMeMessage(messageEntity))1 else 0

            // An insert result of -1 is treated as "not inserted", and SessionModule is not told
            // about the message in that case.
            val msgKey = IMMgr.db.messageDao().insertMsg(messageEntity)
            // The sequence is written by clientMsgId, so a row that already had this clientMsgId
            // still receives the server sequence even when the insert returned -1.
            if(messageEntity.msgSeq>0){
                IMMgr.db.messageDao().updateMsgSeqId(messageEntity.msgSeq,messageEntity.clientMsgId)
            }
            if(messageEntity.replyClientMsgId.isNotEmpty()){//被回复的消息 +1
                updateReplyMessageCount(messageEntity.replyClientMsgId)
            }
            if(msgKey!=-1L){
                sessionModule.newMsg(messageEntity, msgKey,isSynMsg)
            }
            // This runs after the message row is written, so the extra tip that handStrangerMsg
            // inserts follows the stored notice.
            handStrangerMsg(chatData)//陌生人msg处理
        }else{//操作消息
            // If the target message is not stored, nothing is changed. Listeners and the flow are
            // still notified below.
            val entity = IMMgr.db.messageDao().getMsgByMId(chatData.operationMsgId)
            if(entity!=null){//能取到执行消息 才能进一步操作
                handOperationMsg(chatData, entity)
                if(chatData.operation==OperationType.UPDATE.value){//修改
                    when(chatData.contentType){
                        ChatContentType.STRANGER_CHAT_NOTICE->{
                            IMMgr.db.messageDao().updateMsgState(chatData.operationMsgId, 2)
                        }
                        ChatContentType.USER_LOG_OFF->{
                            IMMgr.db.messageDao().updateMsgState(chatData.operationMsgId, MessageEntity.USER_LOG_OFF)
                        }
                        else -> {
                            // The new content is written back as JSON text, replacing the stored
                            // content.
                            val contentStr = Gson().toJson(chatData.content)
                            IMMgr.db.messageDao().updateContent(chatData.operationMsgId, contentStr)
                        }
                    }
                }else if(chatData.operation==OperationType.DELETE.value){//删除
                    IMMgr.db.messageDao().deleteMsg(chatData.operationMsgId)
                }

            }
        }
        // This runs for both new messages and operation messages.
        if(!IMMgr.moduleMap.contains(LinkDataModule::class)){
            CTLog.e("GETModule","no module:${LinkDataModule::class}")
            throw RuntimeException("no module:${LinkDataModule::class} reg")
        }
        val linkDataModule: LinkDataModule = IMMgr.moduleMap[LinkDataModule::class] as LinkDataModule
        linkDataModule.fetchLinkData(chatData)//抓取url title

        //listener回调
        Handler(Looper.getMainLooper()).post {
            for (listener in mOnMessageListenerList) {
                listener.onMessageListener(chatData,isOffline)
            }
            for ((key, value) in mOnMessageListenerMap) {
                if (chatData.sender != null && chatData.sender.userId == key) {
                    value.onMessageListener(chatData,isOffline)
                }
            }
        }
        var type = MSG_NEW
        if(isOffline){
            type = MSG_OFFLINE
        }else if(isSynMsg){
            type = MSG_SYN
        }
        // Suspends when the flow's single buffer slot is full and a collector is still busy.
        messageFlow.emit(Pair(type,chatData))
    }

    // ---- MessageModule.5.kt ----

    private fun handIsRead(chatData: ChatData): Boolean {
        // Because && binds tighter than ||, a message from the current user counts as read unless
        // it is a group update notice. The listed system, recall and status types count as read
        // whoever sent them.
        return ChatContentType.SYS_MSG_LIST.contains(chatData.contentType) ||
                chatData.contentType == ChatContentType.WITHDRAW ||
                chatData.contentType == ChatContentType.JOIN_PLANET ||
                chatData.contentType == ChatContentType.TIMELINE_STATUS_REQUEST_AGREE ||
                chatData.contentType == ChatContentType.IM_BACKGROUND_CHANGE || chatData.sender.userId == UserCenter.currUid  && chatData.contentType != ChatContentType.GROUP_UPDATE_NOTICE
                || chatData.contentType == ChatContentType.IM_SPARK|| chatData.contentType == ChatContentType.IM_USER_ARRIVED_COUNTRY_CITY_STATUS
    }

    /**
     * 动态更新 tipsShowFlag
     */
    private suspend fun handIsShowMsg(chatData: ChatData): Boolean {
        // Only content type 1015 and recall notices are examined here; every other message is
        // shown.
        var isShowMsg = true
        if (1015 == chatData.contentType) {
            // The TypeToken lets extData deserialize as NotifyExtDataGroupUser.
            val data = Gson().fromJson<NotifyGroupChangData<NotifyExtDataGroupUser>>(chatData.content,
                object : TypeToken<NotifyGroupChangData<NotifyExtDataGroupUser>>() {}.type)
            val sysMsgType = data.sysMsgType
            // A join, or a notice with no extData, is shown. A quit is shown only when the current
            // user sent it, so a quit by someone else falls through to the false at the end.
            if (sysMsgType == GroupSysMsgType.ADD_OR_QUIT_GROUP.type) {
                //退群或者入群
                val extData: NotifyExtDataGroupUser? = data.extData as NotifyExtDataGroupUser?
                if (extData != null && !extData.join) {
                    val user = UserCenter.getInstance(context).currUser
                    if (user != null && user.id == chatData.sender.userId) {
                        return true
                    }
                } else {
                    return true
                }
            } else if (sysMsgType == GroupSysMsgType.REMOVE_GROUP_MEMBERS.type) {
                //踢人，入出群信息通知
                val operator = data.operator
                // A removal is shown when the current user performed it or is among the removed
                // users. Otherwise it is hidden.
                if (operator != null) {
                    if (UserCenter.currUid == operator.userId) {
                        return true
                    }
                }
                val names: MutableMap<Long, String> = LinkedHashMap()
                val extData: NotifyExtDataGroupUser? = data.extData as NotifyExtDataGroupUser?
                if (extData != null) {
                    val users: List<GroupRet.GroupUserDetails>? = extData.users
                    if (users != null) {
                        for (user in users) {
                            names[user.userId] = user.showName
                        }
                    }
                }
                if(names.containsKey(UserCenter.currUid)){
                    return true
                }else{
                   return  false
                }

            } else if (sysMsgType != GroupSysMsgType.JOIN_GROUP_REQUEST.type) {
                // 申请类型的群系统消息，直接不显示
                return true
            }
            // Reached for join requests and for quits by other users.
            return false
        } else if (ChatContentType.WITHDRAW == chatData.contentType) {
            // The content holds the recalled message. That message is marked recalled and read,
            // the session's tips flag is reset, and the recall notice itself is hidden.
            val acostMsgEntity= Gson().fromJson<ChatData>(chatData.content, ChatData::class.java)
            if(acostMsgEntity==null|| acostMsgEntity.clientMsgId.isEmpty()){

                return false
            }
            IMMgr.db.messageDao().updateMsgState(acostMsgEntity.clientMsgId, MessageEntity.RECALL_MESSAGE)
            updateMsgReadByClientMsgId(acostMsgEntity.clientMsgId)
            IMMgr.db.sessionDao().updateTipsFlag(chatData.sessionId, TipsFlag.NORMAL.flag)
            return false
        }
        return isShowMsg
    }

    private suspend fun handStrangerMsg(chatData: ChatData) {
        // Only a stranger notice with noticeType 1 sent to a non-member adds a tip.
        if (chatData.contentType != ChatContentType.STRANGER_CHAT_NOTICE) return
        if (UserCenter.getInstance(context).currUser?.profile?.member?.isMember() == true){
            return
        }
        try {
            val noticeType = chatData.content.get("noticeType").asInt
            if(noticeType!=1){
                return
            }
            // The tip is built from the notice and stored as its own row, separate from the
            // notice.
            val messageEntity = MessageEntity.createByChatData(chatData)
            // A new id keeps the inserted tip from clashing with the incoming message's id, and
            // sorts it after that message.
            messageEntity.clientMsgId = MessageEntity.newClientMsgId()
            messageEntity.msgSeq = 0
            messageEntity.isRead = true
            messageEntity.isShow = true
            messageEntity.msgType = 303
            messageEntity.createAt = chatData.timestamp + 30
            IMMgr.db.messageDao().insertMsg(messageEntity)
        } catch (e: Exception) {
            return
        }
        try {
            // The analytics event fires only after the tip was inserted, and its errors are
            // ignored.
            Analyze.event("im_stranger_vip_trigger")
        }catch (e:Exception){

        }
    }

    private suspend fun handOperationMsg(chatData: ChatData, exitMsg: MessageEntity) {
        // The risk state is written only when the target is not already in it. Otherwise the
        // message falls into the when below, which has no branch for it, so nothing changes.
        if (chatData.contentType == ChatContentType.CHAT_RISK && exitMsg.state != MessageEntity.STATE_RISK) {
            IMMgr.db.messageDao().updateMsgState(chatData.operationMsgId, MessageEntity.STATE_RISK)
            return
        }
        when (chatData.contentType) {
            ChatContentType.CHAT_FAIL_SILENT -> IMMgr.db.messageDao()
                .updateMsgState(chatData.operationMsgId, MessageEntity.STATE_SILENT)
            ChatContentType.CHAT_FAIL_BLOCK -> {
                // Being blocked by the other side gives STATE_BLOCK; any other block, or a missing
                // userBlockType, gives STATE_BLOCK_USER.
                val msgState: Int = if (chatData.content.has("userBlockType") &&
                    chatData.content.get("userBlockType").asInt == BlockType.BLOCK_BY_OTHER.code)
                    MessageEntity.STATE_BLOCK else MessageEntity.STATE_BLOCK_USER
                IMMgr.db.messageDao().updateMsgState(chatData.operationMsgId, msgState)
            }
            ChatContentType.MESSAGE_FAIL -> {
                // The state defaults to send-failed. The failure's businessType values 9, 10 and
                // 11 choose other states.
                var msgState = MessageEntity.STATE_SEND_FAIL
                if (chatData.failedMsg != null) {
                    if (chatData.failedMsg.businessType == 9) {
                        if (chatData.sender.userId == UserCenter.currUid) {
                            msgState = MessageEntity.STATE_RISK_MESSAGE
                        } else {
                            // For someone else's message, the type is changed and the existing
                            // state is kept.
                            updateMessageType(
                                exitMsg.clientMsgId,
                                ChatContentType.LOCAL_STATE_RISK_MESSAGE
                            )
                            msgState = exitMsg.state
                        }
                    } else if (chatData.failedMsg.businessType == 10) {
                        msgState = MessageEntity.STRANGER_SEND_FRIEND_MESSAGE
                    } else if (chatData.failedMsg.businessType == 11) {
                        msgState = MessageEntity.ONLY_ACCEPT_FRIEND_MSG_TO_STRANGER
                    }
                }
                IMMgr.db.messageDao().updateMsgState(chatData.operationMsgId, msgState)
            }
            else ->{

            }

        }

    }

    //消息发送结果
    private suspend fun msgSendRespReceiver(msg: JsonObject) {
        // Reached for hub messages that have a "msgStatusCode" key. If any key read below is
        // missing, the call throws, and the collector in onCreate catches and logs it.
        val dao = IMMgr.db.messageDao()
        var createTime = System.currentTimeMillis()
        val errorCode = msg.get("errorCode").asInt
        if (errorCode == 200) {
            val clientId = msg.get("clientMsgId").asString
            val timestamp = msg.get("timestamp").asLong
            if (createTime > 0) {
                // On success, the server timestamp replaces the local clock value in createTime.
                createTime = timestamp
            }
            IMMgr.db.messageDao().updateMsgTime(clientId, createTime)
            val tmp = dao.getMsgByMId(clientId)
            /**
             * 给朋友发消息提升朋友score
             */
            if (tmp != null && tmp.sessionType == SessionType.SINGLE) {
                val moduleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                (IMMgr.moduleMap[moduleClass] as ContactModule).updateFriendScore(tmp.receiverId)
            }

            dao.updateMsgState(clientId, MessageEntity.STATE_NORMAL)
        } else {
            val clientId = msg.get("clientMsgId").asString
            dao.updateMsgState(clientId, MessageEntity.STATE_SEND_FAIL)
        }
        // The session's time becomes the server time on success and the local time on failure.
        val clientMsgId = msg.get("clientMsgId").asString
        val sentMessage = dao.getMsgByMId(clientMsgId)
        if (sentMessage != null) {
            // 这里需要使用改变时间来更新session
            IMMgr.db.sessionDao().updateTime(sentMessage.sessionId, createTime)
        }

    }

    // ---- MessageModule.6.kt ----

    fun queryMsgByCid(cid: String): Flow<PagingData<Message>> {
        // Pages hold 50 items, loading starts 5 items before an edge, and at most 60 items stay
        // loaded, so older pages are dropped. Paging requires maxSize to be at least pageSize plus
        // twice prefetchDistance, here 50 + 2 × 5 = 60. The lambda supplies a new PagingSource
        // each time the old one is invalidated.
        return Pager(PagingConfig(pageSize = 50, prefetchDistance = 5, initialLoadSize = 50, maxSize = 60)) {
            IMMgr.db.messageDao().queryMsgBysessionId(cid)
        }.flow
    }

    fun querySelectMsgByCid(cid: String): Flow<PagingData<Message>> {
        return Pager(PagingConfig(pageSize = 50, prefetchDistance = 5, initialLoadSize = 50, maxSize = 60)) {
            IMMgr.db.messageDao().querySelectMsgByCid(cid)
        }.flow
    }

    // 更新回复数
    private suspend fun updateReplyMessageCount(clientMsgId: String) {
        val messageDao = IMMgr.db.messageDao()
        // 检查clientId是否存在
        messageDao.getMsgByMId(clientMsgId) ?: return
        // 拿到数量
        val replyCount = messageDao.getReplyMessageCount(clientMsgId)
        // 更新消息
        messageDao.updateReplyMessageCount(clientMsgId, replyCount)
    }

    fun queryUserUnReadMessageNum(userId: Long): Flow<Int> {
        // A single-chat session id is built from the user and the current user's id, or 0 when no
        // user is logged in.
        return querySessionUnReadMessageNum(
            ReqChatData.getSessionId(
                0,
                userId,
                UserCenter.getInstance(context).currUser?.id ?: 0L
            )
        )
    }

    fun getNoWhatUpMessageUnReadFlow(userId: Long): Flow<Int> {
        val session = ReqChatData.getSessionId(
            0,
            userId,
            UserCenter.getInstance(context).currUser?.id ?: 0L
        )
        return IMMgr.db.messageDao().getNoWhatUpMessageUnReadFlow(session)
    }

    suspend fun getNoWhatUpMessageUnRead(userId: Long): Int {
        val session = ReqChatData.getSessionId(
            0,
            userId,
            UserCenter.getInstance(context).currUser?.id ?: 0L
        )
        return IMMgr.db.messageDao().getNoWhatUpMessageUnRead(session)
    }

    fun querySessionUnReadMessageNum(sessionId: String): Flow<Int> {
        return IMMgr.db.messageDao().getUnReadMessageFlow(sessionId)
    }

    fun getUnReadMessageNoWhatsUp(userId: Long): Flow<Int> {
        return getUnReadMessageNoWhatsUp(
            ReqChatData.getSessionId(
                0, userId,
                UserCenter.getInstance(context).currUser?.id ?: 0L
            )
        )
    }

    fun getUnReadMessageNoWhatsUp(sessionId: String): Flow<Int> {
        return IMMgr.db.messageDao().getNoWhatUpMessageUnReadFlow(sessionId)
    }

    suspend fun getShareLocationLastMsg(sessionId: String): MessageEntity? {
        return IMMgr.db.messageDao().getShareLocationLastMsg(sessionId)
    }

    suspend fun getLastMessageByMessageType(sessionId: String, messageType: Int): MessageEntity? {
        return IMMgr.db.messageDao().getLastMessageByMessageType(sessionId, messageType)
    }

    suspend fun getOpenLabelLastMsg(sessionId: String): MessageEntity? {
        return IMMgr.db.messageDao().getOpenLabelLastMsg(sessionId)
    }

    suspend fun getMsgByClientMsgId(clientMsgId: String): Message? {
        return IMMgr.db.messageDao().getMsgByClientMsgId(clientMsgId)
    }

    suspend fun getMsgReadNum(sessionId: String, time: Long): Int {
        val session = IMMgr.db.sessionDao().getSessionBySessionId(sessionId)
        // Returns 1 when the session's last-ack time is at or after the message time. For example,
        // an ack at 5000 gives 1 for a message at 4000 and 0 for one at 6000. A missing session
        // gives 0.
        return if (session == null || session.lastAckMsgTime < time) 0 else 1
    }

    suspend fun getNotUserLastMsgBySid(sessionId: String): MessageEntity? {
        return IMMgr.db.messageDao().getNotUserLastMsgBySid(sessionId, UserCenter.currUid)
    }

    suspend fun getGroupMsgReadNum(groupId: Long, msgTime: Long): Int {
        // The message time is passed as both time arguments.
        return IMMgr.db.groupDao().getGroupReadMessageNum(
            groupId, UserCenter.currUid, msgTime, msgTime
        )
    }

    suspend fun getGroupMsgAllReadNum(groupId: Long, msgTime: Long): Int {
        return IMMgr.db.groupDao().getGroupAllReadMessageNum(
            groupId, UserCenter.currUid, msgTime
        )
    }

    suspend fun getReplyMessageCount(clientMsgId: String): Int {
        return IMMgr.db.messageDao().getReplyMessageCount(clientMsgId)
    }

    suspend fun getReplyMessageList(clientMsgId: String): List<Message> {
        return IMMgr.db.messageDao().getReplyMessageList(clientMsgId)
    }

    suspend fun updateShareLocationContent(sessionId: String, isShare: Boolean) {
        // The stored content becomes a JSON object holding a single "isShare" boolean.
        JsonObject().apply {
            addProperty("isShare", isShare)
        }.run {
            IMMgr.db.messageDao().updateShareLocationContent(sessionId, toString())
        }
    }

    suspend fun queryEmojiMsgByCid(cid: String): MutableList<Message> {
        return IMMgr.db.messageDao().queryEmojiMsgBySessionId(cid).toMutableList()
    }

    suspend fun getMessageTotal(sessionId: String): Int {
        return IMMgr.db.messageDao().getMessageTotal(sessionId)
    }

    suspend fun nonEmojiMessageIsReadByCid(cid: String): MutableList<Message> {
        return IMMgr.db.messageDao().nonEmojiMessageIsReadByCid(cid).toMutableList()
    }

    suspend fun getMessageByType(
        sessionId: String,
        msgType: Int,
        limit: Int
    ): MutableList<MessageEntity> {
        return IMMgr.db.messageDao().getMessageByType(sessionId, msgType, limit).toMutableList()
    }

    suspend fun whatsUpMessageUnReadBySid(cid: String): MessageEntity? {
        return IMMgr.db.messageDao().whatsUpMessageUnReadBySid(cid)
    }

    suspend fun whatsUpMessageUnReadByUserId(userId: Long): MessageEntity? {
        return IMMgr.db.messageDao().whatsUpMessageUnReadBySid(
            ReqChatData.getSessionId(
                0,
                userId,
                UserCenter.getInstance(context).currUser?.id ?: 0L
            )
        )
    }

    suspend fun queryEmojiMsgByUserId(cid: Long): MutableList<Message> {
        return IMMgr.db.messageDao().queryEmojiMsgByUserId(cid).toMutableList()
    }

    suspend fun updateMsgReadByClientMsgId(clientMsgId: String) {
        val messageDao = IMMgr.db.messageDao()
        messageDao.updateMsgReadByClientMsgId(clientMsgId)
        // After the read flag changes, the unread count across sessions is fetched again.
        sessionModule.getAllUnReadCount()
    }

    suspend fun getNewEmojiMessageList(cid: String): MutableList<Message> {
        return IMMgr.db.messageDao().getNotificationEmojiMessageList(cid).toMutableList()
    }

    suspend fun getPicAndVideoMessageList(sessionId: String): MutableList<Message> {
        return IMMgr.db.messageDao().getPicAndVideoMessageList(sessionId).toMutableList()
    }

    // 根据messageId获取消息
    suspend fun queryMsgByMid(mid: String): MessageEntity? {
        return IMMgr.db.messageDao().getMsgByMId(mid)
    }

    suspend fun deleteMsg(clientMsgId: String) {
        IMMgr.db.messageDao().deleteMsg(clientMsgId)
    }

    suspend fun deleteMsgByIds(clientMsgIds: List<String>) {
        IMMgr.db.messageDao().deleteMsgByByIds(clientMsgIds)
    }

    suspend fun getLastAtMeMsgIndexInConversation(convId: String): Int {
        return IMMgr.db.messageDao().getLastAtMeMsgIndexInSession(convId)
    }

    suspend fun getLastNewMeMsgIndexInConversation(convId: String): Int {
        return IMMgr.db.messageDao().getLastNewMeMsgIndexInSession(convId)
    }

    suspend fun getMsgIndexByClientMsgId(clientMsgId: String, sessionId: String): Int {
        return IMMgr.db.messageDao().getMsgIndex(clientMsgId, sessionId)
    }

    suspend fun getUnReadWhatsUpMsgIndexInSession(convId: String): MessageEntity? {
        return IMMgr.db.messageDao().getUnReadWhatsUpMsgIndexInSession(convId)
    }

    suspend fun getAllMessage(sessionId: String): MutableList<Message> {
        return IMMgr.db.messageDao().getAllMessageBySession(sessionId).toMutableList()
    }

    suspend fun sendLocalSysMessage(message: String, conv: SessionEntity) {
        // Local messages are stored in the normal state through insertMessage, which also tells
        // SessionModule.
        val msg = MessageEntity.buildLocalSysMessage(message, conv)
        insertMessage(msg, MessageEntity.STATE_NORMAL)
    }

    suspend fun sendShareLocationMessage(isShare: Boolean, conv: Session) {
        val msg = MessageEntity.buildLocalShareLocationMessage(
            session = conv,
            isShare = isShare
        )
        insertMessage(msg, MessageEntity.STATE_NORMAL)
    }

    suspend fun sendLocalGroupLabelMessage(msg: String, conv: Session) {
        val message = MessageEntity.buildLocalOpenLabelMessage(msg, conv.session)
        insertMessage(message, MessageEntity.STATE_NORMAL)
    }

    suspend fun getNewNoticeMessage(convId: String): MessageEntity? {
        return IMMgr.db.messageDao().queryNoticeMsgBySid(convId)
    }

    suspend fun setNoticeMsgIsRead(convId: String) {
        val messageDao = IMMgr.db.messageDao()
        messageDao.setNoticeMsgIsRead(convId)
        // Marking the notice read also sets the session's tips flag to 0.
        sessionModule.updateTipsFlag(convId, 0)
    }

    private fun sendAckMessage(
        sessionId: String, sessionType: Int,
        contentType: Int, lastMsgId: Long,
    ) {
        // The acknowledgement goes to the hub as a map of session id, session type, last message
        // id and content type.
        val req = mapOf(
            "sessionId" to sessionId,
            "sessionType" to sessionType,
            "lastMsgId" to lastMsgId,
            "contentType" to contentType,
        )
        IMMgr.msgHub.sendMsg(MsgType.ACK, req)
    }

    suspend fun updateContentByMid(mid: String, content: String) {
        IMMgr.db.messageDao().updateContent(mid, content)
    }

    // ---- MessageModule.7.kt ----

    suspend fun insertMessage(chatData: ReqChatData, msgState: Int = MessageEntity.STATE_SENDING) {
        val message = MessageEntity.createByReqChatData(chatData)
        // Locally created messages are stored as read. Robot sessions get the normal state
        // whatever msgState is passed.
        message.isRead = true
        message.state = if(chatData.sessionType == SessionType.ROBOT) MessageEntity.STATE_NORMAL else msgState
        if( 302 == chatData.contentType || 100 == chatData.contentType ||
            304 == chatData.contentType) {
            //本地构造系统提示消息，默认往后顺延1秒钟
            message.createAt = message.createAt + 1000
        }
        val msgId = IMMgr.db.messageDao().insertMsg(message)
        val sessionModuleClass = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
            CTLog.e("GETModule", "no module:$sessionModuleClass")
            throw RuntimeException("no module:$sessionModuleClass reg")
        }
        val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
        // The session is updated with the row key from insertMsg.
        sessionModule.newMsg(message, msgId)
    }

    /**
     * 更新消息类型
     */
    suspend fun updateMessageType(mid: String, msgType: Int) {
        IMMgr.db.messageDao().updateMessageType(mid, msgType)
    }

    /**
     * 更新消息状态
     */
    suspend fun updateMessageState(mid: String, state: Int) {
        IMMgr.db.messageDao().updateMsgState(mid, state)
    }

    fun getLastWhatsUpMessage(senderId: Long): Flow<MessageEntity?> {
        return IMMgr.db.messageDao().getLastWhatsUpMessage(senderId)
    }
    /***
     * 获取whatsup 最后一条消息
     */
    suspend fun getLastWhatsUpMessageNoFlow(senderId: Long): MessageEntity? {
        return IMMgr.db.messageDao().getLastWhatsUpMessageNoFlow(senderId)
    }

    /**
     * 更新消息是否展播
     */
    suspend fun updateIsShow(clientMsgId: String, isShow: Boolean) {
        IMMgr.db.messageDao().updateIsShow(clientMsgId, if(isShow) 1 else 0)
    }
    /**
     * 更新语音是否自动播放过
     */
    suspend fun updateVoiceIsPlayed(clientMsgId: String, isPlayed: Boolean) {
        IMMgr.db.messageDao().updateVoiceIsPlayed(clientMsgId, if(isPlayed) 1 else 0)
    }
    /**
     * 获取全部未自动播放过的语音消息
     */
    suspend fun getAllUnPlayAutoPlayMsg(): List<Message> {
        return IMMgr.db.messageDao().getAllUnPlayAutoPlayMsg()
    }

    /**
     * 获取当前用户发送的文本消息数
     */
    suspend fun getMeSendTextMessageNum(): Int  {
        return UserCenter.getUserSendTextNum()
    }

    suspend fun recallMessage(message: Message): ApiResult<SuccessRet> {
        val dataMap = mapOf("clientMsgId" to message.message.clientMsgId, "sessionType" to message.message.sessionType)
        // The stored message is marked recalled only when the request succeeds. The result is
        // returned either way.
        val ret = UTIMRepo.api.recallMsg(dataMap)

        if (ret is ApiResult.Success) {
            val messageDao = IMMgr.db.messageDao()
            messageDao.updateMsgState(message.message.clientMsgId, MessageEntity.RECALL_MESSAGE)
        }
        return ret
    }

    /**
     * 发送消息
     */
    suspend fun sendMsg(chatData: ReqChatData, isSaveDB: Boolean = true): String {
        // With isSaveDB false, the message is sent without being stored, and no tips or reply
        // counts are added.
        val message = MessageEntity.createByReqChatData(chatData)
        if(isSaveDB){
            // 已发送文本数少于3且消息类型为1001时，设置为VIP消息
            val textNum = getMeSendTextMessageNum()
            if (textNum < 3 && message.msgType == ChatContentType.TEXT) {
                message.isVipMessage = true
                UserCenter.setUserSendTextNum()
            }
            val msgId = IMMgr.db.messageDao().insertMsg(message)
            val sessionModuleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                CTLog.e("GETModule", "no module:$sessionModuleClass")
                throw RuntimeException("no module:$sessionModuleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
            sessionModule.newMsg(message, msgId)

            val userProfile = UserCenter.getInstance(context).currUser?.profile
            // When the current user only accepts friend messages and the receiver is a stranger, a
            // local content-304 tip is added after the sent message.
            if(userProfile != null && userProfile.onlyAcceptFriendMsg && chatData.sessionType == SessionType.SINGLE) {
                //设置了非好友消息不接收
                val contactModuleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                    CTLog.e("GETModule", "no module:$contactModuleClass")
                    throw RuntimeException("no module:$contactModuleClass reg")
                }
                val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                val contact = contactModule.getContact(chatData.receiverId)
                if(contact != null && contact.relation == UserRelation.Stranger.value){
                    val upgradeToReceiveMsg =
                        MessageEntity.buildLocalMessage("", message.receiverId, message.sessionType, 304)
                    insertMessage(upgradeToReceiveMsg, MessageEntity.STATE_NORMAL)
                }
            }

            if (textNum < 3 && message.msgType == ChatContentType.TEXT) {
                val user = UserCenter.getInstance(context).currUser?.profile
                if (user == null || user.member == null || !user.member!!.isMember()) {
                    val sessionId = message.sessionId
                    val lastGuideMsg =
                        getLastMessageByMessageType(sessionId, 302)
                    // A non-member gets the content-302 guide only once per session, while no
                    // earlier one is stored.
                    if (lastGuideMsg == null) {
                        val globalSystem = MessageEntity.buildLocalMessage(
                            i18nArgs("im_vip_bubbles_notice2", i18n("im_vip_bubbles_usenow")),
                            message.receiverId, message.sessionType, 302
                        )
                        Analyze.event("im_vip_bubble_trigger")
                        insertMessage(globalSystem, MessageEntity.STATE_NORMAL)
                    }
                }
            }
            // 如果是回复消息，更新count值
            if(message.replyClientMsgId.isNotEmpty()){
                updateReplyMessageCount(message.replyClientMsgId)
            }
        }
        // The message is sent only when Privilege.get returns true for the receiver and the hub is
        // connected. Otherwise it is marked failed so that retry can resend it.
        if (Privilege.get(chatData.receiverId.toString())&&
            IMMgr.msgHub.connectingState.value  == MsgHub.CONN_STATE_CONNECTED
        ){
            IMMgr.msgHub.sendMsg(MsgType.CHAT, chatData)
        }
        else{
            //更新消息的状态
            IMMgr.db.messageDao().updateMsgState(message.clientMsgId, MessageEntity.STATE_SEND_FAIL)
        }

        //数据更新到LinkDataModule
        val linkDataModuleClass = LinkDataModule::class
        if (!IMMgr.moduleMap.containsKey(linkDataModuleClass)) {
            CTLog.e("GETModule", "no module:$linkDataModuleClass")
            throw RuntimeException("no module:$linkDataModuleClass reg")
        }
        val linkDataModule = IMMgr.moduleMap[linkDataModuleClass] as LinkDataModule
        linkDataModule.fetchLinkData(chatData.clientMsgId,chatData)
        // The client message id is returned so the caller can find the stored row.
        return chatData.clientMsgId
    }

    // ---- MessageModule.8.kt ----
    /**
     * Chat message module. It sends and retries messages, routes incoming hub messages, and pulls
     * offline group messages whenever the connection reaches state 3.
     */
    // Connection state 3 means connected

    override fun onDestroy() {
        super.onDestroy()
        // Clears the deprecated listeners and detaches the connection observer. The hub collectors
        // end when lifecycleScope is cancelled.
        removeAllMessageListener()
        IMMgr.msgHub.connectingState.removeObserver(connStateObserver)
    }

    // 订阅业务消息
    private fun subscribeChat() {
        // Only the chat topic is subscribed here, and this happens each time the connection state
        // becomes 3.
        IMMgr.msgHub.subTopic(MQTTTopic.getTopicChatMessage())
    }

    /**
     * Content that is not a JSON object makes the JSONObject constructor throw JSONException, and
     * that is not caught here. A missing atUserMap, or one that cannot be parsed, gives null.
     */
    fun getAtUserMap(content: String): Map<Long, AtUserInfo>? {
        val json = JSONObject(content)
        val atUserMap: Map<Long, AtUserInfo>? = if (json.has("atUserMap")) {
            try {
                val type = object : TypeToken<Map<Long, AtUserInfo>>() {}.type
                Gson().fromJson(json.getString("atUserMap"), type)
            } catch (e: Exception) {
                null
            }
        } else null
        return atUserMap
    }

    /**
     * 判断该消息是否是@当前用户
     * @param msgEntity
     */
    fun isAtMeMessage(msgEntity: MessageEntity): Boolean {
        // Only messages with type 1001 are checked. A key equal to the current user id or to -1
        // counts as mentioning the current user. Gson turns the JSON string keys into Long keys.
        if (1001 == msgEntity.msgType) {
            val atUserMap = getAtUserMap(msgEntity.content)
            if (null != atUserMap && atUserMap.isNotEmpty()) {
                for ((key) in atUserMap) {
                    if (key == UserCenter.currUid || key == -1L) {
                        return true
                    }
                }
            }
        }
        return false
    }

    suspend fun sendMsg(mid: String, chatData: ReqChatData) {
        // Resends a message that is already stored, under mid. If the send is not allowed, only
        // its state changes.
        if (!Privilege.get(chatData.receiverId.toString()) || IMMgr.msgHub.connectingState.value != MsgHub.CONN_STATE_CONNECTED) {
            IMMgr.db.messageDao()
                .updateMsgState(mid, MessageEntity.STATE_SEND_FAIL)
            return
        }
        IMMgr.msgHub.sendMsg(MsgType.CHAT, chatData)
    }

    suspend fun retry(mid: String) {
        val ml = IMMgr.db.messageDao().getMsgByMId(mid) ?: return
        // The retried message takes the current time, and that time is also written to the stored
        // row.
        ml.createAt = System.currentTimeMillis()
        IMMgr.db.messageDao().updateMsgTime(
            ml.clientMsgId,
            ml.createAt
        )
        val chatData = ReqChatData.createByMessageEntity(ml)
        // The state is set to sending first, then either left as is after the hub send or replaced
        // with send-failed.
        IMMgr.db.messageDao().updateMsgState(mid, MessageEntity.STATE_SENDING)
        if (!Privilege.get(chatData.receiverId.toString()) || IMMgr.msgHub.connectingState.value != MsgHub.CONN_STATE_CONNECTED) {
            IMMgr.db.messageDao()
                .updateMsgState(mid, MessageEntity.STATE_SEND_FAIL)
        } else {
            IMMgr.msgHub.sendMsg(MsgType.CHAT, chatData)
        }

        val linkDataModuleClass = LinkDataModule::class
        if (!IMMgr.moduleMap.containsKey(linkDataModuleClass)) {
            CTLog.e("GETModule", "no module:$linkDataModuleClass")
            throw RuntimeException("no module:$linkDataModuleClass reg")
        }
        (IMMgr.moduleMap[linkDataModuleClass] as LinkDataModule)
            .fetchLinkData(mid, chatData)
    }

    suspend fun updateAllVoiceMsgIsNotAutoPlay() {
        IMMgr.db.messageDao().updateAllVoiceMsgIsNotAutoPlay()
    }

    suspend fun updateAllVoiceMsgIsNotAutoPlayBySession(sessionId: String) {
        IMMgr.db.messageDao().updateAllVoiceMsgIsNotAutoPlayBySession(sessionId)
    }

    suspend fun updateMessageIsAutoPlay(message: Message, isAutoPlay: Boolean) {
        IMMgr.db.messageDao().updateMessageIsAutoPlay(
            if (isAutoPlay) {
                1
            } else {
                0
            }, message.message.clientMsgId
        )
    }

    suspend fun updateMessageVoiceIsShowText(message: Message, isShowTex: Boolean) {
        // The update runs on the IO dispatcher, whatever the caller's context.
        withContext(Dispatchers.IO) {
            IMMgr.db.messageDao().updateMessageIsShowText(
                if (isShowTex) {
                    1
                } else {
                    0
                }, message.message.clientMsgId
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Each collector picks hub messages by a top-level key. A message that has more than one
        // of these keys reaches more than one handler. Every item's errors are caught and logged,
        // so one bad message does not end collection, which stops when lifecycleScope is
        // cancelled.
        IMMgr.msgHub.msgFlow()
            .filter { it.has("msgStatusCode") }
            .onEach {
                try {
                    msgSendRespReceiver(it)
                } catch (e: Exception) {
                    CTLog.e("msgSendRespReceiver", "error: ${e.message}")
                }
            }
            .launchIn((this as LifecycleOwner).lifecycleScope)

        IMMgr.msgHub.msgFlow()
            .filter { it.has("sessions") }
            .onEach {
                try {
                    msgReceiver(it)
                } catch (e: Exception) {
                    CTLog.e("msgReceiver", "error: ${e.message}")
                }
            }
            .launchIn((this as LifecycleOwner).lifecycleScope)

        IMMgr.msgHub.msgFlow()
            .filter { it.has("messages") }
            .onEach {
                try {
                    onNotifyReceive(it)
                } catch (e: Exception) {
                    CTLog.e("onNotifyReceive", "error: ${e.message}")
                }
            }
            .launchIn((this as LifecycleOwner).lifecycleScope)
    }

    override fun onStart() {
        super.onStart()
        (this as LifecycleOwner).lifecycleScope.launch {
            // Before any new traffic is handled, stored message states are changed from 1 to 2 and
            // setAllSynMsgStatusFail is called on the sessions.
            IMMgr.db.messageDao().updateAllMsgState(1, 2)
            IMMgr.db.sessionDao().setAllSynMsgStatusFail()
            // #1. get group profile change
            val groupModuleClass = GroupModule::class
            if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                CTLog.e("GETModule", "no module:$groupModuleClass")
                throw RuntimeException("no module:$groupModuleClass reg")
            }
            (IMMgr.moduleMap[groupModuleClass] as GroupModule).syncGroupList()

            // #2. offline msg pull
            val messageModuleClass = MessageModule::class
            if (!IMMgr.moduleMap.containsKey(messageModuleClass)) {
                CTLog.e("GETModule", "no module:$messageModuleClass")
                throw RuntimeException("no module:$messageModuleClass reg")
            }
            (IMMgr.moduleMap[messageModuleClass] as MessageModule).getGroupOfflineMsg()
            // observeForever must be called on the main thread, and lifecycleScope runs there. If
            // the connection state already holds a value, the observer receives it immediately, so
            // a connection that is already at 3 starts the offline fetch now. onDestroy removes
            // the observer.
            IMMgr.msgHub.connectingState.observeForever(connStateObserver)
        }
    }

}
