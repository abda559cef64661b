/*
 * Launches the suspending call on this task's dispatcher, Main by default, and proceeds the chain
 * only after the call returns.
 */
package io.telnonor.lite.component.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NetworkTask(private val apiCall: suspend () -> Unit) : BlockingTask {
    override val priority: Int = 2
    override fun execute(chain: TaskChain, proceed: () -> Unit) {
        CoroutineScope(dispatcher).launch {
            apiCall()
            chain.proceed()
        }
    }
}
