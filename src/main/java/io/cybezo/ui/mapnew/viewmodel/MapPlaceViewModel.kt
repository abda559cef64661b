/*
 * Looks up the place at a map center and keeps the result in mapPlaceBean. getOsmId and getLevel
 * read the latest posted value, and return 0 until a lookup has delivered one.
 */
package io.cybezo.ui.mapnew.viewmodel

import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.MapPlaceBean
import io.telnonor.lite.map.manager.UserLocationManager

class MapPlaceViewModel : BaseViewModel() {

    var mapPlaceBean = MutableLiveData<MapPlaceBean?>()

    fun getMapCenterPlace(lat: Double, lng: Double, zoom: Float) {
        launchOnUiTryCatch {
            // If UserLocationManager.get() returns null, null is posted, which clears any earlier
            // place.
            mapPlaceBean.postValue(
                UserLocationManager.get()
                    ?.getPlaceName(
                        lat,
                        lng,
                        zoom,
                        usMetric = 0,
                        miniLevel = true,
                        returnWikiId = false
                    )
            )
        }
    }

    fun getOsmId(zoom: Float): Long {
        return mapPlaceBean.value?.osmId ?: 0L
    }

    fun getLevel(zoom: Float): Int {
        return mapPlaceBean.value?.level ?: 0
    }
}
