/*
 * Forwards each call to the wrapped producer and returns the ViewModelStoreOwner it yields.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStoreOwner

internal class MapMainFragmentOwnerLambda97(
	private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner {
		return ownerProducer()
	}
}
