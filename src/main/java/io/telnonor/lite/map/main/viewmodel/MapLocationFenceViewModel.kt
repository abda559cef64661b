/*
 * Fetches three kinds of polygon overlays for the map: location fences around the user, coin
 * fences for one coin, and golden coin areas for a treasure activity. Each fetch runs in a
 * coroutine. The response's data field is parsed with Gson on Dispatchers.Default and turned into
 * PolygonData lists, which are published through LiveData. The observing screen then passes those
 * lists with an IMap to the matching add method, which creates or reuses IUTPolygon objects that
 * show and hide later toggle. Coin fences are cached per coin and circle level, and can also be
 * narrowed to a radius around the user, with that filtered result cached alongside the user's
 * position.
 */
package io.telnonor.lite.map.main.viewmodel

import kotlinx.coroutines.launch
import android.location.Location
import androidx.core.graphics.toColorInt
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.CoinFenceData
import io.telnonor.lite.map.data.GoldenCoinArea
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.PolygonData
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.model.IUTPolygon
import io.telnonor.lite.map.model.UTPolygonOptions
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.utils.ConfigUtil
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Map polygons are created only in the add methods, which need an IMap from the caller; the fetch
 * methods only produce data.
 */
class MapLocationFenceViewModel : BaseViewModel() {

    /**
     * Kept so that a new fetch, or hideLocationFence, can cancel the request still in flight.
     */
    private var fetchLocationFenceJob: Job? = null


    private var fetchCoinFenceJob: Job? = null
    /**
     * Holds the "coinId_level" key of the coin fence request in flight. checkAndFetchCoinFence
     * compares against it to skip a duplicate request, and it is reset at the start of
     * fetchCoinFence, when the coroutine finishes and in coinZoomOut.
     */
    internal var requestKey: String? = null

    /**
     * 位置围栏
     */
    val locationFenceLiveData: MutableLiveData<ArrayList<PolygonData>> by lazy {
        MutableLiveData()
    }
    /**
     * Polygons currently on the map for location fences; passed back into addFence as the old
     * list, so that unchanged fences are reused instead of recreated.
     */
    private var locationFencePolygonList: ArrayList<IUTPolygon>? = null

    /**
     * 金币围栏
     */
    val coinFenceLiveData: MutableLiveData<ArrayList<PolygonData>> by lazy {
        MutableLiveData()
    }
    /**
     * Keyed by "coinId_level", for example "42_3". A hit skips the network call.
     * clearLastCacheData drops the coin's earlier entry before a freshly fetched one is stored.
     */
    internal val cacheCoinFenceMap: HashMap<String, ArrayList<PolygonData>> by lazy {
        HashMap()
    }
    private var coinFencePolygonList: ArrayList<IUTPolygon>? = null
    /**
     * Fill and border colors and the stroke width are applied only to fence polygons in
     * genPolygon; golden coin areas use their own fill color.
     */
    private val colorFence: Int by lazy { "#1AFF434B".toColorInt() }
    private val colorFenceBorder: Int by lazy { "#33FF434B".toColorInt() }
    private val fenceWidth: Float by lazy { 1f.dp }

    /**
     * Holds the last distance-filtered coin fence list. The next field holds the list it was
     * filtered from, compared by identity, and cacheLatLng holds the user position at filtering
     * time.
     */
    private var cacheCoinFence: ArrayList<PolygonData>? = null
    private var cacheCoinFenceSource: ArrayList<PolygonData>? = null
    private var cacheLatLng: LatAndLng? = null

    /**
     * 金币范围
     */
    internal var cacheGoldenCoinAreaData: List<GoldenCoinArea>? = null
    /**
     * Set only after a successful, non-empty load, so it names the activity whose areas are
     * cached, not the one being requested.
     */
    internal var cacheGoldenCoinAreaDataGroupId: Long? = null
    private var goldenCoinAreaJob: Job? = null
    val goldenCoinAreaLiveData: MutableLiveData<ArrayList<PolygonData>> by lazy {
        MutableLiveData()
    }
    /**
     * Null means areas were never added to the map, which showGoldenCoinArea treats as a reason to
     * fetch.
     */
    private var goldenCoinAreaPolygonList: ArrayList<IUTPolygon>? = null
    private val colorGoldenCoinArea: Int by lazy { "#33FFCD28".toColorInt() }


    /**
     * Without a current user location it returns after cancelling the previous job and makes no
     * request. A non-success result is ignored, so the LiveData keeps its previous value.
     */
    fun fetchLocationFence() {
        fetchLocationFenceJob?.cancel()
        val location = UserLocationManager.get()?.currentLocation ?: return
        fetchLocationFenceJob = launch {
            val resultWrapper =
                MapRepo.api.fetchLocationFence(
                    location.latitude,
                    location.longitude,
                )
            when (resultWrapper) {
                is ApiResult.Success -> {
                    val list = withContext(Dispatchers.Default) {
                        // A TypeToken is needed because the element type of a generic List is
                        // erased at runtime. Gson parses the string form of the response's data
                        // field.
                        val type = object : TypeToken<List<CoinFenceData>>() {}.type
                        return@withContext Gson().fromJson<List<CoinFenceData>>(
                            resultWrapper.data.data.toString(),
                            type
                        )
                    }
                    val polygonList = getLocationPolygonList(list)
                    locationFenceLiveData.value = polygonList
                }

                else -> {
                }
            }
        }
    }

    /**
     * Reset comes first, so a stale request cannot publish after the coin changes. Exchanged
     * coins, or a config that disables fences for this coin type, hide the fences instead. Without
     * a circle level, nothing is requested.
     */
    fun fetchCoinFence(coinData: CoinData) {
        fetchCoinFenceJob?.cancel()
        fetchCoinFenceJob = null
        requestKey = null
        if (coinData.isExchange()) {
            coinZoomOut()
            return
        }
        if (ConfigUtil.getThConfig()?.isShowCoinFence(coinData.isVirtualCoin()) != true) {
            coinZoomOut()
            return
        }
        val level = coinData.coinCircleVo?.circleLevel ?: return
        fetchCoinFenceJob = launch {
            val coinId = coinData.coinId
            // For example, coinId 42 at circle level 3 gives the key "42_3"; the same format is
            // rebuilt in checkAndFetchCoinFence.
            val key = coinId.toString() + "_" + level
            requestKey = key
            var polygonList: ArrayList<PolygonData>? = cacheCoinFenceMap[key]
            if (polygonList == null) {
                val resultWrapper = MapRepo.api.fetchCoinFence(coinId)
                when (resultWrapper) {
                    is ApiResult.Success -> {
                        val list = withContext(Dispatchers.Default) {
                            val type = object : TypeToken<List<CoinFenceData>>() {}.type
                            return@withContext Gson().fromJson<List<CoinFenceData>>(
                                resultWrapper.data.data.toString(),
                                type
                            )
                        }
                        // Removing the coin's previous level entry keeps at most one cached level
                        // per coin from this path. For example, loading "42_3" drops "42_2".
                        clearLastCacheData(coinId)
                        polygonList = getPolygonList(list)
                        cacheCoinFenceMap[key] = polygonList
                    }

                    else -> {}
                }
            }
            polygonList?.let {
                // When this mode is on, only fences within the configured radius of the user are
                // published; otherwise the full cached list is published.
                if (ConfigUtil.getThConfig()?.showCoinFenceByUserDistance(coinData.isVirtualCoin()) == true) {
                    // 把获取到的围栏数据限制在用户附近配置半径范围内，并缓存最近获取到的围栏数据
                    val cacheData = filterPolygonByUserDistanceAndCache(it)
                    coinFenceLiveData.value = cacheData
                } else {
                    coinFenceLiveData.value = it
                }
            }

            // Cleared after publishing, and also after a failed request, so a later location check
            // for the same key may trigger a new fetch.
            requestKey = null
        }
    }

    /**
     * Areas are hidden when the treasure feature is off or not shown. An activity id of 0 is
     * treated as having no activity, and the method returns without requesting.
     */
    fun fetchGoldenCoinArea() {
        if (!ConfigUtil.isOpenTreasure() || !ConfigUtil.isShowTreasure()) {
            hideGoldenCoinArea()
            return
        }
        val treasureActivityId =
            ConfigUtil.getTreasureActivityId().takeIf { it != 0L } ?: return

        //当前没有数据 || 活动id不同
        if (cacheGoldenCoinAreaData == null || cacheGoldenCoinAreaDataGroupId != treasureActivityId) {
            // The outer test asks whether areas for this activity are missing. The inner test
            // avoids starting a second job for the same activity while one is still active, but
            // starts a job when the id differs from the last loaded one.
            if (cacheGoldenCoinAreaDataGroupId != treasureActivityId || goldenCoinAreaJob?.isActive != true) {
                goldenCoinAreaJob = launch {
                    val resultWrapper =
                        MapRepo.api.fetchGoldenCoinArea(treasureActivityId)
                    when (resultWrapper) {
                        is ApiResult.Success -> {
                            val list = withContext(Dispatchers.Default) {
                                val type =
                                    object : TypeToken<List<GoldenCoinArea>?>() {}.type
                                Gson().fromJson<List<GoldenCoinArea>?>(
                                    resultWrapper.data.data.toString(),
                                    type
                                )
                            }
                            // A null or empty list leaves the cache unset, so the next call tries
                            // again.
                            if (list != null && !list.isEmpty()) {
                                cacheGoldenCoinAreaData = list
                                cacheGoldenCoinAreaDataGroupId = treasureActivityId
                                val polygonList = getGoldenCoinArea(list)
                                goldenCoinAreaLiveData.value = polygonList
                            }

                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on location updates for the zoomed-in marker. It only acts for a coin that is not
     * exchanged and whose config enables fences and distance-based display.
     */
    fun checkAndFetchCoinFence(location: Location, zoomInData: IMapMarkerData?) {
        if (zoomInData !is CoinData) {
            return
        }
        if (zoomInData.isExchange()) {
            return
        }
        if (ConfigUtil.getThConfig()?.isShowCoinFence(zoomInData.isVirtualCoin()) != true) {
            return
        }
        // 开启按用户距离显示围栏时才判断距离决定是否拉取围栏
        if (ConfigUtil.getThConfig()?.showCoinFenceByUserDistance(zoomInData.isVirtualCoin()) != true) {
            return
        }
        // 用户当前位置和缓存位置的距离大于拉取最近用户地理位置围栏的半径才拉取
        val needRequest = cacheLatLng?.let { lastLatLng ->
            val distance = LocationTools.getGreatCircleDistance(
                lastLatLng.lng, lastLatLng.lat,
                location.longitude, location.latitude
            )
            distance > ConfigUtil.getShowCoinFenceDistance()
        } != false

        if (!needRequest) {
            return
        }

        // With no circle level the key ends in "null"; fetchCoinFence then returns before sending
        // any request.
        val requestKey = zoomInData.coinId.toString() + "_" + zoomInData.coinCircleVo?.circleLevel
        if (this.requestKey == requestKey) {
            return
        }
        fetchCoinFence(zoomInData)
    }

    /**
     * Fences are only hidden, not removed, so addCoinFence can reuse them through addFence.
     */
    fun coinZoomOut() {
        fetchCoinFenceJob?.cancel()
        requestKey = null
        coinFencePolygonList?.forEach {
            if (it.isVisible) {
                it.visible(false)
            }
        }
    }

    /**
     * A null map is ignored and leaves the stored polygon list unchanged.
     */
    fun addLocationFence(iMap: IMap?, polygonList: ArrayList<PolygonData>) {
        val map = iMap ?: return
        locationFencePolygonList = addFence(map, polygonList, locationFencePolygonList)
    }

    fun hideLocationFence() {
        fetchLocationFenceJob?.cancel()
        locationFencePolygonList?.forEach {
            if (it.isVisible) {
                it.visible(false)
            }
        }
    }

    fun showLocationFence() {
        locationFencePolygonList?.forEach {
            if (!it.isVisible) {
                it.visible(true)
            }
        }
    }

    fun addCoinFence(iMap: IMap?, polygonList: ArrayList<PolygonData>) {
        val map = iMap ?: return
        coinFencePolygonList = addFence(map, polygonList, coinFencePolygonList)
    }

    /**
     * Diffs the new data against the polygons already on the map, matching by areSameData on id
     * and osmId through the PolygonData stored in extraObj. For example, old {A, B} and new {B,
     * C}: A is removed from the map, B is made visible and kept, C is created, and the result is
     * [B, C].
     */
    private fun addFence(
        iMap: IMap,
        polygonList: ArrayList<PolygonData>,
        oldPolygonList: ArrayList<IUTPolygon>?
    ): ArrayList<IUTPolygon> {
        val newPolygonList = ArrayList<IUTPolygon>()
        // 1. 没有旧的围栏时全部新建
        if (oldPolygonList.isNullOrEmpty()) {
            polygonList.forEach {
                val polygon = genPolygon(iMap, it)
                polygon?.let { polygon2 ->
                    newPolygonList.add(polygon2)
                }
            }
            return newPolygonList
        }

        // 2. oldPolygonList 数据 处理是否存在
        val existList = ArrayList<IUTPolygon>()
        val noExistList = ArrayList<IUTPolygon>()
        oldPolygonList.forEach { polygon ->
            val data = polygon.extraObj as? PolygonData
            val poolData =
                polygonList.firstOrNull { it.areSameData(data?.id, data?.osmId) }
            if (poolData == null) {// 已经不存在
                noExistList.add(polygon)
            } else {
                // 如果 polygonlist 中存在
                // (2.1)老地点显示
                polygon.visible(true)
                // (2.2)存放等待保存
                existList.add(polygon)
            }
        }
        // Polygons absent from the new data are removed from the map, and they are left out of the
        // returned list.
        noExistList.forEach {
            // 删除已经不存在的坐标
            it.remove()
        }
        polygonList.forEach { polygon ->// 3. 处理老数据中是否存在
            val haveExist = oldPolygonList.any {
                val data = it.extraObj as? PolygonData
                polygon.areSameData(data?.id, data?.osmId)
            }
            if (!haveExist) {// 不存在，增加当前数据
                val polygon2 = genPolygon(iMap, polygon)
                polygon2?.let { polygon3 ->
                    newPolygonList.add(polygon3)
                }
            }
        }
        // Kept polygons come first, followed by the newly created ones. Entries without
        // coordinates produce no polygon and are simply missing from the result.
        existList.addAll(newPolygonList)
        return existList
    }

    /**
     * Returns null when the data has no coordinates. extraObj carries the data so that addFence
     * can match the polygon on later updates.
     */
    private fun genPolygon(iMap: IMap, polygonData: PolygonData): IUTPolygon? {
        val options = UTPolygonOptions(polygonData.polygonList ?: return null)
        options.fillColor = colorFence
        options.strokeColor = colorFenceBorder
        options.strokeWidth = fenceWidth
        val polygon = iMap.addPolygon(options)
        polygon?.extraObj = polygonData
        return polygon
    }

    /**
     * Each coordinate pair arrives as [lng, lat] and is swapped into LatAndLng(lat, lng). Pairs
     * with fewer than two values are skipped. All rings of a feature are flattened into one point
     * list, and features without geometry are dropped.
     */
    internal suspend fun getLocationPolygonList(data: List<CoinFenceData>): ArrayList<PolygonData> {

        return withContext(Dispatchers.Default) {
            val polygonList = ArrayList<PolygonData>()
            data.forEach {
                val list = it.geometry?.coordinates ?: return@forEach
                val polygonData = ArrayList<LatAndLng>()
                list.forEach { coordinates ->
                    coordinates.forEach { location ->
                        if (location.size > 1) {
                            val lng = location[0]
                            val lat = location[1]
                            val latAndLng = LatAndLng(lat, lng)
                            polygonData.add(latAndLng)
                        }
                    }
                }
                polygonList.add(PolygonData(it.id, it.osmId, polygonData))
            }
            return@withContext polygonList
        }
    }

    /**
     * Same conversion as getLocationPolygonList, and it also records a bounding box. The starting
     * values are the opposite extremes, so the first point sets both bounds. For example, [10, 50]
     * and [12, 48] give lat 48..50 and lng 10..12. A feature with no valid point keeps the
     * starting values.
     */
    internal suspend fun getPolygonList(data: List<CoinFenceData>): ArrayList<PolygonData> {
        return withContext(Dispatchers.Default) {
            val polygonList = ArrayList<PolygonData>()
            data.forEach {
                val list = it.geometry?.coordinates ?: return@forEach
                var minLat = 90.0
                var maxLat = -90.0
                var minLng = 180.0
                var maxLng = -180.0
                val coordinates = ArrayList<LatAndLng>()
                list.forEach { location1 ->
                    location1.forEach { location2 ->
                        if (location2.size > 1) {
                            val lng = location2[0]
                            val lat = location2[1]

                            if (lng < minLng) {
                                minLng = lng
                            }
                            if (lng > maxLng) {
                                maxLng = lng
                            }
                            if (lat < minLat) {
                                minLat = lat
                            }
                            if (lat > maxLat) {
                                maxLat = lat
                            }
                            val latAndLng =
                                LatAndLng(lat, lng)
                            coordinates.add(latAndLng)
                        }
                    }
                }
                polygonList.add(
                    PolygonData(
                        it.id,
                        it.osmId,
                        coordinates,
                        minLat, maxLat, minLng, maxLng
                    )
                )
            }
            return@withContext polygonList
        }
    }

    /**
     * Without a current location, the distance cache is reset and the unfiltered list is returned.
     */
    internal suspend fun filterPolygonByUserDistanceAndCache(cacheData: ArrayList<PolygonData>): ArrayList<PolygonData> {
        val smLocation = UserLocationManager.get()?.currentLocation
        if (smLocation == null) {
            cacheLatLng = null
            cacheCoinFence = null
            return cacheData
        }
        val lastLatLng = cacheLatLng
        val cacheDataByDistance = cacheCoinFence
        // Refilter when there is no cached position, the user moved beyond the radius, no
        // filtered list is cached yet, or the cached list came from a different fence list.
        if (lastLatLng == null || LocationTools.getGreatCircleDistance(
                lastLatLng.lng,
                lastLatLng.lat,
                smLocation.longitude,
                smLocation.latitude
            ) > ConfigUtil.getShowCoinFenceDistance() || cacheDataByDistance == null
            || cacheCoinFenceSource !== cacheData
        ) {
            // 过滤数据
            val cacheData2 = filterPolygonByUserDistance(cacheData, smLocation)
            // Compared by identity on the next call. Because cacheCoinFenceMap returns the same
            // list instance for a key, a matching reference means the same coin fence entry.
            cacheCoinFenceSource = cacheData
            // 缓存数据
            cacheCoinFence(cacheData2, smLocation)
            return cacheData2
        } else {
            // Within the radius the last filtered list is reused for the same fence list.
            return cacheDataByDistance
        }
    }

    /**
     * Keeps each polygon whose point from getClosedLat and getClosedLng, taken for the user's
     * coordinates, lies within the configured distance, boundary included. The distance call takes
     * longitude before latitude, as elsewhere in this class.
     */
    private suspend fun filterPolygonByUserDistance(
        polygonList: ArrayList<PolygonData>,
        location: Location
    ): ArrayList<PolygonData> {
        val latitude = location.latitude
        val longitude = location.longitude
        val distance = ConfigUtil.getShowCoinFenceDistance()

        return withContext(Dispatchers.Default) {
            val cacheData = ArrayList<PolygonData>()
            polygonList.forEach {
                val polygonLat = it.getClosedLat(latitude)
                val polygonLng = it.getClosedLng(longitude)
                val polygonDistance = LocationTools.getGreatCircleDistance(
                    polygonLng,
                    polygonLat,
                    longitude,
                    latitude
                )
                if (polygonDistance <= distance) {
                    cacheData.add(it)
                }
            }
            cacheData
        }
    }

    /**
     * Updates the existing LatAndLng in place when one is cached, otherwise creates it.
     */
    private fun cacheCoinFence(cacheData: ArrayList<PolygonData>, smLocation: Location) {
        cacheCoinFence = cacheData

        cacheLatLng.let {
            if (it == null) {
                cacheLatLng =
                    LatAndLng(smLocation.latitude, smLocation.longitude)
            } else {
                it.lat = smLocation.latitude
                cacheLatLng?.lng = smLocation.longitude
            }
        }
    }

    /**
     * Each area is a single ring of [lng, lat] pairs, with pairs shorter than two values skipped.
     * Areas have no osmId, so null is passed for it.
     */
    internal suspend fun getGoldenCoinArea(list: List<GoldenCoinArea>): ArrayList<PolygonData> {
        return withContext(Dispatchers.Default) {
            val polygonList = ArrayList<PolygonData>()

            list.forEach { data ->
                val coordinates = data.coordinates ?: return@forEach
                val coordinatesData = ArrayList<LatAndLng>()
                coordinates.forEach {
                    if (it.size > 1) {
                        val lng = it[0]
                        val lat = it[1]
                        val latAndLng =
                            LatAndLng(lat, lng)
                        coordinatesData.add(latAndLng)
                    }
                }
                val polygonData = PolygonData(data.id, null, coordinatesData)
                polygonList.add(polygonData)
            }
            polygonList
        }
    }

    /**
     * Unlike addFence, this does no diffing: every earlier area polygon is removed from the map
     * and all are recreated from the new list.
     */
    fun addGoldenCoinArea(iMap: IMap?, polygonList: ArrayList<PolygonData>) {
        val map = iMap ?: return
        if (goldenCoinAreaPolygonList == null) {
            goldenCoinAreaPolygonList = ArrayList()
        } else {
            goldenCoinAreaPolygonList?.forEach {
                it.remove()
            }
            goldenCoinAreaPolygonList?.clear()
        }

        polygonList.forEach {
            val polygon = genGoldenCoinArea(map, it) ?: return@forEach
            goldenCoinAreaPolygonList?.add(polygon)
        }

    }

    /**
     * Only a fill color is set, so areas use the default stroke of UTPolygonOptions.
     */
    private fun genGoldenCoinArea(iMap: IMap, polygonData: PolygonData): IUTPolygon? {
        val options = UTPolygonOptions(polygonData.polygonList ?: return null)
        options.fillColor = colorGoldenCoinArea
        val polygon = iMap.addPolygon(options)
        polygon?.extraObj = polygonData
        return polygon
    }

    /**
     * Location fences and golden coin areas are shown on the friend tab and hidden elsewhere; coin
     * fences are not affected.
     */
    fun friendTabChanged(isFriendTab: Boolean) {
        if (isFriendTab) {
            showLocationFence()
            showGoldenCoinArea()
        } else {
            hideLocationFence()
            hideGoldenCoinArea()
        }
    }

    fun treasureSwitched(openTreasure: Boolean) {
        if (openTreasure) {
            showGoldenCoinArea()
        } else {
            hideGoldenCoinArea()
        }
    }

    /**
     * Cancelling the job as well keeps a late response from publishing areas after they were
     * hidden.
     */
    private fun hideGoldenCoinArea() {
        goldenCoinAreaJob?.cancel()
        goldenCoinAreaPolygonList?.forEach {
            if (it.isVisible) {
                it.visible(false)
            }
        }
    }

    /**
     * Areas that were never added are fetched; they appear once the LiveData observer calls
     * addGoldenCoinArea.
     */
    private fun showGoldenCoinArea() {
        if (goldenCoinAreaPolygonList == null) {
            fetchGoldenCoinArea()
        } else {
            goldenCoinAreaPolygonList?.forEach {
                if (!it.isVisible) {
                    it.visible(true)
                }
            }
        }
    }

    /**
     * 清除该金币之前缓存的围栏数据
     */
    internal suspend fun clearLastCacheData(coinId: Long) {
        // Runs on Dispatchers.Main. The prefix includes the underscore, so coin 42 matches "42_2"
        // but not "142_2". Only the first matching key is removed, and its list is cleared as
        // well.
        withContext(Dispatchers.Main) {
            val removeKey: String? = cacheCoinFenceMap.keys.firstOrNull {
                it.startsWith("${coinId}_")
            }
            removeKey?.let {
                cacheCoinFenceMap.remove(it)?.clear()
            }
        }
    }


    /**
     * Drops the held polygon references for coin and location fences; the golden coin area list is
     * not touched.
     */
    override fun onCleared() {
        super.onCleared()
        coinFencePolygonList?.clear()

        locationFencePolygonList?.clear()
    }
}
