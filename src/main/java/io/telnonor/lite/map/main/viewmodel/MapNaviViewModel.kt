package io.telnonor.lite.map.main.viewmodel

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.data.ActionInfoType
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.operate.IMapMarker
import io.telnonor.lite.map.operate.IMapNavi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.MapRouteInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.main.view.NaviLoadingView
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.IUTPolyline
import io.telnonor.lite.map.model.UTCircleOptions
import io.telnonor.lite.map.model.UTPolylineOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The focus (navigation) mode of the main map: me and one target shown together, with the route
 * between us, a loading sign while the route is fetched, or a circle when we are too close for a
 * route. A marker clicked meanwhile is handled once the mode ends.
 */
class MapNaviViewModel : BaseViewModel() {

    companion object {
        /** Radius of the circle drawn around me when the target is too close for a route. */
        private const val NEAR_CIRCLE_RADIUS = 100.0
        private const val LOADING_DELAY = 300L
        private val TRAVEL_MODES = listOf("WALK", "BIKE", "DRIVE")
        private const val PKG_GAODE = "com.autonavi.minimap"
        private const val PKG_GOOGLE = "com.google.android.apps.maps"
        private const val PKG_TENCENT = "com.tencent.map"
        private const val PKG_BAIDU = "com.baidu.BaiduMap"
    }

    fun init(targetId: Long?, targetType: Int?, placeInfo: PlaceInfo?, mapMarkerCallback: IMapMarker?) {
        this.targetId = targetId ?: 0L
        this.targetType = targetType
        this.targetPlace = placeInfo
        this.mapMarkerCallback = mapMarkerCallback
    }

    /**
     * Finds my marker and the target's, shows both in focus, then either reports a short distance
     * (inside the near circle) or asks for the routes of every travel mode.
     */
    fun findFocusMarkerDataList(context: Context?, mapNaviCallback: IMapNavi?) {
        val callback = mapMarkerCallback ?: return
        launch {
            // A page without my marker (the address map) navigates from my last known position.
            val mine = callback.findMarkerDataByUserId(UserCenter.currUid)
                ?: UserLocationManager.get()?.getMineCacheData()?.let { MarkerDataNew.createMineMarkerData(it) } ?: return@launch
            val place = targetPlace
            val type = targetType ?: 0
            val target = when {
                place != null -> MarkerDataNew.createPlaceData(place, place.getGcjLatAndLng())
                MarkerDataNew.isPerson(type) -> callback.findMarkerDataByUserId(targetId)
                else -> callback.findMarkerDataByIdType(targetId, type)
            } ?: return@launch
            mineMarkerData = mine
            targetMarkerData = target
            routeCache.clear()
            targetType = target.markerType
            directedDistance = LocationTools.getGreatCircleDistance(
                mine.latLng.lng, mine.latLng.lat, target.latLng.lng, target.latLng.lat
            )
            mapNaviCallback?.showFocusMarker(mine, target)
            if (directedDistance <= NEAR_CIRCLE_RADIUS) {
                shortDistanceLiveData.value = MapRouteInfo("", false, directedDistance)
                return@launch
            }
            val results = TRAVEL_MODES.map { mode -> async { fetchRoute(mode) } }.awaitAll()
            if (results.none { it.hasContent }) {
                allFailedLiveData.value = MapRouteInfo("", false, directedDistance)
            }
        }
    }

    /** Asks (or re-reads) the route of one travel mode. */
    fun loadOneNavi(travelMode: String) {
        launch { fetchRoute(travelMode) }
    }

    private suspend fun fetchRoute(travelMode: String): MapRouteInfo {
        routeCache[travelMode]?.takeIf { it.hasContent }?.let {
            requestResultLiveData.value = it
            return it
        }
        val mine = mineMarkerData
        val target = targetMarkerData
        var routeInfo = MapRouteInfo(travelMode, false, directedDistance)
        if (mine != null && target != null) {
            val params = mapOf<String, Any>(
                "travelMode" to travelMode,
                "points" to listOf(
                    mapOf("latitude" to mine.latLng.lat, "longitude" to mine.latLng.lng),
                    mapOf("latitude" to target.latLng.lat, "longitude" to target.latLng.lng)
                )
            )
            val result = try {
                withContext(Dispatchers.IO) { TelnonorRepo.api.fetchRouteInfo(params) }
            } catch (e: Exception) {
                null
            }
            if (result is ApiResult.Success) {
                routeInfo = result.data.also {
                    it.travelMode = travelMode
                    it.directedDistance = directedDistance
                    if (it.polyline.isNullOrEmpty() && !it.encodePolyline.isNullOrEmpty()) {
                        it.polyline = decodePolyline(it.encodePolyline)
                    }
                }
            }
        }
        routeCache[travelMode] = routeInfo
        requestResultLiveData.value = routeInfo
        return routeInfo
    }

    /** Decodes an encoded polyline (five decimals per coordinate). */
    private fun decodePolyline(encoded: String): List<LatAndLng> {
        val points = ArrayList<LatAndLng>()
        var index = 0
        var lat = 0
        var lng = 0
        while (index < encoded.length) {
            for (i in 0..1) {
                var shift = 0
                var result = 0
                var b: Int
                do {
                    b = encoded[index++].code - 63
                    result = result or ((b and 0x1f) shl shift)
                    shift += 5
                } while (b >= 0x20 && index < encoded.length)
                val delta = if (result and 1 != 0) (result shr 1).inv() else result shr 1
                if (i == 0) lat += delta else lng += delta
            }
            points.add(LatAndLng(lat / 1e5, lng / 1e5))
        }
        return points
    }

    /** Route distance when there is a route, else the straight distance, with its unit. */
    fun getShowDistance(routeInfo: MapRouteInfo): String {
        val distance = if (routeInfo.hasContent && routeInfo.distanceMeters != null) {
            routeInfo.distanceMeters.toDouble()
        } else {
            routeInfo.directedDistance
        }
        return MetersUnitUtils.getShowDistance(distance)
    }

    fun getMinStr(textView: TextView, min: Long) {
        textView.text = "$min${i18n("lbs_min")}"
    }

    fun getHourStr(textView: TextView, hour: Long, min: Long) {
        textView.text = "$hour${i18n("hour")}$min${i18n("lbs_min")}"
    }

    /** The address at the target's position, or "" when it cannot be found. */
    suspend fun getAddressInfo(): String {
        val target = targetMarkerData ?: return ""
        target.placeData?.let { place ->
            place.placeName?.takeIf { it.isNotEmpty() }?.let { return it }
        }
        val lat = target.userData?.originalLat ?: target.latLng.lat
        val lng = target.userData?.originalLng ?: target.latLng.lng
        val bean = UserLocationManager.get()?.locationAddress(lat, lng) ?: return ""
        return bean.address.formattedAddress
    }

    fun hasDefaultMap(context: Context?): Boolean =
        isInstalled(context, if (MapConstVal.isNotCN()) PKG_GOOGLE else PKG_GAODE)

    fun hasTencentMap(context: Context?): Boolean = isInstalled(context, PKG_TENCENT)

    fun hasBaiduMap(context: Context?): Boolean = isInstalled(context, PKG_BAIDU)

    private fun isInstalled(context: Context?, packageName: String): Boolean {
        context ?: return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /** Opens the chosen map app's route to the target; false when it is not installed. */
    fun openMapNavi(context: Context?, naviMap: ActionInfoType, travelMode: String): Boolean {
        context ?: return false
        val target = targetMarkerData ?: return false
        val lat = target.latLng.lat
        val lng = target.latLng.lng
        val (packageName, uri) = when (naviMap) {
            ActionInfoType.MAP_NAVI_TENCENT -> {
                val type = when (travelMode) { "WALK" -> "walk"; "BIKE" -> "bike"; else -> "drive" }
                PKG_TENCENT to "qqmap://map/routeplan?type=$type&to=&tocoord=$lat,$lng"
            }
            ActionInfoType.MAP_NAVI_BAIDU -> {
                val mode = when (travelMode) { "WALK" -> "walking"; "BIKE" -> "riding"; else -> "driving" }
                PKG_BAIDU to "baidumap://map/direction?destination=latlng:$lat,$lng&coord_type=gcj02&mode=$mode"
            }
            else -> if (MapConstVal.isNotCN()) {
                val mode = when (travelMode) { "WALK" -> "w"; "BIKE" -> "b"; else -> "d" }
                PKG_GOOGLE to "google.navigation:q=$lat,$lng&mode=$mode"
            } else {
                val t = when (travelMode) { "WALK" -> 2; "BIKE" -> 3; else -> 0 }
                PKG_GAODE to "amapuri://route/plan/?dlat=$lat&dlon=$lng&dev=0&t=$t"
            }
        }
        if (!isInstalled(context, packageName)) return false
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                setPackage(packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun eventOpen(autoFrom: String?, fromPage: String) {
        Analyze.event("navigation_open", mapOf("from" to (autoFrom ?: ""), "page" to fromPage))
    }

    fun eventOpenMapNavi(autoFrom: String?, fromPage: String) {
        Analyze.event("navigation_map_open", mapOf("from" to (autoFrom ?: ""), "page" to fromPage))
    }

    private var routeLine: IUTPolyline? = null
    private var nearCircle: IUTCircle? = null
    private var naviLoadingView: NaviLoadingView? = null
    private var loadingJob: Job? = null
    var mineMarkerData: MarkerDataNew? = null
        private set
    var targetMarkerData: MarkerDataNew? = null
        private set

    /** Type of the navigation target (MarkerDataNew.TYPE_*), known once its marker is found. */
    var targetType: Int? = null
        private set

    /** The target is too close for a route: only the straight distance is shown. */
    val shortDistanceLiveData = MutableLiveData<MapRouteInfo>()

    /** One route result per travel mode, as each arrives. */
    val requestResultLiveData = MutableLiveData<MapRouteInfo>()

    /** No travel mode gave a route: only the straight distance is shown. */
    val allFailedLiveData = MutableLiveData<MapRouteInfo>()

    private var targetId: Long = 0L
    private var targetPlace: PlaceInfo? = null
    private var mapMarkerCallback: IMapMarker? = null

    /** Straight distance in meters between me and the target. */
    private var directedDistance = 0.0
    private val routeCache = HashMap<String, MapRouteInfo>()

    /** A marker clicked while in focus mode, handled when the mode ends. */
    private var pendingClick: Pair<MarkerDataNew, Int>? = null

    fun preInit() {
        removeMapThings()
        pendingClick = null
    }

    fun setFocusMarkerClickInfo(markerData: MarkerDataNew, clickType: Int) {
        pendingClick = markerData to clickType
    }

    fun dealFocusMarkerClickInvoke(block: (MarkerDataNew, Int) -> Unit) {
        val click = pendingClick ?: return
        pendingClick = null
        block(click.first, click.second)
    }

    /**
     * The navigation button over a zoomed-in user: opens the route to them. Without a zoomed-in
     * user there is nowhere to go.
     */
    fun checkNaviOrLoc(markerData: MarkerDataNew?) {
        val user = markerData?.userData ?: return
        NavService.mapNav.openNavi(user.userId, markerData.markerType, "friend")
    }

    /** Follows the focus markers as the map moves; the loading sign stays between them. */
    fun updateFocusData(list: List<MarkerDataNew>) {
        val mine = mineMarkerData
        val target = targetMarkerData
        list.forEach {
            if (mine != null && it.simpleEquals(mine)) mineMarkerData = it
            if (target != null && it.simpleEquals(target)) targetMarkerData = it
        }
        positionLoading()
    }

    fun drawCircle(map: IMap?, mineMarkerData: MarkerDataNew) {
        map ?: return
        nearCircle?.remove()
        nearCircle = map.addCircle(
            UTCircleOptions(mineMarkerData.latLng)
                .radius(NEAR_CIRCLE_RADIUS)
                .strokeWidth(getDp(1f))
                .also {
                    it.strokeColor = Color.parseColor("#8000123B")
                    it.fillColor = Color.parseColor("#2600123B")
                }
        )
    }

    /** Shows the loading sign halfway between me and the target, after a short delay if asked. */
    fun drawNaviLoading(
        naviLoading: NaviLoadingView,
        mineMarkerData: MarkerDataNew,
        targetMarkerData: MarkerDataNew,
        needDelay: Boolean
    ) {
        this.naviLoadingView = naviLoading
        this.mineMarkerData = mineMarkerData
        this.targetMarkerData = targetMarkerData
        loadingJob?.cancel()
        loadingJob = launch {
            if (needDelay) delay(LOADING_DELAY)
            positionLoading()
            naviLoading.visibility = View.VISIBLE
        }
    }

    private fun positionLoading() {
        val view = naviLoadingView ?: return
        val mine = mineMarkerData ?: return
        val target = targetMarkerData ?: return
        view.x = ((mine.point.x + target.point.x) / 2).toFloat() - view.width / 2f
        view.y = ((mine.point.y + target.point.y) / 2).toFloat() - view.height / 2f
    }

    fun showNaviRoad(map: IMap?, routeInfo: MapRouteInfo, callback: () -> Unit) {
        loadingJob?.cancel()
        naviLoadingView?.visibility = View.GONE
        val points = routeInfo.polyline
        routeLine?.remove()
        routeLine = null
        if (map != null && !points.isNullOrEmpty()) {
            routeLine = map.addPolyline(UTPolylineOptions(points).also {
                it.color = Color.parseColor("#FF2D6BFF")
                it.width = getDp(5f)
            })
        }
        callback()
    }

    fun removeMapThings() {
        loadingJob?.cancel()
        loadingJob = null
        naviLoadingView?.visibility = View.GONE
        naviLoadingView = null
        routeLine?.remove()
        routeLine = null
        nearCircle?.remove()
        nearCircle = null
        mineMarkerData = null
        targetMarkerData = null
    }

    override fun onCleared() {
        super.onCleared()
        removeMapThings()
    }
}
