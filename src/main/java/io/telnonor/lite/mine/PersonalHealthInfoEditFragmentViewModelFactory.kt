/*
 * Supplies the ViewModelProvider.Factory lazily. When invoked, it reads the lazy store owner and
 * uses that owner's default factory if it has one. Otherwise it falls back to the fragment's
 * default factory.
 */
package io.telnonor.lite.mine

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PersonalHealthInfoEditFragmentViewModelFactory(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val storeOwner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return storeOwner?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
