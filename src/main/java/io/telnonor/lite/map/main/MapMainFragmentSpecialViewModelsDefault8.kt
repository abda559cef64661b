/*
 * Hands back the ViewModelStore of the owner held in the Lazy, and resolves the owner through the
 * delegate on first use.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MapMainFragmentSpecialViewModelsDefault8(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return ownerDelegate.value.viewModelStore
  }
}
