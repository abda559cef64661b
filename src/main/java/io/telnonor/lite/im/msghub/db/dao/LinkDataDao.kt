/*
 * Keeps one link-data row per client_msg_id: a replacing insert that writes the whole entity, an
 * update that changes only the data column, and a lookup by message id.
 */
package io.telnonor.lite.im.msghub.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.telnonor.lite.im.msghub.db.entity.LinkDataEntity

@Dao
interface LinkDataDao {

    /**
     * REPLACE overwrites the whole stored row on a key conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateLinkData(media: LinkDataEntity)

    /**
     * Changes only an existing row. When no row has this clientMsgId, nothing is inserted.
     */
    @Query("update link_data set data=:data where client_msg_id=:clientMsgId")
    suspend fun updateLinkData(clientMsgId: String, data: String)

    /**
     * Returns null when no link data is stored for the message.
     */
    @Query("select * from link_data where client_msg_id=:mid")
    suspend fun getLinkDataByMid(mid: String):LinkDataEntity?
}
