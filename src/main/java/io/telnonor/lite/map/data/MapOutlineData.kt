/*
 * Describes one city or country outline polygon. It builds the JSON path from id and version, and
 * tells the map whether to fill the outline and in which zoom range to show it. Country outlines
 * use a deeper range on the footstep-rank map.
 */
package io.telnonor.lite.map.data

import io.telnonor.lite.map.main.viewmodel.IMapOutlineData

class MapOutlineData(
    val id: Long,
    val version: Int,
    val type: Int = TYPE_CITY
) : IMapOutlineData {

    companion object {
        const val TYPE_CITY = 0
        const val TYPE_COUNTRY = 1

        /**
         * Each pair holds lower and upper zoom ranks, built once on first use.
         */
        private val LEVEL_COUNTRY_FOOTSTEP_RANK by lazy {
            MapLevel.RANK_ZOOM_I to MapLevel.RANK_ZOOM_III
        }
        private val LEVEL_COUNTRY_DEFAULT by lazy {
            MapLevel.RANK_ZOOM_I to MapLevel.RANK_ZOOM_II
        }
        private val LEVEL_CITY by lazy {
            MapLevel.RANK_ZOOM_II to MapLevel.RANK_ZOOM_IV
        }
    }

    /**
     * Version 0 leaves out the suffix: id 42 gives .../42.json, while version 3 gives
     * .../42-3.json.
     */
    override val url: String =
        "osm-data-polygon-version/${if (version == 0) "$id" else "$id-$version"}.json"

    override fun hasFillColor() = type == TYPE_COUNTRY

    override fun getShowLevel(mapType: Int): Pair<Float, Float> {
        return if (type == TYPE_COUNTRY) {
            if (mapType == MapType.MAP_FOOTSTEP_RANK) LEVEL_COUNTRY_FOOTSTEP_RANK
            else LEVEL_COUNTRY_DEFAULT
        } else {
            LEVEL_CITY
        }
    }

    /**
     * Mirrors getShowLevel's choice of case but checks the zoom through MapLevel's range helpers.
     */
    override fun isShow(zoom: Float, mapType: Int): Boolean {
        return if (type == TYPE_COUNTRY) {
            if (mapType == MapType.MAP_FOOTSTEP_RANK) MapLevel.inWorldToProvince(zoom)
            else MapLevel.inWorldToCountry(zoom)
        } else {
            MapLevel.inCountryToCity(zoom)
        }
    }

    /**
     * url carries the version, so two outlines that differ only by version are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapOutlineData

        if (id != other.id) return false
        if (type != other.type) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Combines the same three fields as equals, so equal outlines hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type
        result = 31 * result + url.hashCode()
        return result
    }
}
