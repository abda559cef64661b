/*
 * Calls the fragment's worldUnlocked on every emission and ignores the emitted value.
 */
package io.telnonor.lite.map.main

import kotlinx.coroutines.flow.FlowCollector

internal class WorldUnlockedCollector<T>(private val fragment: MapMainFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.worldUnlocked()
    }
}
