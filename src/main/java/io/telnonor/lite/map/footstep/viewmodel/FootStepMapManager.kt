package io.telnonor.lite.map.footstep.viewmodel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.main.view.marker.FocusMarkerLayer
import io.telnonor.lite.map.main.viewmodel.MapViewModel

/**
 * The user marker of the footstep page: the footstep owner at the footstep, alone or gathered
 * with the friends who were there into one cluster marker. The page's map state (projection and
 * the one zoomed-in marker) is a MapViewModel's; this adds the footstep's user and cluster marker
 * and shows it opened in the page's FocusMarkerLayer.
 */
class FootStepMapManager {

    private val mapViewModel = MapViewModel()

    /**
     * The marker shown now: the user's own, or the cluster with the friends.
     */
    val userMarkerData = MutableLiveData<MarkerDataNew>()

    private var focusMarkerLayer: FocusMarkerLayer? = null
    private var lastCameraPosition: ICameraPosition? = null

    fun bindLayer(layer: FocusMarkerLayer) {
        focusMarkerLayer = layer
    }

    fun initMapProjection(
        cameraPosition: ICameraPosition,
        mapWidth: Int,
        mapHeight: Int,
        resources: Resources
    ) {
        mapViewModel.initMapProjection(cameraPosition, mapWidth, mapHeight, resources)
        lastCameraPosition = cameraPosition
    }

    /**
     * Places the marker on the screen for the camera (the last one when null) and sizes it for the
     * zoom.
     */
    fun setScreenPointAndSizeInfo(markerData: MarkerDataNew, cameraPosition: ICameraPosition?) {
        val cp = cameraPosition ?: lastCameraPosition
        if (cp != null) lastCameraPosition = cp
        val zoom = cp?.zoom() ?: 0f
        markerData.mapZoom = zoom
        mapViewModel.setScreenPointAndSizeInfo(markerData.latLng, markerData.point, cp)
        MarkerDataNew.setMarkerSize(markerData, zoom)
    }

    /**
     * Shows the user alone: the own marker when [isSelf], else the friend's.
     */
    suspend fun showUserMarker(
        userLocation: FriendLocationInfoResult,
        cameraPosition: ICameraPosition?,
        isSelf: Boolean = true
    ) {
        val markerData = if (isSelf) {
            MarkerDataNew.createMineMarkerData(userLocation)
        } else {
            MarkerDataNew.createUserData(userLocation)
        }
        showZoomIn(markerData, cameraPosition)
    }

    /**
     * Shows the user with the friends who were at the footstep as one cluster, the user first.
     */
    suspend fun showClusterMarker(
        userLocation: FriendLocationInfoResult,
        friendsList: ArrayList<MarkerDataNew>,
        cameraPosition: ICameraPosition?
    ) {
        val user = MarkerDataNew.createUserData(userLocation)
        val children = ArrayList<MarkerDataNew>()
        children.add(user)
        friendsList.forEach { friend -> if (!friend.simpleEquals(user)) children.add(friend) }
        val cluster = MarkerDataNew.createClusterMarkerData(
            user.markerId, user.latLng.lat, user.latLng.lng, children
        )
        cluster.userDataList = ArrayList(children)
        cluster.clusterSize = children.size
        showZoomIn(cluster, cameraPosition)
    }

    /**
     * The user alone when no friend was there, else the cluster.
     */
    suspend fun showMarker(
        userLocation: FriendLocationInfoResult,
        friendsList: ArrayList<MarkerDataNew>,
        cameraPosition: ICameraPosition?
    ) {
        if (friendsList.isEmpty()) {
            showUserMarker(userLocation, cameraPosition)
        } else {
            showClusterMarker(userLocation, friendsList, cameraPosition)
        }
    }

    private fun showZoomIn(markerData: MarkerDataNew, cameraPosition: ICameraPosition?) {
        setScreenPointAndSizeInfo(markerData, cameraPosition)
        mapViewModel.showUserMarker(markerData, focusMarkerLayer)
        userMarkerData.value = markerData
    }

    /**
     * Shows the opened marker again, e.g. after a page over it closed.
     */
    fun reshow() {
        val markerData = userMarkerData.value ?: return
        focusMarkerLayer?.reshow(markerData)
    }

    /**
     * The marker's data changed: it moves and redraws.
     */
    fun updateMarker(markerData: MarkerDataNew) {
        focusMarkerLayer?.updatePosition(markerData)
        focusMarkerLayer?.updateUI(markerData)
    }

    fun updateMarkerUI(markerData: MarkerDataNew) {
        focusMarkerLayer?.updateUI(markerData)
    }
}
