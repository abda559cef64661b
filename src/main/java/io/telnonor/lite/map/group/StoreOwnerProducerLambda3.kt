/*
 * Wraps another owner producer as a zero-argument function and calls it again on each invoke
 * instead of keeping its result.
 */
package io.telnonor.lite.map.group

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class StoreOwnerProducerLambda3(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
