/*
 * Wraps an owner-producing function; each invoke calls it again, with no caching here.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer12(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
