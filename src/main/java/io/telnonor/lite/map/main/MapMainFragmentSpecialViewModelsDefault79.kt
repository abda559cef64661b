/*
 * Resolves the CreationExtras for view model creation. Extras from the optional producer come
 * first, then the owner's default extras, and finally CreationExtras.Empty.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MapMainFragmentSpecialViewModelsDefault79(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    var extras = extrasProducer?.invoke()
    // A missing producer and a producer returning null both reach this branch, and only here is
    // the lazy owner touched.
    if (extras == null) {
      val owner = ownerDelegate.value
      extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
    return extras
      }
}
