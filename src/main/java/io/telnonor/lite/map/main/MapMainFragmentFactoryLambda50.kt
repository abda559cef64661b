/*
 * Implements a no-argument function that returns the factory used to build view models for the
 * fragment.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the owner's default factory, falling back to the fragment's own.
 */
public class MapMainFragmentFactoryLambda50(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading the Lazy value resolves the owner on the first call, and later calls get that same
    // owner.
    val owner = ownerDelegate.value
    // The owner's type alone picks the branch: an owner without HasDefaultViewModelProviderFactory
    // falls back to the fragment's default factory.
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
        fragment.defaultViewModelProviderFactory
  }
}
