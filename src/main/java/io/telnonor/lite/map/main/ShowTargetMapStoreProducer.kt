/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving that owner on the first
 * invoke.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ShowTargetMapStoreProducer(
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
