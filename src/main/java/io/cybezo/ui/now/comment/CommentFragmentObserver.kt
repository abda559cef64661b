/*
 * Adapts a Kotlin function to a LiveData observer, so that `onChanged` simply calls the function.
 */
package io.cybezo.ui.now.comment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

 class CommentFragmentObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters are equal when they wrap the same function, whatever their own identity.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
