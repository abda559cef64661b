/*
 * Runs one marker collision pass per call by wrapping the list in a CollisionTask, handing it to
 * the TaskQueue and suspending until the task reports back. A shared AtomicLong gives each task a
 * distinct sequence number that becomes part of its tag.
 */
package io.telnonor.lite.map.algorithm.collision

import io.telnonor.lite.map.algorithm.task.TaskQueue
import io.telnonor.lite.map.data.interfaces.IMarkerData
import io.cybezo.core.log.CTLog
import java.util.concurrent.atomic.AtomicLong

class CollisionManager<T : IMarkerData> {

    private val taskQueue = TaskQueue()
    private val tag = CTLog(mTag = "Map_CollisionManager" + "：")
    private val sequenceNumber = AtomicLong(0)

    suspend fun collision(dataList: ArrayList<T>, needCollision: Boolean, mapType: Int): ArrayList<T>? {
        taskQueue.reset()
        val task = CollisionTask(dataList, mapType, needCollision, sequenceNumber.getAndIncrement())
        taskQueue.enqueue(task)
        // execute only ever completes the deferred with true, so the list is returned once the
        // task has run; the null branch is taken only if await yields false.
        if (task.await()) {
            val list = task.getCollisionItems()
            tag.d("collision return " + list.size)
            return list
        }
        tag.d("collision return mull")
        return null
    }
}
