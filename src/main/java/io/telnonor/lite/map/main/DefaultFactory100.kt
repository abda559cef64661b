/*
 * Supplies the ViewModelProvider.Factory for view model creation as a no-argument function, usable
 * wherever a factory producer is expected.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reading ownerDelegate.value forces the lazy owner to be created on the first invoke.
 */
class DefaultFactory100(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    // Falls back to the fragment's own factory when the owner provides none
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
}
