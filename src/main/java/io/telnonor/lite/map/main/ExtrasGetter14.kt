/*
 * Produces the CreationExtras for view model creation as a no-argument function, with a non-null
 * result in every case.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The lazy owner is only forced when extrasProducer is null or returns null.
 */
class ExtrasGetter14(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    // Given extras first, then the owner's defaults, then empty extras
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
