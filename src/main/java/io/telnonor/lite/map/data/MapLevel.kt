/*
 * Derives map zoom limits and zoom thresholds from the active map provider flags in MapConstVal.
 * Every zoom value is a base number plus a provider offset from offsetZoomByMap. The RANK_ZOOM
 * values split zoom into world, country, province, city and district bands, and the isLevel and in
 * helpers test those bands. The vals are fixed once, when the object is first initialized. The
 * zoom functions recompute on each call and can take an explicit provider type.
 */
package io.telnonor.lite.map.data

import io.telnonor.lite.map.interfaces.MapConstVal

object MapLevel {
    const val MAPBOX_MAX_ZOOM = 19F
    private const val BAIDU_MAX_ZOOM = 21F
    private const val GOOGLE_MAX_ZOOM = 20F

    private const val zoomI = 3F
    private const val zoomII = 12F
    private const val zoomIII = 15F
    private const val zoomIV = 18F

    const val RANK_LEVEL_0 = 0
    const val RANK_LEVEL_I = 1
    const val RANK_LEVEL_II = 2
    const val RANK_LEVEL_III = 3
    const val RANK_LEVEL_IV = 4

    /**
     * Mapbox is checked before Baidu, so if both flags are set, Mapbox's limit wins.
     */
    val MAX_ZOOM = when {
        MapConstVal.useMapbox -> MAPBOX_MAX_ZOOM
        MapConstVal.useBaidu -> BAIDU_MAX_ZOOM
        else -> GOOGLE_MAX_ZOOM
    }

    val MIN_ZOOM = if (MapConstVal.useBaidu) 4F else 3F

    /**
     * These thresholds use the current provider's offset: with Baidu they are 4, 7, 10, 13 and 19,
     * and with Mapbox they are 2, 5, 8, 11 and 17.
     */
    val RANK_ZOOM_I = offsetZoomByMap() + 3F

    val RANK_ZOOM_II = offsetZoomByMap() + 6F

    val RANK_ZOOM_III = offsetZoomByMap() + 9F

    val RANK_ZOOM_IV = offsetZoomByMap() + 12F

    val RANK_ZOOM_V: Float = offsetZoomByMap() + 18F

    fun zoomI(type: String? = null): Float {
        return zoomI + offsetZoomByMap(type)
    }

    fun zoomII(type: String? = null): Float {
        return zoomII + offsetZoomByMap(type)
    }

    fun zoomIII(type: String? = null): Float {
        return zoomIII + offsetZoomByMap(type)
    }

    fun zoomIV(type: String? = null): Float {
        return zoomIV + offsetZoomByMap(type)
    }

    // Without a map type the offset follows the map provider currently in use
    private fun offsetZoomByMap(type: String? = null): Float {
        return when (type) {
            "google" -> 0F
            "baidu" -> 1F
            "mapbox" -> -1F
            // Any type string other than the three known names also gets -1, the same offset as
            // Mapbox.
            null -> if (MapConstVal.useMapbox) -1F else if (MapConstVal.useBaidu) 1F else 0F
            else -> -1F
        }
    }

    /**
     * For example, this gives 17 for Google, 18 for Baidu and 16 for Mapbox.
     */
    fun switchZoom(type: String? = null) = offsetZoomByMap(type) + 17F

    /**
     * RANK_LEVEL_0 and any out-of-range level fall back to the world-level zoom.
     */
    fun getZoomByLevel(level: Int, type: String? = null): Float = when (level) {
        RANK_LEVEL_I -> zoomI(type)
        RANK_LEVEL_II -> zoomII(type)
        RANK_LEVEL_III -> zoomIII(type)
        RANK_LEVEL_IV -> zoomIV(type)
        else -> zoomI(type)
    }

    /**
     * Both scale tables hold 21 strictly descending values and are built lazily on first access.
     */
    val GOOGLE_MAP_SCALE_ARRAY: Array<Int> by lazy {
        arrayOf(
            8000000, 4000000,
            2000000, 1000000,
            500000, 200000,
            100000, 50000,
            25000, 15000,
            7500, 4000,
            2000, 1000,
            500, 200,
            100, 50,
            20, 10,
            5
        )
    }

    val BAIDU_MAP_SCALE_ARRAY: Array<Int> by lazy {
        arrayOf(
            8000000, 4000000,
            2000000, 1500000,
            750000, 400000,
            200000, 100000,
            50000, 25000,
            12000, 6000,
            3000, 1500,
            800, 400,
            200, 100,
            50, 20, 10
        )
    }

    /**
     * Each band includes its upper bound and excludes its lower one: with Google, zoom 6 is
     * country level and 6.1 is province level.
     */
    fun isLevelWorld(zoom: Float) = zoom <= RANK_ZOOM_I

    fun isLevelCountry(zoom: Float) = zoom > RANK_ZOOM_I && zoom <= RANK_ZOOM_II

    fun isLevelProvince(zoom: Float) = zoom > RANK_ZOOM_II && zoom <= RANK_ZOOM_III

    fun isLevelCity(zoom: Float) = zoom > RANK_ZOOM_III && zoom <= RANK_ZOOM_IV

    fun isLevelDistrict(zoom: Float) = zoom > RANK_ZOOM_IV

    fun inCityToDistrict(zoom: Float) = zoom > RANK_ZOOM_III

    fun inWorldToCountry(zoom: Float) = zoom <= RANK_ZOOM_II

    fun inWorldToProvince(zoom: Float) = zoom <= RANK_ZOOM_III

    /**
     * Unlike isLevelCountry, this range includes RANK_ZOOM_II itself.
     */
    fun inCountryToCity(zoom: Float) = zoom >= RANK_ZOOM_II && zoom <= RANK_ZOOM_IV

    /**
     * A null level, 0 or anything above 4 returns false.
     */
    fun isValidLevel(level: Int?) = level in RANK_LEVEL_I..RANK_LEVEL_IV
}
