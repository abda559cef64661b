package io.telnonor.lite.map.planet.vm

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.AtlasTitleResult
import io.cybezo.data.PlanetRegionDataResult
import io.cybezo.net.TelnonorRepo
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.analyze.AnalyzeEventKey
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.main.viewmodel.IMapDataProvider
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.utils.AtlasTitleStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * The data of a planet's map. Far out (below the Now zoom) the map is empty; at the Now zoom it
 * shows a spread-out choice of the planet's Nows and gatherings (the "high level" list, picked
 * from the planet's heatmap); close in it shows the Nows and people of the region in view. It
 * also feeds my own marker to the map, the planet's public places, my atlas title progress, and
 * uploads my position to the planet.
 */
class MapPlanetViewModel : BaseViewModel(), IMapDataProvider {

    companion object {
        // One high-level marker per geohash cell of this length (about 20 km).
        private const val HEATMAP_CELL_LENGTH = 5

        /**
         * Close enough for the region's own Nows and people.
         */
        fun isShowRegionNowZoom(zoom: Float): Boolean = zoom >= MapLevel.zoomIII()

        /**
         * Close enough for the planet's high-level Now list.
         */
        fun isShowNow(zoom: Float): Boolean = zoom >= MapLevel.zoomII()
    }

    /**
     * A region list to put on the map, for the camera it was loaded for; needFocusPostNow asks
     * the page to focus the Now just posted.
     */
    data class ReplaceNowList(
        val result: PlanetRegionDataResult?,
        val cameraPosition: ICameraPosition,
        val needFocusPostNow: Boolean
    )

    var currPlanetInfo: MapStyleInfo? = null
    var isSchoolPlanet = false

    val planetId: Long
        get() = currPlanetInfo?.plantId ?: 0L

    /**
     * 1: the high-level list is on the map, 2: the far-out (empty) state.
     */
    var showNowState = 0

    /**
     * The atlas title state the markers last showed.
     */
    var atlasTitleComplete: Boolean? = null

    val highLevelDataLiveData = MutableLiveData<PlanetRegionDataResult?>()
    val replaceListLiveData = MutableLiveData<ReplaceNowList>()
    val planetPlaceLiveData = MutableLiveData<ArrayList<PlaceInfo>>()
    val atlasTitleResult = MutableLiveData<AtlasTitleResult>()
    val onlineCountLiveData = MutableLiveData<Int>()

    /**
     * 1: a school planet needs my location and the app may not read it.
     */
    val schoolPlanetAuthLiveData = MutableLiveData<Int>()

    private var enterTime = 0L
    private var enterPlanetId = 0L
    private var heatmapJob: Job? = null
    private var nowListJob: Job? = null

    // The region last loaded, so a camera that settles in the same place does not reload it.
    private var lastRegionCenter: LatAndLng? = null
    private var lastRegionDistance = 0

    fun init(isSchoolPlanet: Boolean) {
        this.isSchoolPlanet = isSchoolPlanet
    }

    fun eventEnter(planetId: Long, from: String, schoolId: Long?) {
        enterTime = System.currentTimeMillis()
        enterPlanetId = planetId
        Analyze.event(
            AnalyzeEventKey.EVENT_KEY_PLANET_ENTER,
            mapOf("plant_id" to planetId.toString(), "from" to from, "school_id" to (schoolId ?: 0L).toString())
        )
    }

    fun eventExit() {
        // Whole seconds since eventEnter, rounded.
        val duration = ((System.currentTimeMillis() - enterTime) / 1000f).roundToInt()
        Analyze.event(
            AnalyzeEventKey.EVENT_KEY_PLANET_EXIT,
            mapOf("plant_id" to enterPlanetId.toString(), "duration" to duration.toString())
        )
    }

    fun fetchOnlineCount(planetId: Long) {
        launch {
            val result = TelnonorRepo.api.getPlanetOnlineCount(planetId)
            if (result is ApiResult.Success) {
                onlineCountLiveData.value = result.data.onlineCount
            }
        }
    }

    /**
     * A school planet places me by my position, so it asks for location access when the app has
     * none.
     */
    fun checkIsNeedShowLocationPermission(planetInfo: MapStyleInfo) {
        if (!planetInfo.isSchoolPlanet()) {
            return
        }
        val granted = ContextCompat.checkSelfPermission(
            BaseApplication.appContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            schoolPlanetAuthLiveData.value = 1
        }
    }

    fun loadPlanetPlace(planetInfo: MapStyleInfo) {
        launch {
            val result = TelnonorRepo.api.fetchPlanetPlace(mapOf("plantId" to planetInfo.plantId))
            if (result is ApiResult.Success && planetInfo.plantId == planetId) {
                planetPlaceLiveData.value = ArrayList(result.data)
            }
        }
    }

    /**
     * Loads my atlas progress on the planet and keeps the completion state for the markers.
     */
    fun loadAtlasTitle(planetId: Long) {
        launch {
            val result = TelnonorRepo.api.getMineAtlasTitle(planetId)
            if (result is ApiResult.Success && planetId == this@MapPlanetViewModel.planetId) {
                AtlasTitleStore.get().save(planetId, result.data.completedTask)
                atlasTitleComplete = result.data.completedTask
                atlasTitleResult.value = result.data
            }
        }
    }

    fun setHighLevelDataList(data: PlanetRegionDataResult?) {
        highLevelDataLiveData.value = data
    }

    fun cancelHeatmapJob() {
        heatmapJob?.cancel()
        heatmapJob = null
    }

    /**
     * Picks the high-level list from the planet's heatmap: one Now (or, where there is none, one
     * gathering) per cell, then loads those items and posts them.
     */
    suspend fun getNowHeatmapData(planetId: Long) {
        val heatmap = TelnonorRepo.api.getNowHeatmapData(mapOf("plantId" to planetId))
        if (heatmap !is ApiResult.Success) {
            return
        }
        val nowIds = ArrayList<Long>()
        val eventIds = ArrayList<Long>()
        val usedCells = HashSet<String>()
        heatmap.data.nowList?.forEach {
            if (usedCells.add(it.geoHash.take(HEATMAP_CELL_LENGTH))) nowIds.add(it.nowId)
        }
        heatmap.data.events?.forEach {
            if (usedCells.add(it.geoHash.take(HEATMAP_CELL_LENGTH))) eventIds.add(it.convenerId)
        }
        if (nowIds.isEmpty() && eventIds.isEmpty()) {
            setHighLevelDataList(PlanetRegionDataResult(ArrayList(), ArrayList()))
            return
        }
        val result = TelnonorRepo.api.getNowAndEventInfoByIds(
            mapOf("nowIds" to nowIds, "convenerIds" to eventIds)
        )
        if (result is ApiResult.Success && planetId == this.planetId) {
            setHighLevelDataList(result.data)
        }
    }

    /**
     * Forgets the region last loaded, so the next check loads again.
     */
    fun resetAction() {
        nowListJob?.cancel()
        nowListJob = null
        lastRegionCenter = null
        lastRegionDistance = 0
    }

    fun setNowListJob(job: Job) {
        nowListJob?.cancel()
        nowListJob = job
    }

    /**
     * Loads the Nows and people of the region in view when the camera is close enough. The same
     * region is not loaded twice unless needFocusPostNow (after posting a Now) asks for it.
     */
    fun checkAndLoadRegionNowList(cameraPosition: ICameraPosition, needFocusPostNow: Boolean = false) {
        if (!isShowRegionNowZoom(cameraPosition.zoom())) {
            return
        }
        val center = cameraPosition.centerLatLng()
        val corner = cameraPosition.getNorthEastLatLng()
        // The region is the circle through the corners of the view.
        val distance = LocationTools.getGreatCircleDistance(center.lng, center.lat, corner.lng, corner.lat).toInt()
        val last = lastRegionCenter
        if (!needFocusPostNow && last != null && distance == lastRegionDistance
            && LocationTools.getGreatCircleDistance(last.lng, last.lat, center.lng, center.lat) < distance / 4
        ) {
            return
        }
        lastRegionCenter = LatAndLng(center.lat, center.lng)
        lastRegionDistance = distance
        val planetId = planetId
        nowListJob?.cancel()
        nowListJob = launch {
            val result = TelnonorRepo.api.getPlanetRegionData(
                mapOf(
                    "plantId" to planetId,
                    "latitude" to center.lat,
                    "longitude" to center.lng,
                    "distance" to distance
                )
            )
            if (result is ApiResult.Success && planetId == this@MapPlanetViewModel.planetId) {
                showNowState = 0
                result.data.showUserList = result.data.users?.map { it.createUser() }
                replaceListLiveData.value = ReplaceNowList(result.data, cameraPosition, needFocusPostNow)
            } else if (result !is ApiResult.Success) {
                // A failed load is tried again at the next camera stop.
                lastRegionCenter = null
            }
        }
    }

    /**
     * Puts my current position on the planet (only once I joined it).
     */
    fun uploadLocation(planetInfo: MapStyleInfo) {
        if (!planetInfo.joined) {
            return
        }
        val location = UserLocationManager.get()?.currentLocation ?: return
        launch {
            TelnonorRepo.api.uploadLocation(
                mapOf(
                    "plantId" to planetInfo.plantId,
                    "latitude" to location.latitude,
                    "longitude" to location.longitude,
                    "timestamp" to System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Where the map data is loaded around: my position, else the school's, else 0,0.
     */
    fun getMineLocation(): Location {
        UserLocationManager.get()?.currentLocation?.let { return it }
        return Location("").apply {
            val mine = UserLocationManager.get()?.mineCacheData
            val school = getSchoolLatLng()
            latitude = mine?.originalLat ?: school?.lat ?: 0.0
            longitude = mine?.originalLng ?: school?.lng ?: 0.0
        }
    }

    fun getSchoolLatLng(): LatAndLng? {
        val info = currPlanetInfo ?: return null
        if (!info.isSchoolPlanet() || (info.latitude == 0.0 && info.longitude == 0.0)) {
            return null
        }
        return LatAndLng(info.latitude, info.longitude)
    }

    // region IMapDataProvider: the planet map draws only my own marker from here; its Nows,
    // people and places come from the region and place lists above.

    override suspend fun fetchMine(lat: Double, lng: Double, mapType: Int): MarkerDataNew? {
        val mine = UserLocationManager.get()?.mineCacheData ?: return null
        return MarkerDataNew.createMineMarkerData(mine).apply {
            this.mapType = mapType
            this.isSchoolPlanet = this@MapPlanetViewModel.isSchoolPlanet
        }
    }

    override suspend fun fetchFriendInfo(mapType: Int): ArrayList<MarkerDataNew>? = null

    override suspend fun fetchPlaceInfo(lat: Double, lng: Double, isExplore: Boolean, mapType: Int): ArrayList<MarkerDataNew>? = null

    override suspend fun fetchFootstepData(
        lifecycleScope: CoroutineScope,
        mapView: IMapView,
        footstepMapLayer: FootstepMapLayer,
        map: IMap,
        uid: Long?
    ) {
        // A planet map has no footstep layer.
    }

    override suspend fun fetchNowInfo(lat: Double, lng: Double, isExplore: Boolean, mapType: Int): ArrayList<MarkerDataNew>? = null

    override suspend fun fetchUnknownFootstepInfo(lat: Double, lng: Double, mapType: Int): ArrayList<MarkerDataNew>? = null

    // endregion
}
