/*
 * Supplies the CreationExtras for building a ViewModel. It prefers the caller's producer and
 * otherwise asks the lazily resolved owner.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ShowTargetMapExtrasProducer(
	private val extrasProducer: (() -> CreationExtras)?,
	private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

	override fun invoke(): CreationExtras {
		// A null producer, or a producer that returns null, falls through to the owner.
		extrasProducer?.invoke()?.let { return it }

		ownerDelegate.value.let { owner ->
			return if (owner is HasDefaultViewModelProviderFactory)
				// Owners without default extras get CreationExtras.Empty.
				owner.defaultViewModelCreationExtras else
				CreationExtras.Empty
		}
	}
}
