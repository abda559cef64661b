/*
 * Implements a no-argument function that returns the extras used when a view model is created.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Supplies creation extras: the producer's, else the owner's defaults, else empty.
 */
public class MapMainFragmentCreationExtrasLambda49(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
  /**
   * The owner delegate is read only when the producer is null or returns null, and an owner
   * without default-factory support gives Empty, never null.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
      ?: CreationExtras.Empty
}
