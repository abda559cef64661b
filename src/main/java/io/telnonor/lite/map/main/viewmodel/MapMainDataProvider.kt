/*
 * Loads the map's data layers (the user's own marker, friends, nearby posts, places, unknown
 * footsteps, groups, ads, fences and footstep geo data) for the main map screen. Most fetchers run
 * their request on Dispatchers.IO, publish the loaded items through one of the LiveData fields
 * below and return null, so observers of those fields, not callers, receive the data. Only
 * fetchPlaceInfo, fetchMine, fetchFriendInfo and fetchFenceList return marker or fence lists
 * directly. Callers can set postNowData and needFocusUnknownFootstepId before a fetch to change
 * what the next result contains or how it is ordered.
 */
package io.telnonor.lite.map.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.msghub.db.geo.GeoEntity
import io.telnonor.lite.location.geo.GeoDataLoader
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.MarkerAdsInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.NowLocationRequest
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.footsetp.utils.FootstepData
import io.cybezo.ui.footsetp.utils.FootstepDataConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class MapMainDataProvider : IMapDataProvider {

    /**
     * Posted only by fetchUnknownFootstepInfo when a focus id is pending, with the focused
     * footstep moved to index 0.
     */
    val unknownFootstepLiveData by lazy { MutableLiveData<List<FootstepInfo>>() }

    val mapPlaceListLiveData by lazy {
        MutableLiveData<ArrayList<PlaceInfo>>()
    }
    /**
     * Receives the filtered nearby posts from fetchNowInfo. An empty list is posted when the
     * request fails or throws.
     */
    val mapNowListLiveData by lazy { MutableLiveData<ArrayList<NowLocationResult>>() }
    val mapAdsListLiveData by lazy {
        MutableLiveData<ArrayList<MarkerAdsInfo>>()
    }
    /**
     * Receives the unknown footsteps in server order on every fetchUnknownFootstepInfo call. An
     * empty list is posted on failure.
     */
    val mapUnknownFootstepListLiveData by lazy { MutableLiveData<ArrayList<FootstepInfo>>() }

    val mapGroupListLiveData by lazy {
        MutableLiveData<ArrayList<GroupRet.GroupInfoResult>>()
    }
    val mapChatBoardListLiveData by lazy {
        MutableLiveData<ArrayList<ChatBoardData>>()
    }

    private var geoDataLoader: GeoDataLoader? = null
    private var postChatBoardData: ChatBoardData? = null
    /**
     * When set, fetchNowInfo puts this item first in the posted list, ahead of the server results
     * and outside the read filter.
     */
    var postNowData: NowLocationResult? = null
    /**
     * fetchFenceList resets this to false at its start.
     */
    var hasUpdateFence = false
    /**
     * The same map instance is filled by FootstepDataConverter and then handed to the footstep
     * layer, so both see the same entries.
     */
    var footstepDataMap = hashMapOf<Int, FootstepData>()
    /**
     * -1 means no footstep to focus. Any other value applies to the next fetchUnknownFootstepInfo
     * call only, which resets it.
     */
    var needFocusUnknownFootstepId: Long = -1L
    /**
     * Returns null when there is no current user or no locally cached data for that user.
     * Otherwise the cached object's coordinates are overwritten in place with the given position
     * before the marker is built.
     */
    override suspend fun fetchMine(
        lat: Double,
        lng: Double,
        mapType: Int,
    ): MarkerDataNew? {
        return UserCenter.getInstance(BaseApplication.appContext).currUser?.let { user ->
            val localCacheUserData =
                UserLocationManager.get()?.getLocalCacheUserData(user.id)
            localCacheUserData?.apply {
                latitude = lat
                longitude = lng
            }?.let {
                MarkerDataNew.createMineMarkerData(it).also { markerData ->
                    markerData.mapType = mapType
                }
            }
        }
    }

    /**
     * Returns an empty list when the location manager is unavailable. The speed is stripped from
     * each friend's data object before its marker is created.
     */
    override suspend fun fetchFriendInfo(
        mapType: Int,
    ): ArrayList<MarkerDataNew> {
        val list = ArrayList<MarkerDataNew>()
        UserLocationManager.get()?.let { manager ->
            manager.getFriendData()?.forEach {
                it.value.removeSpeed()
                list.add(
                    MarkerDataNew.createUserData(it.value).also { markerData ->
                        markerData.mapType = mapType
                    }
                )
            }
        }
        return list
    }

    /**
     * Always returns null. The result reaches observers through mapNowListLiveData instead.
     */
    override suspend fun fetchNowInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = withContext(Dispatchers.IO) {
        val list = arrayListOf<NowLocationResult>()
        try {
            // isExplore picks the area-wide endpoint, and false picks the "about me" endpoint.
            // Both take longitude before latitude.
            val nowResult =
                if (isExplore) {
                    TelnonorRepo.api.requestNowLocationInfo(
                        NowLocationRequest(lng, lat)
                    )
                } else {
                    TelnonorRepo.api.requestNowLocationInfoAboutMe(
                        NowLocationRequest(lng, lat)
                    )
                }
            if (nowResult is ApiResult.Success) {
                nowResult.data.apply {
                    postNowData?.let {
                        it.initLatLng(it.latitude, it.longitude)
                        list.add(it)
                    }
                    forEach {
                        //过滤掉已读且不是自己发布的
                        if (!it.read || it.userId == UserCenter.currUid) {
                            // Coordinates are passed back through initLatLng, presumably so that
                            // derived position fields are set up before the marker is drawn.
                            it.initLatLng(
                                it.latitude,
                                it.longitude
                            )
                            it.from = "map"
                            list.add(it)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
        mapNowListLiveData.postValue(list)
        return@withContext null
    }

    /**
     * Every place goes to mapPlaceListLiveData, but only places with a category or with lodging
     * also come back as markers. Returns null if the request fails or throws, and an empty list if
     * it succeeds with no qualifying place.
     */
    override suspend fun fetchPlaceInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = withContext(Dispatchers.IO) {
        val list = arrayListOf<PlaceInfo>()
        var resultList: ArrayList<MarkerDataNew>? = null
        try {
            // The third argument is the inverse of isExplore.
            val placeInfos = TelnonorRepo.api.fetchPlace(lat, lng, !isExplore)
            if (placeInfos is ApiResult.Success) {
                resultList = arrayListOf()
                var flowFrom = "map_main"
                placeInfos.data.forEach {
                    val gcjLatAndLng = it.getGcjLatAndLng()
                    // A signed place is raised to display tier 1.
                    if (it.sign == true) {
                        it.showTier = 1
                    }
                    // && binds tighter than ||, so this reads as (category set and non-zero) or
                    // lodging. For example, categoryType 0 with lodging true qualifies, while
                    // categoryType null with lodging false does not.
                    if (it.categoryType != null && it.categoryType != 0 || it.lodging == true) {
                        //有城市 or 有酒店数据
                        resultList.add(MarkerDataNew.createPlaceData(it, gcjLatAndLng).also { markerData ->
                            markerData.mapType = mapType
                            markerData.markerType = 5
                        })
                    }
                    // The place is repositioned to its GCJ coordinates for the posted list. The
                    // trailing true is passed as shown.
                    it.initLatLng(
                        gcjLatAndLng.lat,
                        gcjLatAndLng.lng,
                        true
                    )
                    it.from = flowFrom
                    it.userId = UserCenter.currUid
                    list.add(it)
                }
            }
        } catch (e: Exception) {
        }
        mapPlaceListLiveData.postValue(list)
        // Broadcast on every call, true only when at least one place was loaded, including when
        // the request failed.
        LiveEventBus.get<Boolean>("key_personal_place_update").post(
            list.isNotEmpty()
        )
        return@withContext resultList
    }

    /**
     * Always returns null. Results go to mapUnknownFootstepListLiveData and, when a focus is
     * pending, to unknownFootstepLiveData.
     */
    override suspend fun fetchUnknownFootstepInfo(
        lat: Double,
        lng: Double,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = withContext(Dispatchers.IO){
        val list = arrayListOf<FootstepInfo>()
        try {
            val footStepResult = TelnonorRepo.api.fetchUnknownFootstep(lat, lng)
            if (footStepResult is ApiResult.Success){
                val datas = footStepResult.data
                if (needFocusUnknownFootstepId != -1L && datas.isNotEmpty()) {
                    // move the focused footstep to the front
                    val focusList = datas.toMutableList()
                    // Example: ids [3, 7, 9] with focus 7 become [7, 3, 9]. If the id is not
                    // found, the copy is posted in server order.
                    val focusData = focusList.find { it.id == needFocusUnknownFootstepId }
                    focusData?.let { focusFootStep ->
                        focusList.remove(focusFootStep)
                        focusList.add(0, focusFootStep)
                    }

                    // The copy holds the same element objects, and initLatLng below updates them
                    // as well.
                    unknownFootstepLiveData.postValue(focusList)
                }

                datas.forEach {
                    it.initLatLng(it.latitude, it.longitude)
                    list.add(it)
                }
            }
        } catch (e: Exception){
        } finally {
            // Runs on success, failure and exception, so a focus request never carries over to a
            // later fetch.
            needFocusUnknownFootstepId =-1
        }

        mapUnknownFootstepListLiveData.postValue(list)

        return@withContext null
    }

    /**
     * Always returns null. Groups are delivered through mapGroupListLiveData, which receives an
     * empty list on failure.
     */
    override suspend fun fetchGroupInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = withContext(Dispatchers.IO) {
        val list = arrayListOf<GroupRet.GroupInfoResult>()
        try {
            // The "radar" flag sent to the server is the isExplore value.
            val groupsResult = TelnonorRepo.eventApi.getMainMapGroups(
                hashMapOf(
                    "radar" to isExplore,
                    "longitude" to lng,
                    "latitude" to lat
                )
            )
            if (groupsResult is ApiResult.Success) {
                groupsResult.data.apply {
                    forEach {
                        it.initLatLng(
                            it.latitude,
                            it.longitude
                        )
                        list.add(it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mapGroupListLiveData.postValue(list)
        return@withContext null
    }

    override suspend fun fetchChatBoardInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? {
        return null
    }

    /**
     * Always returns null. Ads are delivered through mapAdsListLiveData.
     */
    override suspend fun fetchAdsMarkerInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = withContext(Dispatchers.IO) {
        val list = arrayListOf<MarkerAdsInfo>()
        try {
            // The position is nested inside the "ext" map rather than sent at the top level.
            val info = TelnonorRepo.api.getMarkerAdsInfoList(
                hashMapOf<String, Any>(
                    "announcementType" to 0,
                    "ext" to mapOf<String, Any>(
                        "longitude" to lng,
                        "latitude" to lat
                    )
                )
            )
            if (info is ApiResult.Success) {
                info.data?.apply {
                    forEach {
                        val ext = it.ext
                        // Ads without ext are dropped, since their position comes only from ext.
                        ext?.let { e ->
                            it.initLatLng(
                                e.latitude,
                                e.longitude
                            )

                            list.add(it)
                        }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mapAdsListLiveData.postValue(list)

        return@withContext null
    }

    /**
     * Keeps only fences that have placeRes and are highlighted. Returns null both when the request
     * does not succeed and when no fence qualifies. This fetcher has no try/catch, so an exception
     * from the request reaches the caller.
     */
    override suspend fun fetchFenceList(): ArrayList<FenceData>? = withContext(Dispatchers.IO) {
        hasUpdateFence = false
        val result = TelnonorRepo.api.getFenceList(true)
        if (result is ApiResult.Success<ArrayList<FenceData>>) {
            var list: ArrayList<FenceData>? = null
            result.data.apply {
                forEach {
                    if (it.placeRes != null && it.isHighlightedValue()) {
                        // The list is created on the first qualifying fence, so it stays null when
                        // nothing qualifies.
                        if (list == null) {
                            list = arrayListOf()
                        }
                        val distance = it.distance
                        // A missing distance is treated as 0 metres when choosing the circle
                        // colour.
                        it.fillColor = BusinessUtils.getFenceCircleColorByMeter(
                            distance ?: 0
                        )
                        it.setShowLatLng()
                        it.from = "map"
                        list?.add(it)
                    }

                }
            }
            return@withContext list
        }

        return@withContext null
    }

    /**
     * Returns immediately when neither uid nor a current user is available. Otherwise it suspends
     * while collecting the geo-hash flow, until that flow completes or the calling scope is
     * cancelled.
     */
    override suspend fun fetchFootstepData(
        lifecycleScope: CoroutineScope,
        mapView: IMapView,
        footstepMapLayer: FootstepMapLayer,
        map: IMap,
        uid: Long?,
    ) {
        val userId = uid ?: UserCenter.getInstance(mapView.context()).currUser?.id ?: return
        FootstepDataConverter.initFootstepDataMap(mapView,footstepDataMap)
        // The loader is created on the first call and reused by later calls.
        if (geoDataLoader ==null){
            geoDataLoader = GeoDataLoader.getGeoLoader(mapView.context(),userId)
        }
        geoDataLoader?.geoHashFlow()?.collect(object : FlowCollector<List<GeoEntity>> {
            override suspend fun emit(value: List<GeoEntity>) {
                // Each emission is regrouped by level and merged into footstepDataMap. The layer
                // is then given that same map so it draws the updated data.
                val newGeoSetByLevel = FootstepDataConverter.divideGeoSetByLevel(value)
                FootstepDataConverter.dealData(lifecycleScope,map,newGeoSetByLevel,footstepDataMap)
                footstepMapLayer.footstepDataMap = footstepDataMap
            }
        })

    }
}
