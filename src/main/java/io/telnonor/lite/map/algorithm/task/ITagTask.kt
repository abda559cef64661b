package io.telnonor.lite.map.algorithm.task

/**
 * A piece of map work run by a task queue: execute runs it, await waits for its result.
 */
interface ITagTask {

    /**
     * Tasks with the same tag stand for the same work.
     */
    fun tag(): String

    suspend fun execute(): Boolean

    suspend fun await(): Boolean

    /**
     * How long the queue waits before it runs the task.
     */
    fun delayTime(): Long

    fun onDestroy() {
    }
}
