/*
 * Defines a chain step: a priority, a timeout defaulting to 0, a dispatcher defaulting to Main,
 * and execute.
 */
package io.telnonor.lite.component.task

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface Task {

    val priority: Int

    val timeout: Long
        get() = 0

    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Main

    fun execute(chain: TaskChain)

}
