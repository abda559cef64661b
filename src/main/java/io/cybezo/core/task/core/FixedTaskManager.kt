package io.cybezo.core.task.core

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.ArrayDeque
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 固定模式任务管理器
 */
class FixedTaskManager(builder: Builder) : DefaultLifecycleObserver {
    private val originalTaskList: ArrayList<ITask<*>>
    private val resultMap = HashMap<String, TaskResult<*>?>()
    private val groupTaskMap = HashMap<String, ITaskGroup<*>?>()
    private var job: Job? = null
    private var context: Context? = null
    private var taskFailedInterrupt = false
    private val lifecycleScope: CoroutineScope

    init {
        // Without an owner there is no lifecycle to end the work, so cancel() is the only way to
        // stop a MainScope run.
        lifecycleScope = builder.owner?.lifecycleScope ?: MainScope()
        context = builder.context
        taskFailedInterrupt = builder.taskFailedInterrupt
        originalTaskList = builder.taskList
        builder.owner?.lifecycle?.addObserver(this)
    }

    class Builder {
        var context: Context? = null
            private set
        private var lifecycleOwner: LifecycleOwner? = null
        val taskList = ArrayList<ITask<*>>()
        var taskFailedInterrupt = true
            private set

        val owner: LifecycleOwner?
            get() = lifecycleOwner

        /**
         * set a LifecycleOwner
         * @param activity the FragmentActivity
         * @return Builder
         */
        fun with(activity: FragmentActivity): Builder {
            lifecycleOwner = activity
            context = activity
            return this
        }

        /**
         * set a LifecycleOwner
         * @param fragment the Fragment
         * @return Builder
         */
        fun with(fragment: Fragment): Builder {
            lifecycleOwner = fragment
            // This is null while the fragment is not attached to a context.
            context = fragment.context
            return this
        }

        /**
         * set a context
         * @param context the Context
         * @return Builder
         */
        fun with(context: Context): Builder {
            // Keeping the application context means the manager holds no reference to a
            // short-lived component.
            this.context = context.applicationContext
            return this
        }

        /**
         * Whether to interrupt the task immediately after a task fails
         * the default is true
         * @param taskFailedInterrupt whether a failed task interrupts the others
         * @return Builder
         */
        fun setTaskFailedInterrupt(taskFailedInterrupt: Boolean): Builder {
            this.taskFailedInterrupt = taskFailedInterrupt
            return this
        }

        /**
         *  set a Task
         * @param task the Task implemented ITask
         * @return Builder
         */
        fun addTask(task: ITask<*>): Builder {
            taskList.add(task)
            return this
        }

        /**
         *  get the TaskManager
         * @return FixedTaskManager
         */
        fun build(): FixedTaskManager {
            return FixedTaskManager(this)
        }

    }

    /**
     * Scheduling task
     * @return HashMap<String, TaskResult>
     */
    suspend fun execute(): HashMap<String, TaskResult<*>?> =
        suspendCoroutine { continuation ->
            job = lifecycleScope.launch {
                /*
                    根据依赖关系排列的
                    example:
                        A : null
                        B : A
                        C : A
                        D : B C
                        E : D
                        ABCDE变成有序数组
                */
                val taskList = sortTask()
                if (taskList.isEmpty()) {
                    continuation.resume(resultMap)
                    return@launch
                }
                // Tasks are started in sorted order, so every dependency's Deferred is already in
                // this map when a dependent task is started.
                val deferredMap = HashMap<String, Deferred<TaskResult<*>>>()
                for (task in taskList) {
                    val taskKey = task.taskKey()
                    val deferred = async {
                        // Waiting here makes initData see dependency results in resultMap. A
                        // dependency key with no Deferred is skipped rather than awaited.
                        task.dependencies()
                            ?.forEach { dependencyName ->
                                deferredMap[dependencyName]?.await()
                            }
                        task.initData(context, resultMap)
                        val result = if (task is ITaskGroup<*>) {
                            // Group tasks are recorded before dispatching so cancel() can collect
                            // their partial results.
                            groupTaskMap[taskKey] = task
                            task.dispatchTask(lifecycleScope)
                        } else {
                            task.execute()
                        }
                        if (result.success) {
                            resultMap[taskKey] = result
                            // With the five tasks A to E above, this resumes only when the fifth
                            // successful result is stored.
                            if (resultMap.size == taskList.size) {
                                continuation.resume(resultMap)
                            }
                        } else {
                            if (taskFailedInterrupt) {
                                // A group ended by cancel() comes back here after the run has
                                // already returned its results.
                                if (job?.isCancelled == true) return@async result
                                // Every async block is a child of job, so this also cancels tasks
                                // still running or waiting on dependencies.
                                job?.cancel()
                                groupTaskMap.keys.forEach { key ->
                                    groupTaskMap[key]?.let {
                                        if (!resultMap.containsKey(key)) resultMap[key] = it.cancel()
                                    }
                                }
                                resultMap[taskKey] = result
                                // The map returned here holds finished results, cancelled group
                                // results and this failure.
                                continuation.resume(resultMap)
                            } else {
                                resultMap[taskKey] = result
                                if (resultMap.size == taskList.size) {
                                    continuation.resume(resultMap)
                                }
                            }
                        }
                        result
                    }
                    deferredMap[taskKey] = deferred
                }
            }

        }

    /**
     * cancel All Task
     * @return HashMap<String, TaskResult>
     */
    fun cancel(): HashMap<String, TaskResult<*>?> {
        // Cancelling the parent job cancels all child async tasks; group tasks then report their
        // own cancel results.
        job?.cancel()
        groupTaskMap.keys.forEach { key ->
            groupTaskMap[key]?.let {
                resultMap[key] = it.cancel()
            }
        }
        return resultMap
    }

    /**
     * 拓扑结构排序，广度优先
     * sort tasks based on the topological structure
     * @return ArrayList<ITask>
     */
    private suspend fun sortTask(): ArrayList<ITask<*>> = withContext(Dispatchers.IO) {
        // 存放结果集
        // the results of sort
        val resultList = ArrayList<ITask<*>>()
        // 0 入度集合
        // the initial task
        val zeroDegreeQueue = ArrayDeque<ITask<*>>()
        // 入度集合
        // the inDegree map
        val inDegreeMap = HashMap<String, Int>()
        // 邻接表（key:任务名称， value:所有依赖此任务的下一个任务列表）
        // Adjacency list (key: task name, value: the next task list that depends on this task)
        val nextMap = HashMap<String, ArrayList<ITask<*>>?>()
        for (task in originalTaskList) {
            val dependencies = task.dependencies()
            val taskName = task.taskKey()
            // The in-degree counts dependency names. A name listed twice is also added twice to
            // nextMap, so the decrements still match.
            inDegreeMap[taskName] = dependencies?.size ?: 0
            if (dependencies.isNullOrEmpty()) {
                // Tasks without dependencies form the first wave; in the A to E example this is
                // only A.
                zeroDegreeQueue.add(task)
            } else {
                for (dependencyName in dependencies) {
                    val nextList = nextMap[dependencyName] ?: ArrayList<ITask<*>>().also {
                        nextMap[dependencyName] = it
                    }
                    nextList.add(task)
                }
            }
        }
        // 存放队列中的任务
        // put in tasks of the queue
        while (zeroDegreeQueue.isNotEmpty()) {
            zeroDegreeQueue.poll()?.apply {
                resultList.add(this)
                // A task that nothing depends on has no adjacency entry.
                val nextList = nextMap[this.taskKey()] ?: return@apply
                for (next in nextList) {
                    val taskName = next.taskKey()
                    // 这里做一层防护
                    if (inDegreeMap.containsKey(taskName)) {
                        // For D with dependencies B and C, the in-degree goes 2, 1, 0 and D is
                        // queued only after both are taken.
                        val inDegree = inDegreeMap[taskName]!! - 1
                        inDegreeMap[taskName] = inDegree
                        if (inDegree == 0) {
                            zeroDegreeQueue.add(next)
                        }
                    }
                }
            }
        }
        // A task in a cycle, or one naming a key that no task has, never reaches zero and is left
        // out of the result.
        resultList
    }




    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 内存泄漏一点都不能存在
        // Memory leaks should not exist in a little bit
        context = null
        originalTaskList.clear()
        groupTaskMap.clear()
        // Removing the observer lets the lifecycle drop its reference to this manager.
        owner.lifecycle.removeObserver(this)
    }
}
