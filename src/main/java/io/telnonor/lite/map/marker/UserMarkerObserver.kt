/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the wrapped function, so
 * two wrappers of one function compare equal.
 */
package io.telnonor.lite.map.marker

import androidx.lifecycle.Observer

internal class UserMarkerObserver<T>(private val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }

    // 两个观察者包装同一个函数时视为相等
    override fun equals(other: Any?): Boolean =
        other is UserMarkerObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
