package io.telnonor.lite.im.module

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.MsgType
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.mqtt.MQTTTopic
import io.telnonor.lite.im.module.model.AtUserInfo
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.process.Privilege
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/**
 * Chat message module. It sends and retries messages, routes incoming hub messages, and pulls
 * offline group messages whenever the connection reaches state 3.
 */
class MessageModule : AbsModule() {

    // Connection state 3 means connected
    private val connStateObserver = Observer<Int> { cs ->
        if (cs == 3) {
            getGroupOfflineMsg()
            subscribeChat()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        removeAllMessageListener()
        // observeForever is not bound to any lifecycle, so the observer stays registered until it
        // is removed here.
        IMMgr.msgHub.connectingState.removeObserver(connStateObserver)
    }

    companion object

    // 订阅业务消息
    private fun subscribeChat() {
        IMMgr.msgHub.subTopic(MQTTTopic.topicChatMessage)
    }

    interface OnMessageListener {
        fun onMessageListener(chatData: ChatData, isOffline: Boolean)
    }

    fun getAtUserMap(content: String): Map<Long, AtUserInfo>? {
        // Content that is not a JSON object throws here. Only a malformed atUserMap value is
        // turned into null.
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
        if (1001 == msgEntity.msgType) {
            val atUserMap = getAtUserMap(msgEntity.content)
            if (null != atUserMap && atUserMap.isNotEmpty()) {
                for ((key) in atUserMap) {
                    // An entry keyed -1 also counts as mentioning the current user.
                    if (key == UserCenter.currUid || key == -1L) {
                        return true
                    }
                }
            }
        }
        return false
    }

    suspend fun sendMsg(mid: String, chatData: ReqChatData) {
        // When the receiver lacks privilege or the hub is not in state 3, nothing is sent and the
        // message is marked state 2.
        if (!Privilege.get(chatData.receiverId.toString()) || IMMgr.msgHub.connectingState.value != 3) {
            IMMgr.db.messageDao()
                .updateMsgState(mid, 2)
            return
        }
        IMMgr.msgHub.sendMsg(MsgType.CHAT, chatData)
    }

    suspend fun retry(mid: String) {
        val ml = IMMgr.db.messageDao().getMsgByMId(mid) ?: return
        // The retried message takes the current time as its send time.
        ml.createAt = System.currentTimeMillis()
        IMMgr.db.messageDao().updateMsgTime(
            ml.clientMsgId,
            ml.createAt
        )
        val chatData = ReqChatData.createByMessageEntity(ml)
        // The message is set to state 1 first, then dropped to 2 below if it cannot go out.
        IMMgr.db.messageDao().updateMsgState(mid, 1)
        if (!Privilege.get(chatData.receiverId.toString()) || IMMgr.msgHub.connectingState.value != 3) {
            IMMgr.db.messageDao()
                .updateMsgState(mid, 2)
        } else {
            IMMgr.msgHub.sendMsg(MsgType.CHAT, chatData)
        }

        // This runs whether or not the send happened. It throws if LinkDataModule is not
        // registered, after the state updates above have already been written.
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
        withContext(Dispatchers.IO) {
            IMMgr.db.messageDao().updateMessageVoiceIsShowText(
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
        // The same hub flow is split three ways by which key the JSON carries. All three
        // collectors end when lifecycleScope is cancelled.
        IMMgr.msgHub.msgFlow()
            .filter { it.has("msgStatusCode") }
            .onEach {
                // Each handler catches its own errors, because an exception escaping onEach would
                // end that collector for good.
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
            // Runs first, so messages left in the sending state by an earlier run show as failed
            // instead of pending forever.
            IMMgr.db.messageDao().setAllSendingMsgFailed()
            IMMgr.db.sessionDao().setAllSynMsgStatusFail()
            // #1. get group profile change
            val groupModuleClass = GroupModule::class
            // The group list is synced before the offline pull.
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
            // Registered after the first pull. LiveData delivers its current value on
            // registration, so if already connected the pull and subscription run again at once.
            IMMgr.msgHub.connectingState.observeForever(connStateObserver)
        }
    }

}
