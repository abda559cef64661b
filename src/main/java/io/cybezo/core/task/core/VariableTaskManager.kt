/*
 * Runs submitted tasks as coroutines with at most maxRunningCount active at once, queueing the
 * rest in submission order. Each finished coroutine notifies the registered callbacks, drops its
 * task from the running list and pulls in one pending task, so the queue drains one-for-one.
 * Coroutines run in the owner's lifecycleScope, or in a MainScope when no owner is given. With an
 * owner, onDestroy clears the callbacks.
 */
package io.cybezo.core.task.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class VariableTaskManager(
    lifecycleOwner: LifecycleOwner? = null,
    private val maxRunningCount: Int = 3
) : DefaultLifecycleObserver {
    private var lifecycleScope: CoroutineScope = lifecycleOwner?.lifecycleScope ?: MainScope()
    internal var runningTaskList = ArrayList<ITask<*>>()
    private var pendingTaskList = ArrayList<ITask<*>>()
    private var taskJobMap = HashMap<ITask<*>, Job>()
    private val taskResultCallbackList = ArrayList<ITaskCompleteCallback>()

    init {
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    fun submit(task: ITask<*>) {
        // Example: with the default of 3, a fourth submit made while three tasks run goes to the
        // pending list.
        if (runningTaskList.size >= maxRunningCount) {
            pendingTaskList.add(task)
        } else {
            runningTaskList.add(task)
            execute(task)
        }
    }

    private fun execute(task: ITask<*>) {
        taskJobMap[task] = lifecycleScope.launch {
            // After task.execute returns, the callbacks fire before the task leaves the running
            // list, so callbacks still see it counted as running.
            val taskResult = task.execute()
            taskResultCallback(task, taskResult)
            runningTaskList.remove(task)
            checkAndRun()
        }
    }

    internal fun checkAndRun() {
        // Starts at most one pending task per call, oldest first.
        val canAdd = maxRunningCount - runningTaskList.size
        if (canAdd > 0 && pendingTaskList.isNotEmpty()) {
            val runTask = pendingTaskList.removeAt(0)
            runningTaskList.add(runTask)
            execute(runTask)
        }
    }

    internal fun taskResultCallback(task: ITask<*>, taskResult: TaskResult<*>) {
        taskResultCallbackList.forEach {
            it.onTaskCompleteCallback(task, taskResult)
        }
    }

    fun registerTaskCompleteCallback(callback: ITaskCompleteCallback) {
        taskResultCallbackList.add(callback)
    }

    fun unregisterTaskCompleteCallback(callback: ITaskCompleteCallback) {
        taskResultCallbackList.remove(callback)
    }

    interface ITaskCompleteCallback {
        fun onTaskCompleteCallback(task: ITask<*>, taskResult: TaskResult<*>)
    }

    fun cancelAllTask() {
        runningTaskList.clear()
        pendingTaskList.clear()
        taskJobMap.keys.forEach {
            taskJobMap[it]?.cancel()
        }
    }

    fun cancelTask(task: ITask<*>) {
        taskJobMap[task]?.cancel()
        // checkAndRun runs only when the task held a running slot, and it refills that slot from
        // the pending list.
        if (runningTaskList.remove(task)) {
            checkAndRun()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Results that complete after destroy reach no listener.
        taskResultCallbackList.clear()
        owner.lifecycle.removeObserver(this)
    }
}
