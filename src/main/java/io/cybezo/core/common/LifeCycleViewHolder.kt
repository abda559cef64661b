/*
 * Gives a RecyclerView view holder its own lifecycle, which callers drive by hand. onCreate must
 * run first: it destroys any earlier registry and creates a new one in CREATED. Until then,
 * onStart, onStop and lifecycle throw.
 */
package io.cybezo.core.common

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

open class LifeCycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {

    private var lifecycleRegistry: LifecycleRegistry? = null

    fun onCreate() {

        // Destroying the old registry sends ON_DESTROY to its observers before a new registry
        // replaces it.
        if (lifecycleRegistry != null) {
            lifecycleRegistry!!.currentState = Lifecycle.State.DESTROYED
            lifecycleRegistry = null

        }

        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry!!.currentState = Lifecycle.State.CREATED
    }

    /**
     * Steps through STARTED to RESUMED, and onStop goes back through STARTED to CREATED.
     */
    fun onStart() {
        lifecycleRegistry!!.currentState = Lifecycle.State.STARTED
        lifecycleRegistry!!.currentState = Lifecycle.State.RESUMED
    }

    fun onStop() {
        lifecycleRegistry!!.currentState = Lifecycle.State.STARTED
        lifecycleRegistry!!.currentState = Lifecycle.State.CREATED
    }

    fun onDestroy() {
        // Safe-call here, so calling onDestroy before onCreate does nothing.
        lifecycleRegistry?.currentState = Lifecycle.State.DESTROYED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry!!
}
