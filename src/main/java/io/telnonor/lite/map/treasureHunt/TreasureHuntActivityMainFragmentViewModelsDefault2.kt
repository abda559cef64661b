/*
 * Turns an untyped producer into a ViewModelStoreOwner producer by casting its result, which
 * throws ClassCastException if the result is not an owner.
 */
package io.telnonor.lite.map.treasureHunt

import androidx.lifecycle.ViewModelStoreOwner

class TreasureHuntActivityMainFragmentViewModelsDefault2(
    private val ownerProducer: Function0<Any>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
