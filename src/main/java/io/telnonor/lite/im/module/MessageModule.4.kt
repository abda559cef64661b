package io.telnonor.lite.im.module

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.im.msghub.db.entity.OperationType
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import kotlinx.coroutines.flow.MutableSharedFlow

class MessageModule : AbsModule() {

    companion object {
        private const val MSG_NEW: Int = 0
        private const val MSG_OFFLINE: Int = 1
        private const val MSG_SYN: Int = 2
    }


    private val sessionModule: SessionModule = SessionModule()
    private var mOnMessageListenerList: MutableList<OnMessageListener> = mutableListOf()
    private var mOnMessageListenerMap: MutableMap<Long, OnMessageListener> = mutableMapOf()
    private val messageFlow: MutableSharedFlow<Pair<Int, ChatData>> = MutableSharedFlow()

    interface OnMessageListener {
        fun onMessageListener(chatData: ChatData,isOffline:Boolean)
    }

    /**
     * Stores an incoming message, or applies an operation message to the stored one,
     * then notifies the listeners and emits the message on [messageFlow].
     */
    private suspend fun handleReceiveMsg(chatData: ChatData,isOffline: Boolean,isSynMsg:Boolean) {
        // A 1006 message sent by the current user returns here, so it is not stored, not passed to
        // listeners and not emitted on the flow.
        if(chatData.contentType==1006){
            val currUser = UserCenter.getInstance(context).currUser
            if(currUser != null){
                if(chatData.sender.userId==currUser.id){//自己的同步消息 自己不处理
                    return
                }
            }
        }
        // An empty operationMsgId means a new message to store. Otherwise the message is an update
        // or delete aimed at an already stored message.
        if(TextUtils.isEmpty(chatData.operationMsgId)){
            if(!IMMgr.moduleMap.contains(ContactModule::class)){
                CTLog.e("GETModule","no module:${ContactModule::class}")
                throw RuntimeException("no module:${ContactModule::class} reg")
            }
            val contactModule: ContactModule = IMMgr.moduleMap[ContactModule::class] as ContactModule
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
            if(chatData.sessionType==1){
                if(!IMMgr.moduleMap.contains(GroupModule::class)){
                    CTLog.e("GETModule","no module:${GroupModule::class}")
                    throw RuntimeException("no module:${GroupModule::class} reg")
                }
                val groupModule: GroupModule = IMMgr.moduleMap[GroupModule::class] as GroupModule
                groupModule.getGroupInfo(chatData.groupId)
            }
            //新消息入库
            val messageEntity: MessageEntity = MessageEntity.createByChatData(chatData)
            messageEntity.isRead =isSynMsg||handIsRead(chatData)//同步消息直接设为已读
            messageEntity.show = handIsShowMsg(chatData)
            messageEntity.voiceIsPlayed = chatData.contentType==1003&&(isSynMsg||(chatData.sender.userId==UserCenter.getInstance(context).currUser?.id))//同步或自己发的音频记为已播放
            messageEntity.voiceIsAutoPlay = chatData.contentType==1003
            if(chatData.contentType==1003){
                if(chatData.sessionType==1){
                    messageEntity.voiceIsShowText = UserCenter.groupChatShowAudioText
                }else{
                    messageEntity.voiceIsShowText = UserCenter.singleChatShowAudioText
                }
            }
            messageEntity.hasAtMe = if(isAtMeMessage(messageEntity))1 else 0

            val msgKey = IMMgr.db.messageDao().insertMsg(messageEntity)
            // Only a positive sequence is written to the message with the same clientMsgId.
            if(messageEntity.msgSeq>0){
                IMMgr.db.messageDao().updateMsgSeqId(messageEntity.msgSeq,messageEntity.clientMsgId)
            }
            if(messageEntity.replyClientMsgId.isNotEmpty()){//被回复的消息 +1
                updateReplyMessageCount(messageEntity.replyClientMsgId)
            }
            // A key of -1 skips only the session update. Stranger handling and the notifications
            // below still run.
            if(msgKey!=-1L){
                sessionModule.newMsg(messageEntity, msgKey,isSynMsg)
            }
            handStrangerMsg(chatData)//陌生人msg处理
        }else{//操作消息
            val entity = IMMgr.db.messageDao().getMsgByMId(chatData.operationMsgId)
            // If the target message is not stored, the operation is dropped, but link fetching,
            // listeners and the flow emission below still run.
            if(entity!=null){//能取到执行消息 才能进一步操作
                handOperationMsg(chatData, entity)
                if(chatData.operation==OperationType.UPDATE.value){//修改
                    when(chatData.contentType){
                        // 1016 and 1020 change only the stored state. Any other type replaces the
                        // stored content with the new content as JSON.
                        1016->{
                            IMMgr.db.messageDao().updateMsgState(chatData.operationMsgId, 2)
                        }
                        1020->{
                            IMMgr.db.messageDao().updateMsgState(chatData.operationMsgId, 10)
                        }
                        else -> {
                            val contentStr = Gson().toJson(chatData.content)
                            IMMgr.db.messageDao().updateContent(chatData.operationMsgId, contentStr)
                        }
                    }
                }else if(chatData.operation==OperationType.DELETE.value){//删除
                    IMMgr.db.messageDao().deleteMsg(chatData.operationMsgId)
                }

            }
        }
        // This check runs after the database writes, so a missing LinkDataModule leaves the
        // message stored but notifies no listener and emits nothing.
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
            // Map listeners receive only messages whose sender userId equals their key.
            for ((key, value) in mOnMessageListenerMap) {
                if (chatData.sender != null && chatData.sender.userId == key) {
                    value.onMessageListener(chatData,isOffline)
                }
            }
        }
        // Offline wins when a message is both offline and sync.
        var type = MSG_NEW
        if(isOffline){
            type = MSG_OFFLINE
        }else if(isSynMsg){
            type = MSG_SYN
        }
        // With no buffer, emit suspends until every current collector has received the pair. With
        // no collector it returns at once and the pair is lost.
        messageFlow.emit(Pair(type,chatData))
    }

}
