package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.map.data.MapType
import io.telnonor.lite.map.data.simple.SimpleTagInfo
import android.content.res.Resources
import android.location.Location
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.im.conn.data.body.FriendFreezeState
import io.telnonor.lite.im.conn.data.body.FriendOnAppStatusBody
import io.telnonor.lite.im.location.ClientUserPath
import io.telnonor.lite.im.location.InAPP
import io.telnonor.lite.im.location.MoveEffect
import io.telnonor.lite.im.location.PositionAllow
import io.telnonor.lite.im.location.PositionState
import io.telnonor.lite.im.location.StayInfo
import io.telnonor.lite.im.location.StayPlaceInfo
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.algorithm.cluster.ClusterManager
import io.telnonor.lite.map.algorithm.collision.CollisionManager
import io.telnonor.lite.map.data.CacheFriendData
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.InterPhoneAnimData
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerAdsInfo
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.NearbyData
import io.telnonor.lite.map.data.PointD
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.UserNotWhatsUpUnreadMsg
import io.telnonor.lite.map.data.UserWhatsUpState
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.cybezo.core.user.data.FriendInfo
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.main.manager.FuzzyUtils
import io.telnonor.lite.map.main.manager.PartyManager
import io.telnonor.lite.map.main.view.marker.FocusMarkerLayer
import io.telnonor.lite.map.main.view.marker.MarkerWindowLayer
import io.telnonor.lite.map.utils.MapProjection
import io.telnonor.lite.map.utils.MapUtils
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserEmotion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Marker state of one map screen: the original marker lists, their clustering and collision on
 * screen, the zoomed-in (focused) marker, and the lists posted to the marker layers.
 */
class MapViewModel : BaseViewModel() {

    companion object {
        /**
         * Posted on updateListLiveData when every marker only needs its position refreshed from
         * currCollisionList.
         */
        val ALL_POS = ArrayList<MarkerDataNew>()
    }

    private val log = CTLog("MapViewModel")

    private var dataProvider: IMapDataProvider? = null
    internal var mapType = 1
    private var friendTab = true
    val isFriendTab: Boolean
        get() = friendTab

    /** Markers that take part in clustering (users, nows). */
    internal val originalClusterList = ArrayList<MarkerDataNew>()
    /** Markers that are never clustered (places, events, coins, ads ...). */
    internal val originalNotClusterList = ArrayList<MarkerDataNew>()
    /** Cluster-type markers shown without clustering, such as the mine marker. */
    internal val originalShowList = ArrayList<MarkerDataNew>()
    /** Users whose location is unknown; they get no cluster item. */
    internal val noLocationUserList = ArrayList<MarkerDataNew>()
    /** Markers placed on the screen after the last clustering and collision. */
    var currCollisionList = ArrayList<MarkerDataNew>()
        internal set

    internal val newDataDiffHelper = MarkerDiff()
    internal val mapInterface = ClusterManager<MarkerDataNew>()
    private val collisionManager = CollisionManager<MarkerDataNew>()
    private val calculateLock = Mutex()
    private var mapProjection: MapProjection? = null
    private var lastCameraPosition: ICameraPosition? = null
    private var coinListJob: Job? = null

    val partyManager = PartyManager()
    val fuzzyUtils = FuzzyUtils()

    val updateListLiveData = MutableLiveData<List<MarkerDataNew>>()
    val insertListLiveData = MutableLiveData<List<MarkerDataNew>>()
    val deleteListLiveData = MutableLiveData<List<MarkerDataNew>>()
    val focusMarkerUpdateLiveData = MutableLiveData<ArrayList<MarkerDataNew>>()
    val allUserListLiveData = MutableLiveData<ArrayList<MarkerDataNew>>()
    val fenceListLiveData = MutableLiveData<ArrayList<FenceData>>()
    val markerClickMapMoveLatLng = MutableLiveData<MarkerDataNew>()
    val zoomInMarkerMapMoveLatLng = MutableLiveData<MarkerDataNew>()
    val resetClusterMineMarkerMapMoveLatLng = MutableLiveData<MarkerDataNew>()
    val autoZoomInMarkerLiveData = MutableLiveData<MarkerDataNew>()
    val zoomInMarkerLiveData = MutableLiveData<MarkerDataNew>()
    val zoomOutMarkerLiveData = MutableLiveData<MarkerDataNew>()

    /** The marker shown zoomed in (focused), or null. */
    var zoomInMarkerData: MarkerDataNew? = null
        internal set

    /** The zoomed-in marker when it is a person. */
    val zoomInUserMarker: MarkerDataNew?
        get() = zoomInMarkerData?.takeIf { MarkerDataNew.isPeopleMarker(it.markerType) }

    /** Markers shown together in focus mode (for example mine and a navigation target). */
    private val focusMarkerList = ArrayList<MarkerDataNew>()

    private var isInitData = false

    // region init

    fun isInit(): Boolean = isInitData

    fun init(provider: IMapDataProvider, mapType: Int = 1) {
        dataProvider = provider
        this.mapType = mapType
        isInitData = true
    }

    fun setFriendTab(isFriendTab: Boolean) {
        friendTab = isFriendTab
    }

    fun initMapProjection(
        cameraPosition: ICameraPosition,
        mapWidth: Int,
        mapHeight: Int,
        resources: Resources
    ) {
        val latLng = cameraPosition.centerLatLng()
        mapProjection = MapProjection.Builder()
            .center(latLng.lat, latLng.lng)
            .size(mapWidth, mapHeight)
            .density(resources)
            .zoom(cameraPosition.zoom())
            .build()
        lastCameraPosition = cameraPosition
        partyManager.setCameraPosition(cameraPosition)
    }

    /**
     * Loads every marker type from the data provider around [location], places them and then
     * runs [callback] on the main thread.
     */
    fun fetchMarkerData(
        location: Location?,
        cameraPosition: ICameraPosition,
        callback: (() -> Unit)? = null
    ) {
        launch {
            val provider = dataProvider
            if (provider != null && location != null) {
                val lat = location.latitude
                val lng = location.longitude
                originalClusterList.clear()
                originalNotClusterList.clear()
                originalShowList.clear()
                provider.fetchMine(lat, lng, mapType)?.let {
                    it.mapType = mapType
                    originalShowList.add(it)
                }
                provider.fetchFriendInfo(mapType)?.let { addClusterData(it) }
                provider.fetchNowInfo(lat, lng, false, mapType)?.let { addClusterData(it) }
                provider.fetchPlaceInfo(lat, lng, false, mapType)?.let { addNotClusterData(it) }
                provider.fetchEventInfo(lat, lng, false, mapType)?.let { addNotClusterData(it) }
                provider.fetchGroupInfo(lat, lng, false, mapType)?.let { addNotClusterData(it) }
                provider.fetchChatBoardInfo(lat, lng, false, mapType)?.let { addNotClusterData(it) }
                provider.fetchSimpleMarkerInfo(mapType)?.let { addNotClusterData(it) }
                provider.fetchUnknownFootstepInfo(lat, lng, mapType)?.let { addNotClusterData(it) }
                provider.fetchFenceList()?.let { fenceListLiveData.value = it }
                resetClusterItems()
                postAllUsers()
            }
            recalculate(true, cameraPosition)
            callback?.invoke()
        }
    }

    /**
     * Loads the friends from the data provider again (it may filter them) and places the markers.
     */
    fun updateFriendList(cameraPosition: ICameraPosition) {
        launch {
            val provider = dataProvider ?: return@launch
            originalClusterList.removeAll { isUser(it) }
            provider.fetchFriendInfo(mapType)?.let { addClusterData(it) }
            resetClusterItems()
            postAllUsers()
            recalculate(true, cameraPosition)
        }
    }

    private fun addClusterData(list: List<MarkerDataNew>) {
        for (md in list) {
            md.mapType = mapType
            if (originalClusterList.none { it.simpleEquals(md) }) {
                originalClusterList.add(md)
            }
        }
    }

    private fun addNotClusterData(list: List<MarkerDataNew>) {
        for (md in list) {
            md.mapType = mapType
            if (originalNotClusterList.none { it.simpleEquals(md) }) {
                originalNotClusterList.add(md)
            }
        }
    }

    private fun postAllUsers() {
        allUserListLiveData.value = ArrayList(originalClusterList.filter { isUser(it) })
    }

    // endregion

    // region camera

    fun onCameraMove(reason: Int, cameraPosition: ICameraPosition, force: Boolean = false) {
        lastCameraPosition = cameraPosition
        partyManager.setCameraPosition(cameraPosition)
        launch {
            if (force) {
                recalculate(true, cameraPosition)
            } else {
                updatePositions(cameraPosition)
            }
        }
    }

    fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        lastCameraPosition = cameraPosition
        partyManager.setCameraPosition(cameraPosition)
        launch {
            recalculate(true, cameraPosition)
        }
    }

    /** Moves the screen points of the placed markers without recomputing clusters. */
    private suspend fun updatePositions(cameraPosition: ICameraPosition) {
        calculateLock.withLock {
            val projection = resetProjection(cameraPosition) ?: return
            val zoom = cameraPosition.zoom()
            for (md in currCollisionList) {
                projection.getScreenLocation(md.latLng, md.point)
                MarkerDataNew.setMarkerSize(md, zoom)
            }
            focusMarkerList.forEach { projection.getScreenLocation(it.latLng, it.point) }
        }
        updateListLiveData.value = ALL_POS
        if (focusMarkerList.isNotEmpty()) {
            focusMarkerUpdateLiveData.value = ArrayList(focusMarkerList)
        }
    }

    /**
     * The screen point of [latLng] for the camera (the last one when null); without a projection
     * (the map has no size yet) the point is left as it is.
     */
    fun setScreenPointAndSizeInfo(latLng: LatAndLng, point: PointD, cameraPosition: ICameraPosition?) {
        resetProjection(cameraPosition)?.getScreenLocation(latLng, point)
    }

    private fun resetProjection(cameraPosition: ICameraPosition?): MapProjection? {
        val projection = mapProjection ?: return null
        val cp = cameraPosition ?: lastCameraPosition ?: return projection
        val center = cp.centerLatLng()
        projection.reset(cp.zoom(), center.lat, center.lng)
        return projection
    }

    /**
     * Clusters the cluster-type markers (when [isClusterType] and clustering applies), runs the
     * collision over everything shown, and posts the removed, added and changed markers.
     */
    suspend fun recalculate(isClusterType: Boolean, cameraPosition: ICameraPosition?) {
        val deleteList = ArrayList<MarkerDataNew>()
        val insertList = ArrayList<MarkerDataNew>()
        calculateLock.withLock {
            val projection = resetProjection(cameraPosition) ?: return
            val zoom = (cameraPosition ?: lastCameraPosition)?.zoom() ?: 0f
            val showList = ArrayList<MarkerDataNew>()
            val zoomIn = zoomInMarkerData
            val clustered = if (needCluster() && isClusterType) {
                mapInterface.cluster(zoom)?.markerList
            } else {
                null
            }
            if (clustered != null) {
                for (item in clustered) {
                    if (item.clusterSize > 1) {
                        showList.add(createCluster(item))
                    } else {
                        showList.add(item)
                    }
                }
            } else {
                showList.addAll(originalClusterList.filter { md ->
                    noLocationUserList.none { it.simpleEquals(md) }
                })
            }
            showList.addAll(originalShowList)
            showList.addAll(originalNotClusterList)
            for (md in showList) {
                md.mapZoom = zoom
                projection.getScreenLocation(md.latLng, md.point)
                if (zoomIn != null && md.simpleEquals(zoomIn)) {
                    md.setZoomIn()
                } else if (md.currState == MarkerDataNew.STATE_ZOOM_IN) {
                    md.setZoomOut()
                }
                MarkerDataNew.setMarkerSize(md, zoom)
                md.buildWeight()
            }
            MarkerDataNew.sortByWeight(showList)
            val result = collisionManager.collision(showList, true, mapType) ?: return
            val old = currCollisionList
            old.forEach { o -> if (result.none { it.simpleEquals(o) }) deleteList.add(o) }
            result.forEach { n -> if (old.none { it.simpleEquals(n) }) insertList.add(n) }
            currCollisionList = result
        }
        if (deleteList.isNotEmpty()) deleteListLiveData.value = deleteList
        if (insertList.isNotEmpty()) insertListLiveData.value = insertList
        updateListLiveData.value = ALL_POS
        // Markers whose collision state changed (a dot grown to its tile on a zoom) are drawn again.
        currCollisionList.filter { it.currState != it.lastState }.takeIf { it.isNotEmpty() }?.let { updateListLiveData.value = it }
        if (focusMarkerList.isNotEmpty()) {
            focusMarkerUpdateLiveData.value = ArrayList(focusMarkerList)
        }
    }

    private fun createCluster(item: MarkerDataNew): MarkerDataNew {
        val children = ArrayList<MarkerDataNew>()
        item.clusterList.forEach { if (it is MarkerDataNew) children.add(it) }
        if (children.none { it.simpleEquals(item) }) children.add(0, item)
        val cluster = MarkerDataNew.createClusterMarkerData(
            item.markerId, item.latLng.lat, item.latLng.lng, children
        )
        cluster.userDataList = ArrayList(children.filter { isUser(it) })
        cluster.nowDataList = ArrayList(children.filter { MarkerDataNew.isNowMarker(it.markerType) })
        cluster.clusterSize = children.size
        cluster.mapType = mapType
        return cluster
    }

    /** Clustering applies to the friend tab of the main map and to maps that are not type 7/10. */
    /** People (users, strangers) and nows are clustered; every other marker type is not. */
    private fun isClusterMarkerType(type: Int): Boolean =
        MarkerDataNew.isPeopleMarker(type) || MarkerDataNew.isNowMarker(type)

    internal fun needCluster(): Boolean = mapType != MapType.MAP_CHOOSE_PLACE && mapType != MapType.MAP_PLACE_PIN

    private fun resetClusterItems() {
        mapInterface.reset(originalClusterList.filter { md ->
            noLocationUserList.none { it.simpleEquals(md) }
        })
    }

    internal fun addClusterItem(md: MarkerDataNew, cluster: Boolean) {
        mapInterface.addItem(md)
        if (cluster) {
            launch { recalculate(true, lastCameraPosition) }
        }
    }

    internal fun updateClusterItem(md: MarkerDataNew) {
        mapInterface.updateItem(md)
    }

    fun updateAllMarker() {
        launch { recalculate(true, lastCameraPosition) }
    }

    // endregion

    // region list helpers used by the update extensions

    internal suspend fun MarkerDataNew.removeFromList(list: List<MarkerDataNew>): Boolean =
        MarkerDataNew.removeFromList(this, list)

    internal suspend fun MarkerDataNew.updateFromList(list: List<MarkerDataNew>): MarkerDataNew? =
        MarkerDataNew.updateFromList(this, list)

    internal suspend fun MarkerDataNew.insertFromList(list: List<MarkerDataNew>): Boolean =
        MarkerDataNew.insertFromList(this, list)

    internal fun MarkerDataNew.checkMarkerIsInOriginalClusterList(): Boolean =
        originalClusterList.any { it.simpleEquals(this) }

    internal suspend fun Long.findUserMarkerData(): MarkerDataNew? = findUserMarkerData(this)

    /**
     * Runs [change] on this marker when it is the one with [markerId], or on the matching child
     * of this cluster.
     */
    internal fun MarkerDataNew.changeCollisionUserData(
        markerId: Long,
        change: (MarkerDataNew?) -> Unit
    ) {
        if (this.markerId == markerId && MarkerDataNew.isPeopleMarker(markerType)) {
            change(this)
            return
        }
        val child = userDataList?.firstOrNull { it.markerId == markerId }
            ?: userMarkerData?.takeIf { it.markerId == markerId }
            ?: mineMarkerData?.takeIf { it.markerId == markerId }
        change(child)
    }

    /**
     * Replaces the markers of [type] with [list] and diffs them against the current ones.
     */
    /** Returns the markers of [type] that were shown before, so a caller can restore them. */
    suspend fun updateTypeData(
        list: List<MarkerDataNew>,
        type: Int,
        cameraPosition: ICameraPosition?
    ): ArrayList<MarkerDataNew> {
        val isClusterType = isClusterMarkerType(type)
        val source = if (isClusterType) originalClusterList else originalNotClusterList
        val old = MarkerDataNew.findOriginalListByType(source, type)
        newDataDiffHelper.diff(old, list)
        updateTypeDataBody(isClusterType, cameraPosition)
        return old
    }

    internal suspend fun updateTypeDataMain(
        deleteList: List<MarkerDataNew>,
        insertList: List<MarkerDataNew>,
        updateList: List<MarkerDataNew>,
        isClusterType: Boolean,
        cameraPosition: ICameraPosition?
    ) {
        updateTypeData(
            ArrayList(deleteList), ArrayList(insertList), ArrayList(updateList),
            isClusterType, cameraPosition
        )
    }

    /** Posts the collision items holding the marker [markerId]/[type] after [change] ran on them. */
    internal suspend fun updateItemUI(markerId: Long, type: Int, change: (MarkerDataNew) -> Unit) {
        val index = MarkerDataNew.findCollisionIndexByMarkerId(currCollisionList, markerId, type)
        if (index == -1) return
        val md = currCollisionList[index]
        change(md)
        updateListLiveData.value = arrayListOf(md)
        zoomInMarkerData?.let { if (it.markerId == markerId && it.markerType == type) zoomInMarkerLiveData.value = it }
    }

    /** Refreshes the zoomed-in marker when it is [markerId]/[type]. */
    internal fun checkZoomInAndUpdate(markerId: Long, type: Int) {
        val zoomIn = zoomInMarkerData ?: return
        if (zoomIn.markerId == markerId && zoomIn.markerType == type) {
            zoomInMarkerLiveData.value = zoomIn
        }
    }

    // endregion

    // region find

    suspend fun findUserMarkerData(userId: Long): MarkerDataNew? {
        return MarkerDataNew.findOriginalUserMarkerDataByMarkerId(originalShowList, userId)
            ?: MarkerDataNew.findOriginalUserMarkerDataByMarkerId(originalClusterList, userId)
    }

    suspend fun findMarkerDataByIdType(markerId: Long, markerType: Int): MarkerDataNew? {
        return MarkerDataNew.findOriginalMarkerDataByMarkerId(originalClusterList, markerId, markerType)
            ?: MarkerDataNew.findOriginalMarkerDataByMarkerId(originalNotClusterList, markerId, markerType)
            ?: MarkerDataNew.findOriginalMarkerDataByMarkerId(originalShowList, markerId, markerType)
    }

    suspend fun findMarkerInCollision(markerId: Long, markerType: Int): MarkerDataNew? {
        val index = MarkerDataNew.findCollisionIndexByMarkerId(currCollisionList, markerId, markerType)
        return if (index == -1) null else currCollisionList[index]
    }

    /** The shown marker whose screen point lies nearest to the screen center. */
    suspend fun findNearestToCenterMarkerBySingleTouch(position: ICameraPosition? = null): MarkerDataNew? {
        // Without a given position the last one the map reported is used
        val cameraPosition = position ?: lastCameraPosition ?: return null
        val projection = resetProjection(cameraPosition) ?: return null
        val center = cameraPosition.centerLatLng()
        val centerPoint = io.telnonor.lite.map.data.PointD(0.0, 0.0)
        projection.getScreenLocation(LatAndLng(center.lat, center.lng), centerPoint)
        return currCollisionList.filter { it.currState != MarkerDataNew.STATE_HIDE }.minByOrNull {
            val dx = it.point.x - centerPoint.x
            val dy = it.point.y - centerPoint.y
            dx * dx + dy * dy
        }
    }

    @JvmName("zoomInMarkerDataOf")
    fun getZoomInMarkerData(): MarkerDataNew? = zoomInMarkerData

    fun checkIsFocusMarker(markerData: MarkerDataNew): Boolean {
        val zoomIn = zoomInMarkerData ?: return false
        return zoomIn.simpleEquals(markerData)
    }

    fun getMapLocation(location: Location): LatAndLng {
        return LatAndLng(location.latitude, location.longitude)
    }

    /** Friends sorted by distance to ([lat], [lng]), the one with [userId] first. */
    fun getAllFriendList(
        userId: Long,
        lat: Double,
        lng: Double,
        includeSelf: Boolean
    ): ArrayList<FriendLocationInfoResult> {
        val users = originalClusterList.mapNotNull { md ->
            md.userData?.takeIf { isUser(md) }
        }
        val sorted = users.sortedBy {
            io.telnonor.lite.map.location.LocationTools.getGreatCircleDistance(
                lng, lat, it.originalLng, it.originalLat
            )
        }
        val result = ArrayList<FriendLocationInfoResult>()
        sorted.firstOrNull { it.userId == userId }?.let { result.add(it) }
        sorted.forEach { if (it.userId != userId) result.add(it) }
        if (includeSelf) {
            originalShowList.firstOrNull { it.markerType == MarkerDataNew.TYPE_MINE }?.mineData?.let {
                if (result.none { r -> r.userId == it.userId }) result.add(it)
            }
        }
        return result
    }

    /** Ids of the friends with an unread now, nearest to ([lat], [lng]) first, [userId] first of all. */
    suspend fun getAllHasUnreadNowFriendIdList(userId: Long, lat: Double, lng: Double): ArrayList<Long> {
        val ids = ArrayList<Long>()
        val friends = getAllFriendList(userId, lat, lng, false)
        for (f in friends) {
            if (io.telnonor.lite.map.manager.NowReadStateManager.hasUnReadState(f.userId)) {
                ids.add(f.userId)
            }
        }
        if (!ids.contains(userId)) ids.add(0, userId)
        return ids
    }

    private fun isUser(md: MarkerDataNew): Boolean = md.markerType == MarkerDataNew.TYPE_USER

    // endregion

    // region zoom in / focus

    fun markerZoomIn(markerData: MarkerDataNew, cameraPosition: ICameraPosition) {
        val old = zoomInMarkerData?.takeIf { !it.simpleEquals(markerData) }?.also { it.setZoomOut() }
        markerData.setZoomIn()
        zoomInMarkerData = markerData
        zoomInMarkerMapMoveLatLng.value = markerData
        zoomInMarkerLiveData.value = markerData
        // Their states change before the collision looks, which sees no change: they are drawn again here.
        launch { recalculate(true, cameraPosition); updateListLiveData.value = listOfNotNull(old, markerData) }
    }

    fun showSingleMarker(
        markerData: MarkerDataNew,
        focusMarkerLayer: FocusMarkerLayer?,
        autoZoomIn: Boolean = false
    ) {
        zoomInMarkerData?.let { if (!it.simpleEquals(markerData)) it.setZoomOut() }
        markerData.setZoomIn()
        markerData.isAutoZoomIn = autoZoomIn
        zoomInMarkerData = markerData
        focusMarkerLayer?.showZoomInMarker(markerData)
        markerClickMapMoveLatLng.value = markerData
        if (autoZoomIn) autoZoomInMarkerLiveData.value = markerData
    }

    fun showUserMarker(markerData: MarkerDataNew, focusMarkerLayer: FocusMarkerLayer?) {
        showSingleMarker(markerData, focusMarkerLayer)
        // A tapped friend is the zoomed-in marker, as markerZoomIn makes the others: the page's userMarkerZoomIn shows his title (place, call, route).
        zoomInMarkerLiveData.value = markerData
    }

    fun showMineMarker(focusMarkerLayer: FocusMarkerLayer?) {
        val mine = originalShowList.firstOrNull { it.markerType == MarkerDataNew.TYPE_MINE } ?: return
        showSingleMarker(mine, focusMarkerLayer)
    }

    fun showNowMarker(nowData: NowLocationResult, cameraPosition: ICameraPosition, focusMarkerLayer: FocusMarkerLayer?) {
        launch {
            val md = MarkerDataNew.createNowData(nowData)
            md.mapType = mapType
            if (md.insertFromList(originalClusterList)) mapInterface.addItem(md)
            recalculate(true, cameraPosition)
            showSingleMarker(md, focusMarkerLayer)
        }
    }

    fun showChatBoardMarker(data: ChatBoardData, focusMarkerLayer: FocusMarkerLayer?) {
        launch {
            val md = MarkerDataNew.createChatBoardMarkerData(data)
            md.mapType = mapType
            md.insertFromList(originalNotClusterList)
            recalculate(false, lastCameraPosition)
            showSingleMarker(md, focusMarkerLayer)
        }
    }

    fun showPlaceMarkerInFocus(placeInfo: PlaceInfo, focusMarkerLayer: FocusMarkerLayer?) {
        launch {
            val md = findMarkerDataByIdType(placeInfo.id, MarkerDataNew.TYPE_PLACE)
                ?: MarkerDataNew.createPlaceData(placeInfo, LatAndLng(placeInfo.latitude, placeInfo.longitude))
            md.mapType = mapType
            showSingleMarker(md, focusMarkerLayer)
        }
    }

    fun showCoinMarkerInFocus(coinData: CoinData, focusMarkerLayer: FocusMarkerLayer?) {
        launch {
            val md = findMarkerDataByIdType(coinData.coinId, MarkerDataNew.TYPE_COIN)
                ?: MarkerDataNew.createCoinMarker(coinData)
            md.mapType = mapType
            showSingleMarker(md, focusMarkerLayer)
        }
    }

    fun showFocusMarker(markerList: ArrayList<MarkerDataNew>, focusMarkerLayer: FocusMarkerLayer?) {
        focusMarkerList.clear()
        focusMarkerList.addAll(markerList)
        resetProjection(lastCameraPosition)?.let { p ->
            focusMarkerList.forEach { p.getScreenLocation(it.latLng, it.point) }
        }
        focusMarkerLayer?.showFocusMarker(markerList)
        focusMarkerUpdateLiveData.value = ArrayList(markerList)
    }

    fun clearFocusMarker(cameraPosition: ICameraPosition) {
        focusMarkerList.clear()
        mockZoomOut()
        launch { recalculate(true, cameraPosition) }
    }

    fun clearUserMarker(focusMarkerLayer: FocusMarkerLayer?) {
        val zoomIn = zoomInUserMarker ?: return
        zoomIn.setZoomOut()
        zoomInMarkerData = null
        focusMarkerLayer?.zoomOutMarker()
        zoomOutMarkerLiveData.value = zoomIn
    }

    /** Returns the zoomed-in marker to its normal state without moving the camera. */
    fun mockZoomOut() {
        val zoomIn = zoomInMarkerData ?: return
        zoomIn.setZoomOut()
        zoomInMarkerData = null
        zoomOutMarkerLiveData.value = zoomIn
    }

    fun clearZoomInData(markerId: Long, markerType: Int) {
        val zoomIn = zoomInMarkerData ?: return
        if (zoomIn.markerId == markerId && zoomIn.markerType == markerType) {
            zoomIn.setZoomOut()
            zoomInMarkerData = null
        }
    }

    fun recoverMapMarker(zoomInData: IMapMarkerData?, cameraPosition: ICameraPosition) {
        val markerData = zoomInData as? MarkerDataNew
        markerData?.setZoomOut()
        if (markerData == null || zoomInMarkerData?.simpleEquals(markerData) == true) {
            zoomInMarkerData = null
        }
        launch { recalculate(true, cameraPosition) }
    }

    fun resetMarkerWithMine(cameraPosition: ICameraPosition) {
        mockZoomOut()
        launch {
            recalculate(true, cameraPosition)
            val mine = originalShowList.firstOrNull { it.markerType == MarkerDataNew.TYPE_MINE } ?: return@launch
            val index = MarkerDataNew.findCollisionIndexByMarkerId(currCollisionList, mine.markerId, mine.markerType)
            resetClusterMineMarkerMapMoveLatLng.value = if (index == -1) mine else currCollisionList[index]
        }
    }

    /** Asks for the friend's precise position now: true when they show it; else the server passes them the ask. */
    suspend fun getAccurateLocation(markerData: MarkerDataNew): Boolean {
        val result = TelnonorRepo.api.getAccurateLocation(mapOf("userId" to markerData.markerId))
        return result is ApiResult.Success && result.data == true
    }

    /** The fuzzy animation runs on the zoomed-in marker, which lives in the focus layer. */
    fun fuzzyAnim(
        markerData: MarkerDataNew,
        focusMarkerLayer: FocusMarkerLayer,
        markerWindowLayer: MarkerWindowLayer
    ) {
        if (!checkIsFocusMarker(markerData)) {
            showSingleMarker(markerData, focusMarkerLayer)
        }
        focusMarkerLayer.fuzzyAnim(markerData)
    }

    /** Plays (or stops) the voice animation on the zoomed-in marker of the message's sender. */
    fun interPhonePlayAnim(focusMarkerLayer: FocusMarkerLayer, message: Message, isStart: Boolean) {
        launch {
            val md = findUserMarkerData(message.message.senderId) ?: return@launch
            focusMarkerLayer.interPhonePlayAnim(
                md, InterPhoneAnimData(InterPhoneAnimData.TYPE_PLAY, isStart)
            )
        }
    }

    fun interPhoneRecordAnim(focusMarkerLayer: FocusMarkerLayer, isRecording: Boolean) {
        focusMarkerLayer.interPhoneRecordAnim(
            InterPhoneAnimData(InterPhoneAnimData.TYPE_RECORD, isRecording)
        )
    }

    // endregion

    // region mine

    private fun mineMarker(): MarkerDataNew? =
        originalShowList.firstOrNull { it.markerType == MarkerDataNew.TYPE_MINE }

    private fun updateMine(change: (FriendLocationInfoResult) -> Unit) {
        val mine = mineMarker() ?: return
        val data = mine.mineData ?: mine.userData ?: return
        change(data)
        launch { updateItemUI(mine.markerId, mine.markerType) {} }
        checkZoomInAndUpdate(mine.markerId, mine.markerType)
    }

    fun mineLocationChanged(location: Location, cameraPosition: ICameraPosition) {
        launch {
            val mine = mineMarker()
            if (mine == null) {
                dataProvider?.fetchMine(location.latitude, location.longitude, mapType)?.let {
                    it.mapType = mapType
                    originalShowList.add(it)
                }
            } else {
                mine.mineData?.let {
                    it.latitude = location.latitude
                    it.longitude = location.longitude
                    it.timestamp = System.currentTimeMillis()
                }
                mine.latLng = LatAndLng(location.latitude, location.longitude)
            }
            recalculate(true, cameraPosition)
        }
    }

    fun updateBattery(pair: Pair<*, *>) {
        updateMine { data ->
            (pair.first as? Number)?.let { data.battery = it.toInt() }
            (pair.second as? Boolean)?.let { data.charging = it }
        }
    }

    fun updateAvatar(avatar: String) {
        updateMine { it.avatar = avatar }
    }

    fun updateNickname(nickname: String) {
        updateMine { it.nickname = nickname }
    }

    fun updateMood(emotion: UserEmotion?) {
        updateMine { it.userEmotion = emotion }
    }

    fun updateRemainTime() {
        val mine = mineMarker() ?: return
        launch { updateItemUI(mine.markerId, mine.markerType) {} }
    }

    fun updateMineEffect(effect: Int) {
        val mine = mineMarker() ?: return
        launch { updateItemUI(mine.markerId, mine.markerType) {} }
    }

    fun updateWhatsUpState(state: UserWhatsUpState) {
        updateUser(state.userId) { it.whatsUpState = state.state }
    }

    fun updateHasNotWhatsUpUnreadMsg(msg: UserNotWhatsUpUnreadMsg) {
        updateUser(msg.userId) { it.hasNotWhatsUpUnreadMsg = msg.num > 0 }
    }

    fun changeMineInAppSwitchState(state: Boolean, cameraPosition: ICameraPosition) {
        updateMine { it.inAppSwitchState = if (state) 1 else 0 }
        launch { recalculate(true, cameraPosition) }
    }

    fun refreshLocalNowProgress(progress: Int, isError: Boolean = false) {
        launch {
            val local = MarkerDataNew.findOriginalMarkerDataByMarkerId(originalClusterList, -1L, MarkerDataNew.TYPE_NOW)
                ?: return@launch
            local.nowData?.let {
                it.progress = progress
                it.isError = isError
            }
            updateItemUI(local.markerId, local.markerType) {}
        }
    }

    fun refreshLocalChatBoardProgress(postId: Long, progress: Int, isError: Boolean = false) {
        launch {
            val local = MarkerDataNew.findOriginalMarkerDataByMarkerId(
                originalNotClusterList, postId, MarkerDataNew.TYPE_CHAT_BOARD
            ) ?: return@launch
            local.chatBoardInfo?.let {
                it.progress = progress
                it.isError = isError
            }
            updateItemUI(local.markerId, local.markerType) {}
        }
    }

    // endregion

    // region friends

    private fun updateUser(userId: Long, change: (FriendLocationInfoResult) -> Unit) {
        launch {
            val md = findUserMarkerData(userId) ?: return@launch
            md.userData?.let(change)
            checkZoomInAndUpdate(md.markerId, md.markerType)
            updateItemUI(md.markerId, md.markerType) { item ->
                if (item !== md) item.changeCollisionUserData(md.markerId) { it?.userData?.let(change) }
            }
        }
    }

    fun userPathChanged(path: ClientUserPath, cameraPosition: ICameraPosition) {
        launch {
            val md = findUserMarkerData(path.userId) ?: return@launch
            md.userData?.let {
                it.latitude = path.latitude
                it.longitude = path.longitude
                it.battery = path.battery
                it.charging = path.charging
                it.timestamp = System.currentTimeMillis()
            }
            // Shown where a new marker at this position would be (createUserData).
            val shown = MapUtils.getShowLatLng(path.latitude, path.longitude)
            md.latLng = LatAndLng(shown[0], shown[1])
            if (md.checkMarkerIsInOriginalClusterList()) updateClusterItem(md)
            recalculate(true, cameraPosition)
        }
    }

    fun stayIdChanged(userId: Long, stayInfo: StayInfo) {
        updateUser(userId) {}
    }

    fun moveEffectChanged(userId: Long, moveEffect: MoveEffect) {
        updateUser(userId) {}
    }

    fun positionAllowChanged(userId: Long, positionAllow: PositionAllow) {
        updateUser(userId) { it.allowed = positionAllow.allow }
    }

    fun sleepStateChanged(userId: Long, state: PositionState) {
        updateUser(userId) {
            it.sleepState = state.userState
            it.sleepTime = state.sleepTime
        }
    }

    fun updateFootPrint(userId: Long, stayPlaceInfo: StayPlaceInfo) {
        updateUser(userId) { it.placeInfo = stayPlaceInfo.placeInfo }
    }

    fun updateLocMode(userId: Long, mode: Int) {
        updateUser(userId) { it.locMode = mode }
    }

    fun updateRunningState(userId: Long, state: Int) {
        updateUser(userId) { it.userStatus = state }
    }

    fun updateInAppSwitchState(userId: Long, state: Int) {
        updateUser(userId) { it.inAppSwitchState = state }
    }

    /** A friend logged out (any non-zero status) or back in (0). */
    fun updateUserSysStatus(userId: Long, statusCode: Int) {
        updateUser(userId) {
            it.offline = statusCode != 0
            it.offlineTime = if (statusCode != 0) System.currentTimeMillis() else null
        }
    }

    fun updateFriendFreezeState(state: FriendFreezeState) {
        updateUser(state.userId) { it.freeze = state.freeze }
    }

    fun updateFriendInfo(body: FriendOnAppStatusBody) {
        updateUser(body.userId) { it.inApp = body.status }
    }

    fun updateFriendStatus(body: InAPP, cameraPosition: ICameraPosition) {
        updateUser(body.userId) { it.inApp = body.status }
        launch { recalculate(true, cameraPosition) }
    }

    fun updateFriendStar(pair: Pair<Long, Boolean>, cameraPosition: ICameraPosition) {
        updateUser(pair.first) { it.star = if (pair.second) 1 else 0 }
        launch { recalculate(true, cameraPosition) }
    }

    /** The group's labels were switched off or replaced: every member loses their label. */
    fun clearAllMemberTag(cameraPosition: ICameraPosition) {
        originalClusterList.filter { isUser(it) }.forEach { md ->
            updateUser(md.markerId) {
                it.tagName = null
                it.tagNameColor = null
            }
        }
        launch { recalculate(true, cameraPosition) }
    }

    fun clearUserTag(userId: Long, cameraPosition: ICameraPosition) {
        updateUser(userId) {
            it.tagName = null
            it.tagNameColor = null
        }
        launch { recalculate(true, cameraPosition) }
    }

    /** A member got a new label in the group. */
    fun userTagChange(tagInfo: SimpleTagInfo, cameraPosition: ICameraPosition) {
        updateUser(tagInfo.uid) {
            it.tagName = tagInfo.tagName
            it.tagNameColor = tagInfo.tagNameColor
        }
        launch { recalculate(true, cameraPosition) }
    }

    fun changeShareLocationToMe(userId: Long, share: Boolean, cameraPosition: ICameraPosition) {
        updateUser(userId) { it.shareLocationToMe = share }
        launch { recalculate(true, cameraPosition) }
    }

    fun changeShareLocationInviteTime(userId: Long, time: Long) {
        updateUser(userId) { it.shareLocationInviteTime = time }
    }

    fun allFuzzyMe(uidList: ArrayList<Long>, cameraPosition: ICameraPosition) {
        launch {
            for (uid in uidList) {
                findUserMarkerData(uid)?.let { md ->
                    md.userData?.let { md.latLng = LatAndLng(it.latitude, it.longitude) }
                    if (md.checkMarkerIsInOriginalClusterList()) updateClusterItem(md)
                }
            }
            recalculate(true, cameraPosition)
        }
    }

    fun fuzzyMeChange(uid: Long, cameraPosition: ICameraPosition) {
        allFuzzyMe(arrayListOf(uid), cameraPosition)
    }

    fun updateOnline(userData: FriendLocationInfoResult, cameraPosition: ICameraPosition) {
        launch {
            val md = findUserMarkerData(userData.userId)
            if (md == null) {
                addUser(userData)
            } else {
                md.data = userData
                md.userData = userData
                md.latLng = LatAndLng(userData.latitude, userData.longitude)
                if (md.checkMarkerIsInOriginalClusterList()) updateClusterItem(md)
            }
            recalculate(true, cameraPosition)
        }
    }

    private suspend fun addUser(user: FriendLocationInfoResult): MarkerDataNew {
        val md = MarkerDataNew.createUserData(user)
        md.mapType = mapType
        if (md.insertFromList(originalClusterList)) {
            mapInterface.addItem(md)
        }
        return md
    }

    fun addFriend(user: FriendLocationInfoResult, cameraPosition: ICameraPosition) {
        launch {
            addUser(user)
            postAllUsers()
            recalculate(true, cameraPosition)
        }
    }

    fun replaceUsers(userList: ArrayList<FriendLocationInfoResult>, cameraPosition: ICameraPosition) {
        launch {
            val old = originalClusterList.filter { isUser(it) }
            old.forEach { md ->
                if (userList.none { it.userId == md.markerId }) {
                    md.removeFromList(originalClusterList)
                    mapInterface.removeItem(md)
                }
            }
            for (user in userList) {
                val md = findUserMarkerData(user.userId)
                if (md == null) {
                    addUser(user)
                } else if (md.markerType == MarkerDataNew.TYPE_USER) {
                    md.data = user
                    md.userData = user
                    md.latLng = LatAndLng(user.latitude, user.longitude)
                    updateClusterItem(md)
                }
            }
            postAllUsers()
            recalculate(true, cameraPosition)
        }
    }

    /** Removes the friend's markers; true when the friend was the zoomed-in marker. */
    fun deleteFriend(userId: Long, cameraPosition: ICameraPosition): Boolean {
        val wasZoomIn = zoomInUserMarker?.markerId == userId
        if (wasZoomIn) mockZoomOut()
        launch {
            val md = MarkerDataNew.findOriginalUserMarkerDataByMarkerId(originalClusterList, userId)
            if (md != null) {
                md.removeFromList(originalClusterList)
                mapInterface.removeItem(md)
            }
            MarkerDataNew.findNowMarkerByUserId(originalClusterList, userId).forEach {
                it.removeFromList(originalClusterList)
                mapInterface.removeItem(it)
            }
            postAllUsers()
            recalculate(true, cameraPosition)
        }
        return wasZoomIn
    }

    fun syncFriendList(
        updateIds: List<Long>,
        addIds: List<Long>,
        deleteIds: List<Long>,
        cameraPosition: ICameraPosition
    ) {
        launch {
            for (id in deleteIds) {
                MarkerDataNew.findOriginalUserMarkerDataByMarkerId(originalClusterList, id)?.let {
                    it.removeFromList(originalClusterList)
                    mapInterface.removeItem(it)
                }
            }
            val cache = io.telnonor.lite.map.manager.UserLocationManager.get()
            for (id in addIds + updateIds) {
                val user = cache?.getLocalCacheUserData(id) ?: continue
                val md = findUserMarkerData(id)
                if (md == null) {
                    addUser(user)
                } else {
                    md.data = user
                    md.userData = user
                    md.latLng = LatAndLng(user.latitude, user.longitude)
                    updateClusterItem(md)
                }
            }
            postAllUsers()
            recalculate(true, cameraPosition)
        }
    }

    suspend fun subscribeSleepStatus(userId: Long) {
        // Her ask to be told when the sleeping friend wakes goes to the server, as on her world's map.
        TelnonorRepo.api.subscribeSleepStatus(userId)
        val md = findUserMarkerData(userId) ?: return
        checkZoomInAndUpdate(md.markerId, md.markerType)
    }

    fun refreshWakeUpMarker(userId: Long) {
        updateUser(userId) {
            it.sleepState = 0
            it.sleepTime = null
        }
    }

    /** A friend's remark changed: their marker shows the new name. */
    fun updateRemarkInUser(friendInfo: FriendInfo) {
        launch {
            val md = findUserMarkerData(friendInfo.userId) ?: return@launch
            md.userData?.remark = friendInfo.remark
            updateItemUI(md.markerId, md.markerType) {}
            checkZoomInAndUpdate(md.markerId, md.markerType)
        }
    }

    /** A friend's remark changed: their Now markers show the new name. */
    fun updateRemarkInNow(friendInfo: FriendInfo) {
        launch {
            MarkerDataNew.findNowMarkerByUserId(originalClusterList, friendInfo.userId).forEach {
                it.nowData?.remark = friendInfo.remark
                updateItemUI(it.markerId, it.markerType) {}
            }
        }
    }

    fun updateUserMood(emotion: UserEmotion) {
        launch { updateUserMoodBody(emotion) }
    }

    // endregion

    // region nows, places, other types

    suspend fun deleteNow(nowId: Long?) {
        nowId ?: return
        val md = MarkerDataNew.findOriginalMarkerDataByMarkerId(originalClusterList, nowId, MarkerDataNew.TYPE_NOW)
            ?: return
        clearZoomInData(nowId, MarkerDataNew.TYPE_NOW)
        md.removeFromList(originalClusterList)
        mapInterface.removeItem(md)
        recalculate(true, lastCameraPosition)
    }

    fun deleteNow(nowId: Long?, cameraPosition: ICameraPosition) {
        launch {
            deleteNow(nowId)
            recalculate(true, cameraPosition)
        }
    }

    /** The planet's Nows and shown users replace the ones on the map. */
    fun replacePlanetData(
        nowList: List<NowLocationResult>?,
        userList: List<FriendLocationInfoResult>?,
        cameraPosition: ICameraPosition
    ) {
        launch {
            val nows = nowList.orEmpty().map { MarkerDataNew.createPlanetNowData(it).also { md -> md.mapType = mapType } }
            updateTypeData(nows, MarkerDataNew.TYPE_NOW_PLANET, cameraPosition)
            val users = userList.orEmpty().map { MarkerDataNew.createUserData(it).also { md -> md.mapType = mapType } }
            updateTypeData(users, MarkerDataNew.TYPE_USER, cameraPosition)
            postAllUsers()
        }
    }

    /** The planet's places replace the place markers on the map. */
    fun replacePlace(placeList: List<PlaceInfo>?, cameraPosition: ICameraPosition) {
        launch {
            val places = placeList.orEmpty().map {
                MarkerDataNew.createPlaceData(it, LatAndLng(it.latitude, it.longitude)).also { md -> md.mapType = mapType }
            }
            updateTypeData(places, MarkerDataNew.TYPE_PLACE, cameraPosition)
        }
    }

    /** My marker shows the atlas title once the planet's atlas task is complete. */
    fun refreshMarkerAboutMe(complete: Boolean, cameraPosition: ICameraPosition) {
        updateMine { it.completeTask = complete }
        launch { recalculate(false, cameraPosition) }
    }

    /** Off a school planet my markers weigh less on the school map. */
    fun changeSchoolPlanet(isSchoolPlanet: Boolean, cameraPosition: ICameraPosition) {
        launch {
            for (md in originalShowList) {
                md.isSchoolPlanet = isSchoolPlanet
                md.buildWeight()
            }
            recalculate(true, cameraPosition)
        }
    }

    suspend fun updateNowPreview(nowId: Long?) {
        nowId ?: return
        updateItemUI(nowId, MarkerDataNew.TYPE_NOW) {}
    }

    fun updateNowReadState(userId: Long) {
        launch {
            MarkerDataNew.findNowMarkerByUserId(currCollisionList, userId).forEach {
                updateItemUI(it.markerId, it.markerType) {}
            }
            findUserMarkerData(userId)?.let { updateItemUI(it.markerId, it.markerType) {} }
        }
    }

    fun updateNowReadState(userIds: List<Long>) {
        userIds.forEach { updateNowReadState(it) }
    }

    suspend fun jumpPlanet(data: Any?) {
        val id = (data as? Number)?.toLong() ?: return
        val md = findMarkerDataByIdType(id, MarkerDataNew.TYPE_NOW_PLANET) ?: return
        markerClickMapMoveLatLng.value = md
    }

    fun addNow(nowData: NowLocationResult, cameraPosition: ICameraPosition) {
        launch {
            val md = MarkerDataNew.createNowData(nowData)
            md.mapType = mapType
            if (md.insertFromList(originalClusterList)) mapInterface.addItem(md)
            recalculate(true, cameraPosition)
        }
    }

    fun updateNow(location: Location, cameraPosition: ICameraPosition, reload: Boolean) {
        launch {
            val provider = dataProvider ?: return@launch
            val list = provider.fetchNowInfo(location.latitude, location.longitude, false, mapType) ?: return@launch
            if (reload || !friendTab) updateTypeData(list, MarkerDataNew.TYPE_NOW, cameraPosition)
        }
    }

    fun updateSecondaryMarkerData(location: Location, cameraPosition: ICameraPosition) {
        launch {
            val provider = dataProvider ?: return@launch
            val lat = location.latitude
            val lng = location.longitude
            provider.fetchEventInfo(lat, lng, false, mapType)?.let {
                updateTypeData(it, MarkerDataNew.TYPE_EVENT, cameraPosition)
            }
            provider.fetchGroupInfo(lat, lng, false, mapType)?.let {
                updateTypeData(it, MarkerDataNew.TYPE_GROUP, cameraPosition)
            }
            provider.fetchChatBoardInfo(lat, lng, false, mapType)?.let {
                updateTypeData(it, MarkerDataNew.TYPE_CHAT_BOARD, cameraPosition)
            }
        }
    }

    fun updatePlace(location: Location, cameraPosition: ICameraPosition) {
        launch {
            val list = dataProvider?.fetchPlaceInfo(location.latitude, location.longitude, false, mapType)
                ?: return@launch
            updateTypeData(list, MarkerDataNew.TYPE_PLACE, cameraPosition)
        }
    }

    /** Puts the changed fence into the fence list, or takes it out when it is switched off. */
    fun updatePlaceFence(fenceData: FenceData) {
        val list = ArrayList(fenceListLiveData.value ?: arrayListOf())
        list.removeAll { it.id == fenceData.id }
        if (fenceData.isHighlightedValue()) list.add(fenceData)
        fenceListLiveData.value = list
    }

    fun updateFenceList() {
        launch {
            dataProvider?.fetchFenceList()?.let { fenceListLiveData.value = it }
        }
    }

    fun updatePlaceInfo(placeInfo: PlaceInfo, cameraPosition: ICameraPosition) {
        launch {
            val md = findMarkerDataByIdType(placeInfo.id, placeInfo.markerType)
            if (md == null) {
                val created = MarkerDataNew.createPlaceData(placeInfo, LatAndLng(placeInfo.latitude, placeInfo.longitude))
                created.mapType = mapType
                created.insertFromList(originalNotClusterList)
            } else {
                md.data = placeInfo
                md.placeData = placeInfo
                md.latLng = LatAndLng(placeInfo.latitude, placeInfo.longitude)
            }
            recalculate(false, cameraPosition)
        }
    }

    fun placeChange(placeList: List<PlaceInfo>) {
        launch {
            for (place in placeList) {
                findMarkerDataByIdType(place.id, place.markerType)?.let { md ->
                    md.data = place
                    md.placeData = place
                    updateItemUI(md.markerId, md.markerType) {}
                }
            }
        }
    }

    fun updatePlaceSign(placeInfo: PlaceInfo) {
        launch {
            findMarkerDataByIdType(placeInfo.id, placeInfo.markerType)?.let { md ->
                md.placeData = placeInfo
                md.data = placeInfo
                updateItemUI(md.markerId, md.markerType) {}
            }
        }
    }

    /** The place's bookmark state changed: its marker shows the new data. */
    fun updatePlaceCollect(placeInfo: PlaceInfo) {
        updatePlaceSign(placeInfo)
    }

    /** Zooms the place's marker in where it stands, adding the marker when it is not on the map. */
    fun showPlaceMarker(placeInfo: PlaceInfo, cameraPosition: ICameraPosition) {
        launch {
            val md = findMarkerDataByIdType(placeInfo.id, placeInfo.markerType)
                ?: MarkerDataNew.createPlaceData(placeInfo, LatAndLng(placeInfo.latitude, placeInfo.longitude)).also {
                    it.mapType = mapType
                    it.insertFromList(originalNotClusterList)
                }
            markerZoomIn(md, cameraPosition)
        }
    }

    fun removePlaceMarker(placeInfo: PlaceInfo, cameraPosition: ICameraPosition) {
        launch {
            val md = findMarkerDataByIdType(placeInfo.id, placeInfo.markerType) ?: return@launch
            clearZoomInData(md.markerId, md.markerType)
            md.removeFromList(originalNotClusterList)
            recalculate(false, cameraPosition)
        }
    }

    fun showNearbyData(data: NearbyData, cameraPosition: ICameraPosition) {
        launch {
            data.strangerList?.let { updateTypeData(it, MarkerDataNew.TYPE_STRANGER, cameraPosition) }
            data.nowList?.let { updateTypeData(it, MarkerDataNew.TYPE_NOW, cameraPosition) }
            data.groupList?.let { updateTypeData(it, MarkerDataNew.TYPE_GROUP, cameraPosition) }
            data.chatBoardList?.let { updateTypeData(it, MarkerDataNew.TYPE_CHAT_BOARD, cameraPosition) }
        }
    }

    fun showNearbyPlace(list: ArrayList<MarkerDataNew>, cameraPosition: ICameraPosition) {
        launch { updateTypeData(list, MarkerDataNew.TYPE_PLACE, cameraPosition) }
    }

    fun showNearbyAds(list: ArrayList<MarkerDataNew>, cameraPosition: ICameraPosition) {
        launch { updateTypeData(list, MarkerDataNew.TYPE_ADS, cameraPosition) }
    }

    fun updateAdsInfo(location: Location, cameraPosition: ICameraPosition) {
        launch {
            val list = dataProvider?.fetchAdsMarkerInfo(location.latitude, location.longitude, false, mapType)
                ?: return@launch
            updateTypeData(list, MarkerDataNew.TYPE_ADS, cameraPosition)
        }
    }

    fun updateUnknownFootstep(location: Location, cameraPosition: ICameraPosition) {
        launch {
            val list = dataProvider?.fetchUnknownFootstepInfo(location.latitude, location.longitude, mapType)
                ?: return@launch
            updateTypeData(list, MarkerDataNew.TYPE_UNKNOWN_FOOTSTEP, cameraPosition)
        }
    }

    fun updateMapMainCoinList(list: ArrayList<MarkerDataNew>, cameraPosition: ICameraPosition) {
        coinListJob?.cancel()
        coinListJob = launch { updateTypeData(list, MarkerDataNew.TYPE_COIN, cameraPosition) }
    }

    fun updateCoinList(cameraPosition: ICameraPosition) {
        coinListJob?.cancel()
        coinListJob = launch {
            val list = dataProvider?.fetchCoinList() ?: return@launch
            updateTypeData(list, MarkerDataNew.TYPE_COIN, cameraPosition)
        }
    }

    fun cancelCoinListRequest() {
        coinListJob?.cancel()
        coinListJob = null
    }

    fun updateCoinData(coinData: CoinData, cameraPosition: ICameraPosition) {
        launch {
            val md = findMarkerDataByIdType(coinData.coinId, MarkerDataNew.TYPE_COIN)
            if (md == null) {
                val created = MarkerDataNew.createCoinMarker(coinData)
                created.mapType = mapType
                created.insertFromList(originalNotClusterList)
            } else {
                md.data = coinData
                md.coinData = coinData
            }
            recalculate(false, cameraPosition)
        }
    }

    /** Removes the markers of [markerType] from the map and returns them for a later restore. */
    suspend fun hideMarkerDataByType(markerType: Int, cameraPosition: ICameraPosition): ArrayList<MarkerDataNew> {
        val hidden = MarkerDataNew.findOriginalListByType(originalNotClusterList, markerType)
        hidden.forEach { it.removeFromList(originalNotClusterList) }
        val hiddenCluster = MarkerDataNew.findOriginalListByType(originalClusterList, markerType)
        hiddenCluster.forEach {
            it.removeFromList(originalClusterList)
            mapInterface.removeItem(it)
        }
        hidden.addAll(hiddenCluster)
        zoomInMarkerData?.let { if (it.markerType == markerType) mockZoomOut() }
        recalculate(hiddenCluster.isNotEmpty(), cameraPosition)
        return hidden
    }

    suspend fun updateNearbyDataByType(list: List<MarkerDataNew>, markerType: Int, cameraPosition: ICameraPosition) {
        updateTypeData(list, markerType, cameraPosition)
    }

    fun fetchFootstepData(
        lifecycleScope: CoroutineScope,
        mapView: IMapView,
        footstepMapLayer: FootstepMapLayer,
        map: IMap,
        uid: Long?
    ) {
        lifecycleScope.launch {
            dataProvider?.fetchFootstepData(lifecycleScope, mapView, footstepMapLayer, map, uid)
        }
    }

    // endregion

    // region tab switch cache

    private var switchTabJob: Job? = null

    /** The friend tab's markers, kept while the explore tab shows other data. */
    fun cacheMarkerData(): Any {
        return CacheFriendData(
            System.currentTimeMillis(),
            ArrayList(originalClusterList),
            ArrayList(originalNotClusterList)
        )
    }

    /** Takes every marker but mine off the map. */
    fun clearData(cameraPosition: ICameraPosition) {
        switchTabJob?.cancel()
        mockZoomOut()
        switchTabJob = launch {
            originalClusterList.clear()
            originalNotClusterList.clear()
            noLocationUserList.clear()
            resetClusterItems()
            recalculate(true, cameraPosition)
        }
    }

    /**
     * Back on the friend tab: puts the cached markers back. Returns true when there was a cache;
     * false when the data has to be loaded again.
     */
    fun clearAndSetCacheData(
        cacheData: CacheFriendData?,
        hasFenceUpdate: Boolean,
        cameraPosition: ICameraPosition
    ): Boolean {
        switchTabJob?.cancel()
        mockZoomOut()
        if (hasFenceUpdate) updateFenceList()
        val cache = cacheData ?: return false
        switchTabJob = launch {
            originalClusterList.clear()
            originalClusterList.addAll(cache.clusterData)
            originalNotClusterList.clear()
            originalNotClusterList.addAll(cache.notClusterData)
            resetClusterItems()
            postAllUsers()
            recalculate(true, cameraPosition)
        }
        return true
    }

    fun cancelSwitchTabJob() {
        switchTabJob?.cancel()
        switchTabJob = null
    }

    // endregion

    /**
     * Splits the markers of one type into removed, changed and added lists.
     */
    class MarkerDiff {
        val deleteList = ArrayList<MarkerDataNew>()
        val updateList = ArrayList<MarkerDataNew>()
        val insertList = ArrayList<MarkerDataNew>()

        fun diff(oldList: List<MarkerDataNew>, newList: List<MarkerDataNew>) {
            deleteList.clear()
            updateList.clear()
            insertList.clear()
            oldList.forEach { o -> if (newList.none { it.simpleEquals(o) }) deleteList.add(o) }
            newList.forEach { n ->
                if (oldList.any { it.simpleEquals(n) }) updateList.add(n) else insertList.add(n)
            }
        }
    }
}
