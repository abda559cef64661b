package io.telnonor.lite.im.module

import android.content.Context
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the conversation list (SESSION table): a session is created or moved up when a message
 * arrives or a chat is opened, and carries the draft, mute, tips and sync state of the chat.
 */
class SessionModule(context: Context) : AbsModule(context) {

    private val sessionDao get() = IMMgr.db.sessionDao()
    private val messageDao get() = IMMgr.db.messageDao()

    /**
     * Files a stored message under its session: a known session takes the message's time and id as
     * its latest; an unknown one is created for it, named after the partner or the group.
     */
    suspend fun newMsg(message: MessageEntity, msgKey: Long, isSynMsg: Boolean = false) {
        val session = sessionDao.getSessionBySessionId(message.sessionId)
        if (session != null) {
            sessionDao.updateDescMsgAndTime(message.sessionId, msgKey, message.createAt)
            if (!isSynMsg) {
                sessionDao.updateTime(message.sessionId, message.createAt)
            }
        } else {
            val currUid = UserCenter.currUid
            val entity = when (message.sessionType) {
                1 -> {
                    // A received message's receiverId is 0: the group is the one its session names.
                    val groupId = ReqChatData.getGroupBySession(message.sessionId)
                    val group = IMMgr.db.groupDao().getGroupById(groupId)
                    newSessionEntity(
                        message.sessionId, 1, groupId, group?.groupName ?: "",
                        null, group?.groupAvatar, message.createAt
                    )
                }

                else -> {
                    val partnerId =
                        if (message.senderId == currUid) message.receiverId else message.senderId
                    val contact = IMMgr.db.contactDao().getUserContactByUserId(partnerId)
                    newSessionEntity(
                        message.sessionId, message.sessionType, partnerId,
                        contact?.showUserName ?: contact?.nickname ?: "", contact?.avatar, null,
                        message.createAt
                    )
                }
            }
            entity.descMsgId = msgKey
            sessionDao.insertSession(entity)
        }
        getAllUnReadCount()
    }

    private fun newSessionEntity(
        sessionId: String,
        sessionType: Int,
        groupId: Long,
        name: String,
        avatarUrl: String?,
        groupAvatar: List<GroupAvatarEntity>?,
        time: Long
    ): SessionEntity {
        return SessionEntity(
            0, sessionId, sessionType, groupId, name, time, avatarUrl, null, 0, time, null,
            groupAvatar, false, 0
        )
    }

    /**
     * Unread messages over all sessions.
     */
    suspend fun getAllUnReadCount(): Long {
        return messageDao.getUnReadCount()
    }

    suspend fun getUnReadCount(sessionId: String): Int {
        return sessionDao.getUnReadCountBySessionId(sessionId)
    }

    suspend fun setMsgIsRead(sessionId: String) {
        sessionDao.setAllMsgIsReadInSession(sessionId)
    }

    suspend fun updateLastMsgAckTime(sessionId: String) {
        sessionDao.updateLastAckMsgTime(sessionId, System.currentTimeMillis())
    }

    suspend fun getSessionBySessionId(sessionId: String): SessionEntity? {
        return sessionDao.getSessionBySessionId(sessionId)
    }

    fun getSessionBySessionIdFlow(sessionId: String): Flow<SessionEntity?> {
        return sessionDao.getSessionBySessionIdFlow(sessionId)
    }

    suspend fun getSingleSessionByUid(uid: Long): SessionEntity? {
        return sessionDao.getSingleSessionByUid(uid)
    }

    suspend fun getGroupSessionByGroupId(groupId: Long): SessionEntity? {
        return sessionDao.getGroupSessionByGroupId(groupId)
    }

    /**
     * The session with its partner (single chats), last message and unread count, or null when no
     * such session is stored.
     */
    suspend fun getConversation(sessionId: String): Session? {
        val entity = sessionDao.getSessionBySessionId(sessionId) ?: return null
        return toConversation(entity)
    }

    suspend fun getSessionById(sessionId: String): Session? = getConversation(sessionId)

    private suspend fun toConversation(entity: SessionEntity): Session {
        val owner: ContactEntity? = if (entity.sessionType != SessionType.GROUP) {
            IMMgr.db.contactDao()
                // A robot's chat (2_-1_robotId) is kept under the robot's id, which its session id doesn't split into.
                .getUserContactByUserId(if (entity.sessionType == SessionType.ROBOT) entity.groupId else ReqChatData.getSinglePartnerIdBySession(entity.sessionId))
        } else {
            null
        }
        val last = messageDao.getLastMsgBySid(entity.sessionId)
        val session = Session(entity, owner, last?.let { Message(it, null) })
        // A single chat carries the partner's extension (its spark days), which the chat's title shows.
        session.contactExt = owner?.let { IMMgr.db.contactDao().getContactExtension(it.uid) }
        val unread = sessionDao.getUnReadCountBySessionId(entity.sessionId)
        session.unReadCount.postValue(unread)
        session.unReadNum = unread
        return session
    }

    suspend fun getAllConversationByDB(): MutableList<Session> {
        return sessionDao.getAllSessionNoFlow().map { toConversation(it) }.toMutableList()
    }

    suspend fun getRecentSession(size: Int): List<Session> {
        return sessionDao.getRecentSession(size).map { toConversation(it) }
    }

    /**
     * Groups of the most recent group sessions, most recent first.
     */
    suspend fun getRecentGroup(size: Int): List<GroupEntity> {
        return sessionDao.getRecentGroupSession(size)
            .filter { it.sessionType == SessionType.GROUP }
            .mapNotNull { IMMgr.db.groupDao().getGroupById(it.groupId) }
    }

    suspend fun getRecentMyGroupSession(userId: Long): List<SessionEntity> {
        return sessionDao.getUserRecentGroupSession(userId)
    }

    /**
     * The single chat between the current user and uid, created when it does not exist yet.
     */
    suspend fun querySingleConv(uid: Long, name: String, avatar: String?): Session? {
        val sessionId = ReqChatData.getSessionId(0, uid, UserCenter.currUid)
        if (sessionDao.getSessionBySessionId(sessionId) == null) {
            val time = System.currentTimeMillis()
            sessionDao.insertSession(newSessionEntity(sessionId, 0, uid, name, avatar, null, time))
        }
        return getConversation(sessionId)
    }

    /**
     * The chat of group groupId, created when it does not exist yet.
     */
    suspend fun queryGroupConv(
        groupId: Long,
        uid: Long,
        groupName: String,
        groupAvatar: List<GroupAvatarEntity>?
    ): Session? {
        val sessionId = ReqChatData.getSessionId(1, groupId, uid)
        if (sessionDao.getSessionBySessionId(sessionId) == null) {
            val time = System.currentTimeMillis()
            sessionDao.insertSession(
                newSessionEntity(sessionId, 1, groupId, groupName, null, groupAvatar, time)
            )
        }
        return getConversation(sessionId)
    }

    suspend fun updateSessionName(groupId: Long, name: String) {
        sessionDao.updateSessionName(name, ReqChatData.getSessionId(1, groupId, 0L))
    }

    /**
     * Writes a session's shown name, avatars, state and mute flag (and the draft when one is given).
     */
    suspend fun updateConversation(
        sessionId: String,
        title: String,
        avatar: String,
        mGroupAvatar: List<GroupAvatarEntity>,
        state: Int,
        mute: Boolean,
        draft: String?
    ) {
        val entity = sessionDao.getSessionBySessionId(sessionId) ?: return
        entity.name = title
        entity.avatarUrl = avatar
        entity.groupAvatar = mGroupAvatar
        entity.state = state
        entity.isMute = mute
        draft?.let { entity.draft = it }
        sessionDao.updateSession(entity)
    }

    suspend fun updateSessionAvatarUrl(groupId: Long, avatarUrl: String) {
        sessionDao.updateSessionAvatarUrl(avatarUrl, ReqChatData.getSessionId(1, groupId, 0L))
    }

    /**
     * A friend's new name or remark shows in the single chat with them.
     */
    suspend fun contactNameChange(contact: ContactEntity) {
        val sessionId = ReqChatData.getSessionId(0, contact.uid, UserCenter.currUid)
        sessionDao.updateSessionName(contact.showUserName ?: contact.nickname ?: "", sessionId)
    }

    suspend fun updateMute(sessionId: String, mute: Boolean) {
        sessionDao.updateSessionMute(sessionId, mute)
    }

    suspend fun updateConvDraft(sessionId: String, draft: String) {
        sessionDao.updateSessionDraft(sessionId, draft)
    }

    /**
     * Shows (display true) or hides the conversation's row: the row's state is 0 when shown and 1
     * when hidden. A conversation not stored is left alone.
     */
    suspend fun updateDisplay(sessionId: String, display: Boolean) {
        val session = sessionDao.getSessionBySessionId(sessionId) ?: return
        session.state = if (display) 0 else 1
        sessionDao.updateSession(session)
    }

    suspend fun updateTipsFlag(sessionId: String, flag: Int) {
        sessionDao.updateTipsFlag(sessionId, flag)
    }

    suspend fun updateSynMsgStatus(sessionId: String, status: Int) {
        sessionDao.updateSynMsgStatus(sessionId, status)
    }

    suspend fun deleteConv(sessionId: String) {
        sessionDao.deleteSessionBySid(sessionId)
    }

    suspend fun deleteAllMsgBySessionId(sessionId: String) {
        messageDao.deleteMsgInSession(sessionId)
    }

    suspend fun getUnreadGroupNoticeMsg(sessionId: String): MessageEntity? {
        return messageDao.getUnreadNoticeMsg(sessionId)
    }

    suspend fun queryLatestVoiceMessage(sessionId: String): MessageEntity? {
        return messageDao.getLastMessageByMessageType(sessionId, ChatContentType.VOICE)
    }
}
