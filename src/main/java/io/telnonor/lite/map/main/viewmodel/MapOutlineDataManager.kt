package io.telnonor.lite.map.main.viewmodel

import java.util.concurrent.ConcurrentHashMap

/**
 * Outline data (region borders drawn over the map) loaded once per url and shared by the map
 * screens; cleared when the map restarts.
 */
class MapOutlineDataManager private constructor() {

    companion object {
        private val instance by lazy { MapOutlineDataManager() }

        fun get(): MapOutlineDataManager = instance
    }

    private val outlineMap = ConcurrentHashMap<String, IMapOutlineData>()

    fun clear() {
        outlineMap.clear()
    }
}
