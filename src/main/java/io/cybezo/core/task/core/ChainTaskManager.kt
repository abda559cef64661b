/*
 * Runs a list of tasks one after another in one coroutine and stores each task's result in a
 * shared map under its task key. The coroutine runs in the owner's lifecycle scope when an owner
 * is given, otherwise in a new MainScope. The Builder collects the owner, context, tasks and
 * stop-on-failure flag, and building the manager registers it as a lifecycle observer. execute
 * suspends until the loop ends or the job finishes with a cause. cancel stops the job and the
 * current task group, and onDestroy drops the context and the task list.
 */
package io.cybezo.core.task.core

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 链式任务
 */
class ChainTaskManager(builder: Builder) :
    DefaultLifecycleObserver {
    /**
     * This is the builder's own list, not a copy, so clearing it in onDestroy also empties the
     * builder.
     */
    private val originalTaskList = builder.taskList
    private var context: Context? = builder.context
    private val lifecycleScope: CoroutineScope = builder.owner?.lifecycleScope ?: MainScope()
    /**
     * Every task receives this map through initData, so later tasks can read earlier results; a
     * duplicate taskKey overwrites the earlier entry.
     */
    private val resultMap = HashMap<String, TaskResult<*>>()
    private var taskFailedInterrupt = builder.taskFailedInterrupt

    private var currTask: ITask<*>? = null
    private var job: Job? = null

    /**
     * 开始执行
     */
    suspend fun execute(): HashMap<String, TaskResult<*>> = suspendCoroutine { continuation ->
        var resumed = false
        // The flag stops the completion handler from resuming the continuation a second time after
        // a normal finish.
        job = lifecycleScope.launch {
            for (task in originalTaskList) {
                currTask = task
                task.initData(context, resultMap)
                // A group is given the manager's scope so that it can dispatch its own subtasks.
                val taskResult: TaskResult<*> = if (task is ITaskGroup) {
                    // 任务组处理任务
                    task.dispatchTask(lifecycleScope)
                } else task.execute()
                resultMap[task.taskKey()] = taskResult
                // The flag defaults to true, so by default the first failed result ends the chain,
                // and earlier results stay in the map.
                if (!taskResult.success && taskFailedInterrupt) {
                    break
                }
            }
            resumed = true
            continuation.resume(resultMap)
        }
        // If the job is cancelled or fails before the loop ends, the caller still resumes with the
        // partial map and does not hang.
        job?.invokeOnCompletion { cause ->
            if (cause != null && !resumed) continuation.resume(resultMap)
        }
    }

    /**
     * Returns the same map that execute fills, which may be partial.
     */
    fun cancel(): HashMap<String, TaskResult<*>> {
        job?.cancel()
        (currTask as? ITaskGroup)?.cancel()
        currTask = null
        return resultMap
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        context = null
        originalTaskList.clear()
        owner.lifecycle.removeObserver(this)
    }

    init {
        // The manager is registered only when an owner was given.
        builder.owner?.lifecycle?.addObserver(this)
    }

    class Builder {
        var owner: LifecycleOwner? = null
            private set
        var context: Context? = null
            private set
        val taskList = ArrayList<ITask<*>>()
        private var failedInterrupt: Boolean = true
        val taskFailedInterrupt: Boolean
            get() = failedInterrupt

        fun with(activity: FragmentActivity): Builder {
            this.owner = activity
            this.context = activity
            return this
        }

        fun with(fragment: Fragment): Builder {
            this.owner = fragment
            // This can be null if the fragment is not attached.
            this.context = fragment.context
            return this
        }

        /**
         * Only the application context is stored and the owner stays null, so execution falls back
         * to MainScope.
         */
        fun with(context: Context): Builder {
            this.context = context.applicationContext
            return this
        }

        fun setTaskFailedInterrupt(taskFailedInterrupt: Boolean): Builder {
            this.failedInterrupt = taskFailedInterrupt
            return this
        }

        fun addTask(task: ITask<*>): Builder {
            taskList.add(task)
            return this
        }

        fun build(): ChainTaskManager {
            return ChainTaskManager(this)
        }
    }
}
