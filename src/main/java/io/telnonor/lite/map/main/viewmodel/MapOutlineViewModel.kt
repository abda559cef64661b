package io.telnonor.lite.map.main.viewmodel

import android.location.Location
import androidx.core.graphics.toColorInt
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.MapOutlineData
import io.telnonor.lite.map.model.IUTPolygon
import io.telnonor.lite.map.model.UTPolygonOptions
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

/**
 * The region outlines over a map: the countries a user has arrived in, each drawn while the
 * camera's zoom lies in the outline's show range.
 */
class MapOutlineViewModel : BaseViewModel() {

    private var map: IMap? = null
    private var mapType = 0

    /** The outlines on show and the polygons drawn for each. */
    private val outlineMap = LinkedHashMap<IMapOutlineData, List<IUTPolygon>>()
    private var currZoom = -1f

    private val colorStroke: Int by lazy { "#FFFFFFFF".toColorInt() }
    private val colorFill: Int by lazy { "#33FFFFFF".toColorInt() }
    private val strokeWidth = 2f

    fun init(map: IMap, mapType: Int) {
        this.map = map
        this.mapType = mapType
    }

    /**
     * In the user's own world, reports where they are and outlines the countries the answer
     * names; arrived-country outlines are not drawn in other users' worlds.
     */
    fun fetchArrivedCountry(location: Location, userId: Long, isSelf: Boolean) {
        if (!isSelf) return
        launch {
            val params = hashMapOf<String, Any>(
                "latitude" to location.latitude,
                "longitude" to location.longitude,
                "userId" to userId
            )
            val result = TelnonorRepo.api.fetchArrivedCountry(params)
            if (result is ApiResult.Success) {
                result.data.osmVersionIds.forEach {
                    addOutline(MapOutlineData(it.osmId, it.version, MapOutlineData.TYPE_COUNTRY))
                }
            }
        }
    }

    /**
     * The countries arrived in, by osm id: the outlines follow the list.
     */
    fun updateOutline(countryIds: List<String>) {
        val outlines = countryIds.mapNotNull { it.toLongOrNull() }
            .map { MapOutlineData(it, 0, MapOutlineData.TYPE_COUNTRY) }
        outlineMap.keys.filter { it !in outlines }.forEach { removeOutline(it) }
        launch {
            outlines.forEach { addOutline(it) }
        }
    }

    /**
     * Outlines the country and the region within it that the pair names (either may be absent).
     */
    fun showOutline(pair: Pair<IMapOutlineData?, IMapOutlineData?>) {
        launch {
            pair.first?.let { addOutline(it) }
            pair.second?.let { addOutline(it) }
        }
    }

    fun onCameraMove(cameraPosition: ICameraPosition) {
        updateVisible(cameraPosition.zoom())
    }

    fun onCameraIdle(cameraPosition: ICameraPosition) {
        updateVisible(cameraPosition.zoom())
    }

    private suspend fun addOutline(data: IMapOutlineData) {
        if (outlineMap.containsKey(data)) return
        val iMap = map ?: return
        val polygons = MapOutlineDataManager.get().loadPolygons(data) ?: return
        if (outlineMap.containsKey(data)) return
        val drawn = polygons.filter { it.isNotEmpty() }.mapNotNull { rings ->
            val options = UTPolygonOptions(rings[0])
                .strokeWidth(strokeWidth)
                .strokeColor(colorStroke)
            if (rings.size > 1) {
                options.addHoles(ArrayList(rings.drop(1).map { ArrayList(it) }))
            }
            if (data.hasFillColor()) {
                options.fillColor(colorFill)
            }
            iMap.addPolygon(options)?.also {
                it.extraObj = data
                it.visible(currZoom >= 0f && data.isShow(currZoom, mapType))
            }
        }
        outlineMap[data] = drawn
    }

    private fun removeOutline(data: IMapOutlineData) {
        outlineMap.remove(data)?.forEach { it.remove() }
    }

    private fun updateVisible(zoom: Float) {
        currZoom = zoom
        outlineMap.forEach { (data, polygons) ->
            val show = data.isShow(zoom, mapType)
            polygons.forEach {
                if (it.isVisible != show) it.visible(show)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        outlineMap.values.forEach { list -> list.forEach { it.remove() } }
        outlineMap.clear()
        map = null
    }
}
