/*
 * Runs queued tasks one after another, lowest priority value first. Each start takes one task; a
 * blocking task gets a callback to proceed, and others run in a new coroutine scope with a timeout
 * that proceeds if they overrun. proceed re-enters start until the queue empties or cancel is
 * called.
 */
package io.telnonor.lite.component.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.PriorityQueue
import kotlin.comparisons.compareBy

class TaskChain {
    private val taskQueue = PriorityQueue<Task>(compareBy { it.priority })
    private val results = mutableMapOf<String, Any>()
    private var isCancelled = false

    fun addTask(task: Task) {
        taskQueue.add(task)
    }

    /**
     * Same effect as addTask; a task's place in the queue depends only on its priority.
     */
    fun insertTask(task: Task) {
        taskQueue.add(task)
    }

    private fun getScope(task: Task): CoroutineScope {
        return CoroutineScope(SupervisorJob() + task.dispatcher)
    }

    fun start() {
        if (isCancelled || taskQueue.isEmpty()) return
        val task = taskQueue.poll() ?: return
        if (task is BlockingTask) {
            task.execute(this) { proceed() }
        } else {
            getScope(task).launch {
                // Moves on to the next task if this one runs past its timeout
                val timeoutJob = launch {
                    delay(task.timeout)
                    if (!isCancelled) proceed()
                }
                // Finishing execute does not start the next task; the task itself must call
                // proceed, or the timeout will.
                task.execute(this@TaskChain)
                timeoutJob.cancel()
            }
        }
    }

    fun proceed() {
        if (!isCancelled)
            start()
    }

    fun storeResult(key: String, value: Any) {
        results[key] = value
    }

    fun getResult(key: String): Any? = results[key]

    fun cancel() {
        isCancelled = true
        taskQueue.clear()
    }
}
