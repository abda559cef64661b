/*
 * Base task that keeps the context and dependency results handed in by initData and reports the
 * dependency keys given to its constructor.
 */
package io.cybezo.core.task.core

import android.content.Context
import io.cybezo.core.log.CTLog

abstract class SimpleTask<R>(val dependencyTasks: ArrayList<String>? = null) : ITask<R> {
    protected var context: Context? = null
    /**
     * Reading this before initData has run throws.
     */
    protected lateinit var dependencyDataMap: Map<String, TaskResult<*>?>
    protected val log = CTLog(javaClass.simpleName)

    override fun initData(context: Context?, dependencyDataMap: Map<String, TaskResult<*>?>) {
        this.context = context
        this.dependencyDataMap = dependencyDataMap
    }

    override fun dependencies(): List<String>? {
        return dependencyTasks
    }
}
