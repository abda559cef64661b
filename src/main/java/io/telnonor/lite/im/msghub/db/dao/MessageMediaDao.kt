/*
 * Keeps the media row of each message, keyed by client_msg_id. It provides a replacing insert,
 * updates of the state column and of the size and compressed path, and a lookup.
 */
package io.telnonor.lite.im.msghub.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.telnonor.lite.im.msghub.db.entity.MessageMediaEntity

@Dao
interface MessageMediaDao {

    /**
     * REPLACE rewrites the whole row on a key conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedia(media: MessageMediaEntity)

    /**
     * Returns the number of rows changed, which is 0 when no media row exists for mid.
     */
    @Query("update message_media set media_state =:state where client_msg_id =:mid")
    suspend fun updateMediaState(state: Int, mid: String): Int

    /**
     * Writes width, height and compressed path together in one statement. It returns 0 when the
     * row is missing.
     */
    @Query("update message_media set width =:width,height =:height,compressed =:compressPath where client_msg_id =:mid")
    suspend fun updateMediaWHUrl(width: Int, height: Int, compressPath: String, mid: String): Int

    /**
     * Returns null when the message has no media row.
     */
    @Query("select * from message_media where client_msg_id =:mid")
    suspend fun getMediaByMid(mid: String): MessageMediaEntity?
}
