/*
 * Adapts a Kotlin lambda to a LiveData Observer whose equality and hash follow the wrapped
 * function rather than the wrapper instance.
 */
package io.cybezo.ui.im

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(val function: (t : T) -> Unit) : Observer<T>, FunctionAdapter {
    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // This accepts any Observer that also implements FunctionAdapter, not only another
        // FunctionObserver.
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: T) {
        function(t)
    }
}
