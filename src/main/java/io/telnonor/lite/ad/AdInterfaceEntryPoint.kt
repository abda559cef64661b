/*
 * Lets non-injected code fetch the singleton AdService from Hilt's component.
 */
package io.telnonor.lite.ad

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AdInterfaceEntryPoint {
    fun getAdService(): AdService
}
