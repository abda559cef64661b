/*
 * Room DAO that stores track points in the track table and logs sync requests in
 * track_sync_history. Track reads filter by uid and an inclusive dataTime range, and return the
 * oldest point first. Cleanup removes tracks older than a time the caller gives, and removes sync
 * rows whose requestTime is more than an hour before now, counted in Unix seconds.
 */
package io.telnonor.lite.map.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import io.telnonor.lite.map.db.entity.TrackEntity
import io.telnonor.lite.map.db.entity.TrackSyncEntity

@Dao
interface TrackDao {

    @Transaction
    @Query("SELECT * FROM track where uid = :uid and dataTime BETWEEN :minTime AND :maxTime ORDER BY dataTime ASC")
    suspend fun selectTracksByTime(
        uid: Long,
        minTime: Long,
        maxTime: Long
    ): List<TrackEntity>

    @Insert
    suspend fun insertList(list: List<TrackEntity>)

    @Insert
    suspend fun insert(entity: TrackSyncEntity)


    @Query("SELECT * FROM track_sync_history where uid = :uid and requestTime = :time")
    suspend fun selectTrackSyncInfo(uid: Long, time: String): TrackSyncEntity?

    @Query("SELECT * FROM track_sync_history WHERE requestTime < strftime('%s', 'now') - 3600")
    suspend fun selectLongTimeTrackSyncList(): List<TrackSyncEntity>

    /**
     * Returns how many track rows were deleted.
     */
    @Query("DELETE FROM track WHERE dataTime < :time")
    suspend fun deleteLongTimeTrackList(time: Long) : Int

    @Query("DELETE FROM track_sync_history WHERE requestTime < strftime('%s', 'now') - 3600")
    suspend fun deleteOldTrackSync() : Int

}
