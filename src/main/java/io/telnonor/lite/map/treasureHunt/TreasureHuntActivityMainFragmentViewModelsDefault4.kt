/*
 * Chooses the CreationExtras for creating a view model by trying three sources in order: the
 * optional producer, the owner's default extras, then an empty set.
 */
package io.telnonor.lite.map.treasureHunt

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class TreasureHuntActivityMainFragmentViewModelsDefault4(
    private val extrasProducer: Function0<CreationExtras>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val function0 = this.extrasProducer
        if (function0 != null) {
            val extras = function0.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Reading the lazy value here forces the owner to be created if it does not exist yet.
        val viewModelStoreOwner = this.ownerDelegate.value
        val hasDefaultViewModelProviderFactory = viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory
                .defaultViewModelCreationExtras
        }
        // Owners that do not implement HasDefaultViewModelProviderFactory, such as a bare
        // ViewModelStoreOwner, get no extras.
        return CreationExtras.Empty
    }
}
