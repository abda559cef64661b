package io.cybezo.core.task.core

import android.content.Context

interface ITask<R> {
    /**
     * taskKey
     * @return taskKey
     */
    fun taskKey(): String {
        // The default key is the class name, so two instances of one class share a key and share
        // result map entries.
        return javaClass.name
    }

    /**
     * dependencies is dispatcher basis
      * @return the keys of the tasks this task depends on
     */
    fun dependencies(): List<String>? {
        // Null means no dependencies, so the task starts in the first wave.
        return null
    }

    /**
     * initData
     * @param context the context
     * @param dependencyDataMap the dependencyDataMap
     */
    fun initData(context: Context?, dependencyDataMap: Map<String, TaskResult<*>?>) {}

    /**
     * execute task
     * @return the TaskResult of this task
     */
    suspend fun execute(): TaskResult<R>


}
