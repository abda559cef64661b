package io.telnonor.lite.map.main.viewmodel

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.net.DomainRepo
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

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

    /**
     * The polygons of each loaded outline: per polygon its outer ring first, then its holes.
     */
    private val polygonMap = ConcurrentHashMap<String, List<List<List<LatAndLng>>>>()

    fun clear() {
        outlineMap.clear()
        polygonMap.clear()
    }

    /**
     * The outline's polygons, read from its GeoJSON file on the app's server the first time;
     * null when the file can't be had.
     */
    suspend fun loadPolygons(data: IMapOutlineData): List<List<List<LatAndLng>>>? {
        polygonMap[data.url]?.let { return it }
        val polygons = withContext(Dispatchers.IO) {
            try {
                val url = DomainRepo.retrofit.baseUrl().resolve(data.url) ?: return@withContext null
                val request = Request.Builder().url(url).build()
                DomainRepo.retrofit.callFactory().newCall(request).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) null else parseGeoJson(JsonParser.parseString(body.string()))
                }
            } catch (e: Exception) {
                null
            }
        } ?: return null
        outlineMap[data.url] = data
        polygonMap[data.url] = polygons
        return polygons
    }

    /**
     * A GeoJSON geometry, feature or feature collection of Polygons and MultiPolygons, whose
     * points are [lng, lat].
     */
    private fun parseGeoJson(element: JsonElement): List<List<List<LatAndLng>>> {
        if (!element.isJsonObject) return emptyList()
        val obj: JsonObject = element.asJsonObject
        return when (obj.get("type")?.asString) {
            "FeatureCollection" -> obj.getAsJsonArray("features")?.flatMap { parseGeoJson(it) } ?: emptyList()
            "Feature" -> obj.get("geometry")?.let { parseGeoJson(it) } ?: emptyList()
            "GeometryCollection" -> obj.getAsJsonArray("geometries")?.flatMap { parseGeoJson(it) } ?: emptyList()
            "Polygon" -> listOf(parsePolygon(obj.getAsJsonArray("coordinates")))
            "MultiPolygon" -> obj.getAsJsonArray("coordinates")?.map { parsePolygon(it.asJsonArray) } ?: emptyList()
            else -> emptyList()
        }
    }

    private fun parsePolygon(rings: JsonArray?): List<List<LatAndLng>> {
        return rings?.map { ring ->
            ring.asJsonArray.map {
                val point = it.asJsonArray
                LatAndLng(point[1].asDouble, point[0].asDouble)
            }
        } ?: emptyList()
    }
}
