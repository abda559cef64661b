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
import io.telnonor.lite.im.module.model.LastAckMessage
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserType
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MessageModule(
    context: Context
) : AbsModule(context) {

    companion object {
        private const val TAG = "MessageModule"
    }

    interface OnMessageListener {
        fun onMessageListener(chatData: ChatData, isOffline: Boolean)
    }

    private var lastMsgTime = 0L

    /**
     * Resolved once, when this module is built, so SessionModule must already be registered in
     * IMMgr.moduleMap or construction throws.
     */
    private val sessionModule: SessionModule = SessionModule::class.let { kClass ->
        if (!IMMgr.moduleMap.containsKey(kClass)) {
            CTLog.e("GETModule", "no module:$kClass")
            throw RuntimeException("no module:$kClass reg")
        }
        IMMgr.moduleMap[kClass] as SessionModule
    }

    private var mOnMessageListenerList: MutableList<OnMessageListener> = mutableListOf()

    private var mOnMessageListenerMap: MutableMap<Long, OnMessageListener> = mutableMapOf()

    var offlineMsgState: MutableLiveData<Int> = MutableLiveData(0)

    internal var synchronizeResumeMap: MutableMap<String, Long> = mutableMapOf()

    /**
     * With replay 0, a collector only sees messages emitted after it starts collecting. The one
     * extra slot lets one emission go ahead without waiting for a slow collector.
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

            3 -> {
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
        // Removes the listener when the owner is destroyed, and then removes this observer itself.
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
        // One listener per userId; adding another replaces the earlier one.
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
        // Stays registered until removeAllMessageListener is called.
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

    fun msgFlow(): Flow<Pair<Int, ChatData>> {
        return messageFlow
    }

    private suspend fun onNotifyReceive(msg: JsonObject) {
        // The message must carry a "data" object. Notifications without a contentType are ignored.
        if (!msg.get("data").asJsonObject.has("contentType")) {
            return
        }
        when (msg.get("data").asJsonObject.get("contentType").asInt) {
            NotifyType.ACK_READ_POSITION.type -> {
                val token = object : TypeToken<NotifyDataModel<LastAckMessage>>() {}.type
                val data: NotifyDataModel<LastAckMessage> = Gson().fromJson(
                    msg.get("data").asJsonObject, token
                )

                //当前用户发出的已读消息的回执，不需要处理
                if ((data.content as LastAckMessage).userId == UserCenter.currUid) {
                    return
                }

                (data.content as LastAckMessage).receiverId ?: return
                // Only session type 0 updates anything. The session id is built from the sender
                // and the current user, and other types return early.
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
                // The receipt's timestamp becomes the session's last acknowledged time.
                IMMgr.db.sessionDao().updateLastAckMsgTime(sessionId, data.timestamp)
            }
        }


    }

    private suspend fun msgReceiver(msg: JsonObject) {
        try {
            val chatData = Gson().fromJson(msg.get("data").asJsonObject, ChatData::class.java)


            // A message stamped before the current connection was opened is treated as offline.
            val isOffline = chatData.timestamp < IMMgr.msgHub.connectTimeStamp

            // Session type 1 uses handleReceiveMsg's default offline flag instead of the computed
            // one.
            when (chatData.sessionType) {
                1 -> handleReceiveMsg(chatData)
                2, 0 -> {
                    handleReceiveMsg(chatData, isOffline)
                }
            }
        } catch (e: Exception) {
            // A parse or handling failure is logged with the raw message and then dropped, not
            // rethrown.
            CTLog.e("msgReceiver Gson ${e.message} ")
            CTLog.e("Gson: $msg")
        }
    }

    private suspend fun fetchOfflineMsg(localSeq: Long) {
        MessageSyncWorker.getOfflineMsg(localSeq).forEach { chatData ->
            handleReceiveMsg(chatData, true)
        }
    }

    /**
     * 获取机器人联系人的离线消息
     */
    fun getRobotOfflineMsg() {
        lifecycleScope.launch {
            // Throws inside the coroutine if ContactModule is not registered.
            val contactModule: ContactModule = ContactModule::class.let { kClass ->
                if (!IMMgr.moduleMap.containsKey(kClass)) {
                    CTLog.e("GETModule", "no module:$kClass")
                    throw RuntimeException("no module:$kClass reg")
                }
                IMMgr.moduleMap[kClass] as ContactModule
            }
            val list = contactModule.getContactByUserType(UserType.ROBOT.value)
            // A null or empty robot contact list means there is nothing to fetch.
            if (list.isNullOrEmpty()){
                return@launch
            }
            list.forEach { contact ->

                val sid = ReqChatData.getSessionId(
                    type = 2,
                    receiverId = contact.uid,
                    userId = UserCenter.getInstance(context).currUser?.id ?: 0
                )
                val lastMsg = IMMgr.db.messageDao().getLastMsgBySid(sid)
                // Uses 0 as the sequence when this session has no stored message.
                handleRobotOfflineMsg(sid, contact.uid, lastMsg?.msgSeq ?: 0)
            }
        }
    }

}
