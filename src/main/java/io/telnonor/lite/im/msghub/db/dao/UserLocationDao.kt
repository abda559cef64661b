/*
 * Room data-access interface over the user_location table, where every query matches rows by
 * user_id. One user's row can be read as a Flow or as a suspend result. Rows are added with
 * REPLACE and then changed field by field through targeted UPDATEs. An UPDATE for a user with no
 * row changes nothing, and the versions that return Int yield 0. The 'in (:userid)' form takes a
 * single Long here, so it acts as an equality test.
 */
package io.telnonor.lite.im.msghub.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.telnonor.lite.im.msghub.db.entity.UserLocationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserLocationDao {


    /**
     * Room re-emits on each change to user_location; the value is null while the user has no row.
     */
    @Query("SELECT * FROM user_location WHERE user_id in (:userid)")
    fun getInApp(userid: Long): Flow<UserLocationEntity?>

    @Query("SELECT * FROM user_location WHERE user_id in (:userid)")
    suspend fun getUserLocationByUserId(userid: Long): UserLocationEntity?

    @Query("SELECT * FROM user_location WHERE notShareLocationToMe=:notShareLocationToMe")
    suspend fun getNotShareLocationToMe(notShareLocationToMe: Int): List<UserLocationEntity>?

    @Query("SELECT * FROM user_location")
    suspend fun getUserLocationAll(): List<UserLocationEntity>

    /**
     * Returns how many rows carry this user_id, so 0 means no location is stored.
     */
    @Query("SELECT COUNT(user_id) FROM user_location WHERE user_id in (:userid)")
    suspend fun hasUserLocation(userid: Long): Int

    /**
     * REPLACE swaps out any existing row that clashes on a key, so each entity passed is either
     * inserted or overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addUserLocation(vararg userLocationEntity: UserLocationEntity)

    @Delete
    suspend fun deleteUserLocation(vararg userLocationEntity: UserLocationEntity): Int

    @Query("DELETE FROM user_location WHERE user_id in (:userid)")
    suspend fun deleteUserLocationByUserId(userid: Long): Int

    /**
     * This overload also writes timezoneId, while the overload below without timeZone keeps the
     * stored timezone. Both return the number of rows changed.
     */
    @Query("UPDATE user_location SET location_latitude=:latitude,location_longitude=:longitude,timezoneId=:timeZone,location_time=:timestamp WHERE user_id in (:userid)")
    suspend fun updateUserLocation(
        userid: Long,
        latitude: Double,
        longitude: Double,
        timeZone: String,
        timestamp: Long
    ): Int

    @Query("UPDATE user_location SET location_latitude=:latitude,location_longitude=:longitude,location_time=:timestamp WHERE user_id in (:userid)")
    suspend fun updateUserLocation(
        userid: Long,
        latitude: Double,
        longitude: Double,
        timestamp: Long
    ): Int

    /**
     * Touches only location_time and keeps the stored coordinates.
     */
    @Query("UPDATE user_location SET location_time=:timestamp WHERE user_id in (:userid)")
    suspend fun updateUserLocationTime(userid: Long, timestamp: Long): Int

    @Query("UPDATE user_location SET isInAppForeground=:inAPP WHERE user_id in (:userid)")
    suspend fun updateInApp(userid: Long, inAPP: Int)

    @Query("UPDATE user_location SET allowSwitch=0 WHERE user_id in (:userid)")
    suspend fun updateFreeze(userid: Long, freeze: Boolean): Int

    @Query("UPDATE user_location SET enableMove=:moveEffect WHERE user_id in (:userid)")
    suspend fun updateMoveEffect(userid: Long, moveEffect: Int): Int

    /**
     * Room stores the Boolean as 1 or 0 in allowSwitch.
     */
    @Query("UPDATE user_location SET allowSwitch=:allow WHERE user_id in (:userid)")
    suspend fun updateAllow(userid: Long, allow: Boolean): Int

    @Query("UPDATE user_location SET loc_mode=:mode WHERE user_id in (:userid)")
    suspend fun updateLocMode(userid: Long, mode: Int)

    @Query("UPDATE user_location SET isCharging = :charging where user_id in(:userid)")
    suspend fun updateCharging(userid: Long, charging: Boolean)

    @Query("UPDATE user_location SET onLineTime=:onlineTime where user_id in(:userid)")
    suspend fun updateOnlineTime(userid: Long, onlineTime: Long)

    @Query("UPDATE user_location SET battery=:battery where user_id in(:userid)")
    suspend fun updateBattery(userid: Long, battery: Int)

    @Query("UPDATE user_location SET syncTime=:timestamp where user_id in(:userid)")
    suspend fun updateSyncTime(userid: Long, timestamp: Long)

    @Query("UPDATE user_location SET runningState=:runningState where user_id in(:userid)")
    suspend fun updateRunningState(userid: Long, runningState: Int)

    /**
     * Parameter and column names differ here: positionState is written to positionTime, and
     * sleepTime goes to sleepTime.
     */
    @Query("UPDATE user_location SET sleepTime=:sleepTime,positionTime=:positionState where user_id in(:userid)")
    suspend fun updatePositionState(userid: Long, positionState: Int, sleepTime: Long)

    /**
     * A null placeInfo writes SQL NULL into the column.
     */
    @Query("UPDATE user_location SET placeInfo=:placeInfo where user_id in(:userid)")
    suspend fun updatePlaceInfo(userid: Long, placeInfo: String?)

    @Query("UPDATE user_location SET inAppSwitchState=:inAppSwitchState where user_id in(:userId)")
    suspend fun updateInAppSwitchState(userId: Long, inAppSwitchState: Int)

    /**
     * Sets the flag and notLocationInviteTime together; the overload below changes only the flag
     * and keeps the stored invite time.
     */
    @Query("UPDATE user_location SET notShareLocationToMe=:notShareLocationToMe,notLocationInviteTime=:inviteTime where user_id=:uid")
    suspend fun updateNotShareLocationToMe(
        notShareLocationToMe: Int,
        inviteTime: Long,
        uid: Long
    )

    @Query("UPDATE user_location SET notShareLocationToMe=:notShareLocationToMe where user_id=:uid")
    suspend fun updateNotShareLocationToMe(
        notShareLocationToMe: Int,
        uid: Long
    )

    /**
     * Updates the stay fields as a group; a null tempPlace clears temp_place.
     */
    @Query("UPDATE user_location SET stay_id =:stayId,stay_first_come_time=:stayTime, temp_place =:tempPlace where user_id=:userid")
    suspend fun updateStayId(userid: Long, stayId: Long, stayTime: Long, tempPlace: String?)
}
