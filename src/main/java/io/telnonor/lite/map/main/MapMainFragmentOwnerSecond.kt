/*
 * Passes every invoke straight to ownerProducer without caching the result.
 */
package io.telnonor.lite.map.main

import androidx.lifecycle.ViewModelStoreOwner

class MapMainFragmentOwnerSecond(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> by ownerProducer
