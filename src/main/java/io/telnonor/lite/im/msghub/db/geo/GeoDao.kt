/*
 * Room access for a user's geohash history and that user's sync marker. History reads come back
 * sorted by time, oldest first. The marker row in geo_sync_time is keyed by uid. Write it once
 * with insertSyncData, then move it with updateSyncTime: the update changes nothing when no row
 * exists, and the IGNORE insert leaves an existing row untouched.
 */
package io.telnonor.lite.im.msghub.db.geo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GeoDao {
    @Query("select * from geo_history where uid = :uid order by time asc")
    suspend fun getGeoByUid(uid: Long): List<GeoEntity?>?

    @Query("delete from geo_history where uid = :uid")
    suspend fun removeAllGeoDataByUid(uid: Long): Int

    /**
     * REPLACE resolves conflicts on the id primary key, so an incoming row whose id already exists
     * overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGeo(geo: List<GeoEntity?>?)

    // 按时间判定,只取 endTime 之后的记录
    @Query("SELECT * FROM geo_history where uid = :uid and time > :endTime order by time asc")
    suspend fun getGeoByUidWithEndTime(uid: Long, endTime: Long): List<GeoEntity?>?

    @Query("select count(*) from geo_sync_time where uid = :uid")
    suspend fun hasSyncData(uid: Long): Int

    @Query("update geo_sync_time set sync_time = :time where uid = :uid")
    suspend fun updateSyncTime(time: Long, uid: Long)

    @Query("delete from geo_sync_time where uid = :uid")
    suspend fun removeSyncTime(uid: Long)

    @Query("select * from geo_sync_time where uid = :uid")
    suspend fun getGeoSyncDataByUid(uid: Long): GeoSyncTimeEntity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSyncData(geoSyncTime: GeoSyncTimeEntity?)
}
