/*
 * Room data-access interface over the SESSION table, plus a few queries on the MESSAGE table's
 * is_read flag keyed by session_id. Session lists come back in three forms: as a Flow that Room
 * re-emits on table changes, as a PagingSource for a paged list, or as one-shot suspend reads.
 * Most of these lists skip the row whose session_id is '1'. Writes are either whole-row inserts
 * and updates with REPLACE, or single-column UPDATEs matched on the string session_id, which
 * change nothing when no row matches. The group_id column is matched against both user ids and
 * group ids, and group sessions are told apart by a session_id LIKE '%_g' pattern.
 */
package io.telnonor.lite.im.msghub.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import kotlinx.coroutines.flow.Flow

/**
 * <p>
 *   会话表数据操作接口
 * <p/>
 */


@Dao
interface SessionDao {

    /**
     * 获取全部会话
     */
    @Query("SELECT * FROM SESSION WHERE session_id != '1' ORDER BY update_at DESC")
    fun getAllSession(): Flow<List<SessionEntity?>?>

    /**
     * 用于分页使用，
     *  desc: 1有新消息排在置顶
     *  2.同为置顶的消息，按最新消息的时间倒序(消息发不时间最新，则在列表最前
     *  3.在列表最前的会话，会一直在列表的最前。（如果该会话在到达列表最前时一直未更新会话时间，则不会变化）
     *  4.置顶消息排在普通消息之前
     *  5.非置顶的普通消息按最新消息的时间倒序
     */
    @Query("SELECT * FROM SESSION WHERE session_id != '1' ORDER BY update_at DESC")
    fun getAllSessionList(): PagingSource<Int, SessionEntity>

    /**
     * 获取全部会话
     */
    @Query("SELECT * FROM SESSION WHERE session_id != '1'")
    suspend fun getAllSessionNoFlow(): MutableList<SessionEntity>

    /**
     * REPLACE deletes any row that clashes on a key and then inserts this one; the returned Long
     * is the new SQLite row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSession(conv: SessionEntity): Long?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSession(conv: SessionEntity)

    /**
     * A String id is the session's session_id; only getSessionById's Int id is the row id.
     */
    @Query("DELETE FROM SESSION WHERE session_id = :id")
    suspend fun deleteSession(id: String)

    // 根据userId获取SessionEntity
    @Query("SELECT * FROM SESSION WHERE group_id = :uid")
    suspend fun getSessionByUid(uid: Long): SessionEntity?

    // 根据id获取SessionEntity
    @Query("SELECT * FROM SESSION WHERE id = :id")
    suspend fun getSessionById(id: Int): SessionEntity?

    @Query("SELECT * FROM SESSION WHERE session_id = :id")
    fun getSessionBySessionIdFlow(id: String): Flow<SessionEntity?>

    /**
     * Room returns the first matching row, or null when no session has this session_id.
     */
    @Query("SELECT * FROM SESSION WHERE session_id = :id")
    suspend fun getSessionBySessionId(id: String): SessionEntity?

    @Query("SELECT * FROM SESSION WHERE group_id = :uid AND session_id NOT LIKE '%_g' ORDER BY session_id")
    suspend fun getSingleSessionByUid(uid: Long): SessionEntity?

    // 根据groupId获取SessionEntity
    @Query("SELECT * FROM SESSION WHERE group_id = :groupId AND session_id LIKE '%_g'")
    suspend fun getGroupSessionByGroupId(groupId: Long): SessionEntity?

    @Query("SELECT * FROM SESSION WHERE group_id = :uid ORDER BY session_id DESC")
    suspend fun getRobotSessionByUid(uid: Long): SessionEntity?

    @Query("UPDATE MESSAGE SET is_read = 1 WHERE session_id = :id")
    suspend fun setAllMsgIsReadInSession(id: String): Int?

    @Query("UPDATE MESSAGE SET is_read = 1 WHERE session_id = :id")
    suspend fun setEmojiMsgIsReadInSession(id: String): Int?

    @Query("UPDATE SESSION SET is_read_now = NOT :hasUnReadImgNow WHERE session_id = :id")
    suspend fun updateUnReadImgNow(id: String, hasUnReadImgNow: Boolean)

    /**
     * Changes only update_at; getAllSession and getAllSessionList sort by that column descending,
     * so a newer time moves the session toward the top.
     */
    @Query("UPDATE SESSION SET update_at = :time WHERE session_id = :id")
    suspend fun updateTime(id: String, time: Long)

    @Query("UPDATE SESSION SET tips_flag = :flag WHERE session_id = :id")
    suspend fun updateTipsFlag(id: String, flag: Int)

    @Query("UPDATE SESSION SET name = :name WHERE session_id = :sessionId")
    suspend fun updateSessionName(name: String, sessionId: String)

    @Query("UPDATE SESSION SET avatar_url = :avatarUrl WHERE session_id = :sessionId")
    suspend fun updateSessionAvatarUrl(avatarUrl: String, sessionId: String)

    /**
     * Combines two queries: it looks the session up first and deletes by the stored sessionId, so
     * an unknown sid is a no-op and no DELETE is issued.
     */
    suspend fun deleteSessionBySid(sid: String) {
        val conv = this.getSessionBySessionId(sid)
        if (null != conv) {
            this.deleteSession(conv.sessionId)
        }
    }

    @Query("UPDATE SESSION SET draft = :draft WHERE session_id = :id")
    suspend fun updateSessionDraft(id: String, draft: String)

    @Query("UPDATE SESSION SET is_mute = :isMute WHERE session_id = :id")
    suspend fun updateSessionMute(id: String, isMute: Boolean)

    /**
     * Sets desc_msg_id to NULL and leaves update_at unchanged, unlike updateDescMsgAndTime.
     */
    @Query("UPDATE SESSION SET desc_msg_id = NULL WHERE session_id = :id")
    suspend fun updateDescMsg(id: String)

    /**
     * Writes both columns in one statement, so the new message id and its time are stored
     * together.
     */
    @Query("UPDATE SESSION SET desc_msg_id = :msgId, update_at = :time WHERE session_id = :id")
    suspend fun updateDescMsgAndTime(id: String, msgId: Long, time: Long)

    @Query("UPDATE SESSION SET update_at = :time WHERE session_id = :id")
    suspend fun updateDescMsgTime(id: String, time: Long)

    /**
     * Unlike the list queries above, this one does not exclude session_id '1'; LIMIT caps the
     * result at size rows, newest update_at first.
     */
    @Query("SELECT * FROM SESSION ORDER BY update_at DESC LIMIT :size")
    suspend fun getRecentSession(size: Int): MutableList<SessionEntity>

    /**
     * Bulk reset: every row with syn_msg_status 1 becomes 0, and rows in any other status are left
     * untouched.
     */
    @Query("UPDATE SESSION SET syn_msg_status = 0 WHERE syn_msg_status = 1")
    suspend fun setAllSynMsgStatusFail()

    @Query("UPDATE SESSION SET syn_msg_status = :status WHERE session_id = :sessionId")
    suspend fun updateSynMsgStatus(sessionId: String, status: Int)

    @Query("UPDATE SESSION SET last_read_notice = :noticeId WHERE session_id = :sessionId")
    suspend fun updateSessionNoticeReadId(sessionId: String, noticeId: String)

    /**
     * The most recent group sessions (session_type 1).
     */
    @Query("SELECT * FROM SESSION WHERE session_type = 1 ORDER BY update_at DESC LIMIT :size")
    suspend fun getRecentGroupSession(size: Int): MutableList<SessionEntity>

    /**
     * In LIKE, '_' matches any single character and SQLite compares ASCII letters
     * case-insensitively, so '%_g' accepts any session_id of two or more characters ending in g or
     * G. Results come newest first by update_at.
     */
    @Query("SELECT * FROM SESSION WHERE group_id = :userId AND session_id LIKE '%_g' ORDER BY update_at DESC")
    suspend fun getUserRecentGroupSession(userId: Long): MutableList<SessionEntity>

    /**
     * Counts the session's MESSAGE rows with is_read 0. After setAllMsgIsReadInSession runs on the
     * same id, it returns 0 until new unread rows arrive.
     */
    @Query("SELECT COUNT(*) FROM MESSAGE WHERE session_id = :id AND is_read = 0")
    suspend fun getUnReadCountBySessionId(id: String): Int

    @Query("UPDATE SESSION SET last_ack_msg_time = :time WHERE session_id = :sessionId")
    suspend fun updateLastAckMsgTime(sessionId: String, time: Long)

    //get all session order by message_size desc
    @Query("SELECT * FROM SESSION WHERE group_id > 0")
    suspend fun getAllSessionOrderByMessageSize(): MutableList<SessionEntity>

    //get sessions within a CreateTime Range,  order by message_size desc
    @Query("SELECT * FROM SESSION WHERE  create_at BETWEEN :startTime AND :endTime AND group_id > 0")
    suspend fun getAllSessionOrderByMessageSizeAndTime(
        startTime: Long,
        endTime: Long
    ): MutableList<SessionEntity>
}
