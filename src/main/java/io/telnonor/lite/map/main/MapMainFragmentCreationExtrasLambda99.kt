/*
 * Supplies the CreationExtras for view model creation. It prefers the given producer, then the
 * owner's default extras, and falls back to CreationExtras.Empty.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class MapMainFragmentCreationExtrasLambda99(
	private val extrasProducer: (() -> CreationExtras)?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		// An owner that does not implement HasDefaultViewModelProviderFactory yields null, which
		// leads to the empty extras.
		return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty
	}
}
