/*
 * Searches places near the user's current location for a keyword and marks which results are
 * already bookmarked on the map screen, then publishes them through searchListLiveData. Bookmark
 * and unbookmark requests go to PlaceOperateCase, and their outcome is reported through
 * placeCollectChangeLiveData with the affected place.
 */
package io.telnonor.lite.map.place.viewmodel

import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.ex.findMapMain
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo

class SearchPlaceViewModel : BaseViewModel() {
    val searchListLiveData: MutableLiveData<List<PlaceInfo>> by lazy {
        MutableLiveData<List<PlaceInfo>>()
    }

    val placeCollectChangeLiveData: MutableLiveData<Pair<Boolean, PlaceInfo>> by lazy {
        MutableLiveData<Pair<Boolean, PlaceInfo>>()
    }

    private val placeCase: PlaceOperateCase by lazy {
        PlaceOperateCase()
    }

    fun search(keyword: String) {
        // Built outside the coroutine so the error callback can publish whatever was added before
        // the failure, which may be an empty list.
        val resultList = arrayListOf<PlaceInfo>()

       launchOnUiTryCatch({
            val userLocationManager = UserLocationManager.get()
            val currLocation = userLocationManager?.currentLocation
            // Without a known location both coordinates fall back to 0.0, so the search and
            // distance calculation run from that point.
            val currLatitude = currLocation?.latitude ?: 0.0
            val currLongitude = currLocation?.longitude ?: 0.0
            val param = hashMapOf<String, Any>(
                "longitude" to currLongitude,
                "latitude" to currLatitude,
                "businessType" to 3
            )
            // An empty keyword leaves the key out of the request entirely instead of sending an
            // empty value.
            if (keyword.isNotEmpty()) {
                param["keyword"] = keyword
            }

            val result = TelnonorRepo.api.searchPlace(param)
            val main = findMapMain()
            // When no map main is found this stays null, and every result then gets bookmark
            // false, since null isNotEmpty() == true is false.
            val collectList = main?.getPlaceList()?.filter {
                it.bookmark
            }

            if (result is ApiResult.Success) {
                result.data.forEach {
                    it.initLatLng(it.latitude, it.longitude)
                    // Places of type 2 are assigned the current user's id.
                    if (it.placeType == 2) {
                        it.userId = UserCenter.currUid
                    }
                    it.from = "friends_search"
                    val filterList = collectList?.filter { info ->
                        info.id == it.id
                    }
                    it.bookmark = filterList?.isNotEmpty() == true
                    resultList.add(it)
                }
            }
            PlaceInfo.calculatePlaceByDistance(LatAndLng(currLatitude, currLongitude), resultList)
            searchListLiveData.value = resultList
        },{
            // A failed request still publishes, so observers receive an empty or partial list.
            searchListLiveData.value = resultList
       })
    }

    fun cancelCollect(placeInfo: PlaceInfo) {
        launch {
            val result = placeCase.cancelCollect(placeInfo)
            // The Boolean is true only when cancelCollect returns -1.
            placeCollectChangeLiveData.value = Pair(result == -1, placeInfo)
        }
    }

    fun collectPlace(placeInfo: PlaceInfo) {
        launch {
            val result = placeCase.collectPlace(placeInfo)
            // The Boolean is true only when collectPlace returns 1.
            placeCollectChangeLiveData.value = Pair(result == 1, placeInfo)
        }
    }
}
