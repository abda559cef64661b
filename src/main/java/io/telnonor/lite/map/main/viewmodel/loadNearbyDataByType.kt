/*
 * Fetches markers for one requested type. It takes the distance from the camera centre to the
 * north-east corner as the search radius and converts the device location and camera centre to
 * WGS. It then starts the matching model loader and awaits that type's job field on the model.
 * Types 1, 2, 4 and 8 return the awaited list, type 16 only triggers place loading and returns
 * null, and any other value returns null.
 */
package io.telnonor.lite.map.main.viewmodel

import android.location.Location
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import kotlinx.coroutines.CoroutineScope

/**
 * 获取特定类型的Marker信息
 */
internal suspend fun CoroutineScope.loadNearbyDataByType(
    cameraPosition: ICameraPosition,
    model: MapMainViewModel,
    currLocation: Location,
    type: Int
): List<MarkerDataNew>? {
    // 记录一下地图的中点和东北方向角位置，用于计算请求半径
    val centerPoint = cameraPosition.centerLatLng()
    val edgePoint = cameraPosition.getNorthEastLatLng()
    // Measuring from centre to corner lets the search circle reach the corners of the visible
    // area.
    val radius: Int =
        model.getDistance(edgePoint.lng, edgePoint.lat, centerPoint.lng, centerPoint.lat)
    // 转换为 WGS 坐标
    val currWgs: DoubleArray =
        model.getWgsLatLng(currLocation.latitude, currLocation.longitude)
    val currLoc = Location("")
    currLoc.apply {
        // Index 0 of the converted array is read as latitude and index 1 as longitude, matching
        // the argument order passed in.
        latitude = currWgs[0]
        longitude = currWgs[1]
    }
    val centerWGS: DoubleArray =
        model.getWgsLatLng(centerPoint.lat, centerPoint.lng)

    val wgsCenterLatLng = LatAndLng(centerWGS[0], centerWGS[1])
    // 搜索列表数据
    return if (1 == type) {
        model.loadNearbyGroupData(this, currLoc, wgsCenterLatLng, radius)
        // If the job field is null, the safe call makes this branch return null.
        model.jobGroup?.await()
    } else if (2 == type) {
        model.loadNearbyStrangerData(this, currLoc, wgsCenterLatLng, radius)
        model.jobStranger?.await()
    } else if (4 == type) {
        model.loadNearbyChatBoardData(this, currLoc, wgsCenterLatLng, radius)
        model.jobChatBoard?.await()
    } else if (8 == type) {
        model.loadNearbyNowData(this, currLoc, wgsCenterLatLng, radius)
        model.jobNow?.await()
    } else if (16 == type) {
        // Place loading takes only the current location and no radius or centre, and this branch
        // returns null whatever it loads.
        model.loadNearbyPlaceData(currLoc)
        null
    } else null

}
