/*
 * Chooses the ViewModelProvider.Factory used to create a view model. It takes the owner's default
 * factory when the owner offers one, and the fragment's own default factory otherwise.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class MapMainFragmentFactoryLambda95(
	private val thisViewModels: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		// Reading ownerDelegate.value resolves the lazy owner on first call, so the owner must be
		// reachable then.
		return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
			?: thisViewModels.defaultViewModelProviderFactory
	}
}
