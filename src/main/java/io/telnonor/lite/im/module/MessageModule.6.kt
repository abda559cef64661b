package io.telnonor.lite.im.module

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.JsonObject
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.MsgType
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.flow.Flow

class MessageModule(private val sessionModule: SessionModule) : AbsModule() {

    fun queryMsgByCid(cid: String): Flow<PagingData<Message>> {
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
        return if (session == null || session.lastAckMsgTime < time) 0 else 1
    }

    suspend fun getNotUserLastMsgBySid(sessionId: String): MessageEntity? {
        return IMMgr.db.messageDao().getNotUserLastMsgBySid(sessionId, UserCenter.currUid)
    }

    suspend fun getGroupMsgReadNum(groupId: Long, msgTime: Long): Int {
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
        JsonObject().apply {
            addProperty("isShare", isShare)
        }.run {
            IMMgr.db.messageDao().updateShareLocationContent(sessionId, toString())
        }
    }

    suspend fun queryEmojiMsgByCid(cid: String): MutableList<Message> {
        return IMMgr.db.messageDao().queryEmojiMsgBySessionId(cid)
    }

    suspend fun getMessageTotal(sessionId: String): Int {
        return IMMgr.db.messageDao().getMessageTotal(sessionId)
    }

    suspend fun nonEmojiMessageIsReadByCid(cid: String): MutableList<Message> {
        return IMMgr.db.messageDao().nonEmojiMessageIsReadByCid(cid)
    }

    suspend fun getMessageByType(
        sessionId: String,
        msgType: Int,
        limit: Int
    ): MutableList<MessageEntity> {
        return IMMgr.db.messageDao().getMessageByType(sessionId, msgType, limit)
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
        return IMMgr.db.messageDao().queryEmojiMsgByUserId(cid)
    }

    suspend fun updateMsgReadByClientMsgId(clientMsgId: String) {
        val messageDao = IMMgr.db.messageDao()
        messageDao.updateMsgReadByClientMsgId(clientMsgId)
        sessionModule.getAllUnReadCount()
    }

    suspend fun getNewEmojiMessageList(cid: String): MutableList<Message> {
        return IMMgr.db.messageDao().getNotificationEmojiMessageList(cid)
    }

    suspend fun getPicAndVideoMessageList(sessionId: String): MutableList<Message> {
        return IMMgr.db.messageDao().getPicAndVideoMessageList(sessionId)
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
        return IMMgr.db.messageDao().getAllMessageBySession(sessionId)
    }

    suspend fun sendLocalSysMessage(message: String, conv: SessionEntity) {
        val msg = MessageEntity.buildLocalSysMessage(message, conv)
        insertMessage(msg, 0)
    }

    suspend fun sendShareLocationMessage(isShare: Boolean, conv: Session) {
        val msg = MessageEntity.buildLocalShareLocationMessage(
            conv = conv,
            isShare = isShare
        )
        insertMessage(msg, 0)
    }

    suspend fun sendLocalGroupLabelMessage(msg: String, conv: Session) {
        val message = MessageEntity.buildLocalOpenLabelMessage(msg, conv.session)
        insertMessage(message, 0)
    }

    suspend fun getNewNoticeMessage(convId: String): MessageEntity? {
        return IMMgr.db.messageDao().queryNoticeMsgBySid(convId)
    }

    suspend fun setNoticeMsgIsRead(convId: String) {
        val messageDao = IMMgr.db.messageDao()
        messageDao.setNoticeMsgIsRead(convId)
        sessionModule.updateTipsFlag(convId, 0)
    }

    private fun sendAckMessage(
        sessionId: String, sessionType: Int,
        contentType: Int, lastMsgId: Long,
    ) {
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

}
