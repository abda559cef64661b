package io.telnonor.lite.map.lovetrack.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.TimeUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.footsetp.utils.FootstepData
import io.cybezo.ui.footsetp.utils.FootstepDataConverter
import io.cybezo.utwidget.utils.i18nArgs
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.location.geo.GeoDataLoader
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.LoveTrackInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.main.viewmodel.IMapDataProvider
import io.telnonor.lite.map.main.viewmodel.MapMainDataProvider
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.BirthdayTools
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The love track: my footsteps and my lover's on one map, with our own two markers only, and the
 * places, cities and countries we have been to together.
 */
class LoveTrackViewModel : BaseViewModel(), IMapDataProvider {

    private val mainDataProvider by lazy { MapMainDataProvider() }

    private var loverId: Long = 0L

    /** The footsteps of both of us, in one map shared by the layer. */
    private val footstepDataMap = HashMap<Int, FootstepData>()

    val loveTrackInfoLiveData = MutableLiveData<LoveTrackInfo>()

    /** The lover's footsteps are on the map. */
    val footstepDataLoadCompleteLiveData = MutableLiveData<Boolean>()

    /**
     * Keeps the lover and fetches our love track.
     */
    fun initLoverInfo(loverId: Long) {
        this.loverId = loverId
        launch {
            val result = TelnonorRepo.api.getLoveTrackData(loverId)
            if (result is ApiResult.Success) {
                loveTrackInfoLiveData.value = result.data.also { it.loverId = loverId }
            }
        }
    }

    /**
     * Draws the lover's footsteps into the layer beside mine.
     */
    fun fetchLoverFootstepData(mapView: IMapView, footstepMapLayer: FootstepMapLayer, map: IMap) {
        launch {
            initFootstepDataMap(mapView)
            GeoDataLoader.getGeoLoader(mapView.context(), loverId).geoHashFlow().collect {
                // dataType 1: the lover's steps, drawn apart from mine.
                val levels = FootstepDataConverter.divideGeoSetByLevel(it, LOVER_DATA_TYPE)
                FootstepDataConverter.dealData(this, map, levels, footstepDataMap)
                footstepMapLayer.setFootstepDataMap(footstepDataMap)
            }
            footstepDataLoadCompleteLiveData.value = true
        }
    }

    private fun initFootstepDataMap(mapView: IMapView) {
        if (footstepDataMap.isEmpty()) {
            FootstepDataConverter.initFootstepDataMap(mapView, footstepDataMap)
        }
    }

    /**
     * The day our love began, e.g. "2023.05.20"; empty when it is not set.
     */
    fun getLoveTrackTime(commenorateTime: Long): String {
        if (commenorateTime <= 0L) return ""
        return TimeUtils.date2String(Date(commenorateTime), "yyyy.MM.dd")
    }

    /**
     * How long ago the track was last brought up to date, in days; empty when it never was.
     */
    fun getUpdateTimeTips(lastUpdateTime: Long): String {
        if (lastUpdateTime <= 0L) return ""
        val days = BirthdayTools.daysBetweenTimestamps(lastUpdateTime, System.currentTimeMillis())
        return i18nArgs("lovetrack_update_tips", days.toString())
    }

    fun showShareLoveTrack() {
        val info = loveTrackInfoLiveData.value ?: return
        Analyze.event("love_track_action", mapOf("action" to "share"))
        NavService.mapNav.openLoveTrackShare(info, "love_track")
    }

    fun showImportLoveTrack() {
        Analyze.event("love_track_action", mapOf("action" to "import"))
        NavService.mapNav.openLifeLoveTrackIntro(loverId, "love_track")
    }

    fun openEvent() {
        Analyze.event("love_track_open")
    }

    fun showLoveTrackMap(from: String?) {
        Analyze.event("love_track_show", mapOf(
            "from" to from.orEmpty(),
            "lover_id" to loverId
        ))
    }

    // region IMapDataProvider: only my marker and my lover's are on this map

    override suspend fun fetchMine(
        lat: Double,
        lng: Double,
        mapType: Int
    ): MarkerDataNew? = mainDataProvider.fetchMine(lat, lng, mapType)

    override suspend fun fetchFriendInfo(mapType: Int): ArrayList<MarkerDataNew> {
        val list = mainDataProvider.fetchFriendInfo(mapType)
        list.retainAll { it.markerId == loverId }
        return list
    }

    override suspend fun fetchPlaceInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = null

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

    /**
     * My own footsteps, into the map the lover's go to.
     */
    override suspend fun fetchFootstepData(
        lifecycleScope: CoroutineScope,
        mapView: IMapView,
        footstepMapLayer: FootstepMapLayer,
        map: IMap,
        uid: Long?
    ) {
        val userId = uid ?: UserCenter.getInstance(mapView.context()).currUser?.id ?: return
        initFootstepDataMap(mapView)
        GeoDataLoader.getGeoLoader(mapView.context(), userId).geoHashFlow().collect {
            val levels = FootstepDataConverter.divideGeoSetByLevel(it)
            FootstepDataConverter.dealData(lifecycleScope, map, levels, footstepDataMap)
            footstepMapLayer.setFootstepDataMap(footstepDataMap)
        }
    }

    // endregion

    companion object {
        private const val LOVER_DATA_TYPE = 1
    }
}
