/*
 * Reads and writes the MESSAGE table through Room. It offers conflict-ignoring inserts, paged and
 * list reads per session, top-row lookups taken from ordered queries, unread counts (some as Flow
 * that re-emit when the table changes), and updates mostly keyed by client_msg_id that return
 * affected row counts. getNotificationEmojiMessageList is the only method with a body. It chains
 * two queries, using the create_at of the newest unread non-type-6 message as the lower bound for
 * unread type-6 rows. Many queries filter on sender_id -1 or -11 and msg_type 10.
 */
package io.telnonor.lite.im.msghub.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {

    /**
     * With IGNORE, a conflicting row is skipped and Room returns -1 instead of a new row id, so
     * callers can detect a duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMsg(msg: MessageEntity): Long


    /**
     * Newest client_msg_id comes first, which is the order getMsgIndex counts against.
     */
    @Query("select * from MESSAGE where session_id = :sid ORDER BY client_msg_id DESC")
    fun queryMsgBysessionId(sid: String): PagingSource<Int, Message>


    @Transaction
    @Query("select * from MESSAGE where (msg_type=2 or msg_type=8 or msg_type=9) and session_id=:sessionId order by client_msg_id asc")
    suspend fun getPicAndVideoMessageList(sessionId: String): List<Message>


    /**
     * When clientMsgId is null, the comparison = NULL is never true, so the result is null.
     */
    @Query("select * from MESSAGE where client_msg_id = :clientMsgId")
    suspend fun getMsgByClientMsgId(clientMsgId: String?): Message?

    @Query("select * from MESSAGE where client_msg_id=:mid")
    suspend fun getMsgByMId(mid: String): MessageEntity?

    @Query("select * from MESSAGE where id=:id")
    suspend fun getMsgById(id: Int): MessageEntity?


    @Query("select * from MESSAGE order by create_at desc limit 1")
    suspend fun queryLastChatMessage(): MessageEntity?

    /**
     * Counts the unread rows over all sessions.
     */
    @Query("select COUNT(*) from MESSAGE where is_read=0")
    suspend fun getUnReadCount(): Long


    /**
     * Same count as countMsgInSession.
     */
    @Query("select COUNT(*) from MESSAGE where session_id=:sessionId")
    suspend fun getMessageTotal(sessionId: String): Int

    /**
     * The create_at bound is exclusive and results come oldest first. Passing 0 takes every unread
     * type-6 row with a positive create_at.
     */
    @Transaction
    @Query("select * from MESSAGE where msg_type=6 and session_id=:cId and is_read=0 and create_at>:createAt order by create_at asc")
    suspend fun getNotificationEmojiMessage(cId:String, createAt:Long):List<Message>

    /**
     * Returns at most one row: the latest (create_at descending) non-type-6 message with
     * is_emoji_read=0.
     */
    @Transaction
    @Query("select * from MESSAGE where msg_type!=6 and session_id=:cId and is_read=0 order by create_at desc limit 1")
    suspend fun nonEmojiMessageIsReadByCid(cId:String): List<Message>

    /**
     * Emoji notifications created after the last unread non-emoji message, or all of them if there is none.
     */
    @Transaction
    suspend fun getNotificationEmojiMessageList(cId:String):List<Message>{
        // This list holds at most one row because of limit 1.
        val receiveList = nonEmojiMessageIsReadByCid(cId)
        // Empty means the session has no unread non-type-6 message, so no time bound applies.
        if (receiveList.isNullOrEmpty()){
            return getNotificationEmojiMessage(cId, 0)
        }else{
            // With at most one row, the last index is 0. For example, if that message has createAt
            // 1000, only unread type-6 rows with create_at > 1000 are returned.
            val seqId = receiveList[receiveList.size-1].message.createAt
            return getNotificationEmojiMessage(cId, seqId)
        }
    }

    /**
     * Counts the rows in the session that sort after clientMsgId. That count is the item's
     * position in the descending paged list: three newer rows give index 3.
     */
    @Query("select count(*) from MESSAGE where session_id=:sessionId and client_msg_id>:clientMsgId")
    suspend fun getMsgIndex(clientMsgId: String, sessionId: String):Int

    /**
     * Picks the row inserted last (highest id) and returns its client_msg_id read as Int.
     */
    @Query("select client_msg_id from MESSAGE where session_id=:sessionId order by id desc limit 1")
    suspend fun getLastNewMeMsgIndexInSession(sessionId: String):Int

    /**
     * Returns 0 for a session without messages.
     */
    @Query("select count(*) from MESSAGE where session_id=:sessionId")
    suspend fun countMsgInSession(sessionId: String):Int

    /**
     * Looks the message up by client_msg_id even though the parameter is an Int id.
     */
    @Transaction
    @Query("select * from MESSAGE where client_msg_id=:id")
    suspend fun getLastMsgInSession(id:Int):Message?

    @Transaction
    @Query("select client_msg_id from MESSAGE where session_id=:sessionId order by client_msg_id desc limit 1")
    suspend fun getLastAtMeMsgIndexInSession(sessionId: String):Int


    /**
     * Every row with a state below 3 is moved to state 5, across all sessions.
     */
    @Query("update MESSAGE set state = 5 where state < 3")
    suspend fun setAllSendingMsgFailed()

    /**
     * Bulk state rewrite over all sessions. Rows already in newState stay the same.
     */
    @Query("update MESSAGE set state = :newState where state = :state")
    suspend fun updateAllMsgState(state: Int, newState: Int)

    /**
     * Same query and order as queryMsgBysessionId.
     */
    @Query("select * from MESSAGE where session_id=:sid ORDER BY client_msg_id DESC")
    fun querySelectMsgByCid(sid: String): PagingSource<Int, Message>

    /**
     * Returns only rows with sender_id -1 in the session, oldest first.
     */
    @Transaction
    @Query("select * from MESSAGE where session_id=:sid and sender_id=-1 ORDER BY client_msg_id ASC")
    suspend fun queryEmojiMsgBySessionId(sid: String): List<Message>

    /**
     * Not limited to one session.
     */
    @Transaction
    @Query("select * from MESSAGE where msg_type=6 and sender_id=:userId ORDER BY client_msg_id ASC")
    suspend fun queryEmojiMsgByUserId(userId: Long): List<Message>

    /**
     * Returns an empty list when nothing replies to the message.
     */
    @Query("select * from MESSAGE where reply_client_msg_id=:clientMsgId")
    suspend fun getReplyMessageList(clientMsgId: String): List<Message>


    /**
     * The stored reply_msg_count changes only when updateReplyMessageCount writes this value back.
     */
    @Query("select count(client_msg_id) from MESSAGE where reply_client_msg_id=:clientMsgId")
    suspend fun getReplyMessageCount(clientMsgId: String): Int

    @Query("update MESSAGE set reply_msg_count=:replyCount where client_msg_id=:clientMsgId")
    suspend fun updateReplyMessageCount(clientMsgId: String, replyCount: Int)

    /**
     * Only rows with sender_id -1 are changed. A return value of 0 means the message was missing
     * or had another sender.
     */
    @Query("update MESSAGE set reply_client_msg_id=:replyClientMsgId where client_msg_id=:id and sender_id=-1 ")
    suspend fun updateReplyMsgId(id: String, replyClientMsgId: String): Int

    /**
     * Deletes every listed message in one statement. Ids with no row are ignored.
     */
    @Query("delete from MESSAGE where client_msg_id IN (:clientMsgIds)")
    suspend fun deleteMsgByByIds(clientMsgIds: List<String>)

    /**
     * Like updateReplyMsgId, this only touches rows with sender_id -1 and returns the number of
     * rows changed.
     */
    @Query("update MESSAGE set is_show = :isShow where client_msg_id = :msgId and sender_id =-1")
    suspend fun updateIsShow(msgId: String, isShow: Int): Int

    /**
     * Has no ORDER BY, so when several rows match, SQLite decides which one comes back.
     */
    @Transaction
    @Query("select * from MESSAGE where msg_type=10 and sender_id=-11 and session_id=:sid limit 1")
    suspend fun queryNoticeMsgBySid(sid:String):MessageEntity?


    @Transaction
    @Query("select * from MESSAGE where session_id=:sessionId and sender_id=-11 and msg_type=10 order by msg_seq desc, client_msg_id desc LIMIT 1 ")
    suspend fun getUnreadNoticeMsg(sessionId: String): MessageEntity?

    @Transaction
    @Query("select * from MESSAGE where session_id=:sid and msg_type!=10 and sender_id!=-11 order by client_msg_id desc LIMIT 1 ")
    suspend fun getLastMsgBySid(sid: String): MessageEntity?

    @Transaction
    @Query("select * from MESSAGE where session_id=:sid and session_type=:sessionType and msg_type!=10 and sender_id!=-11 order by client_msg_id desc LIMIT 1 ")
    suspend fun getLastMsgBySid(sid: String, sessionType: Int): MessageEntity?

    @Transaction
    @Query("select * from MESSAGE where session_id=:sid and sender_id!=-11 order by client_msg_id desc LIMIT 1 ")
    suspend fun getGroupLastMsgBySid(sid: String): MessageEntity?

    @Transaction
    @Query("select * from MESSAGE where session_id=:sessionId and msg_type=:messageType order by client_msg_id desc LIMIT 1 ")
    suspend fun getLastMessageByMessageType(sessionId: String, messageType: Int): MessageEntity?

    @Transaction
    @Query("select * from MESSAGE where session_id=:sid and sender_id!=:userId and msg_type!=10 order by client_msg_id desc LIMIT 1 ")
    suspend fun getNotUserLastMsgBySid(sid: String,userId:Long): MessageEntity?

    @Transaction
    @Query("select * from MESSAGE where session_id=:sessionId and msg_type=7 and sender_id!=-11 order by client_msg_id desc LIMIT 1 ")
    suspend fun getShareLocationLastMsg(sessionId: String): MessageEntity?

    @Transaction
    @Query("select * from MESSAGE where session_id=:sessionId order by client_msg_id desc LIMIT 1")
    suspend fun getOpenLabelLastMsg(sessionId: String): MessageEntity?


    @Transaction
    @Query("update MESSAGE set content=:content where session_id=:sessionId and msg_type=7 ")
    suspend fun updateShareLocationContent(sessionId: String, content: String)

    /**
     * Returns 1 when the message exists and 0 otherwise. The other single-message updates below
     * follow the same pattern.
     */
    @Transaction
    @Query("update MESSAGE set has_show_word_egg=1 where client_msg_id=:id")
    suspend fun setHasShowWordEgg(id:String): Int

    /**
     * Marks any message read by client_msg_id, not only notice rows.
     */
    @Transaction
    @Query("update MESSAGE set is_read=1 where client_msg_id=:id")
    suspend fun setNoticeMsgIsRead(id:String):Int


    /**
     * Ascending create_at with limit 1 yields the oldest unread matching row, or null.
     */
    @Transaction
    @Query("select * from MESSAGE where msg_type=10 and sender_id=-11 and session_id=:sessionId and is_read=0 order by create_at asc limit 1")
    suspend fun getUnReadWhatsUpMsgIndexInSession(sessionId:String): MessageEntity?


    @Transaction
    @Query("update MESSAGE set state = :state where client_msg_id = :id")
    suspend fun updateMsgState(id: String, state: Int): Int


    /**
     * isPlayed is stored as an Int flag. getAllUnPlayAutoPlayMsg selects rows where it is 0.
     */
    @Transaction
    @Query("update MESSAGE set voice_is_played = :isPlayed where client_msg_id = :msgId")
    suspend fun updateVoiceIsPlayed(msgId: String, isPlayed: Int): Int


    /**
     * Writes the sequence number that getUnreadNoticeMsg sorts by.
     */
    @Transaction
    @Query("update MESSAGE set msg_seq = :msgSeq where client_msg_id = :clientMsgId")
    suspend fun updateMsgSeqId(msgSeq: Long, clientMsgId: String): Int

    /**
     * Per-message version of the bulk resets below.
     */
    @Transaction
    @Query("update MESSAGE set voice_is_auto_play = :autoPlay where client_msg_id = :clientMsgId")
    suspend fun updateMessageIsAutoPlay(autoPlay: Int, clientMsgId: String): Int

    /**
     * Stores the flag as given. The value is not checked.
     */
    @Transaction
    @Query("update MESSAGE set voice_is_show_text = :isShowText where client_msg_id = :clientMsgId")
    suspend fun updateMessageIsShowText(isShowText: Int, clientMsgId: String): Int

    /**
     * Sets the fixed state 3 on one message.
     */
    @Transaction
    @Query("update MESSAGE set state = 3 where client_msg_id = :id")
    suspend fun updateMsgStateNormal(id: String): Int

    /**
     * Changes create_at, which shifts the message in every query ordered by create_at.
     */
    @Transaction
    @Query("update MESSAGE set create_at = :createAt where client_msg_id = :clientMsgId")
    suspend fun updateMsgTime(clientMsgId: String, createAt: Long): Int

    /**
     * Same effect as setNoticeMsgIsRead but returns nothing.
     */
    @Transaction
    @Query("update MESSAGE set is_read = 1 where client_msg_id = :clientMsgId")
    suspend fun updateMsgReadByClientMsgId(clientMsgId: String)

    /**
     * Clears auto-play on every type-4 row in all sessions.
     */
    @Transaction
    @Query("update MESSAGE set voice_is_auto_play = 0 where msg_type = 4")
    suspend fun updateAllVoiceMsgIsNotAutoPlay(): Int

    /**
     * Clears auto-play on type-4 rows in one session only.
     */
    @Transaction
    @Query("update MESSAGE set voice_is_auto_play = 0 where session_id=:sessionId and msg_type = 4")
    suspend fun updateAllVoiceMsgIsNotAutoPlayBySession(sessionId: String):Int

    /**
     * Same statement as updateMessageType, with the arguments in the other order.
     */
    @Transaction
    @Query("update MESSAGE set msg_type = :msgType where client_msg_id = :clientMsgId")
    suspend fun updateMsgType(clientMsgId: String, msgType: Int)


    /**
     * Ordered by create_at rather than client_msg_id, so messages whose time was rewritten with
     * updateMsgTime move.
     */
    @Transaction
    @Query("select * from MESSAGE where session_id=:sessionId order by create_at asc")
    suspend fun getAllMessageBySession(sessionId: String): List<Message>

    /**
     * Selects read type-4 messages that are flagged for auto-play but not yet played, across all
     * sessions.
     */
    @Transaction
    @Query("select * from MESSAGE where is_read=1 and msg_type = 4 and voice_is_auto_play = 1 and voice_is_played = 0")
    suspend fun getAllUnPlayAutoPlayMsg(): List<Message>

    /**
     * Replaces the whole content of one message. A missing id changes nothing.
     */
    @Query("update MESSAGE set content =:content where client_msg_id =:mid")
    suspend fun updateContent(mid: String, content: String)


    @Transaction
    @Query("select * from MESSAGE where session_id=:sId and msg_type=10 and is_read=0 order by client_msg_id desc limit 1")
    suspend fun whatsUpMessageUnReadBySid(sId:String):MessageEntity?


    @Transaction
    @Query("select * from MESSAGE where sender_id=:senderId order by client_msg_id desc limit 50")
    fun getLastWhatsUpMessage(senderId:Long):Flow<MessageEntity?>

    /**
     * Room re-runs the count and emits again whenever the MESSAGE table changes.
     */
    @Transaction
    @Query("select count(*) from MESSAGE where session_id=:sessionId and msg_type!=10 and is_read=0")
    fun getNoWhatUpMessageUnReadFlow(sessionId:String):Flow<Int>


    /**
     * One-shot form of getNoWhatUpMessageUnReadFlow.
     */
    @Transaction
    @Query("select count(*) from MESSAGE where session_id=:sessionId and msg_type!=10 and is_read=0")
    suspend fun getNoWhatUpMessageUnRead(sessionId:String):Int

    /**
     * 获取当前最新消息
     */
    @Transaction
    @Query("select * from MESSAGE where sender_id=:senderId order by client_msg_id desc limit 50")
    suspend fun getLastWhatsUpMessageNoFlow(senderId:Long):MessageEntity?

    @Transaction
    @Query("delete from MESSAGE where client_msg_id=:id ")
    suspend fun deleteMsg(id:String)

    /**
     * With a single string bound, IN works like equality, so only this one session's messages are
     * deleted.
     */
    @Transaction
    @Query("delete from MESSAGE where session_id IN (:sessionId) ")
    suspend fun deleteMsgInSession(sessionId: String)

    /**
     * Returns no count, so callers cannot tell whether a row matched.
     */
    @Transaction
    @Query("update MESSAGE set msg_type=:msgType where client_msg_id=:mid")
    suspend fun updateMessageType(mid: String, msgType:Int)

    /**
     * Counts across all sessions for this sender and type.
     */
    @Transaction
    @Query("select count(*) from MESSAGE where sender_id=:senderId and msg_type=:messageType")
    suspend fun getUserSendTextMessageTotal(senderId:Long,messageType:Int):Int


    /**
     * Has no ORDER BY, so which rows fill the limit is not defined.
     */
    @Transaction
    @Query("select * from MESSAGE where session_id=:sessionId and msg_type=:msgType limit :limit")
    suspend fun getMessageByType(sessionId:String,msgType:Int,limit:Int):List<MessageEntity>


    /**
     * Excludes rows whose sender_id equals the session id and counts the rest unread. The Flow
     * re-emits when the table changes.
     */
    @Transaction
    @Query("select count(*) from MESSAGE where session_id=:sessionId and sender_id!=:sessionId and is_read=0")
    fun getUnReadMessageFlow(sessionId:String):Flow<Int>


    /**
     * Newest row by client_msg_id across all sessions, skipping sender_id -11.
     */
    @Transaction
    @Query("select * from MESSAGE where sender_id!=-11 order by client_msg_id desc LIMIT 1 ")
    suspend fun queryGroupLastChatMessage(): MessageEntity?

    @Transaction
    @Query("select * from MESSAGE where sender_id=-11 and session_id=:sid order by client_msg_id desc LIMIT 1 ")
    suspend fun queryGroupMsgSeq(sid:String): MessageEntity?
}
