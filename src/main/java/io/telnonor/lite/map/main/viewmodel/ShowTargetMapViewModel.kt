package io.telnonor.lite.map.main.viewmodel

import androidx.fragment.app.FragmentActivity
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.toPX
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.simple.SimpleMarkerInfo
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.main.MapNaviFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.mine.event.EventDetail
import io.telnonor.lite.mine.event.MapEventInfo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.now.data.NowLocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Markers of the single-target map: me, and the one target it was opened for. The open type says
 * what the target is: 0 an address (a pin, id -1001), 1 an event, 2 a "now" post, 3 a place.
 */
class ShowTargetMapViewModel : BaseViewModel(), IMapDataProvider {

    companion object {
        const val ADDRESS_MARKER_ID = -1001L
    }

    private val mainDataProvider by lazy { MapMainDataProvider() }

    private var openType = 0
    private var targetLatLng: LatAndLng? = null
    private var eventInfo: EventDetail? = null
    private var nowInfo: NowLocationResult? = null
    private var placeId: Long? = null
    private var placeType: Int? = null

    /** My last known position (original coordinates), or null before the first fix. */
    val mineLatLng: LatAndLng?
        get() = UserLocationManager.get()?.getMineCacheData()?.let {
            LatAndLng(it.originalLat, it.originalLng)
        }

    fun init(
        openType: Int,
        targetLatLng: LatAndLng,
        eventInfo: EventDetail?,
        nowInfo: NowLocationResult?
    ) {
        this.openType = openType
        this.targetLatLng = targetLatLng
        this.eventInfo = eventInfo
        this.nowInfo = nowInfo
    }

    fun initPlaceInfo(placeId: Long?, placeType: Int?) {
        this.placeId = placeId
        this.placeType = placeType
    }

    /** Whether a navigation panel is already open over the map. */
    fun hasNaviFragment(activity: FragmentActivity): Boolean {
        return activity.supportFragmentManager.fragments.any { it is MapNaviFragment }
    }

    override suspend fun fetchMine(lat: Double, lng: Double, mapType: Int): MarkerDataNew? =
        mainDataProvider.fetchMine(lat, lng, mapType)

    override suspend fun fetchFriendInfo(mapType: Int): ArrayList<MarkerDataNew> = ArrayList()

    /** The pin of an address target. */
    override suspend fun fetchSimpleMarkerInfo(mapType: Int): ArrayList<MarkerDataNew>? {
        if (openType != 0) return null
        val latLng = targetLatLng ?: return null
        val info = SimpleMarkerInfo(
            ADDRESS_MARKER_ID,
            R.drawable.img_pin,
            latLng.lat,
            latLng.lng,
            36F.toPX,
            70F.toPX,
            14F.toPX,
        )
        return arrayListOf(MarkerDataNew.createSimpleMarkerData(info).also { it.mapType = mapType })
    }

    override suspend fun fetchEventInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? {
        if (openType != 1) return null
        val event = eventInfo ?: return null
        val info = MapEventInfo(
            event.user?.userId ?: 0L,
            event.id,
            event.lon,
            event.lat,
            event.visibleType
        )
        return arrayListOf(MarkerDataNew.createEventMarkerData(info).also { it.mapType = mapType })
    }

    override suspend fun fetchNowInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? {
        if (openType != 2) return null
        val now = nowInfo ?: return null
        return arrayListOf(MarkerDataNew.createNowData(now).also { it.mapType = mapType })
    }

    /** The place target, read from the server by id and type. */
    override suspend fun fetchPlaceInfo(
        lat: Double,
        lng: Double,
        isExplore: Boolean,
        mapType: Int
    ): ArrayList<MarkerDataNew>? = withContext(Dispatchers.IO) {
        if (openType != 3) return@withContext null
        val id = placeId ?: return@withContext null
        val place: PlaceInfo = try {
            val result = TelnonorRepo.api.loadPlaceDetails(id, placeType ?: 0)
            if (result is ApiResult.Success) result.data else null
        } catch (e: Exception) {
            null
        } ?: return@withContext null
        val gcjLatAndLng = place.getGcjLatAndLng()
        val markerData = MarkerDataNew.createPlaceData(place, gcjLatAndLng).also {
            it.mapType = mapType
            // Cities and lodgings are drawn as 3D places, as on the home map.
            if (place.categoryType != null && place.categoryType != 0 || place.lodging == true) {
                it.markerType = 5
            }
        }
        place.initLatLng(gcjLatAndLng.lat, gcjLatAndLng.lng, true)
        arrayListOf(markerData)
    }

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
