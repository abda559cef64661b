/*
 * Adapts an owner producer to a function type and calls it again on every invoke.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStoreOwner

internal class ShowTargetMapOwnerProducer(
	private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
	override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
