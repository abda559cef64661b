package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the view model store of the lazily resolved owner.
 */
public class MapMainFragmentViewModelStoreLambda53(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
  /**
   * The store is read from the resolved owner on every call; nothing is cached here.
   */
  override fun invoke(): ViewModelStore =
      ownerDelegate.value.viewModelStore
}
