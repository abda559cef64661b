/*
 * Wraps a lambda as a LiveData Observer that equals any other such wrapper of the same function.
 */
package io.cybezo.ui.discover

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DiscoverFriendsFrObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) = function(t)
    /**
     * Only the delegate is compared, so the other wrapper's class may differ.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && other.getFunctionDelegate() == getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
