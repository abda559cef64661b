/*
 * Defines the Room row for one chat message, stored in table message_entity, along with factories
 * that build it from received ChatData or outgoing ReqChatData and helpers that build local
 * ReqChatData messages. Fields marked @Ignore live only in memory as display state, while the
 * constructor fields and replyClientMsgId are columns. Each local builder takes its id from
 * newClientMsgId, whose shared AtomicLong keeps ids rising across threads. createByReqChatData can
 * then turn those ReqChatData results into entities.
 */
package io.telnonor.lite.im.msghub.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.im.conn.data.ReplyMessageData
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.module.model.Session
import io.cybezo.core.user.UserCenter
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * The unique index on clientMsgId plus sessionId makes a second row with the same pair in one
 * session a conflict, while the same clientMsgId may still appear in different sessions.
 */
@Entity(
    tableName = "message_entity",
    indices = [Index(value = ["clientMsgId", "sessionId"], unique = true), Index(value = ["msgSeq"]), Index(value = ["sessionId"])]
)
data class MessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    var clientMsgId: String,
    var sessionId: String,
    var msgSeq: Long,
    var msgType: Int,
    var content: String,
    val senderId: Long,
    val receiverId: Long,
    val sessionType: Int,
    var createAt: Long,
    var isRead: Boolean = false,
    var state: Int = STATE_NORMAL,
    var hasAtMe: Int = 0
) {
    // 是否已经展示过字蛋
    @Ignore
    var hasShowWordEgg = false

    // 是否是vip专属消息
    @Ignore
    var isVipMessage = false

    // 消息引用回复的消息
    var replyClientMsgId: String = ""

    // 被引用消息的回复数量
    @Ignore
    var replyMessageCount = 0

    // 消息是否自动播放
    @Ignore
    var voiceIsAutoPlay = false

    // 语音消息是否已经播放过了
    @Ignore
    var voiceIsPlayed = false

    // 语音转化成的文本是否展示
    @Ignore
    var voiceIsShowText = false

    @Ignore
    var isShow = true

    companion object {
        /**
         * Holds the last number handed out by newClientMsgId, and the AtomicLong lets concurrent
         * callers each get a distinct value. For example, two calls in the same millisecond at
         * time 5 give 5000 and then 5001, padded to 0000000000000005000 and 0000000000000005001.
         */
        private val lastClientMsgId = AtomicLong()

        /**
         * A new 32-character clientMsgId: 19 digits that grow with the time it is made (each id
         * above the last), then 13 random hex digits. A chat orders its messages by clientMsgId
         * (MessageDao), so they show in the order they were made.
         */
        fun newClientMsgId(): String =
            lastClientMsgId.updateAndGet { maxOf(it + 1, System.currentTimeMillis() * 1000) }
                .toString().padStart(19, '0') + UUID.randomUUID().toString().replace("-", "").take(13)

        /**
         * State codes are stored in the state column as plain ints, and a new entity defaults to
         * STATE_NORMAL.
         */
        const val STATE_NORMAL = 0
        const val STATE_SENDING = 1
        const val STATE_SEND_FAIL = 2
        const val STATE_RISK = 3
        const val STATE_BLOCK = 4
        const val STATE_SILENT = 5
        const val RECALL_MESSAGE = 11
        const val LOC_REQ_PROCESSED = 12
        const val STATE_RISK_MESSAGE = 13

        // 星球邀请已处理
        const val PLANET_INVITE_PROCESSED = 14

        // 陌生人发送好友才能查看的消息
        const val STRANGER_SEND_FRIEND_MESSAGE = 15

        // 该用户只允许好友发送消息
        const val ONLY_ACCEPT_FRIEND_MSG_TO_STRANGER = 16

        // 封禁用户
        const val STATE_BLOCK_USER = 7

        // 陌生消息
        const val STATE_STRANGER = 8


        // 用户已注销
        const val USER_LOG_OFF = 10

        /**
         * Maps a received ChatData to a row: content is stored as its Gson JSON text, a missing
         * sender gives senderId 0, receiverId is always 0, and isRead and state keep their
         * defaults.
         */
        fun createByChatData(chatData: ChatData): MessageEntity {
            val messageEntity = MessageEntity(
                clientMsgId = chatData.clientMsgId, sessionId = chatData.sessionId,
                msgSeq = chatData.msgSeq, msgType = chatData.contentType, content = Gson().toJson(chatData.content),
                senderId = chatData.sender?.userId ?: 0, receiverId = 0, sessionType = chatData.sessionType,
                createAt = chatData.timestamp
            )
            // replyClientMsgId stays empty unless referenceMsg exists and holds that key.
            chatData.referenceMsg?.let { refMsg ->
                if (refMsg.has("replyClientMsgId")) {
                    val replyClientMsgId = refMsg["replyClientMsgId"]?.asString
                    messageEntity.replyClientMsgId = replyClientMsgId ?: ""
                }
            }
            return messageEntity
        }

        fun createByReqChatData(chatData: ReqChatData): MessageEntity {
            // For an outgoing message, msgSeq starts at 0, createAt comes from the local clock and
            // the message counts as read; robot sessions start in STATE_NORMAL while all others
            // start in STATE_SENDING.
            val entity = MessageEntity(
                clientMsgId = chatData.clientMsgId, sessionId = chatData.getSessionId(), msgSeq = 0, msgType = chatData.contentType,
                content = Gson().toJson(chatData.content),
                senderId = chatData.senderId, receiverId = chatData.receiverId, sessionType = chatData.sessionType, createAt = System.currentTimeMillis(),
                isRead = true, state = if (chatData.sessionType == SessionType.ROBOT) {STATE_NORMAL} else STATE_SENDING
            )
            val msgData = chatData.referenceMsg
            // Only a ReplyMessageData reference carries a reply id, and any other reference type
            // leaves it empty.
            if (msgData is ReplyMessageData) {
                entity.replyClientMsgId = msgData.replyClientMsgId
            }
            // 语音消息
            if (chatData.contentType == ChatContentType.VOICE) {
                // The user's own voice messages count as already played, and whether their
                // transcript shows follows the group setting in group sessions and the single-chat
                // setting otherwise.
                entity.voiceIsPlayed = true
                if (chatData.sessionType == SessionType.GROUP) {
                    // 群聊
                    entity.voiceIsShowText = UserCenter.groupChatShowAudioText
                } else {
                    entity.voiceIsShowText = UserCenter.singleChatShowAudioText
                }
            }
            return entity
        }

        /**
         * Builds a local system message as ReqChatData with content type 100 and a payload of
         * {"text": message}; with no logged-in user the sender id is 0.
         */
        fun buildLocalSysMessage(message: String, session: SessionEntity): ReqChatData {
            val user = UserCenter.getInstance(io.cybezo.core.base.BaseApplication.getAppContext()).currUser
            val userId = user?.id ?: 0L
            val json = JsonObject().apply { addProperty("text", message) }
            return ReqChatData(
                newClientMsgId(),
                session.groupId, session.sessionType, 100, json, userId
            )
        }

        /**
         * 构造特殊的开启标签消息
         */
        fun buildLocalOpenLabelMessage(message: String, session: SessionEntity): ReqChatData {
            // Works like buildLocalSysMessage but uses content type 202.
            val user = UserCenter.getInstance(io.cybezo.core.base.BaseApplication.getAppContext()).currUser
            val userId = user?.id ?: 0L
            val json = JsonObject().apply { addProperty("text", message) }
            return ReqChatData(
                newClientMsgId(),
                session.groupId, session.sessionType, 202, json, userId
            )
        }

        /**
         * 构造本地的位置分享消息
         */
        fun buildLocalShareLocationMessage(session: Session, isShare: Boolean): ReqChatData {
            // The payload is {"isShare": isShare} instead of text, the content type is 200, and
            // the group and session type come from the Session's wrapped SessionEntity.
            val user = UserCenter.getInstance(io.cybezo.core.base.BaseApplication.getAppContext()).currUser
            val userId = user?.id ?: 0L
            val json = JsonObject().apply { addProperty("isShare", isShare) }
            return ReqChatData(
                newClientMsgId(),
                session.session.groupId, session.session.sessionType, 200, json, userId
            )
        }

        /**
         * General form of the local builders, where the caller picks the content type and the
         * message text goes under "text".
         */
        fun buildLocalMessage(message: String, groupId: Long, sessionType: Int, contentType: Int): ReqChatData {
            val user = UserCenter.getInstance(io.cybezo.core.base.BaseApplication.getAppContext()).currUser
            val userId = user?.id ?: 0L
            val json = JsonObject().apply { addProperty("text", message) }
            return ReqChatData(newClientMsgId(), groupId, sessionType, contentType, json, userId)
        }
    }
}
