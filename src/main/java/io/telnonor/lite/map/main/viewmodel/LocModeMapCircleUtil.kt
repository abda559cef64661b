/*
 * Draws one filled circle on the map around the location of a single tracked marker. It remembers
 * the marker's id, so a different marker first clears the old circle. updateCircle either moves
 * the circle it already has or hands off to addCircle. Both stateChange overloads remove the
 * circle when the given ids include the tracked one. With Mapbox in use, no circle is drawn.
 */
package io.telnonor.lite.map.main.viewmodel

import android.graphics.Color
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.UTCircleOptions

class LocModeMapCircleUtil {

    private val circleColor = Color.parseColor("#3322BB3B")
    /**
     * The only circle this object owns; removeCircle clears it so drawCircle builds a new one next
     * time.
     */
    private var circle : IUTCircle? = null
    private var userId = 0L
    private var visibleCircle = true


    /**
     * When the circle is shown or forced, the old one is always removed, so this draws a new
     * circle rather than moving the old one.
     */
    fun addCircle(iMap: IMap?, markerData: MarkerDataNew, isForceAdd: Boolean = false) {
        if (userId != markerData.markerId) {
            removeCircle()
        }
        userId = markerData.markerId
        if (isForceAdd || isShowCircle(markerData)) {
            removeCircle()
            drawCircle(iMap, markerData)
        }
    }

    private fun isShowCircle(markerData: MarkerDataNew): Boolean {
        val userData = markerData.userData ?: return false
        return userData.needShowLocMode()
    }

    /**
     * A circle is created only when none exists; otherwise the existing one is just moved to the
     * marker's latLng. If iMap is null, circle stays null.
     */
    private fun drawCircle(iMap: IMap?, markerData: MarkerDataNew) {
        val latLng = markerData.latLng
        if (MapConstVal.useMapbox){
            return
        }
        if (null == circle) {
            // The radius is 850 with Baidu and 600 otherwise; the stroke is transparent, so only
            // the fill shows.
            var radius = 600.0
            if (MapConstVal.useBaidu){
                radius = 850.0
            }
            val options = UTCircleOptions(latLng).radius(radius)
                .fillColor(circleColor)
                .strokeWidth(1f)
                .strokeColor(Color.TRANSPARENT)
                .visible(visibleCircle)
            circle = iMap?.addCircle(options)
        } else {
            circle?.center(latLng.lat, latLng.lng)
        }
    }

    /**
     * For the same marker, the existing circle is reused and moved, unlike addCircle, which
     * rebuilds it.
     */
    fun updateCircle(map: IMap?, markerData: MarkerDataNew, isForceUpdate: Boolean = false) {
        // 需要更新的对象不同，直接走添加逻辑
        if (userId != markerData.markerId){
            addCircle(map, markerData, isForceUpdate)
            return
        }
        if (isShowCircle(markerData) || isForceUpdate){
            drawCircle(map, markerData)
        }
    }

    fun removeCircle() {
        circle?.remove()
        circle = null
    }

    fun stateChange(uid: Long) {
        if (userId == uid){
            removeCircle()
        }
    }

    /**
     * Removes the circle at most once, even if the tracked id is listed more than once.
     */
    fun stateChange(uidList: ArrayList<Long>) {
        var isContain = false
        uidList.forEach {
            if (userId == it){
                isContain = true
            }
        }
        if (isContain){
            removeCircle()
        }
    }
}
