/*
 * Casts whatever the producer returns to ViewModelStoreOwner, so a null or other-typed result
 * makes the cast throw.
 */
package io.telnonor.lite.map.place

import androidx.lifecycle.ViewModelStoreOwner

class PlaceInfoOwnerProvider(
    private val ownerProducer: Function0<Any?>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
