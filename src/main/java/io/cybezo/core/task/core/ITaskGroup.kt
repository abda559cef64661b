/*
 * Runs the tasks a subclass builds with at most three in flight, queueing the rest and starting
 * one queued task after each success. dispatchTask suspends until the group settles, then resumes
 * with resultMap, marked success only when every task stored a result. Jobs and results are keyed
 * by taskKey, so one failure or a cancel call stops every launched job.
 */
package io.cybezo.core.task.core

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * must implement buildTaskGroup
 */
abstract class ITaskGroup<R>(dependencyTasks: ArrayList<String>? = null) : SimpleTask<R>(dependencyTasks) {
    protected var taskGroupSize = 0
    protected val runningTaskList = arrayListOf<ITask<R>>()
    private val pendingTaskList = arrayListOf<ITask<R>>()
    private var maxRunningCount = 3

    protected val resultMap = hashMapOf<String, TaskResult<R>>()
    protected var jobMap = hashMapOf<String, Job>()
    private var groupCallback: (() -> Unit)? = null

    abstract fun buildTaskGroup(): ArrayList<ITask<R>>

    suspend fun dispatchTask(lifecycleScope: CoroutineScope): TaskResult<HashMap<String, TaskResult<R>>> =
        suspendCoroutine { con ->
            val taskGroup = buildTaskGroup()
            taskGroupSize = taskGroup.size
            // Clears groupCallback first so a later cancel does not invoke it again; a failed task
            // never stores its result, so the size check separates success from failure.
            val callback: () -> Unit = {
                groupCallback = null
                if (resultMap.size == taskGroupSize) {
                    con.resume(TaskResult.success(resultMap))
                } else {
                    con.resume(TaskResult.failed(resultMap))
                }
            }
            groupCallback = callback
            // An empty group resumes at once with an empty, successful map.
            if (taskGroupSize == 0) callback.invoke()
            taskGroup.forEach {
                // E.g. with five tasks, the first three launch now and the other two wait in
                // pendingTaskList.
                if (runningTaskList.size >= maxRunningCount) {
                    pendingTaskList.add(it)
                } else {
                    runningTaskList.add(it)
                    execute(lifecycleScope, it, callback)
                }
            }
        }

    fun cancel(): TaskResult<HashMap<String, TaskResult<R>>> {
        jobMap.keys.forEach {
            jobMap[it]?.cancel()
        }
        // Resumes a still-suspended dispatchTask; once the group has settled, groupCallback is
        // null and nothing runs.
        groupCallback?.invoke()
        return if (resultMap.size == taskGroupSize) {
            TaskResult.success(resultMap)
        } else {
            TaskResult.failed(resultMap)
        }
    }

    private fun execute(
        lifecycleScope: CoroutineScope,
        task: ITask<R>,
        callback: () -> Unit
    ) {
        jobMap[task.taskKey()] = lifecycleScope.launch {
            val data = task.execute()
            if (data.success) {
                resultMap[task.taskKey()] = data
                runningTaskList.remove(task)
                // Starts at most one pending task in place of the one just finished, so
                // concurrency stays at maxRunningCount.
                checkAndRun(lifecycleScope, callback)
                if (resultMap.size == taskGroupSize) {
                    callback.invoke()
                }
            } else {
                // error,cancel other task
                jobMap.keys.forEach {
                    jobMap[it]?.cancel()
                }
                callback.invoke()
            }
        }
    }

    private fun checkAndRun(lifecycleScope: CoroutineScope, callback: () -> Unit) {
        if (runningTaskList.size < maxRunningCount) {
            if (pendingTaskList.isNotEmpty()) {
                val task = pendingTaskList.removeAt(0)
                runningTaskList.add(task)
                execute(lifecycleScope, task, callback)
            }
        }
    }

    /**
     * A group reports failure when run as a single task; its results come only through
     * dispatchTask.
     */
    override suspend fun execute(): TaskResult<R> {
        return TaskResult.failed()
    }
}
