/*
 * Forwards pause and resume events of the view lifecycle to overridable hooks on a data-binding
 * fragment. The observer is added to viewLifecycleOwner in onCreateView and removes itself on
 * ON_DESTROY, so each view creation gets one registration that ends with that view.
 */
package io.telnonor.lite.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class BaseTelnonorFragment<DB : ViewDataBinding> : BaseBindFragment<DB>(), LifecycleEventObserver {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewLifecycleOwner.lifecycle.addObserver(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing the observer here stops observers from piling up when the view is created
            // again.
            source.lifecycle.removeObserver(this)
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            onLifecycleOwnerPause()
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            onLifecycleOwnerResume()
        }
    }

    open fun onLifecycleOwnerPause() {

    }

    open fun onLifecycleOwnerResume() {

    }
}
