package io.telnonor.lite.ad.gromore

import dagger.Module
import dagger.Provides
import io.telnonor.lite.ad.AdService

@Module
object MaxAdModule {

    @Provides
    fun provideAdService(): AdService {
        // Each injection builds a new GroMoreAdManager, since no scope is declared.
        return GroMoreAdManager()
    }
}
