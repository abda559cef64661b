/*
 * Loads every marker type the user has chosen in one pass and publishes the result as a NearbyData
 * on nearbyDataLiveData. It computes the radius from the camera corner, records this request's
 * centre, zoom and radius on the model, and converts the coordinates to WGS. It then starts each
 * selected loader in the receiver scope before awaiting any of them. If every list comes back
 * empty, the previous request values are put back.
 */
package io.telnonor.lite.map.main.viewmodel

import android.location.Location
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.NearbyData
import kotlinx.coroutines.CoroutineScope

/**
 * 默认的获取类型的 Marker 信息
 */
internal suspend fun CoroutineScope.loadNearbyDataRequest(
    cameraPosition: ICameraPosition,
    model: MapMainViewModel,
    currLocation: Location
): Boolean {

    // 记录一下地图的中点和东北方向角位置，用于计算请求半径
    val centerPoint = cameraPosition.centerLatLng()
    val edgePoint = cameraPosition.getNorthEastLatLng()
    val radius: Int =
        model.getDistance(edgePoint.lng, edgePoint.lat, centerPoint.lng, centerPoint.lat)

    // 保存一下上次请求的数据
    val lastLatLng = model.lastRequestLatLng
    val lastZoom = model.lastRequestZoom
    val lastDistance = model.lastRequestDistance
    // The stored centre is the camera's own coordinate, not the WGS-converted one.
    model.lastRequestLatLng = centerPoint
    model.lastRequestZoom = cameraPosition.zoom()
    model.lastRequestDistance = radius

    // 转换为 WGS 坐标
    val currWgs: DoubleArray =
        model.getWgsLatLng(currLocation.latitude, currLocation.longitude)
    val currLoc = Location("")
    currLoc.apply {
        latitude = currWgs[0]
        longitude = currWgs[1]
    }
    val centerWGS: DoubleArray =
        model.getWgsLatLng(centerPoint.lat, centerPoint.lng)

    val wgsCenterLatLng = LatAndLng(centerWGS[0], centerWGS[1])
    // 搜索列表数据
    val map = NearbyData()
    // 忽略类型可以不加载数据
    if (model.hasChooseType(2) && model.needShowStranger()) {
        model.loadNearbyStrangerData(this, currLoc, wgsCenterLatLng, radius)
    } else {
        // Clearing the job makes the await below yield null instead of an older job's list.
        model.jobStranger = null
    }

    if (model.hasChooseType(8)) {
        model.loadNearbyNowData(this, currLoc, wgsCenterLatLng, radius)
    } else {
        model.jobNow = null
    }

    if (model.hasChooseType(1)) {
        model.loadNearbyGroupData(this, currLoc, wgsCenterLatLng, radius)
    } else {
        model.jobGroup = null
    }

    if (model.hasChooseType(4)) {
        model.loadNearbyChatBoardData(this, currLoc, wgsCenterLatLng, radius)
    } else {
        model.jobChatBoard = null
    }
    // All selected loaders were started before this first await, so their requests can overlap,
    // and each null job leaves its list null.
    map.strangerList = model.jobStranger?.await()
    map.nowList = model.jobNow?.await()
    map.groupList = model.jobGroup?.await()
    map.chatBoardList = model.jobChatBoard?.await()

    // 如果全部为空就恢复上一次的
    if (map.allEmpty()) {
        model.lastRequestLatLng = lastLatLng
        model.lastRequestZoom = lastZoom
        model.lastRequestDistance = lastDistance
    }
    // The map is published even when it is empty.
    model.nearbyDataLiveData.value = map
    return true
}
