/*
 * Dagger module that supplies one lazily created MapHandler, shared by every injection, as
 * MapInterface.
 */
package io.telnonor.lite.map

import dagger.Module
import dagger.Provides
import io.telnonor.lite.di.MapInterface

@Module
class MapModule {
    private val mapHandler: MapHandler by lazy {
        MapHandler()
    }
    @Provides
    fun provideMapHandler(): MapInterface {
        return mapHandler
    }
}
