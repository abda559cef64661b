/*
 * Room queries over running_location rows, all of them suspending. Points are inserted as a run
 * records them and read back per run in id order. Upload is tracked through the is_upload flag:
 * getUnuploadedLocations gives pending rows in id order, and updateLocationsUploadStatus with
 * their ids marks them, true by default. getLast picks by timestamp, not by id.
 */
package io.telnonor.lite.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.telnonor.lite.db.entity.RunningLocationEntity

/**
 * is_upload holds Room's 0/1 Boolean encoding, so the LIKE 0 filters match only rows not yet
 * uploaded; running_id LIKE :runningId compares as text, so 5 matches 5 but not 50.
 */
@Dao
interface RunningLocationDao {

    /**
     * 数据插入，需要是suspend方法
     */
    @Insert
    suspend fun insertLocation(location: RunningLocationEntity): Long

    /**
     * 批量数据插入，需要是suspend方法
     */
    @Insert
    suspend fun insertLocations(locations: List<RunningLocationEntity>): List<Long>

    /**
     * 更新位置信息
     */
    @Update
    suspend fun updateLocation(location: RunningLocationEntity)

    /**
     * Removes every row of every run, including points not yet uploaded, and returns the number of
     * rows deleted.
     */
    @Query("DELETE FROM running_location")
    suspend fun delete(): Int

    /**
     * 获取最后一条数据
     */
    @Query("SELECT * FROM running_location ORDER BY timestamp DESC LIMIT 1")
    suspend fun getLast(): RunningLocationEntity?

    /**
     * 数据请求
     */
    @Query("SELECT * FROM running_location WHERE running_id LIKE :runningId ORDER BY id")
    suspend fun getRunningLocationList(runningId: Long): List<RunningLocationEntity>

    /**
     * 获取未上传的坐标点
     */
    @Query("SELECT * FROM running_location WHERE is_upload LIKE 0 ORDER BY id")
    suspend fun getUnuploadedLocations(): List<RunningLocationEntity>

    /**
     * 获取未上传的坐标点数量
     */
    @Query("SELECT COUNT(*) FROM running_location WHERE is_upload LIKE 0")
    suspend fun getUnuploadedLocationsCount(): Int

    /**
     * 获取未上传的坐标点标志
     */
    @Query("SELECT EXISTS(select * from running_location where is_upload LIKE 0 limit 1)")
    suspend fun hasUnuploadedLocations(): Boolean

    /**
     * 批量更新坐标点上传状态
     */
    @Query("UPDATE running_location SET is_upload = :isUploaded WHERE id IN (:ids)")
    suspend fun updateLocationsUploadStatus(ids: List<Long>, isUploaded: Boolean = true)


}
