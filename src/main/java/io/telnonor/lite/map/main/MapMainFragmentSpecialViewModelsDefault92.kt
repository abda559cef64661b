/*
 * Invokes the wrapped owner producer on each call, so the owner is obtained only when needed.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStoreOwner

class MapMainFragmentSpecialViewModelsDefault92(
  private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer.invoke()
  }
}
