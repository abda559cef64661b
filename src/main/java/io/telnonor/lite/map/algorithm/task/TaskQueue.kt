package io.telnonor.lite.map.algorithm.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList

/**
 * Runs queued tasks one at a time, in order, each after its delayTime. Network work (io = true)
 * runs on the IO dispatcher, computing work on the default one.
 */
class TaskQueue(io: Boolean = false) {

    private val scope = CoroutineScope(SupervisorJob() + if (io) Dispatchers.IO else Dispatchers.Default)
    private val tasks = LinkedList<ITagTask>()
    private var job: Job? = null

    fun enqueue(task: ITagTask) {
        synchronized(tasks) {
            tasks.add(task)
            if (job?.isActive == true) {
                return
            }
            job = scope.launch {
                while (true) {
                    val next = synchronized(tasks) {
                        tasks.pollFirst() ?: run {
                            job = null
                            null
                        }
                    } ?: break
                    delay(next.delayTime())
                    next.execute()
                }
            }
        }
    }

    /**
     * Drops the tasks not yet started; a newer request replaces them.
     */
    fun reset() {
        val dropped = synchronized(tasks) {
            val list = ArrayList(tasks)
            tasks.clear()
            list
        }
        dropped.forEach { it.onDestroy() }
    }
}
