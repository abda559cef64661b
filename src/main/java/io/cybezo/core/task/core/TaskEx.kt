/*
 * Runs a suspend block over distinct parameters with a cap on how many run at once, collecting a
 * TaskResult per parameter in a map keyed by that parameter. taskQueue starts the work in async
 * and returns the deferred together with the shared TaskQueueInfo, which holds running, pending,
 * job and result state. Each finished item starts the next pending one, and the callback resumes
 * the suspended internal call once all items are in or, when interrupting, on the first failure.
 */
package io.cybezo.core.task.core

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * It is used to execute a group of data concurrently
 */
suspend fun <T, R> CoroutineScope.taskQueue(
    params: List<T>,
    maxRunningCount: Int = 3,
    taskFailedInterrupt: Boolean = true,
    block: suspend (param: T) -> R,
): DeferredWithData<T, R> {
    // Duplicates run once: [a, b, a] yields two items and two map entries.
    val distinctParams = params.distinct()
    val queueInfo = TaskQueueInfo<T, R>(
        distinctParams.size,
        maxRunningCount,
        taskFailedInterrupt
    )
    return DeferredWithData(
        async {
            taskQueueInternal(this, distinctParams, queueInfo, block)
        }, queueInfo
    )
}

private suspend fun <T, R> taskQueueInternal(
    scope: CoroutineScope,
    params: List<T>,
    queueInfo: TaskQueueInfo<T, R>,
    block: suspend (param: T) -> R,
) = suspendCoroutine<TaskResult<HashMap<T, TaskResult<R>>>> { con ->
    val callback: () -> Unit = {
        if (queueInfo.resultList.size == params.size && !queueInfo.hasFailed) {
            con.resume(TaskResult.success(queueInfo.resultList))
        } else {
            con.resume(TaskResult.failed(queueInfo.resultList))
        }
    }
    if (params.isEmpty()) {
        callback.invoke()
    }
    params.forEach { param ->
        if (queueInfo.runningList.size >= queueInfo.maxRunningCount) {
            queueInfo.pendingList.add(param)
        } else {
            queueInfo.runningList.add(param)
            taskQueueItemExecute(scope, param, queueInfo, block, callback)
        }
    }
}

private fun <T, R> taskQueueItemExecute(
    scope: CoroutineScope,
    param: T, queueInfo: TaskQueueInfo<T, R>,
    block: suspend (param: T) -> R,
    callback: () -> Unit,
) {
    queueInfo.runningJobMap[param] = scope.launch {
        var r: R? = null
        // Any throwable, cancellation included, is swallowed and leaves r null, as does a block
        // returning null, so both count as failure.
        try {
            r = block(param)
        } catch (e: Throwable) {
        }
        queueInfo.runningList.remove(param)
        if (r != null) {
            queueInfo.resultList[param] = TaskResult.success(r)
        } else {
            // error
            queueInfo.hasFailed = true
            queueInfo.resultList[param] = TaskResult.failed()
            if (queueInfo.taskFailedInterrupt) {
                queueInfo.runningJobMap.keys.forEach {
                    if (queueInfo.runningJobMap[it] != null
                        && !queueInfo.runningJobMap[it]!!.isCancelled
                    ) {
                        queueInfo.runningJobMap[it]?.cancel()
                    }
                }
                // hasCallback lets only the first failing item resume the continuation; returning
                // here also skips starting pending items.
                if (!queueInfo.hasCallback) {
                    queueInfo.hasCallback = true
                    callback.invoke()
                }
                return@launch
            }
        }
        queueInfo.runningJobMap.remove(param)
        // Passing this launches the next item as a child of the current item's coroutine.
        checkAndRun(this, queueInfo, block, callback)
        if (queueInfo.resultList.size == queueInfo.allTaskSize) {
            callback.invoke()
        }
    }
}

private fun <T, R> checkAndRun(
    scope: CoroutineScope,
    taskData: TaskQueueInfo<T, R>,
    block: suspend (param: T) -> R,
    callback: () -> Unit,
) {
    if (taskData.runningList.size < taskData.maxRunningCount) {
        if (taskData.pendingList.isNotEmpty()) {
            val task = taskData.pendingList.removeAt(0)
            taskData.runningList.add(task)
            taskQueueItemExecute(scope, task, taskData, block, callback)
        }
    }
}
