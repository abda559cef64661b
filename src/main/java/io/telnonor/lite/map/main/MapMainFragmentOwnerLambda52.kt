package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Resolves the view model store owner from the given producer.
 */
public class MapMainFragmentOwnerLambda52(
  private val ownerProducer: () -> Any?,
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
  /**
   * Throws if the producer returns null or anything that is not a ViewModelStoreOwner.
   */
  override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
