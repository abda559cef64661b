/*
 * Pairs a deferred group result with its queue info, so a caller can await the result or cancel
 * both the deferred and every running job.
 */
package io.cybezo.core.task.core

import kotlinx.coroutines.Deferred

class DeferredWithData<T, R>(
    private val deferred: Deferred<TaskResult<HashMap<T, TaskResult<R>>>>,
    private val taskQueueInfo: TaskQueueInfo<T, R>
) {
    suspend fun await(): TaskResult<HashMap<T, TaskResult<R>>> {
        return deferred.await()
    }

    fun cancel(): TaskResult<HashMap<T, TaskResult<R>>> {
        // 取消协程
        deferred.cancel()
        // 取消任务
        val jobMap = taskQueueInfo.runningJobMap
        for (key in jobMap.keys) {
            jobMap[key]?.cancel()
        }
        // Reports failure, carrying whatever results have been collected so far.
        return TaskResult.failed(taskQueueInfo.resultList)
    }
}
