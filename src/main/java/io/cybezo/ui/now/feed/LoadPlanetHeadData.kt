/*
 * Loads weather for the selected marker's position and, on success, fills the feed head on the
 * main thread through loadPlanetHeadUi. The place lookup at the given zoom gives both the optional
 * osmId and the place name shown later. Failed results are ignored.
 */
package io.cybezo.ui.now.feed

import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.databinding.FragmentNowFeedLayoutBinding
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

internal suspend fun loadPlanetHeadData(data: MarkerDataNew?, zoom: Float, feedVM: NowFeedViewModel, mBinding: FragmentNowFeedLayoutBinding) {
    // Without a marker or its now data, no request is made and the head is left as it is.
    if (data == null || data.nowData == null) return
    val map = mutableMapOf<String, Any>()
    map["lat"] = data.nowData!!.latitude
    map["lon"] = data.nowData!!.longitude
    val mapPlaceBean = UserLocationManager.get()?.getPlaceName(
        data.nowData!!.latitude,
        data.nowData!!.longitude,
        zoom,
        0
    )
    // A missing or zero osmId is left out of the request
    val osmId = mapPlaceBean?.osmId ?: 0L
    if (osmId != 0L) map["osmId"] = osmId
    when (val result = TelnonorRepo.api.loadWeatherData(map)) {
        is ApiResult.Success -> feedVM.switchMainThread {
            loadPlanetHeadUi(zoom, mBinding, mapPlaceBean, result, feedVM)
        }
        else -> {}
    }
}
