/*
 * Batches screen-lock events and posts them to a server from one background coroutine.
 * sendLockData adds each event to a concurrent deque and signals a one-slot channel. The loop
 * wakes on each signal, takes up to 100 events from the head, and posts them with the current user
 * id. start must run before events are kept, and shutdown cancels the loop and drops the queue.
 */
package io.telnonor.lite.net

import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.user.UserCenter
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.http.Body
import retrofit2.http.POST

object ReportRepo : MainRepository() {

    private const val MAX_SEND_COUNT = 100

    val api by lazy {
        retrofit.create(ReportService::class.java)
    }

    @Volatile
    private var lockDataList: ConcurrentLinkedDeque<LockData>? = null

    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var job: Job? = null

    /**
     * Capacity one with DROP_OLDEST folds many signals into one pending wake-up, so trySend never
     * suspends.
     */
    private val signal = Channel<Unit>(1, BufferOverflow.DROP_OLDEST)

    fun start() {
        if (job == null || job!!.isCancelled) {
            startLaunch()
        }
    }

    private fun startLaunch() {
        // Each launch gets a fresh queue, so events queued before shutdown are never resent.
        lockDataList = ConcurrentLinkedDeque()
        job = scope.launch {
            while (isActive) {
                signal.receive()
                lockDataList?.let { list ->
                    if (list.isNotEmpty()) {
                        // For example, 250 queued events go out as 100, 100, then 50.
                        val readSize = list.size.coerceAtMost(MAX_SEND_COUNT)
                        val readList = ArrayList<LockData>()
                        for (i in 0 until readSize) {
                            readList.add(list.pollFirst() ?: continue)
                        }
                        // 批量发送屏幕锁数据
                        val uid = UserCenter.currUid
                        val request = LockDataRequest(uid, readList)

                        val result = api.postScreenLock(request)
                        if (result is ApiResult.Success) {
                            // A full batch means more may be waiting, so the loop wakes itself
                            // without waiting for a new event.
                            if (readList.size >= MAX_SEND_COUNT) {
                                signal.trySend(Unit)
                            }
                        } else {
                            // 重新入队
                            for (i in readList.indices.reversed()) {
                                list.offerFirst(readList[i])
                            }
                            // Waits three seconds before retrying the same batch.
                            delay(3000L)
                            signal.trySend(Unit)
                        }
                    }
                }
            }
        }
    }

    fun sendLockData(data: LockData) {
        // The list is null before start and after shutdown, so the event is discarded.
        lockDataList?.add(data)
        signal.trySend(Unit)
    }

    fun shutdown() {
        job?.cancel()
        job = null
        // A batch taken before cancellation is not put back, because the queue is dropped.
        lockDataList = null
    }

    interface ReportService {

        @POST("/app/state/report/phone/event")
        suspend fun postScreenLock(@Body param: LockDataRequest): ApiResult<Boolean>
    }

    data class LockData(val reportType: Int, var eventTime: Long, val data: String)

    data class LockDataRequest(val userId: Long, var events: List<LockData>)

    data class LockType(var type: Int)

    data class NetType(var netType: Int, var netName: String?)
}
