/*
 * Reads the ViewModelStore through a Lazy owner, so the owner is only created the first time
 * invoke runs.
 */
package io.telnonor.lite.map.treasureHunt

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class TreasureHuntActivityMainFragmentViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
