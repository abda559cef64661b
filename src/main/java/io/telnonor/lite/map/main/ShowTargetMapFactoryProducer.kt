/*
 * Picks the ViewModelProvider.Factory for a ViewModel: the lazily resolved owner's default factory
 * when it has one, otherwise the fragment's own default factory.
 */
package io.telnonor.lite.map.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ShowTargetMapFactoryProducer(
	private val fragment: Fragment,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

	override fun invoke(): ViewModelProvider.Factory {
		// Reading value resolves the lazy owner on the first call.
		ownerDelegate.value.let { owner ->
			return if (owner is HasDefaultViewModelProviderFactory)
				owner.defaultViewModelProviderFactory
			else
				fragment.defaultViewModelProviderFactory
		}
	}
}
