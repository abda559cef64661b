/*
 * Returns the owner's ViewModelStore, resolving the lazy owner on first call.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class MapMainFragmentViewModelStoreLambda93(
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		// A failure while resolving the owner propagates to the caller.
		return ownerDelegate.value.viewModelStore
	}
}
