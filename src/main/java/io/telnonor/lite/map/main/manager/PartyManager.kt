/*
 * Tracks party locations and mirrors them as circles on the map. party publishes a non-empty
 * result list through updateListLiveData, or removes all circles when the list is null or empty.
 * drawCircle then syncs the circles with a list: it removes those whose id is gone, adds new ones
 * and moves existing ones. circleMap, keyed by PartyData id, and the visibility flag are shared by
 * drawing, hiding and clearing. Circles are drawn only when MapConstVal.useMapbox is false and the
 * map is not null.
 */
package io.telnonor.lite.map.main.manager

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.PartyData
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.UTCircleOptions
import io.cybezo.core.log.CTLog

class PartyManager {
    private val log = CTLog("${TAG}：")

    /**
     * It is assigned through value, so party must run on the main thread, as LiveData setValue
     * requires.
     */
    val updateListLiveData = MutableLiveData<ArrayList<PartyData>>()
    private var cameraPosition : ICameraPosition? = null
    /**
     * One circle per party id; anything removed from this map must also be removed from the map
     * view.
     */
    private val circleMap = HashMap<Long, IUTCircle>()
    private var clusterCircle: IUTCircle? = null
    private var visibleCircle = true

    fun setCameraPosition(cameraPosition: ICameraPosition) {
        this.cameraPosition = cameraPosition
    }

    fun party(results: ArrayList<PartyData>?) {
        log.d(" party function $results ")
        // An empty result does not post to updateListLiveData, so observers keep the last
        // non-empty list while the circles are gone.
        if (results.isNullOrEmpty()) {
            log.d(" party clear circle  ")
            clearCircle()
            return
        }
        updateListLiveData.value = results
    }

    /**
     * Example: with circles for ids 1 and 2 and a list of ids 2 and 3, circle 1 is removed, circle
     * 2 is re-centred and circle 3 is created.
     */
    fun drawCircle(map: IMap?, list: ArrayList<PartyData>) {
        if (!MapConstVal.useMapbox) {
            drawCircleOnChinaMap(list, map)
        }
    }

    private fun drawCircleOnChinaMap(
        list: ArrayList<PartyData>,
        map: IMap?
    ) {
        dealRemoveCircle(list)
        list.forEach {
            drawCircle(map, it)
        }
    }

    private fun dealRemoveCircle(list: ArrayList<PartyData>) {
        // Removals are collected first because deleting from circleMap while iterating its keys
        // would throw ConcurrentModificationException.
        val removeMap = HashMap<Long, IUTCircle?>()
        circleMap.keys.forEach { old->
            var haveId = false
            list.forEach {
                if (old == it.id) {
                    haveId = true
                    // This returns only from the lambda call for one item, so the scan still
                    // visits the rest of the list; the result is the same.
                    return@forEach
                }
            }
            if (!haveId) {
                removeMap[old] = circleMap[old]
            }
        }
        removeMap.keys.forEach { delId ->
            circleMap.remove(delId)
            removeMap[delId]?.remove()
        }
        removeMap.clear()
    }

    private fun drawCircle(map: IMap?, data: PartyData) {
        if (map == null) return
        val circle = circleMap[data.id]
        if (circle == null) {
            // New circles use radius 50.0 and take the current visibility flag.
            val newCircle = map.addCircle(
                UTCircleOptions(
                    data.latLng
                ).radius(50.0)
                    .strokeWidth(getDp(3f))
                    .strokeColor(Color.parseColor("#000000"))
                    .fillColor(Color.parseColor("#1A000000"))
                    .visible(visibleCircle)
            )
            circleMap[data.id] = newCircle
        } else {
            circle.center(data.latLng.lat, data.latLng.lng)
        }

    }

    fun setVisibleCircle(visibleCircle: Boolean) {
        this.visibleCircle = visibleCircle
        // Under Mapbox only clusterCircle is toggled; otherwise every tracked circle is.
        if (MapConstVal.useMapbox) {
            clusterCircle?.visible(visibleCircle)
        } else {
            for (key in circleMap.keys) {
                circleMap[key]?.visible(visibleCircle)
            }
        }
    }

    private fun clearCircle() {
        if (MapConstVal.useMapbox) {
            clusterCircle?.remove()
        } else {
            // Circles are copied out and the map emptied before removal, so circleMap never holds
            // removed circles.
            val circleList = ArrayList<IUTCircle>()
            circleMap.keys.forEach {
                circleMap[it]?.let { circle ->
                    circleList.add(circle)
                }
            }
            circleMap.clear()
            circleList.forEach {
                it.remove()
            }
            circleList.clear()
        }
    }

    companion object {
        private const val TAG = "Map_PartyManager"
    }

}
