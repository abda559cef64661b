package io.telnonor.lite.im.module

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.MsgType
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.process.Privilege
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.flow.Flow

/**
 * Writes sent and local messages to the database and updates their flags and state. SessionModule,
 * ContactModule and LinkDataModule must be registered in IMMgr.moduleMap, or the calls that need
 * them throw.
 */
class MessageModule : AbsModule() {
    companion object {}


    suspend fun insertMessage(chatData: ReqChatData, msgState: Int = 1) {
        val message = MessageEntity.createByReqChatData(chatData)
        message.isRead = true
        // sessionType 2 always stores state 0, whatever msgState is passed.
        message.state = if(chatData.sessionType == 2) 0 else msgState
        // The +1000 ms gives these local tips a later createAt than a message built at the same
        // moment, such as the one sendMsg has just stored.
        if( 302 == chatData.contentType || 100 == chatData.contentType ||
            304 == chatData.contentType) {
            //本地构造系统提示消息，默认往后顺延1秒钟
            message.createAt = message.createAt + 1000
        }
        // The row is written before the module check below, so a missing SessionModule throws with
        // the message already stored.
        val msgId = IMMgr.db.messageDao().insertMsg(message)
        val sessionModuleClass = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
            CTLog.e("GETModule", "no module:$sessionModuleClass")
            throw RuntimeException("no module:$sessionModuleClass reg")
        }
        val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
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
        // The DAO takes 1 or 0 rather than a Boolean.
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
        val ret = UTIMRepo.api.recallMsg(dataMap)

        // The local state becomes 11 only on ApiResult.Success. Any other result leaves the row as
        // it was and goes back to the caller unchanged.
        if (ret is ApiResult.Success) {
            val messageDao = IMMgr.db.messageDao()
            messageDao.updateMsgState(message.message.clientMsgId, 11)
        }
        return ret
    }


    /**
     * 发送消息
     */
    suspend fun sendMsg(chatData: ReqChatData, isSaveDB: Boolean = true): String {
        val message = MessageEntity.createByReqChatData(chatData)
        if(isSaveDB){
            // 已发送文本数少于3且消息类型为1001时，设置为VIP消息
            val textNum = getMeSendTextMessageNum()
            if (textNum < 3 && message.msgType == 1001) {
                message.vipMessage = true
                // The counter advances only for messages marked VIP here.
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
            // Only sessionType 0 looks up the contact. A null contact adds no 304 tip.
            if(userProfile != null && userProfile.onlyAcceptFriendMsg && chatData.sessionType == 0) {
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
                    insertMessage(upgradeToReceiveMsg, 0)
                }
            }

            if (textNum < 3 && message.msgType == 1001) {
                val user = UserCenter.getInstance(context).currUser?.profile
                // A null profile or a null member counts as a non-member.
                if (user == null || user.member == null || !user.member!!.isMember()) {
                    val sessionId = message.sessionId
                    val lastGuideMsg =
                        getLastMessageByMessageType(sessionId, 302)
                    // The 302 guide is inserted only when the session has none yet, so it appears
                    // once per session.
                    if (lastGuideMsg == null) {
                        val globalSystem = MessageEntity.buildLocalMessage(
                            i18nArgs("im_vip_bubbles_notice2", i18n("im_vip_bubbles_usenow")),
                            message.receiverId, message.sessionType, 302
                        )
                        Analyze.event("im_vip_bubble_trigger")
                        insertMessage(globalSystem, 0)
                    }
                }
            }
            // 如果是回复消息，更新count值
            if(message.replyClientMsgId.isNotEmpty()){
                updateReplyMessageCount(message.replyClientMsgId)
            }
        }
        // Sent through the hub only when Privilege allows the receiver and connectingState is 3.
        // Otherwise the state is set to 2 and nothing is sent.
        if (Privilege.get(chatData.receiverId.toString())&&
            IMMgr.msgHub.connectingState.value  == 3
        ){
            IMMgr.msgHub.sendMsg(MsgType.CHAT, chatData)
        }
        else{
            //更新消息的状态
            IMMgr.db.messageDao().updateMsgState(message.clientMsgId, 2)
        }

        //数据更新到LinkDataModule
        val linkDataModuleClass = LinkDataModule::class
        if (!IMMgr.moduleMap.containsKey(linkDataModuleClass)) {
            CTLog.e("GETModule", "no module:$linkDataModuleClass")
            throw RuntimeException("no module:$linkDataModuleClass reg")
        }
        val linkDataModule = IMMgr.moduleMap[linkDataModuleClass] as LinkDataModule
        // Runs whether or not the message was saved or sent.
        linkDataModule.fetchLinkData(chatData.clientMsgId,chatData)
        return chatData.clientMsgId
    }

}
