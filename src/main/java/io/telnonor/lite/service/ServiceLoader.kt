/*
 * Exposes app-wide services that are resolved lazily on first access and then cached. The widget
 * and map services come from java.util.ServiceLoader lookups. The ad service comes from a Hilt
 * entry point bound to the application context.
 */
package io.telnonor.lite.service

import dagger.hilt.android.EntryPointAccessors
import io.telnonor.lite.ad.AdInterfaceEntryPoint
import io.telnonor.lite.ad.AdService
import io.telnonor.lite.di.AppWidgetInterface
import io.telnonor.lite.di.MapInterface
import io.cybezo.core.base.BaseApplication

object ServiceLoader {

    val appWidgetInterface: AppWidgetInterface by lazy { loadService(AppWidgetInterface::class.java) }

    val mapService: MapInterface by lazy { loadService(MapInterface::class.java) }

    val adService: AdService by lazy {
        loadDIService(AdInterfaceEntryPoint::class.java).getAdService()
    }

    fun <T> loadService(value: Class<T>): T {
        val loader = java.util.ServiceLoader.load(value)
        // Returns only the first provider found and throws NoSuchElementException when none is
        // registered.
        return loader.iterator().next()
    }

    fun <T> loadDIService(value: Class<T>): T {
        return EntryPointAccessors.fromApplication(BaseApplication.appContext, value)
    }
}
