package io.telnonor.lite.map.main.viewmodel

import android.graphics.Color
import android.view.View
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
    }

    private var routeLine: IUTPolyline? = null
    private var nearCircle: IUTCircle? = null
    private var naviLoadingView: NaviLoadingView? = null
    private var loadingJob: Job? = null
    private var mineMarkerData: MarkerDataNew? = null
    private var targetMarkerData: MarkerDataNew? = null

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
        if (map != null && !points.isNullOrEmpty()) {
            routeLine?.remove()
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
