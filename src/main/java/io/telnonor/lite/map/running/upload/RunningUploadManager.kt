package io.telnonor.lite.map.running.upload

import io.telnonor.lite.data.Track
import io.telnonor.lite.data.UploadRunningData
import io.telnonor.lite.db.LocDB
import io.telnonor.lite.db.entity.RunningLocationEntity
import io.telnonor.lite.map.algorithm.task.TaskQueue
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.running.RunningStateCacheManager
import io.telnonor.lite.map.running.data.RunningLocation
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.utils.ex.toArrayList
import io.cybezo.core.log.CTLog
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object RunningUploadManager {

    internal val log = CTLog("RunningUploadManager-> ")
    const val ERROR_EMPTY = 1
    /**
     * Evaluates to 2.
     */
    const val ERROR_HTTP = 1 + ERROR_EMPTY
    const val ERROR_CATCH = 3
    private val splitSize = 100
    private val taskQueue = TaskQueue(true)
    private val sequenceNumber = AtomicLong(0L)

    internal var insertCount = 0

    private var job: Job? = null

    /**
     * This is a suspending function that uploads the location data that has not been uploaded yet.
     *
     * The function first retrieves all unuploaded location data from the local database.
     * It then groups consecutive entries with the same serial number and running id.
     * Groups with [splitSize] or more entries are split into chunks of [splitSize].
     *
     * Each group is turned into an UploadRunningData using the tracks of its entries and
     * RunningStateCacheManager.currentStepCount, and is uploaded by enqueuing a RunningUploadTask
     * on the taskQueue and awaiting its result.
     *
     * The function calls a callback function (either succeed or fail) to inform the caller
     * of the result of the upload.
     *
     * Note that this function is suspending, meaning that it can be called from within a coroutine
     * and will pause execution until the operation is complete.
     *
     * @param succeed An optional callback function to be called when all uploads are successful.
     * @param fail An optional callback function to be called with an error code when the upload fails.
     */
    suspend fun executePeriodicTask(
        succeed: (() -> Unit)? = null,
        fail: ((Int) -> Unit)? = null
    ) {
        try {

            val dao = LocDB.db.runningLocationDao()
            var tempList: ArrayList<RunningLocationEntity>? = null
            val unuploadedLocations = dao.getUnuploadedLocations()
            log.d("totalSize:${unuploadedLocations.size}")
            val map = hashMapOf<String, ArrayList<RunningLocationEntity>>()
            unuploadedLocations.forEach {
                tempList.apply {
                    if (this == null) {
                        tempList = arrayListOf(it)
                    } else {
                        // Entries are grouped only while consecutive rows share serial and
                        // runningId; a change in either closes the current group and starts a new
                        // one.
                        if (it.serial == first().serial && it.runningId == first().runningId) {
                            add(it)
                        } else {
                            map[getKey(first().serial, first().runningId)] = this
                            tempList = arrayListOf(it)
                        }
                    }
                }

            }
            if (!tempList.isNullOrEmpty()) {
                // The last open group is never stored inside the loop, so it is stored here.
                map[getKey(tempList!!.first().serial, tempList!!.first().runningId)] = tempList!!
            }
            log.d("mapSize:${map.size}")
            if (map.isEmpty()) {
                log.d("没有未上传的位置数据")
                // When there is nothing to upload, fail is called with ERROR_EMPTY and succeed is
                // never called.
                fail?.invoke(ERROR_EMPTY)
                return
            }
            val groupedList = ArrayList<UploadRunningData>()
            map.onEach {
                val rawList = it.value
                val rawListSize = rawList.size
                // A group of exactly splitSize rows is also split, into one chunk. Example: 250
                // rows become chunks of 100, 100 and 50.
                if (rawListSize >= splitSize) {
                    val splitList = splitList(rawList, splitSize)
                    splitList.onEach {
                        groupedList.add(
                            UploadRunningData(
                                serial = it.first().serial,
                                runningId = it.first().runningId,
                                totalStep = RunningStateCacheManager.getCurrentStepCount(),
                                tracks = it.map { locationEntity ->
                                    Track(
                                        locationEntity.timestamp,
                                        locationEntity.latitude,
                                        locationEntity.longitude,
                                        locationEntity.id
                                    )
                                }.toArrayList()
                            )
                        )
                    }
                } else {
                    groupedList.add(
                        UploadRunningData(
                            serial = rawList.first().serial,
                            runningId = rawList.first().runningId,
                            totalStep = RunningStateCacheManager.getCurrentStepCount(),
                            tracks = rawList.map { locationEntity ->
                                Track(
                                    locationEntity.timestamp,
                                    locationEntity.latitude,
                                    locationEntity.longitude,
                                    locationEntity.id
                                )
                            }.toArrayList()
                        )
                    )
                }
            }

            log.d(
                "uploadSize ${groupedList.size} "
            )
            taskQueue.reset()

            // count the tasks that have been uploaded successfully
            var count = 0
            // fail is reported at most once per run; later groups are still uploaded after a
            // failure.
            var isCallbacked = false
            groupedList.forEach {
                log.d("forEach serial:${it.serial} trackSize:${it.tracks.size}")
                val task = RunningUploadTask(
                    it,
                    sequenceNumber.getAndIncrement()
                )
                taskQueue.enqueue(task)

                // Each task is awaited before the next is enqueued, so groups upload one at a time
                // in list order.
                val result = task.await()
                if (result) {
                    count++;
                } else {
                    if (!isCallbacked) {
                        isCallbacked = true
                        fail?.invoke(ERROR_HTTP)
                    }
                }

                // count reaches the list size only on the last iteration and only if every group
                // succeeded, so succeed fires at most once.
                if (count == groupedList.size) {
                    if (succeed != null) {
                        succeed()
                    }
                }
            }

            log.d("定时任务执行完成")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            log.e("定时任务执行数据库操作异常: ${e.message}")
            // Any exception thrown inside the try, including one from a callback, is reported as
            // ERROR_CATCH.
            fail?.invoke(ERROR_CATCH)
            e.printStackTrace()
        }
    }

    private fun getKey(serial: Int, runningId: Long): String {
        return "$serial-$runningId"
    }

    private fun splitList(
        list: ArrayList<RunningLocationEntity>,
        chunkSize: Int
    ): List<ArrayList<RunningLocationEntity>> {
        val result = mutableListOf<ArrayList<RunningLocationEntity>>()
        // Example with size 250 and chunkSize 100: i is 0, 100, 200 and end is 100, 200, 250, so
        // the last chunk holds the remainder.
        for (i in list.indices step chunkSize) {
            val end = (i + chunkSize).coerceAtMost(list.size)
            result.add(ArrayList(list.subList(i, end)))
        }
        return result
    }

    fun insert(
        createRunningLocation: RunningLocation,
        serial: Int,
        startRunningOsmId: Long
    ) {
        // Only one insert job is kept; a new call waits for one still running, including any upload
        // it started.
        val previous = job
        job = null
        job = MainScope().launch {
            previous?.join()
            val location = createRunningLocation.filterLocation

            val lng: LatAndLng = MapUtils.getShowLatAndLng(
                createRunningLocation.rawLocation.latitude,
                createRunningLocation.rawLocation.longitude
            )
            // This changes the caller's RunningLocation object.
            createRunningLocation.showLocation = lng
            val dao = LocDB.db.runningLocationDao()
            // The stored latitude and longitude come from the filtered location, while osmLat and
            // osmLng come from the raw location.
            val entity = RunningLocationEntity(
                latitude = location.latitude,
                longitude = location.longitude,
                showLatitude = lng.lat,
                showLongitude = lng.lng,
                timestamp = location.time,
                speed = location.speed.toInt(),
                serial = serial,
                runningId = RunningStateCacheManager.getRunningId(),
                startRunningOsmId = startRunningOsmId
            )
            val result = dao.insertLocation(
                entity
            )
            log.d("插入数据 serial = ${serial} startRunningOsmId = ${startRunningOsmId} runningId = ${RunningStateCacheManager.getRunningId()} timestamp = ${location.time}")
            // A result of -1 or lower is not counted toward the upload threshold.
            if (result > -1) {
                insertCount++
                if (insertCount >= 100) {
                    //每插入100个数据。上传一次
                    insertCount = 0
                    // This runs without callbacks, so its result is only logged.
                    RunningUploadManager.executePeriodicTask()
                }
            }
        }

    }

    suspend fun getLastRunningLocation(): RunningLocationEntity? {
        return LocDB.db.runningLocationDao().getLast()
    }

    suspend fun delete(): Int {
        return LocDB.db.runningLocationDao().delete()
    }


}
