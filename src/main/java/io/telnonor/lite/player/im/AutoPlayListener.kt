/*
 * Feeds incoming voice messages and playback-setting changes into an IAutoPlayScheduler.
 * registerListener subscribes to several sources. It reads new and failure-notice messages from
 * MessageModule's flow, recall notifications from the raw message hub, and contact add/delete
 * events. It also listens on LiveEventBus keys for the global switch, per-session switches and
 * mute. Per-session events become a session id via ReqChatData.getSessionId before reaching the
 * scheduler. Each call to registerListener adds a further set of subscriptions, so calling it
 * twice delivers every event twice.
 */
package io.telnonor.lite.player.im

import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.data.InterPhoneLiveBusEventInfo
import io.telnonor.lite.data.InterPhoneStatusEventInfo
import io.telnonor.lite.data.MuteLiveBusEventInfo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.MsgType
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.RecallMsgData
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * lifecycleOwner bounds the LiveEventBus observers and the contact listener, while lifecycleScope
 * runs every flow collection, so all subscriptions end with that lifecycle.
 */
class AutoPlayListener(
    var lifecycleOwner: LifecycleOwner,
    var lifecycleScope : LifecycleCoroutineScope,
    private val autoPlayScheduler: IAutoPlayScheduler
) {

    private val log = CTLog("AutoPlayListener")

    // 从 IMMgr 取已注册的模块，未注册时记录并抛出异常
    private inline fun <reified T : AbsModule> getModule(): T {
        val clazz = T::class
        // Checking the key first turns a missing module into a logged RuntimeException instead of
        // a failed cast of null.
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            CTLog.e("GETModule", "no module:$clazz")
            throw RuntimeException("no module:$clazz reg")
        }
        return IMMgr.moduleMap[clazz] as T
    }

    fun registerListener() {
       // 监听新的消息
        val flow: Flow<Pair<Int, ChatData>> = getModule<MessageModule>().msgFlow()
        // Only the content type is filtered here; the sender check needs the stored message, which
        // is looked up below.
        flow.filter { it.second.contentType == ChatContentType.VOICE }
            .onEach {
                val message = getModule<MessageModule>().getMsgByClientMsgId(it.second.clientMsgId)
                log.d("收到新的消息:" + message)
                // A clientMsgId absent from the store yields null and is dropped; the current
                // user's own voice messages are never queued.
                if (message != null && message.message.senderId != UserCenter.currUid) {
                    autoPlayScheduler.receiveNewMsg(message)
                }
            }.launchIn(lifecycleScope)

        //监听自动播放权限变化
        LiveEventBus.get<Boolean>("key_inter_phone_status_event_info_to_service")
            .observe(lifecycleOwner) {

                log.d("1自动播放权限变化"+it)
                // A null payload on this key throws here.
                autoPlayScheduler.autoPlaySwitchChange(it!!)
            }
        //监听自动播放权限变化
        LiveEventBus.get<InterPhoneStatusEventInfo>("key_inter_phone_status_event_info_to_ui")
            .observe(lifecycleOwner) {
                log.d("2自动播放权限变化"+it)
                // Only status 1 enables auto-play; any other value disables it.
                autoPlayScheduler.autoPlaySwitchChange(it.status == 1)
            }

        LiveEventBus.get<InterPhoneLiveBusEventInfo>("key_inter_phone_status_event_update")
            .observe(lifecycleOwner) {
               // For sessionType 1 the event id is passed before the current uid, otherwise after
               // it. The mute handler below repeats this branch, so both must change together to
               // keep addressing the same session.
               val sessionId = if(it.sessionType == 1){
                    ReqChatData.getSessionId(it.sessionType,it.id, UserCenter.currUid)
                }else{
                    ReqChatData.getSessionId(it.sessionType, UserCenter.currUid,it.id)
                }
                log.d("用户自动播放swtich"+it.status)
                autoPlayScheduler.userAutoPlaySwitchChang(sessionId,it.status)
            }

        //关系改变监听器
        (getModule<ContactModule>()).addContactListener(lifecycleOwner,object : ContactModule.ContactListener{
            override fun onContactListener(type: Int, contactEntity: ContactEntity) {
                if(type == NotifyType.FRIEND_DELETED.type){
                    log.d("删除好友"+contactEntity.uid)
                    // Contacts always use session type 0 with the current uid first, matching the
                    // non-1 branch above. A deleted friend's session has auto-play switched off.
                    val sessionId = ReqChatData.getSessionId(0, UserCenter.currUid,contactEntity.uid)
                    autoPlayScheduler.userAutoPlaySwitchChang(sessionId,false)
                }else if(type == NotifyType.FRIEND_ADDED.type){
                    log.d("添加好友"+contactEntity.uid)
                    val sessionId = ReqChatData.getSessionId(0, UserCenter.currUid,contactEntity.uid)
                    // A newly added friend's session has auto-play switched on.
                    autoPlayScheduler.userAutoPlaySwitchChang(sessionId,true)
                }
            }

            // Full contact and group list snapshots are ignored.
            override fun onContactList(
                list: List<ContactEntity>,
                groupList: List<GroupEntity>?
            ) {
            }
        })

        //权限勿扰监听
        LiveEventBus.get<MuteLiveBusEventInfo>("key_mute_status_event_update")
            .observe(lifecycleOwner) {
                log.d("权限变化-勿扰设置"+it)
                val sessionId = if(it.sessionType == 1){
                    ReqChatData.getSessionId(it.sessionType,it.id, UserCenter.currUid)
                }else{
                    ReqChatData.getSessionId(it.sessionType, UserCenter.currUid,it.id)
                }
                autoPlayScheduler.userMuteSwitchChang(sessionId,it.status)
            }
        //增加撤回语音消息监听
        lifecycleScope.launch {
            // The result is discarded. The call only makes the coroutine throw before recall
            // collection starts if NotifyModule is not registered.
            getModule<NotifyModule>()
            val notifyType = NotifyType.WITHDRAW_SPECIAL_MSG.type
            // The TypeToken keeps the RecallMsgData type argument so Gson can build typed content.
            val type = object : TypeToken<NotifyDataModel<RecallMsgData>>() {}.type
            val msgFlowFilter = flow {
                IMMgr.msgHub.msgFlow()
                    .filter {
                        // Keeps notification messages whose data.contentType equals the withdraw
                        // type; a notifyType of 0 would let every notification through.
                        it["msgType"].asInt == MsgType.NOTIFICATION.type && it["data"].asJsonObject.let { data ->
                            notifyType == 0 || data["contentType"].asInt == notifyType
                        }
                    }
                    .collect { json ->
                        emit(Gson().fromJson<NotifyDataModel<RecallMsgData>>(json["data"].asJsonObject, type))
                    }
            }
            msgFlowFilter.collect {
                // Recalls of messages not in the local store, or of non-voice messages, are
                // ignored.
                val message = getModule<MessageModule>().getMsgByClientMsgId(it.content.clientMsgId)
                if(message != null){
                    //如果撤回的是语音消息，则停止播放
                    if(message.message.msgType == ChatContentType.VOICE){
                        log.d("撤回语音消息"+message.message.clientMsgId)
                        autoPlayScheduler.stopByClientMsgId(message.message.clientMsgId)
                    }
                }
            }
        }

        // 他人发来的失效通知指向语音消息时，停止该语音播放
        val filterTimeout = getModule<MessageModule>().msgFlow()
        // This second collection of msgFlow runs independently of the voice collection above.
        filterTimeout.onEach{
            val message = it.second
            // Messages without an operationMsgId cannot point at another message and are skipped.
            if (TextUtils.isEmpty(message.operationMsgId)) return@onEach
            when (message.contentType) {
                // Only content type 1017 whose failedMsg has businessType 9 is handled; every
                // other case returns early.
                1017 -> {
                    val msgFailedContent = message.failedMsg ?: return@onEach
                    if (msgFailedContent.businessType != 9) return@onEach
                    val msgEntity = IMMgr.db.messageDao()
                        .getMsgByMId(message.operationMsgId) ?: return@onEach
                    // Notices sent by the current user are skipped, and only a referenced voice
                    // message has its playback stopped.
                    if(message.sender.userId != UserCenter.currUid && msgEntity.msgType == ChatContentType.VOICE ){
                        autoPlayScheduler.stopByClientMsgId(msgEntity.clientMsgId)
                    }
                }
            }
        }.launchIn(lifecycleScope)



    }
}
