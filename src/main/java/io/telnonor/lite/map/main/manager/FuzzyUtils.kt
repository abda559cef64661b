/*
 * Keeps at most one translucent circle on the map around a marker's position, drawn only for
 * qualifying markers. addCircle and updateCircle record the marker id and check the marker and map
 * type. They then draw when UserFuzzyManager reports the marker as fuzzy or the caller flags a
 * footstep, while removeCircle and fuzzyChange take the circle away. The circle object and the
 * visibility flag are shared state: a new circle starts with the last visibility set, and later
 * draws only move the existing one. Nothing is drawn when MapConstVal.useMapbox is set or the map
 * is null.
 */
package io.telnonor.lite.map.main.manager

import android.graphics.Color
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.manager.UserFuzzyManager
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.UTCircleOptions

class FuzzyUtils {
    /**
     * Marker id from the latest addCircle or updateCircle call, set even when no circle is drawn;
     * fuzzyChange compares against it.
     */
    private var fuzzyId: Long = 0L
    private var circle: IUTCircle? = null
    /**
     * Remembered so a circle created later starts with the visibility last passed to
     * setVisibleCircle.
     */
    private var visibleCircle = true
    private val offset = getDp(50F)
    private val circleColor = Color.parseColor("#2600123B")

    fun addCircle(iMap: IMap?, markerData: MarkerDataNew, isFuzzyFootstep: Boolean = false) {
        fuzzyId = markerData.markerId
        if (isShowFuzzyCircle(markerData)) {
            addFuzzyCircle(iMap, markerData, isFuzzyFootstep)
        }
    }

    /**
     * Clears the circle only when the id matches the last marker passed in; e.g. after addCircle
     * for marker 7, fuzzyChange(7) clears and fuzzyChange(8) does nothing.
     */
    fun fuzzyChange(fuzzyId: Long) {
        if (this.fuzzyId == fuzzyId) {
            clearCircle()
        }
    }

    fun removeCircle(markerData: MarkerDataNew, isFuzzyFootstep: Boolean = false) {
        if (isShowFuzzyCircle(markerData)) {
            removeFuzzyCircle(markerData, isFuzzyFootstep)
        }
    }

    /**
     * Unlike addCircle, this does not clear first, so an existing circle is just re-centred on the
     * marker's new position.
     */
    fun updateCircle(iMap: IMap?, markerData: MarkerDataNew, isFuzzyFootstep: Boolean = false) {
        fuzzyId = markerData.markerId
        if (isShowFuzzyCircle(markerData)) {
            if (UserFuzzyManager.get().isFuzzyMe(markerData.markerId) || isFuzzyFootstep) {
                drawCircle(iMap, markerData)
            }
        }
    }

    /**
     * True only for markerType 2 or 17 on one of the five listed map types; any other marker type,
     * or these types on another map, returns false.
     */
    private fun isShowFuzzyCircle(markerData: MarkerDataNew): Boolean {
        val mapType = markerData.mapType
        val markerType = markerData.markerType
        if (markerType == 2 || markerType == 17) {
            if (mapType != MapType.MAP_MAIN
                    && mapType != MapType.MAP_PERSONAL_WORLD
                    && mapType != MapType.MAP_USER_GROUP
                    && mapType != MapType.MAP_FOOTSTEP
                    && mapType != MapType.MAP_PLANET
            ) {
                return false
            }
        } else {
            return false
        }
        return true
    }

    private fun addFuzzyCircle(map: IMap?, markerData: MarkerDataNew, isFuzzyFootstep: Boolean = false) {
        if (UserFuzzyManager.get().isFuzzyMe(markerData.markerId) || isFuzzyFootstep) {
            // Clearing first forces a new circle, so the radius and visibility are taken fresh
            // instead of only moving the old circle.
            clearCircle()
            drawCircle(map, markerData)
        }
    }

    private fun removeFuzzyCircle(markerData: MarkerDataNew, isFuzzyFootstep: Boolean = false) {
        if (UserFuzzyManager.get().isFuzzyMe(markerData.markerId) || isFuzzyFootstep) {
            clearCircle()
        }
    }

    private fun drawCircle(map: IMap?, markerData: MarkerDataNew) {
        var latLng: LatAndLng = markerData.latLng
        if (!MapConstVal.useMapbox) {
            drawChinaMapCircle(map, latLng)
        }
    }

    private fun drawChinaMapCircle(map: IMap?, latLng: LatAndLng) {
        if (map == null) return
        if (circle == null) {
            // The radius is fixed when the circle is created; later calls only move the centre.
            val radius = if (MapConstVal.useBaidu) 850.0 else 600.0
            circle = map.addCircle(
                UTCircleOptions(latLng)
                    .radius(radius)
                    .fillColor(circleColor)
                    .strokeWidth(1F)
                    .strokeColor(0)
                    .visible(visibleCircle)
            )
        } else {
            circle?.center(latLng.lat, latLng.lng)
        }
    }

    /**
     * Removes the circle and forgets it, so the next draw creates a new one.
     */
    fun clearCircle() {
        circle?.remove()
        circle = null
    }

    fun setVisibleCircle(visibleCircle: Boolean) {
        this.visibleCircle = visibleCircle
        // Applies at once to a shown circle; with none, only the flag is kept for the next
        // creation.
        circle?.visible(visibleCircle)
    }

}
