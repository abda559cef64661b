/*
 * Builds view-model creation extras lazily. The extras come from the supplied producer first, then
 * from the owner's defaults, then the empty set.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MapMainFragmentExtrasFourth(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * The [CreationExtras] used when initializing the [ViewModel].
     */
    public override operator fun invoke(): CreationExtras {
        // Because of the elvis chain, ownerDelegate.value runs its initializer only if
        // extrasProducer is null.
        return extrasProducer?.invoke() ?: (ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        })
    }
}
