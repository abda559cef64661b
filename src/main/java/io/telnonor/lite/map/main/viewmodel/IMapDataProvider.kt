/*
 * Declares the suspend calls the map uses to load marker data by category. Most take a latitude,
 * longitude, map type and sometimes an explore flag, and return a nullable list of MarkerDataNew.
 * Several methods have a default body that returns null, so an implementation only overrides the
 * categories it supports, and callers must treat null as no data. fetchFootstepData returns
 * nothing and takes a coroutine scope, map view, footstep layer and map as inputs.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

interface IMapDataProvider {
    /**
     * Returns a single marker for the current user rather than a list, and can be null.
     */
    suspend fun fetchMine(
        lat: Double,
        lng: Double,
        mapType: Int
    ): MarkerDataNew?

    suspend fun fetchFriendInfo(mapType: Int): ArrayList<MarkerDataNew>?

    suspend fun fetchGroupInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

    /**
     * Takes no coordinates or map type, unlike most marker fetches here.
     */
    suspend fun fetchFenceList(): ArrayList<FenceData>? = null

    suspend fun fetchSimpleMarkerInfo(mapType: Int): ArrayList<MarkerDataNew>? = null

    suspend fun fetchCoinList(): ArrayList<MarkerDataNew>? = null

    suspend fun fetchAdsMarkerInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

    suspend fun fetchEventInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

    /**
     * Has no default body, so every implementation must supply it, as with fetchMine,
     * fetchFriendInfo, fetchNowInfo and fetchUnknownFootstepInfo.
     */
    suspend fun fetchPlaceInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>?

    suspend fun fetchFootstepData(
        lifecycleScope: CoroutineScope,
        mapView: IMapView,
        footstepMapLayer: FootstepMapLayer,
        map: IMap,
        uid: Long?
    )

    suspend fun fetchChatBoardInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

    suspend fun fetchNowInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>?

    suspend fun fetchUnknownFootstepInfo(
        lat: Double,
        lng: Double,
        mapType: Int
    ): ArrayList<MarkerDataNew>?
}
