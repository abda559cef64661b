/*
 * Dagger module that provides the same lazily created AppWidgetHandler for every
 * AppWidgetInterface request.
 */
package io.telnonor.lite

import dagger.Module
import dagger.Provides
import io.telnonor.lite.di.AppWidgetInterface

@Module
object AppWidgetModule {
    private val appWidgetHandler by lazy { AppWidgetHandler() }

    @Provides
    fun provideAppWidgetHandler(): AppWidgetInterface = appWidgetHandler
}
