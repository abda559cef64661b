/*
 * Chooses the view-model factory on demand. It uses the resolved owner's default factory when that
 * owner offers one, and otherwise the fragment's own default factory.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MapMainFragmentFactoryFirst(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * The default [ViewModelProvider.Factory] used to create [ViewModel]s
     */
    public override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner on the first call, so the owner must be obtainable
        // by then.
        val owner = ownerDelegate.value
        // An owner that does not implement the default-factory interface leads to the fragment's
        // factory being used instead.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
