/*
 * Wraps a task outcome as a success flag, optional data and optional exception.
 */
package io.cybezo.core.task.core

/**
 * The private constructor forces creation through the success and failed factories.
 */
data class TaskResult<T> private constructor(
    val success: Boolean,
    val data: T?,
    val error: Exception? = null
) {
    companion object {
        /**
         * A success result never carries an error.
         */
        fun <T> success(data: T? = null): TaskResult<T> =
            TaskResult(true, data)

        fun <T> failed(data: T? = null, error: Exception? = null): TaskResult<T> =
            TaskResult(false, data, error)
    }
}
