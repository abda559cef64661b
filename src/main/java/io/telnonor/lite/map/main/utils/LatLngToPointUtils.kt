/*
 * Process-wide registry, keyed by map type, that converts lat/lng into screen points for whichever
 * map SDK is active. Projections serve the default path, and camera positions serve Mapbox or
 * Baidu. latLngToPoint writes into the caller's PointD and leaves it unchanged when nothing is
 * registered or the camera declines original conversion.
 */
package io.telnonor.lite.map.main.utils

import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.utils.MapProjection

object LatLngToPointUtils {

    private val map: MutableMap<Int, MapProjection> = mutableMapOf()
    private val mapOriginal: MutableMap<Int, ICameraPosition> = mutableMapOf()

    fun clear() {
        map.clear()
        mapOriginal.clear()
    }

    fun updateMapProjection(mapType: Int, mapProjection: MapProjection) {
        map[mapType] = mapProjection
    }

    /**
     * Mapbox / 百度地图
     */
    fun updateMapProjection(mapType: Int, cameraPosition: ICameraPosition) {
        mapOriginal[mapType] = cameraPosition
    }

    /**
     * Drops both kinds of entry, so a map type can be unregistered whichever SDK registered it.
     */
    fun removeMapProjection(mapType: Int) {
        map.remove(mapType)
        mapOriginal.remove(mapType)
    }

    fun latLngToPoint(mapType: Int, latLng: LatAndLng, pointD: PointD) {
        // The global flags, not what is registered, choose the source: under Mapbox or Baidu any
        // stored projection is ignored.
        if (MapConstVal.useMapbox || MapConstVal.useBaidu) {
            val camera = mapOriginal[mapType]
            if (camera?.useOriginalConvert() == true) {
                camera.convert(latLng, pointD)
            }
        } else {
            val projection = map[mapType]
            projection?.getScreenLocation(latLng, pointD)
        }
    }
}
