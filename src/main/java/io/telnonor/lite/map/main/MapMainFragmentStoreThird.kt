package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MapMainFragmentStoreThird(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    /**
     * The [ViewModelStore] of the [ViewModelStoreOwner] that this [Fragment] is
     * associated with.
     */
    public override operator fun invoke(): ViewModelStore {
        // Resolves the lazy owner on first use. The store belongs to that owner.
        return ownerDelegate.value.viewModelStore
    }
}
