/*
 * Binds AdService in Hilt's singleton component; the provider has no scope annotation, so each
 * injection gets a new GroMoreAdManager.
 */
package io.telnonor.lite.ad.gromore

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.telnonor.lite.ad.AdService

@Module
@InstallIn(SingletonComponent::class)
object MaxAdModule {

    @Provides
    fun provideAdService(): AdService {
        return GroMoreAdManager()
    }
}
