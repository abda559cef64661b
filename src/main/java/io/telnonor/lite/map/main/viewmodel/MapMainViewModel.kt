package io.telnonor.lite.map.main.viewmodel

import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.data.CompetitionInfo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.CacheFriendData
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.NearbyData
import io.telnonor.lite.map.data.VisitorInfo
import io.telnonor.lite.map.data.place.TempFenceData
import io.telnonor.lite.map.interfaces.GeometryUtils
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.common.Constant
import io.telnonor.lite.nav.NavService
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.utils.UTSPStore
import io.cybezo.data.CompleteBonus
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.ceil

/**
 * State of the main map screen beyond its markers: the explore tab's nearby data and filter,
 * the temporary fence of the focused friend, treasure hunt config and a few per-click requests.
 */
class MapMainViewModel : BaseViewModel() {

    companion object {
        private const val KEY_SHARE_STRANGER = "map_main_share_stranger"
        private const val KEY_CHOOSE_TYPE = "map_main_nearby_choose_type"

        /** Every nearby kind: place 16, now 8, chat board 4, stranger 2, group 1. */
        const val ALL_TYPE = 16 or 8 or 4 or 2 or 1
    }

    private val log = CTLog("MapMainViewModel")

    val nearbyDataLiveData = MutableLiveData<NearbyData>()
    val nearbyPlaceLiveData = MutableLiveData<ArrayList<MarkerDataNew>>()
    val cacheAdsLiveData = MutableLiveData<ArrayList<MarkerDataNew>>()
    val tempFenceData = MutableLiveData<TempFenceData>()
    val thCompetitionInfoLiveData = MutableLiveData<CompetitionInfo?>()
    val newVisitorsLiveData = MutableLiveData<ArrayList<VisitorInfo>>()

    /** Filter bits chosen on the explore tab (see NearbyDataFilterFragment). */
    var chooseType: Int = ALL_TYPE
        set(value) {
            field = value
            UTSPStore.saveObject(userKey(KEY_CHOOSE_TYPE), value)
        }

    /** Whether the nearby (explore) tab is offered at all. */
    val isShowNearbySwitch: Boolean
        get() = ConfigUtil.getNearSwitch()

    /** Whether I show myself to strangers nearby. */
    var isShareStranger: Boolean = false
        private set

    /** Markers of the friend tab kept while the explore tab is shown. */
    var cacheData: CacheFriendData? = null
        private set

    /** Place markers hidden by the filter, shown again without a request. */
    var cachePlaceData: ArrayList<MarkerDataNew>? = null

    internal var lastRequestLatLng: LatAndLng? = null
    internal var lastRequestZoom: Float = 0f
    internal var lastRequestDistance: Int = 0

    internal var jobStranger: Deferred<List<MarkerDataNew>?>? = null
    internal var jobNow: Deferred<List<MarkerDataNew>?>? = null
    internal var jobGroup: Deferred<List<MarkerDataNew>?>? = null
    internal var jobChatBoard: Deferred<List<MarkerDataNew>?>? = null
    private var nearbyJob: Job? = null
    private var tempFenceUserId: Long? = null

    private fun userKey(key: String) = "${key}_${UserCenter.currUid}"

    fun init() {
        isShareStranger = UTSPStore.getBoolean(userKey(KEY_SHARE_STRANGER), false)
        chooseType = UTSPStore.getInt(userKey(KEY_CHOOSE_TYPE), ALL_TYPE)
    }

    fun setCacheData(data: CacheFriendData?) {
        cacheData = data
    }

    fun clearCacheData() {
        cacheData = null
        cachePlaceData = null
    }

    // region nearby

    fun hasChooseType(type: Int): Boolean = (chooseType and type) == type

    fun needShowStranger(): Boolean = isShowNearbySwitch && isShareStranger

    /** Marker type shown for one filter bit, or null for an unknown bit. */
    fun getMarkerTypeByFilterType(filterType: Int): Int? = when (filterType) {
        16 -> MarkerDataNew.TYPE_PLACE
        8 -> MarkerDataNew.TYPE_NOW
        4 -> MarkerDataNew.TYPE_CHAT_BOARD
        2 -> MarkerDataNew.TYPE_STRANGER
        1 -> MarkerDataNew.TYPE_GROUP
        else -> null
    }

    fun changeNearbyStranger(isOpen: Boolean, from: String?, needCallApi: Boolean) {
        isShareStranger = isOpen
        UTSPStore.saveObject(userKey(KEY_SHARE_STRANGER), isOpen)
        log.d("changeNearbyStranger open=$isOpen from=$from api=$needCallApi")
        if (needCallApi) launch { UserCenter.getInstance(BaseApplication.appContext).update(hashMapOf("outFeed" to !isOpen)) }
        if (!isOpen) {
            jobStranger?.cancel()
            jobStranger = null
        }
    }

    fun checkNeedShowStrangerConfig() {
        if (!isShowNearbySwitch && isShareStranger) {
            changeNearbyStranger(false, "config", false)
        }
    }

    internal fun getDistance(sLng: Double, sLat: Double, eLng: Double, eLat: Double): Int {
        return ceil(LocationTools.getGreatCircleDistance(sLng, sLat, eLng, eLat)).toInt()
    }

    /** Converts a map (display) coordinate to WGS-84 for the servers. */
    fun getWgsLatLng(lat: Double, lng: Double): DoubleArray {
        return GeometryUtils.gcj2wgs(lat, lng, MapTypeStore.getCurrMapType())
    }

    private fun currentLocation(): Location? = UserLocationManager.get()?.getCurrentLocation()

    /**
     * Loads the nearby strangers, nows, groups and chat boards around the camera when the camera
     * has left the last requested circle or its zoom changed by more than one level.
     */
    fun checkAndLoadNearbyData(cameraPosition: ICameraPosition, force: Boolean = false) {
        val location = currentLocation() ?: return
        if (!force && !isNeedRequest(cameraPosition)) return
        nearbyJob?.cancel()
        nearbyJob = launch {
            loadNearbyDataRequest(cameraPosition, this@MapMainViewModel, location)
        }
    }

    private fun isNeedRequest(cameraPosition: ICameraPosition): Boolean {
        val last = lastRequestLatLng ?: return true
        val center = cameraPosition.centerLatLng()
        if (abs(cameraPosition.zoom() - lastRequestZoom) > 1.0f) return true
        return getDistance(center.lng, center.lat, last.lng, last.lat) >= lastRequestDistance
    }

    suspend fun loadNearbyDataByType(type: Int, cameraPosition: ICameraPosition): List<MarkerDataNew>? {
        val location = currentLocation() ?: return null
        return kotlinx.coroutines.coroutineScope {
            loadNearbyDataByType(cameraPosition, this@MapMainViewModel, location, type)
        }
    }

    fun cancelNearbyDataJob() {
        nearbyJob?.cancel()
        nearbyJob = null
        jobStranger?.cancel()
        jobNow?.cancel()
        jobGroup?.cancel()
        jobChatBoard?.cancel()
    }

    fun cancelLoadNearDataJobByType(type: Int) {
        when (type) {
            1 -> jobGroup?.cancel()
            2 -> jobStranger?.cancel()
            4 -> jobChatBoard?.cancel()
            8 -> jobNow?.cancel()
        }
    }

    private fun nearbyParams(currLoc: Location, center: LatAndLng, radius: Int): Map<String, Any> = mapOf(
        "lon" to currLoc.longitude,
        "lat" to currLoc.latitude,
        "screenCenterLon" to center.lng,
        "screenCenterLat" to center.lat,
        "distance" to radius
    )

    internal fun loadNearbyStrangerData(scope: CoroutineScope, currLoc: Location, center: LatAndLng, radius: Int) {
        jobStranger = scope.async {
            val ret = TelnonorRepo.api.getNearbyStranger(
                currLoc.longitude, currLoc.latitude, center.lng, center.lat, radius
            )
            if (ret is ApiResult.Success) ret.data.map { MarkerDataNew.createStrangerMarker(it) } else null
        }
    }

    internal fun loadNearbyNowData(scope: CoroutineScope, currLoc: Location, center: LatAndLng, radius: Int) {
        jobNow = scope.async {
            val ret = TelnonorRepo.api.getNearbyNow(nearbyParams(currLoc, center, radius))
            if (ret is ApiResult.Success) ret.data.map { MarkerDataNew.createNowData(it) } else null
        }
    }

    internal fun loadNearbyGroupData(scope: CoroutineScope, currLoc: Location, center: LatAndLng, radius: Int) {
        jobGroup = scope.async {
            val ret = TelnonorRepo.api.getNearbyGroup(nearbyParams(currLoc, center, radius))
            if (ret is ApiResult.Success) ret.data.map { MarkerDataNew.createGroupMarkerData(it) } else null
        }
    }

    internal fun loadNearbyChatBoardData(scope: CoroutineScope, currLoc: Location, center: LatAndLng, radius: Int) {
        jobChatBoard = scope.async {
            val ret = TelnonorRepo.api.getNearbyChatBoard(nearbyParams(currLoc, center, radius))
            if (ret is ApiResult.Success) ret.data.map { MarkerDataNew.createChatBoardMarkerData(it) } else null
        }
    }

    /** Public places near [currLoc], posted on nearbyPlaceLiveData. */
    internal fun loadNearbyPlaceData(currLoc: Location) {
        launch {
            val ret = TelnonorRepo.api.getNearbyPlace(currLoc.longitude, currLoc.latitude)
            if (ret is ApiResult.Success) {
                val list = ArrayList<MarkerDataNew>()
                ret.data.forEach {
                    list.add(MarkerDataNew.createPlaceData(it, LatAndLng(it.latitude, it.longitude)))
                }
                nearbyPlaceLiveData.value = list
            }
        }
    }

    /** The explore tab's data that does not follow the camera: nearby public places. */
    fun loadNearbyCommonData() {
        val location = currentLocation() ?: return
        if (hasChooseType(16)) {
            val wgs = getWgsLatLng(location.latitude, location.longitude)
            loadNearbyPlaceData(Location("").apply {
                latitude = wgs[0]
                longitude = wgs[1]
            })
        }
    }

    // endregion

    // region temp fence

    /** Loads the temporary fence of [userData], the friend now in focus. */
    fun checkTempFence(userData: FriendLocationInfoResult?, map: IMap?) {
        val user = userData ?: return
        tempFenceUserId = user.userId
        launch {
            val ret = MapRepo.api.getTempFenceByUserId(user.userId)
            if (ret is ApiResult.Success && tempFenceUserId == user.userId) {
                ret.data?.let {
                    it.tempUser = user
                    tempFenceData.value = it
                }
            }
        }
    }

    /** Reloads the fence when the friend whose fuzzy state changed is the one in focus. */
    fun updateTempFence(userData: FriendLocationInfoResult?, uid: Long) {
        if (userData?.userId == uid && tempFenceUserId == uid) {
            checkTempFence(userData, null)
        }
    }

    fun clearTempFence() {
        tempFenceUserId = null
    }

    /** Another friend was tapped: a fence still loading for the friend before is dropped. */
    fun clickFriend(userId: Long) {
        if (tempFenceUserId != userId) {
            clearTempFence()
        }
    }

    // endregion

    /** Runs [block] once the focus mode may show a marker (after the map data has loaded). */
    fun focusMarker(block: suspend () -> Unit) {
        val manager = UserLocationManager.get()
        if (manager == null || manager.isInitDataFinish()) {
            launch { block() }
        } else {
            manager.initDataCb?.add { launch { block() } }
        }
    }

    /**
     * On Huawei and Honor phones, whose power saving stops background location, the permission
     * guide opens once when I look at a position on the map.
     */
    fun showHWPermBoot() {
        if (!PermissionHelper.isHwOrHonor()) return
        if (UTSPStore.getBoolean(userKey(Constant.KEY_HAS_OPEN_HW_PERM_BOOT), false)) return
        UTSPStore.saveObject(userKey(Constant.KEY_HAS_OPEN_HW_PERM_BOOT), true)
        NavService.appNav.openHwPermissionBoot("map_main")
    }

    /** Posts the latest mood of [userId] on "update_mood", as the markers show it. */
    fun loadMood(userId: Long) {
        launch {
            val ret = UserRepo.api.getUserInfo(hashMapOf<String, Any>("userIds" to arrayListOf(userId)))
            if (ret is ApiResult.Success && ret.data.isNotEmpty()) {
                ret.data[0].emotionInfo?.let {
                    it.userId = userId
                    LiveEventBus.get<Any>("update_mood").post(it)
                }
            }
        }
    }

    /**
     * Looking at the couple partner's location completes the couple's daily position task (daily
     * type 0, item 1). Other users, or a task already done today, send nothing.
     */
    fun completeLookLocationBonus(userId: Long) {
        launch {
            val couple = IMMgr.getModule<ContactModule>().getCoupleRelation() ?: return@launch
            if (couple.uid != userId) return@launch
            val result = TelnonorRepo.api.getCouplesBonuss()
            if (result is ApiResult.Success && !result.data.dailyTask.position) {
                TelnonorRepo.api.completeBonus(CompleteBonus(KVUser.getUserId(), couple.uid, 0, 1))
            }
        }
    }

    fun loadThCompetitionInfo() {
        launch {
            val ret = TelnonorRepo.api.getCompetitionInfo(ConfigUtil.getTreasureActivityId())
            if (ret is ApiResult.Success) {
                ConfigUtil.setThCompetitionInfo(ret.data)
                thCompetitionInfoLiveData.value = ret.data
            }
        }
    }

    fun loadTHConfig() {
        launch {
            val ret = TelnonorRepo.api.getTHConfig(ConfigUtil.getTreasureActivityId())
            if (ret is ApiResult.Success) {
                ConfigUtil.setThConfig(ret.data)
            }
        }
    }

    /** Who visited my page since I last looked. */
    fun fetchNewVisitors() {
        launch {
            val ret = MapRepo.api.fetchNewVisitors()
            if (ret is ApiResult.Success && ret.data.isNotEmpty()) {
                newVisitorsLiveData.value = ret.data
            }
        }
    }

    /** Reloads one coin's details after it was unlocked, for the coin markers. */
    fun loadCoinDetail(coinId: Long?) {
        coinId ?: return
        launch {
            val ret = MapRepo.api.getCoinDetails(coinId)
            if (ret is ApiResult.Success) {
                LiveEventBus.get<Any>("th_coin_detail_loaded").post(ret.data)
            }
        }
    }
}
