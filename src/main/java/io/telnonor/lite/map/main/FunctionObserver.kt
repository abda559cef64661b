/*
 * Wraps a lambda as a lifecycle Observer whose equality and hash follow the wrapped function.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two wrappers are equal only when they hold equal function objects, and hashCode agrees with
     * this.
     */
    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver<*> &&
                function == other.function
    }

    override fun hashCode() = function.hashCode()
}
