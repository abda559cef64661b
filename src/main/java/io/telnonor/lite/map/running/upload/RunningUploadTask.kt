/*
 * Uploads one batch of running track points as a tagged task. execute sends the batch through the
 * map API and marks the local rows as uploaded when the server confirms. It then completes a
 * deferred with the outcome, which await returns.
 */
package io.telnonor.lite.map.running.upload

import io.telnonor.lite.data.UploadRunningData
import io.telnonor.lite.db.LocDB
import io.telnonor.lite.map.algorithm.task.ITagTask
import io.telnonor.lite.map.nets.MapRepo
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.CompletableDeferred

/**
 * 跑步数据上传任务
 */
class RunningUploadTask(private val uploadData: UploadRunningData, atomicNumber: Long) : ITagTask {

    /**
     * execute completes this with the upload outcome, and any caller of await suspends until that
     * happens.
     */
    private var deferred = CompletableDeferred<Boolean>()

    private val log = CTLog("RunningUploadTask-> ")
    /**
     * With a current time of 1700 ms and atomicNumber 3, the tag is collision:1700-3.
     */
    private val taskTag: String =
        "collision:" + System.currentTimeMillis() + "-" + atomicNumber

    override fun tag(): String {
        return taskTag
    }

    override suspend fun await(): Boolean {
        return deferred.await()
    }

    override suspend fun execute(): Boolean {
        val result = MapRepo.api.uploadRunningData(uploadData)
        var uploadStatus = false

        if (result is ApiResult.Success) {
            log.d("成功更新 serial:${uploadData.serial}  ${uploadData.tracks.size}条数据的上传状态")
            // A null or false flag from the server counts as a failed upload.
            uploadStatus = result.data.data == true
            val ids = uploadData.tracks.map {
                it.dbId
            }
            // Rows are marked uploaded only when the server's flag in result.data.data is true.
            if (uploadStatus) LocDB.db.runningLocationDao().updateLocationsUploadStatus(ids, true)
        } else {
            log.e("上传位置数据失败")
        }

        deferred.complete(uploadStatus)

        return uploadStatus
    }

    override fun delayTime(): Long {
        return 10
    }

    override fun onDestroy() {

    }
}
