package io.telnonor.lite.map.footstep.viewmodel

import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.main.viewmodel.IMapDataProvider
import io.telnonor.lite.map.main.viewmodel.MapMainDataProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Markers of the footstep rank map: the user's own avatar and places, fetched as the home map
 * fetches them. Friends, "now" posts and footsteps are not shown here.
 */
class FootstepRankMapViewModel : BaseViewModel(), IMapDataProvider {

    private val mainDataProvider by lazy { MapMainDataProvider() }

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
