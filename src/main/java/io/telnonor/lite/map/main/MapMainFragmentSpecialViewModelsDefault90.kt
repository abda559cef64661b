/*
 * Selects the factory for building view models. The owner's default factory comes first when the
 * owner implements HasDefaultViewModelProviderFactory.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MapMainFragmentSpecialViewModelsDefault90(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerDelegate.value
    // The safe cast evaluates to null when the owner provides no default factory.
    var factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    if (factory == null) {
      // The fragment's default factory is the fallback, so invoke always returns a factory.
      factory = fragment.defaultViewModelProviderFactory
    }
    return factory
      }
}
