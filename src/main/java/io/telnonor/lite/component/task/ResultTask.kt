/*
 * Stores a fixed string under "resultKey" in the chain, then proceeds.
 */
package io.telnonor.lite.component.task

class ResultTask : Task {
    override val priority: Int = 2

    override fun execute(chain: TaskChain) {
        // Giving result to chain
        chain.storeResult("resultKey", "Task Result")
        chain.proceed()
    }
}
