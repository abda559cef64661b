/*
 * Keeps marker data for the map per type, chooses which items are drawn for the current camera,
 * and turns those choices into map markers. Data enters through resetDataList, addOrUpdateDataItem
 * and the delete methods, which store it in MapMarkerDataManager, feed clusterable types into
 * ClusterManager, and queue a recalculation on MapActionManager. Queued actions come back through
 * dealClusterAction and dealShowScreenAction. These merge stored data with the last cluster
 * result, project it to screen points, sort it, run collision, and diff it against showDataList
 * under a mutex, reporting changes through DataCallback. insertMarker, updateMarker and
 * deleteMarker use per-type strategies and keep markerMap and marker2DataMap in step.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import kotlinx.coroutines.launch
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.algorithm.cluster.ClusterManager
import io.telnonor.lite.map.algorithm.collision.CollisionUtils
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.interfaces.ILevelData
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTCircle
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.map.model.UTCircleOptions
import io.telnonor.lite.map.utils.MapProjection
import io.telnonor.lite.utils.ex.toArrayList
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.utils.DataPosDiffHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Implements ComponentCallbacks so that onLowMemory can release what the strategy factory holds;
 * init registers this callback and onCleared unregisters it.
 */
class MapMarkerManager : BaseViewModel(), ComponentCallbacks {

    private val log: CTLog by lazy { CTLog("MapMarkerManager") }
    private var context: Context? = null
    private var mapHelper: MapHelper? = null
    /**
     * Resolves a strategy from a marker type and also receives reusable markers through
     * cacheMarker in deleteMarker.
     */
    private val mapMarkerStrategyFactory by lazy { MapMarkerStrategyFactory() }
    /**
     * Holds the original data per type; showScreenData walks its originalDataMap and the lookup
     * methods read from it.
     */
    private val mapMarkerDataManager by lazy { MapMarkerDataManager() }
    /**
     * 地图上显示的数据
     */
    private val showDataList = ArrayList<IMapMarkerData>()
    /**
     * 数据key对应的标记集合
     */
    private val markerMap = HashMap<String, MarkerList<IUTBaseModel>>()
    /**
     * Maps a map marker id to its data item; strategies receive it on insert and update,
     * deleteMarker removes the ids of deleted markers, and getMarkerData reads it.
     */
    private val marker2DataMap = HashMap<String, IMapMarkerData>()
    /**
     * Receives each old and new show list in updateData before updateMarkerData runs.
     */
    val dataDiffHelper = DataPosDiffHelper<IMapMarkerData>()
    private var mapType = 1
    /**
     * Serialises updateData so that one diff cannot read showDataList while another replaces it.
     */
    private val dataLock by lazy { Mutex() }
    /**
     * MarkerList.add also reads this flag, so markers added while everything is hidden follow the
     * hidden state.
     */
    var isHideAll = false
        private set
    var isReshowFocusMarker: Boolean = false
    private val clusterManager by lazy {
        ClusterManager<IMapMarkerData>().apply {
            setClusterType(ClusterManager.TYPE_TREE)
        }
    }
    private var mapProjection: MapProjection? = null
    private var mapWidth = 0
    private var mapHeight = 0
    /**
     * lastZoom and lastChangeTime change only in clusterData; onCameraChange compares camera
     * events against them.
     */
    private var lastZoom = 0f
    private var lastChangeTime = 0L
    /**
     * Holds the last clustering output; every screen pass merges it in until the next clustering
     * replaces it.
     */
    private var clusterResult: ArrayList<out IMapMarkerData>? = null
    var dataCallback: DataCallback? = null

    private var newestCameraPosition: ICameraPosition? = null

    /**
     * Both callbacks are wired here, and each handler calls runNextAction when it finishes so the
     * queue keeps moving.
     */
    internal val mapActionManager: MapActionManager by lazy {
        MapActionManager().apply {
            clusterAction = { action, _ ->
                dealClusterAction(action)
            }
            showScreenAction = { action, lastActionTime ->
                dealShowScreenAction(action, lastActionTime)
            }
        }
    }

    /**
     * 放大的标记
     */
    var zoomInData: IMapMarkerData? = null
        private set
    /**
     * This is the circle drawn for a focused coin; it is removed before a new one is drawn and in
     * recoverMapMarker.
     */
    private var zoomInCircle: IUTCircle? = null
    /**
     * onMarkerZoomIn cancels this job so that a pending recover cannot reshow markers after a new
     * item gets focus.
     */
    private var coinZoomOutJob: Job? = null

    /**
     * Call this before any other method; with a null context the memory callback is not
     * registered.
     */
    fun init(
        context: Context?,
        lifecycleOwner: LifecycleOwner,
        mapHelper: MapHelper?,
        mapType: Int = 1
    ) {
        this.context = context
        this.mapHelper = mapHelper
        this.mapType = mapType
        mapMarkerStrategyFactory.init(lifecycleOwner)
        initLowMemoryListener(context)
    }

    /**
     * Sets the size and density of the projection used by setScreenPoint when the camera does not
     * convert points itself; until this runs, that path gives no screen points.
     */
    fun initMapProjection(
        cameraPosition: ICameraPosition,
        mapWidth: Int,
        mapHeight: Int,
        resources: Resources
    ) {
        val latLng = cameraPosition.centerLatLng()
        val zoom = cameraPosition.zoom()
        this.mapWidth = mapWidth
        this.mapHeight = mapHeight
        mapProjection = MapProjection.Builder()
            .center(latLng.lat, latLng.lng)
            .size(mapWidth, mapHeight)
            .density(resources)
            .zoom(zoom)
            .build()
    }

    private fun getCameraPosition(): ICameraPosition? {
        return mapHelper?.cameraPosition
    }

    /**
     * The callback is registered on the application context, and onCleared unregisters it from the
     * same context.
     */
    private fun initLowMemoryListener(context: Context?) {
        context ?: return
        context.applicationContext.registerComponentCallbacks(this)
    }

    /**
     * For cluster types the executeOperate flag is ignored: clustering always runs, and it queues
     * its own screen pass afterwards.
     */
    fun resetDataList(
        type: Int,
        list: ArrayList<out IMapMarkerData>?,
        executeOperate: Boolean = true
    ) {
        mapMarkerDataManager.resetDataList(type, list)
        if (MapMarkerType.isCluster(type)) {
            resetClusterItems(type, list)
            executeClusterOperate()
        } else if (executeOperate) {
            executeShowScreenOperate()
        }
    }

    /**
     * Each of the four place types is reset with only its own entries, so places with any other
     * markerType are dropped. A null list clears all four types, and each reset queues its own
     * recalculation.
     */
    fun resetPlaceDataList(list: ArrayList<PlaceInfo>?) {
        launch {
            //按地点类型分别重置
            for (type in intArrayOf(MapMarkerType.TYPE_PLACE, MapMarkerType.TYPE_PLACE_NORMAL, MapMarkerType.TYPE_PLACE_STICKY, MapMarkerType.TYPE_PLACE_SPECIAL)) {
                resetDataList(type, list?.filter { place -> place.markerType == type }?.toArrayList())
            }
        }
    }

    /**
     * Add and update share addDataItem; only the recalculation that follows differs by whether the
     * type clusters.
     */
    fun addOrUpdateDataItem(item: IMapMarkerData) {
        mapMarkerDataManager.addDataItem(item)
        if (MapMarkerType.isCluster(item.markerType)) {
            addClusterItem(item)
            executeClusterOperate()
        } else {
            executeShowScreenOperate()
        }
    }

    fun deleteDataItem(item: IMapMarkerData) {
        mapMarkerDataManager.deleteDataItem(item)
        if (MapMarkerType.isCluster(item.markerType)) {
            removeClusterItem(item)
            executeClusterOperate()
        } else {
            executeShowScreenOperate()
        }
    }

    /**
     * 删除非聚合数据
     */
    fun deleteNotClusterDataItem(dataId: Long, dataType: Int) {
        // This never touches ClusterManager, so it fits only types that are not clustered.
        mapMarkerDataManager.deleteDataItem(dataId, dataType)
        executeShowScreenOperate()
    }

    /**
     * There are three cases: an empty old list takes the new list as a plain insert, an empty new
     * list deletes everything, and otherwise the lists are diffed. For example, old [A, B] and new
     * [B, C] go to the diff helper and updateMarkerData.
     */
    private suspend fun updateData(list: ArrayList<out IMapMarkerData>?) {
        // The copy keeps showDataList independent of the collision list passed in.
        val newList = list?.toArrayList() ?: ArrayList()
        dataLock.withLock {
            val oldList = showDataList
            if (oldList.isEmpty()) {
                if (newList.isEmpty()) {
                    return@withLock
                }
                showDataList.addAll(newList)
                withContext(Dispatchers.Main) { dataCallback?.insertList(newList) }
                return@withLock
            }
            if (newList.isEmpty()) {
                // The callback receives showDataList itself, which is cleared right after it
                // returns, so it must not keep that reference.
                withContext(Dispatchers.Main) { dataCallback?.deleteList(oldList) }
                showDataList.clear()
                return@withLock
            }
            //计算差异
            dataDiffHelper.submitList(oldList, newList)
            updateMarkerData(this@MapMarkerManager, oldList, newList)
            // The old contents are replaced only after the diff and the marker update have used
            // them.
            withContext(Dispatchers.Default) {
                oldList.clear()
                oldList.addAll(newList)
            }
        }
    }

    private fun resetClusterItems(markerType: Int, list: ArrayList<out IMapMarkerData>?) {
        clusterManager.reset(markerType)
        // A null list adds nothing, which leaves the type empty after the reset.
        clusterManager.addItems(list ?: ArrayList())
    }

    private fun addClusterItem(item: IMapMarkerData) {
        clusterManager.addItem(item)
    }

    private fun removeClusterItem(item: IMapMarkerData) {
        clusterManager.removeItem(item)
    }

    fun onCameraMove(cameraPosition: ICameraPosition) {
        onCameraChange(cameraPosition)
    }

    fun onCameraIdle(cameraPosition: ICameraPosition) {
        onCameraChange(cameraPosition, true)
    }

    /**
     * The rules are these. A move at an unchanged zoom, or any idle event, runs a screen pass.
     * Clustering runs on idle only if the zoom differs from lastZoom. While moving, clustering
     * runs only if the zoom is at least one level away and at least 1000 ms have passed since the
     * last clustering. Example: lastZoom is 15 and a move reaches 16.2 after 1.5 s, so there is no
     * direct screen pass but clustering runs and then queues one; a move to 15.5 runs neither.
     */
    private fun onCameraChange(cameraPosition: ICameraPosition, isIdle: Boolean = false) {
        newestCameraPosition = cameraPosition
        //移动地图缩放级别不变
        val currZoom = cameraPosition.zoom()
        if (lastZoom == currZoom || isIdle) {
            //执行可视区域显示的点
            executeShowScreenOperate(cameraPosition, isIdle)
        }
        if (isIdle) {
            //移动地图结束时，地图缩放级别改变才执行聚合渲染
            if (lastZoom == currZoom) {
                return
            }
        } else {
            val diffZoom = abs(lastZoom - currZoom)
            val diffTime = System.currentTimeMillis() - lastChangeTime
            //移动时，地图缩放级别至少每秒改变1级才执行聚合渲染
            if (!(diffZoom >= 1f) || diffTime < 1000) {
                return
            }
        }
        //执行聚合
        executeClusterOperate(cameraPosition, isIdle)
    }

    /**
     * A key with no marker list, or an empty one, goes through insert; when it has no list yet, a
     * MarkerList is created and stored first. A key with markers goes through update.
     */
    fun insertMarker(map: IMap?, insertList: ArrayList<IMapMarkerData>) {
        map ?: return
        for (item in insertList) {
            //标记集合
            val markers = markerMap[item.key()]
            if (markers.isNullOrEmpty()) {
                insertItem(map, item, markers ?: MarkerList<IUTBaseModel>().also {
                    markerMap[item.key()] = it
                })
            } else {
                updateItem(map, item, markers)
            }
        }
    }

    /**
     * Updates follow the same path, because insert or update is decided by whether markers already
     * exist for the key.
     */
    fun updateMarker(map: IMap?, updateList: ArrayList<IMapMarkerData>) {
        insertMarker(map, updateList)
    }

    /**
     * The strategy is told about the deletion first, then the key's markers are dropped. For
     * place, NOW and COIN types, IUTMarker instances go to the factory cache instead of being
     * removed; other models such as circles are always removed.
     */
    fun deleteMarker(deleteList: ArrayList<IMapMarkerData>) {
        for (item in deleteList) {
            val itemType = item.markerType
            val isCacheMarker = MapMarkerType.isPlace(itemType) ||
                itemType == MapMarkerType.TYPE_NOW ||
                itemType == MapMarkerType.TYPE_COIN
            getStrategy(item)?.delete(item)

            val markers = markerMap.remove(item.key()) ?: continue
            for (marker in markers) {
                if (marker is IUTMarker) {
                    marker.id?.let { markerId -> marker2DataMap.remove(markerId) }
                    //可复用的标记放入缓存
                    if (isCacheMarker) {
                        mapMarkerStrategyFactory.cacheMarker(itemType, marker)
                        continue
                    }
                }
                marker.remove()
            }
        }
    }

    fun hideAllMarkers() {
        if (isHideAll) {
            return
        }
        // The flag is set before the loop, so MarkerList.add hides markers that arrive after this
        // call.
        isHideAll = true
        for (key in markerMap.keys) {
            markerMap[key]?.forEach { model -> model.visible(false) }
        }
    }

    /**
     * This acts only on the friend tab and only when markers are hidden; otherwise isHideAll stays
     * as it is.
     */
    fun reshowAllMarkers(isFriendTab: Boolean) {
        if (!isFriendTab) {
            return
        }
        if (!isHideAll) {
            return
        }
        isHideAll = false
        for (key in markerMap.keys) {
            markerMap[key]?.forEach { model -> model.visible(true) }
        }
    }

    fun getMarkerData(markerId: String): IMapMarkerData? {
        return marker2DataMap[markerId]
    }

    /**
     * A type with no stored entry gives a new empty list.
     */
    suspend fun getDataByType(type: Int): ArrayList<out IMapMarkerData> {
        return withContext(Dispatchers.Default) {
            mapMarkerDataManager.getDataByType(type) ?: ArrayList()
        }
    }

    /**
     * Concatenates the four place types in a fixed order; the casts assume that those lists hold
     * PlaceInfo.
     */
    suspend fun getPlaceData(): ArrayList<PlaceInfo> {
        return withContext(Dispatchers.Default) {
            val list = ArrayList<PlaceInfo>()
            mapMarkerDataManager.getDataByType(MapMarkerType.TYPE_PLACE)?.apply {
                list.addAll(this as ArrayList<PlaceInfo>)
            }
            mapMarkerDataManager.getDataByType(MapMarkerType.TYPE_PLACE_NORMAL)?.apply {
                list.addAll(this as ArrayList<PlaceInfo>)
            }
            mapMarkerDataManager.getDataByType(MapMarkerType.TYPE_PLACE_STICKY)?.apply {
                list.addAll(this as ArrayList<PlaceInfo>)
            }
            mapMarkerDataManager.getDataByType(MapMarkerType.TYPE_PLACE_SPECIAL)?.apply {
                list.addAll(this as ArrayList<PlaceInfo>)
            }
            list
        }
    }

    suspend fun getDataByIdType(markerId: Long, markerType: Int): IMapMarkerData? {
        return withContext(Dispatchers.Default) {
            mapMarkerDataManager.getDataByIdType(markerId, markerType)
        }
    }

    /**
     * The focused item is checked first without changing threads, then the coin list is scanned. A
     * null coinNum matches a coin whose coinNo is null.
     */
    suspend fun findCoinByNum(coinNum: String?): IMapMarkerData? {
        zoomInData?.let { zoomInData ->
            if (zoomInData is CoinData && zoomInData.coinNo == coinNum) {
                return zoomInData
            }
        }
        return withContext(Dispatchers.Default) {
            getDataByType(MapMarkerType.TYPE_COIN).firstOrNull { data -> data is CoinData && data.coinNo == coinNum }
        }
    }

    fun onMarkerClicked(map: IMap?, data: IMapMarkerData) {
        onMarkerZoomIn(map, data)
    }

    /**
     * onMarkerNormal first clears a focus held by a different item. If the type has no strategy,
     * this returns before zoomInData is set, so such data never takes focus.
     */
    fun onMarkerZoomIn(map: IMap?, data: IMapMarkerData, isMarkerClicked: Boolean = true) {
        onMarkerNormal(data)
        val strategy = mapMarkerStrategyFactory.getStrategy(data.markerType) ?: return
        if (isMarkerClicked) {
            strategy.onMarkerClicked(data)
        }
        zoomInData = data
        coinZoomOutJob?.cancel()
        coinZoomOutJob = null
    }

    /**
     * Focus is kept when the new item is the same as the current one according to areSame.
     */
    fun onMarkerNormal(newItem: IMapMarkerData? = null) {
        val oldItem = zoomInData ?: return
        if (newItem != null && oldItem.areSame(newItem)) {
            return
        }
        zoomInData = null
    }

    fun hasMarkerInFocus(): Boolean {
        return zoomInData is PlaceInfo || zoomInData is CoinData
    }

    /**
     * Focus is cleared on both paths; a focused coin waits 300 ms before markers are reshown.
     * Without a focused place or coin, markers are not reshown here.
     */
    fun recoverMapMarker(isFriendTab: Boolean = true) {
        if (hasMarkerInFocus()) {
            zoomInCircle?.remove()
            coinZoomOutJob = launch {
                if (zoomInData is CoinData) {
                    onMarkerNormal()
                    delay(300)
                } else {
                    onMarkerNormal()
                }
                reshowAllMarkers(isFriendTab)
            }
        } else {
            onMarkerNormal()
        }
    }

    /**
     * The old circle is removed even when this returns early, so a ready, waiting-to-throw or
     * exchanged coin, or one without a radius, is left with no circle. The circle stays null if
     * mapHelper or its map is null.
     */
    fun showZoomInCoinCircle(coinData: CoinData) {
        val coinFillColor by lazy { Color.parseColor("#333586F7") }
        val coinStrokeColor by lazy { Color.parseColor("#FFFFFE") }
        val coinStrokeWidth by lazy { getDp(2f) }
        //原圆圈处理
        zoomInCircle?.remove()
        //取消判断
        if (coinData.isReadyCoin() || coinData.isWaitThrow() || coinData.isExchange()) {
            return
        }
        val radius = coinData.coinCircleVo?.radius?.toDouble() ?: return
        val option = UTCircleOptions(coinData.latLng)
            .radius(radius)
            .fillColor(coinFillColor)
            .strokeColor(coinStrokeColor)
            .strokeWidth(coinStrokeWidth)
        zoomInCircle = mapHelper?.map?.addCircle(option)
    }

    /**
     * With no strategy for the type, nothing is drawn and the empty MarkerList stays under the
     * key, so the next insertMarker tries the insert again.
     */
    private fun insertItem(map: IMap, item: IMapMarkerData, markers: ArrayList<IUTBaseModel>) {
        getStrategy(item)?.insert(map, item, markers, marker2DataMap)
    }

    private fun updateItem(map: IMap, item: IMapMarkerData, markers: ArrayList<IUTBaseModel>) {
        getStrategy(item)?.update(map, item, markers, marker2DataMap)
    }

    private fun getStrategy(item: IMapMarkerData): IMapMarkerStrategy? {
        return mapMarkerStrategyFactory.getStrategy(item.markerType)
    }

    /**
     * lastZoom and lastChangeTime are updated before clustering, so later camera events compare
     * against the zoom actually clustered. A screen pass with the same camera follows.
     */
    private suspend fun clusterData(cameraPosition: ICameraPosition) {
        lastZoom = cameraPosition.zoom()
        lastChangeTime = System.currentTimeMillis()
        val clusterData = clusterManager.cluster(lastZoom)
        this.clusterResult = clusterData?.markerList
        //需要展示原始数据
        executeShowScreenOperate(cameraPosition)
    }

    private fun executeClusterOperate() {
        // With no camera from mapHelper, nothing is queued.
        val cameraPosition = getCameraPosition() ?: return
        executeClusterOperate(cameraPosition)
    }

    private fun executeClusterOperate(cameraPosition: ICameraPosition, isIdle: Boolean = true) {
        // Queues a clustering request tagged 5000; isIdle defaults to true when the request does
        // not come from a camera move.
        mapActionManager.recalculate(5000, cameraPosition, isIdle)
    }

    private fun executeShowScreenOperate() {
        val cameraPosition = getCameraPosition() ?: return
        executeShowScreenOperate(cameraPosition)
    }

    private fun executeShowScreenOperate(cameraPosition: ICameraPosition, isIdle: Boolean = true) {
        // Queues a screen-display request tagged 6000 on the same action queue.
        mapActionManager.recalculate(6000, cameraPosition, isIdle)
    }

    private fun dealClusterAction(action: MapActionManager.MapAction) {
        // The live camera replaces the one stored with the action, and runNextAction runs on both
        // success and failure so the queue never stalls.
        launchOnUiTryCatch({
            val cameraPosition = getCurrCameraPosition(action.cameraPosition)
            clusterData(cameraPosition)
            mapActionManager.runNextAction(action.type)
        }, {
            it.printStackTrace()
            mapActionManager.runNextAction(action.type)
        })
    }

    private fun dealShowScreenAction(action: MapActionManager.MapAction, lastActionTime: Long) {
        launchOnUiTryCatch({
            showScreenData(getCurrCameraPosition(action.cameraPosition))
            mapActionManager.runNextAction(action.type, lastActionTime)
        }, {
            it.printStackTrace()
            // On failure, -1 is passed in place of the received lastActionTime.
            mapActionManager.runNextAction(action.type, -1)
        })
    }

    /**
     * Stored data of every type except place, NOW and coin passes the zoom filter, then the screen
     * check unless isOnlyShowInScreen is false. The cluster result is always screen-checked.
     * Points are projected, the items sorted, collision applied, and the result diffed. Exceptions
     * are printed and swallowed here, so a failed pass leaves showDataList unchanged and never
     * reaches the failure branch of dealShowScreenAction.
     */
    internal suspend fun showScreenData(cameraPosition: ICameraPosition) {
        withContext(Dispatchers.Default) {
            try {
                val screenList = ArrayList<IMapMarkerData>()
                val cacheList = mapMarkerDataManager.originalDataMap
                val cnt = cacheList.size()
                val currZoom = cameraPosition.zoom()
                for (i in 0 until cnt) {
                    val type = cacheList.keyAt(i)
                    if (type == MapMarkerType.TYPE_PLACE || type == MapMarkerType.TYPE_NOW || type == MapMarkerType.TYPE_COIN) {
                        continue
                    }
                    // A type whose stored value is null is skipped; the cast assumes that each
                    // value is a list of marker data.
                    val typeList = cacheList.valueAt(i) as ArrayList<out IMapMarkerData>? ?: continue
                    for(markerData in typeList) {
                        val latLng = markerData.latLng
                        //过滤数据
                        if (filterData(markerData, currZoom)) {
                            continue
                        }
                        //屏幕外不处理
                        if (!markerData.isOnlyShowInScreen
                            || cameraPosition.inScreen(latLng.lat, latLng.lng)
                        ) {
                            if (markerData is ILevelData) {
                                markerData.mapZoom = cameraPosition.zoom()
                            }
                            screenList.add(markerData)
                        }
                    }
                }
                clusterResult?.apply {
                    for (markerData in this) {
                        val latLng = markerData.latLng
                        //屏幕外不处理
                        if (!cameraPosition.inScreen(latLng.lat, latLng.lng)) {
                            continue
                        }
                        if (markerData is ILevelData) {
                            markerData.mapZoom = cameraPosition.zoom()
                        }
                        screenList.add(markerData)
                    }
                }
                setScreenPoint(screenList, cameraPosition)
                // Higher markerType values come first, and within equal types ready coins come
                // before other items. The sort is stable, so any remaining ties keep their
                // collection order.
                val sortList = screenList.sortedWith(compareByDescending<IMapMarkerData> { data ->
                    data.markerType
                }.thenByDescending { data ->
                    data is CoinData && data.isReadyCoin()
                })
                val collisionList = CollisionUtils.collision(sortList.toArrayList())
                updateData(collisionList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true to hide an item. A place is always shown when it is bookmarked, signed, not an
     * operation place, or has no showTier. Otherwise it is hidden while the zoom for its tier is
     * above the current zoom: with a tier zoom of 14, it is hidden at 13 and shown at 14.
     */
    private fun filterData(item: IMapMarkerData, currZoom: Float): Boolean {
        if (item is PlaceInfo) {
            if (item.bookmark || item.sign == true || !item.operationPlace || item.showTier == null) {
                return false
            }
            //在当前地图缩放级别，通常不显示它
            val showOnlyLevel = item.showTier ?: 1
            if (MapLevel.getZoomByLevel(showOnlyLevel) > currZoom) {
                return true
            }
        }
        return false
    }

    /**
     * Each item's point and rect are initialised around the conversion. If the projection was
     * never built, this returns before touching any item, so the items keep their earlier points.
     */
    private fun setScreenPoint(list: ArrayList<IMapMarkerData>, cameraPosition: ICameraPosition) {
        if (cameraPosition.useOriginalConvert()) {
            list.forEach { data ->
                data.initPoint()
                cameraPosition.convert(data.latLng, data.markerPoint)
                data.initRect()
            }
        } else {
            val projection = getMapProjection(cameraPosition) ?: return
            list.forEach { data ->
                data.initPoint()
                projection.getScreenLocation(data.latLng, data.markerPoint)
                data.initRect()
            }
        }
    }

    /**
     * The single shared projection is moved to the camera's zoom and centre, keeping the size and
     * density from initMapProjection.
     */
    private fun getMapProjection(cameraPosition: ICameraPosition): MapProjection? {
        val latLng = cameraPosition.centerLatLng()
        mapProjection?.reset(cameraPosition.zoom(), latLng.lat, latLng.lng)
        return mapProjection
    }

    /**
     * The live camera from mapHelper is preferred over a position captured when the action was
     * queued.
     */
    internal fun getCurrCameraPosition(cameraPosition: ICameraPosition): ICameraPosition {
        return getCameraPosition() ?: cameraPosition
    }

    /**
     * Only TYPE_PLACE is searched, so places stored under the other three place types are not
     * updated. No recalculation is queued; the change is applied on the next pass.
     */
    fun updatePlaceSign(placeId: Long, sign: Boolean) {
        launch {
            val placeInfo = getDataByIdType(placeId, MapMarkerType.TYPE_PLACE) as? PlaceInfo
            placeInfo?.sign = sign
            placeInfo?.signTime = System.currentTimeMillis()
        }
    }

    /**
     * The timestamp is set on the caller's object before the lookup. A stored place only takes the
     * bookmark fields. An unstored place is added only when it is bookmarked, after its position,
     * source and user id are filled in.
     */
    fun updatePlaceBookmark(placeInfo: PlaceInfo, from: String = "map_main") {
        placeInfo.bookmarkTime = System.currentTimeMillis()
        launch {
            val data = getDataByIdType(placeInfo.markerId, MapMarkerType.TYPE_PLACE)
            if (data != null) {
                //已存在则只同步收藏状态
                (data as? PlaceInfo)?.let { place ->
                    place.bookmark = placeInfo.bookmark
                    place.bookmarkTime = placeInfo.bookmarkTime
                }
                return@launch
            }
            if (!placeInfo.bookmark) {
                return@launch
            }
            placeInfo.initLatLng(placeInfo.latitude, placeInfo.longitude)
            placeInfo.from = from
            placeInfo.userId = UserCenter.currUid
            addOrUpdateDataItem(placeInfo)
        }
    }

    /**
     * The fence id is used when present. Otherwise the first fence whose placeRes id equals the
     * place id is removed by its own markerId, and the scan stops there.
     */
    suspend fun deleteFence(placeInfo: PlaceInfo?) {
        placeInfo ?: return
        val fenceId = placeInfo.fenceRes?.id
        if (fenceId != null) {
            deleteNotClusterDataItem(fenceId, MapMarkerType.TYPE_FENCE)
            return
        }
        //没有围栏id时按地点查找围栏
        for (data in getDataByType(MapMarkerType.TYPE_FENCE)) {
            if (data !is FenceData) {
                continue
            }
            val placeRes = data.placeRes
            if (placeRes != null && placeRes.id == placeInfo.id) {
                deleteNotClusterDataItem(data.markerId, MapMarkerType.TYPE_FENCE)
                break
            }
        }
    }

    /**
     * Keeps coins that are not exchanged, or that were exchanged by the current user; entries that
     * are not CoinData are dropped as well.
     */
    fun hideVerifiedCoinData() {
        launch {
            //已兑换的硬币只保留当前用户核销的
            val list = getDataByType(MapMarkerType.TYPE_COIN).filter { data ->
                data is CoinData && (!data.isExchange() || data.verifierId == UserCenter.currUid)
            }
            resetDataList(MapMarkerType.TYPE_COIN, list.toArrayList())
        }
    }

    fun hideReadyCoinData() {
        launch {
            // Drops ready coins, and also drops any entry that is not CoinData.
            val list = getDataByType(MapMarkerType.TYPE_COIN).filter { data ->
                data is CoinData && !data.isReadyCoin()
            }
            resetDataList(MapMarkerType.TYPE_COIN, list.toArrayList())
        }
    }

    override fun onLowMemory() {
        // Releases whatever the strategy factory holds; marker data and the show list stay as they
        // are.
        mapMarkerStrategyFactory.onCleared()
    }

    /**
     * Drops the helper, the context and the callback after unregistering, so later calls that need
     * them return early or do nothing.
     */
    override fun onCleared() {
        super.onCleared()
        mapHelper = null
        mapMarkerStrategyFactory.onCleared()
        context?.applicationContext?.unregisterComponentCallbacks(this)
        context = null
        dataCallback = null
    }

    /**
     * Left empty; ComponentCallbacks requires this override.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    /**
     * updateData calls these on the main thread: insertList with the full new list when nothing
     * was shown, and deleteList when the new list is empty.
     */
    interface DataCallback {

        fun insertList(list: ArrayList<IMapMarkerData>)

        fun updateList(list: ArrayList<IMapMarkerData>)

        fun deleteList(list: ArrayList<IMapMarkerData>)
    }

    /**
     * This is an inner class so that add can read isHideAll. It sets a model's visibility as the
     * model joins a key's marker list.
     */
    inner class MarkerList<T> : ArrayList<T>() {

        override val size: Int
            get() = super.size

        override fun removeAt(index: Int): T {
            return super.removeAt(index)
        }

        override fun add(element: T): Boolean {
            val isOk = super.add(element)
            if (element is IUTBaseModel) {
                // When useBaidu is set and markers are not hidden, each added model is made
                // visible; when they are hidden, only circles are hidden. Otherwise a model is
                // hidden only while everything is hidden.
                if (MapConstVal.useBaidu) {
                    if (!isHideAll) {
                        element.visible(true)
                    } else if (element is IUTCircle) {
                        element.visible(false)
                    }
                } else {
                    if (isHideAll) {
                        element.visible(false)
                    }
                }
            }
            return isOk
        }
    }
}
