/*
 * Returns the lazily resolved owner's ViewModelStore; the owner is created on first invoke, then
 * reused.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreGetter103(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
