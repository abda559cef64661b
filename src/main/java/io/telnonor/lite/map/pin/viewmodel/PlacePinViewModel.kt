/*
 * Backs a map pin screen: getPinData runs the coordinate through getWgsLatLng, queries
 * searchPlaceInPlacePin with latitude and longitude, and posts the list, or null on any
 * non-success result, to pinData. getFirstPlace picks the nearest entry by distance. collectPlace
 * and cancelCollect delegate to PlaceOperateCase and report the outcome with the place through
 * placeCollectChangeLiveData, and collectPlaceEvent logs an analytics event.
 */
package io.telnonor.lite.map.pin.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.interfaces.GeometryUtils
import io.telnonor.lite.map.place.viewmodel.PlaceOperateCase
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlacePinViewModel : BaseViewModel() {

    val pinData = MutableLiveData<List<PlaceInfo>?>()

    private val placeCase by lazy { PlaceOperateCase() }

    val placeCollectChangeLiveData by lazy { MutableLiveData<Pair<Boolean, PlaceInfo>>() }

    /**
     * Returns null for a null or empty list; otherwise sortedBy builds a new list ordered by
     * distance on Dispatchers.Default, and its first entry is returned.
     */
    suspend fun getFirstPlace(list: List<PlaceInfo>?):PlaceInfo?{
        list?.let {
            if (list.isEmpty())
            {
                return null
            }
            withContext(Dispatchers.Default){
                list.sortedBy {
                    it.distance
                }
            }.apply {
                return this.first()
            }
        }
        return null
    }

    fun getPinData(latLng: LatAndLng?) {
        launch {
            getWgsLatLng(latLng).apply {
                val map = hashMapOf<String, Any>("latitude" to lat, "longitude" to lng)
                when (val api = TelnonorRepo.api.searchPlaceInPlacePin(map)) {
                    is ApiResult.Success -> {
                        pinData.postValue(api.data)
                    }
                    else -> {
                        pinData.postValue(null)
                    }
                }
            }
        }
    }

    fun cancelCollect(placeInfo: PlaceInfo) {
        launch {
            val operateValue = placeCase.cancelCollect(placeInfo)
            // The flag is true only when PlaceOperateCase returns -1 here, while collectPlace
            // below counts 1 as success.
            placeCollectChangeLiveData.value = Pair(operateValue == -1, placeInfo)
        }
    }

    fun collectPlace(placeInfo: PlaceInfo) {
        launch {
            val operateValue = placeCase.collectPlace(placeInfo)
            placeCollectChangeLiveData.value = Pair(operateValue == 1, placeInfo)
        }
    }

      suspend fun getWgsLatLng(latLng: LatAndLng?):LatAndLng{
       return withContext(Dispatchers.Default){
          // A null latLng becomes 0.0, 0.0 before conversion, and the first two array entries are
          // read as latitude and longitude.
          val list = GeometryUtils.gcj2wgs(latLng?.lat ?: 0.0, latLng?.lng ?: 0.0, MapTypeStore.getCurrMapType())
           LatAndLng(list[0], list[1])
        }
    }

    fun collectPlaceEvent(placeInfo: PlaceInfo){
        val action = if (placeInfo.bookmark) "view_location_save_success" else "view_location_save_cancel"
        val sort = if (placeInfo.categoryId == null) "" else placeInfo.categoryId.toString()
        // placeType 2 is reported as private and any other value as public; a null categoryId
        // becomes an empty sort string.
        val type = if (placeInfo.placeType == 2) "private" else "public"
        Analyze.event(action, mapOf("location_name" to placeInfo.placeName, "location_sort" to sort, "location_type" to type,"from" to "location_pin"))
    }




}
