package io.telnonor.lite.map.footstep.viewmodel

import android.location.Location
import androidx.lifecycle.MutableLiveData
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapOutlineData
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.main.viewmodel.IMapDataProvider
import io.telnonor.lite.map.main.viewmodel.IMapOutlineData
import io.telnonor.lite.map.main.viewmodel.MapMainDataProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Markers of the footstep rank map: the user's own avatar and places, fetched as the home map
 * fetches them. Friends, "now" posts and footsteps are not shown here.
 */
class FootstepRankMapViewModel : BaseViewModel(), IMapDataProvider {

    private val mainDataProvider by lazy { MapMainDataProvider() }

    /**
     * The outlines of where the user is: the country first, then the region within it named next
     * (either may be absent).
     */
    val cityOutlineLiveData = MutableLiveData<Pair<IMapOutlineData?, IMapOutlineData?>>()

    /**
     * Where the user is: the system location when there is one, else [location].
     */
    fun getMineLocation(location: Location, mineLatLng: LatAndLng?): Location {
        mineLatLng ?: return location
        return Location("").apply {
            latitude = mineLatLng.lat
            longitude = mineLatLng.lng
        }
    }

    /**
     * Looks up the regions of [location] and posts their outlines.
     */
    fun fetchCurrCity(location: Location) {
        launch {
            val params = hashMapOf<String, Any>(
                "latitude" to location.latitude,
                "longitude" to location.longitude,
                "userId" to UserCenter.currUid
            )
            val result = TelnonorRepo.api.fetchArrivedCountry(params)
            if (result is ApiResult.Success) {
                val ids = result.data.osmVersionIds
                val country = ids.getOrNull(0)?.let {
                    MapOutlineData(it.osmId, it.version, MapOutlineData.TYPE_COUNTRY)
                }
                val region = ids.getOrNull(1)?.let {
                    MapOutlineData(it.osmId, it.version, MapOutlineData.TYPE_CITY)
                }
                cityOutlineLiveData.value = country to region
            }
        }
    }

    override suspend fun fetchMine(
        lat: Double,
        lng: Double,
        mapType: Int
    ): MarkerDataNew? = mainDataProvider.fetchMine(lat, lng, mapType)

    override suspend fun fetchFriendInfo(mapType: Int): ArrayList<MarkerDataNew> = ArrayList()

    override suspend fun fetchPlaceInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = mainDataProvider.fetchPlaceInfo(lat, lng, isExplore, mapType)

    override suspend fun fetchNowInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

    override suspend fun fetchUnknownFootstepInfo(
        lat: Double,
        lng: Double,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

    override suspend fun fetchFootstepData(
        lifecycleScope: CoroutineScope,
        mapView: IMapView,
        footstepMapLayer: FootstepMapLayer,
        map: IMap,
        uid: Long?
    ) {
    }
}
