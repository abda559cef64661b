/*
 * Holds the bookkeeping for one queue of keyed tasks: per-key results, running and pending keys,
 * launched jobs, and flags for failure and callback.
 */
package io.cybezo.core.task.core

import kotlinx.coroutines.Job

data class TaskQueueInfo<T, R>(
    val allTaskSize: Int,//总任务数量
    val maxRunningCount: Int,//最大并行任务的数量
    val taskFailedInterrupt: Boolean,//失败：中断后面的任务，继续执行后面的任务
    val resultList: HashMap<T, TaskResult<R>> = hashMapOf(),
    val runningList: ArrayList<T> = arrayListOf(),
    val pendingList: ArrayList<T> = arrayListOf(),
    var hasFailed: Boolean = false,
    var hasCallback: Boolean = false,
    val runningJobMap: HashMap<T, Job> = hashMapOf()
)
