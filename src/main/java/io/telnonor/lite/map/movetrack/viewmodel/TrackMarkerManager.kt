/*
 * Draws one day's track for one user, made of a polyline per segment, footstep markers and the
 * user's avatar, then frames the camera around them. loadMapInfo runs the line, footstep and user
 * steps in that order. The line step returns each segment's min and max corners, the footstep step
 * appends every footstep position to that same list, and the final list picks moveMap or
 * moveBounds. Polylines are held in lineList, while footsteps and the avatar go to two delegate
 * classes that share one BitmapLoadUtil. init must set uid before loading, because addUser looks
 * the user up by it.
 */
package io.telnonor.lite.map.movetrack.viewmodel

import android.content.Context
import android.graphics.Color
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.viewmodel.mapmarker.BitmapLoadUtil
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.model.IUTPolyline
import io.telnonor.lite.map.model.UTPolylineOptions
import io.telnonor.lite.map.movetrack.data.AllTrackSegmentResult
import io.telnonor.lite.map.movetrack.data.TrackSegmentInfo

/**
 * The delegates below are lazy and capture context on first access, so changing context later does
 * not reach a delegate that already exists.
 */
class TrackMarkerManager(var context: Context?) {

    /**
     * 当前预览用户id
     */
    private var uid = 0L

    /**
     * 线颜色
     */
    private val colorLine by lazy {//线的颜色
        Color.parseColor("#4EE9CA")
    }
    /**
     * 线宽
     */
    private val lineWidth by lazy {//线的宽度
        8f.dp
    }
    /**
     * 线集合，用于管理
     */
    private val lineList by lazy {
        ArrayList<IUTPolyline>()
    }
    /**
     * 图片加载
     */
    private val bitmapLoadUtil by lazy {
        BitmapLoadUtil()
    }

    private val mapUserMarkerCase by lazy {
        MapUserMarkerCase(context, bitmapLoadUtil)
    }
    private val mapFootstepMarkerCase by lazy {
        MapFootstepMarkerCase(context, bitmapLoadUtil)
    }

    fun init(uid: Long) {
        this.uid = uid
    }

    /**
     * 加载数据
     */
    fun loadMapInfo(
        mapHelper: MapHelper,
        result: AllTrackSegmentResult?,
    ) {
        val map = mapHelper.map ?: return
        if (result == null) {
            return
        }
        // Set before any footstep is added, and reset to null in resetMapInfo.
        mapFootstepMarkerCase.dayStartTime = result.dayStartTime
        val dataList = addTrackLine(result, map)
        addFootstep(result, map, dataList)
        addUser(result, map)
        // A single point centres the map on it; any other count, including an empty list, goes to
        // moveBounds.
        if (dataList.size == 1) {
            mapHelper.moveMap(dataList.first())
        } else {
            mapHelper.moveBounds(dataList)
        }
    }

    /**
     * 切换 重置数据
     */
    fun resetMapInfo() {
        clearLine()
        clearFootstep()
        clearUser()
        mapFootstepMarkerCase.dayStartTime = null
    }

    /**
     * 添加线段
     */
    private fun addTrackLine(result: AllTrackSegmentResult, map: IMap): ArrayList<LatAndLng> {
        val list = ArrayList<LatAndLng>()
        for (segment in result.segments) {
            // A segment with exactly one point gets no line and adds nothing to the camera bounds.
            if (segment.points.size == 1) continue
            val optionsTemp = UTPolylineOptions(segment.points)
                .cap(1)
                .width(lineWidth)
                .color(colorLine)
                .clickable(true)
            val polyline = map.addPolyline(optionsTemp)
            // Lets onMapPolylineClicked return the segment for a clicked line.
            polyline.extraObj = segment
            lineList.add(polyline)
            // Each drawn segment adds up to two points, so two segments that both have corners
            // give four.
            segment.minLatLng?.let {
                list.add(it)
            }
            segment.maxLatLng?.let {
                list.add(it)
            }
        }
        return list
    }

    /**
     * 添加脚印
     */
    private fun addFootstep(
        result: AllTrackSegmentResult,
        map: IMap,
        allLineMaxMinLatLng: ArrayList<LatAndLng>,
    ) {
        result.footstepList?.let {
            for (f in it) {
                // Footstep positions also widen the bounds; a day with no drawn lines and one
                // footstep ends up with a list of size one and uses moveMap.
                allLineMaxMinLatLng.add(f.latLng)
                mapFootstepMarkerCase.addFootstep(map, f)
            }
        }
    }

    /**
     * 添加用户头像
     */
    private fun addUser(result: AllTrackSegmentResult, map: IMap) {
        (UserLocationManager.get())?.let {
            // The user comes from the local cache by uid; if none is cached, no avatar marker is
            // added. Its position is the track's first point, or the cached coordinates when
            // firstLatLng is null.
            val user = it.getLocalCacheUserData(uid)
            if (user != null) {
                mapUserMarkerCase.addUser(
                    result.firstLatLng ?: LatAndLng(user.latitude, user.longitude),
                    user,
                    map
                )
            }
        }
    }

    /**
     * Detaches each segment before removing its line from the map, then empties the list.
     */
    private fun clearLine() {
        lineList.forEach {
            it.extraObj = null
            it.remove()
        }
        lineList.clear()
    }

    private fun clearFootstep() {
        mapFootstepMarkerCase.clearFootstep()
    }

    private fun clearUser() {
        mapUserMarkerCase.clearUser()
    }

    /**
     * 移动位置
     */
    fun moveUserPosition(latLng: LatAndLng) {
        mapUserMarkerCase.moveUserPosition(latLng)
    }

    /**
     * 同步脚印状态 移动
     */
    fun syncFootstepState(map: IMap?, second: Int, secInPerPx: Float) {
        mapFootstepMarkerCase.syncFootstepState(map, second, secInPerPx)
    }

    fun updateFootstep(footstep: FootstepInfo) {
        mapFootstepMarkerCase.updateFootstep(footstep)
    }

    fun onMapPolylineClicked(polylineId: String): TrackSegmentInfo? {
        // Linear scan by id; it returns null when no line matches or when its extraObj is not a
        // TrackSegmentInfo.
        lineList.forEach { line ->
            if (line.areSame(polylineId)) {
                return line.extraObj as? TrackSegmentInfo
            }
        }
        return null
    }

    fun onMapMarkerClicked(markerId: String): FootstepInfo? {
        return mapFootstepMarkerCase.onMapMarkerClicked(markerId)
    }

    fun hideAll() {
        showOrHideAll(false)
    }

    fun reshowAll() {
        showOrHideAll()
    }

    /**
     * The default of true is what makes reshowAll show the lines, footsteps and avatar again.
     */
    private fun showOrHideAll(show: Boolean = true) {
        lineList.forEach {
            it.visible(show)
        }
        mapFootstepMarkerCase.showOrHide(show)
        mapUserMarkerCase.showOrHide(show)
    }

    fun onCleared() {
        // Only drops the polyline references; clearLine is the path that calls remove on each
        // line. The two delegate calls create their lazy instances if they were never used.
        lineList.clear()
        mapFootstepMarkerCase.onCleared()
        mapUserMarkerCase.onCleared()
        this.context = null
    }
}
