/*
 * Adapts a plain Kotlin function into a lifecycle Observer and forwards every new value to it.
 */
package io.telnonor.lite.map.group

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class UserGroupMapObserverAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters count as equal when they wrap the same function, so separate adapters around
     * one function match.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    /**
     * The hash follows the wrapped function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
