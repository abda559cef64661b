package io.telnonor.lite.map.footstep.viewmodel

import io.cybezo.ui.footsetp.utils.FootstepData
import io.cybezo.ui.footsetp.utils.FootstepDataConverter
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.manager.UserLocationManager
import kotlinx.coroutines.launch

/**
 * The life footstep picture: my own footsteps (geohashes) drawn by level over the map, around my
 * current position.
 */
class LifeFootstepMapViewModel : BaseViewModel() {

    private val footstepDataMap: HashMap<Int, FootstepData> = hashMapOf()

    /** Prepares one footstep data set per level for the map's size. */
    fun initFootstep(mapView: IMapView) {
        FootstepDataConverter.initFootstepDataMap(mapView, footstepDataMap)
    }

    /** My last known position (original, not shown coordinates), or null before the first fix. */
    suspend fun getCurrLatLng(): LatAndLng? {
        val mine = UserLocationManager.get()?.getMineCacheData() ?: return null
        return LatAndLng(mine.originalLat, mine.originalLng)
    }

    /** Splits the geohashes by level and hands the result to the layer, against the layer's map. */
    fun showFootstep(footstepMapLayer: FootstepMapLayer, geoHashList: List<String>) {
        val map = footstepMapLayer.map ?: return
        launch {
            val geoSetLevels = FootstepDataConverter.divideGeoHashSetByLevel(geoHashList)
            FootstepDataConverter.dealData(this@LifeFootstepMapViewModel, map, geoSetLevels, footstepDataMap)
            footstepMapLayer.setFootstepDataMap(footstepDataMap)
        }
    }
}
