/*
 * Tasks that are run with a proceed callback; their plain execute does nothing.
 */
package io.telnonor.lite.component.task

interface BlockingTask : Task {
    override fun execute(chain: TaskChain) {}
    fun execute(chain: TaskChain, proceed: () -> Unit)
}
