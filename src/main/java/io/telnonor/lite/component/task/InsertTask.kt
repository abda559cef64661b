/*
 * Inserts the wrapped task into the chain, then calls proceed.
 */
package io.telnonor.lite.component.task

class InsertTask(private val newTask: Task) : Task {
    override val priority: Int = 1
    override fun execute(chain: TaskChain) {
        chain.insertTask(newTask)
        chain.proceed()
    }
}
