/*
 * Supplies the map data for one user's personal world, which is either the signed-in user's own or
 * another user's. Call init first to set userId, isSelfWorld and isStranger. fetchUserLocation
 * then fills userLocation, and it can also turn isStranger on. The IMapDataProvider fetch
 * overrides read that state. The chosen filter (chooseType) and the place-manager flag decide
 * whether each result is returned or posted to LiveData, or is held back in cacheData or
 * cacheMarkerData instead. Other methods record enter and exit analytics, show weather, keep a
 * first-visit flag in UTSPStore, and broadcast a user's mood over LiveEventBus.
 */
package io.telnonor.lite.map.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.location.geo.GeoDataLoader
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.IMapView
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.MapPlaceBean
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.interfaces.IClusterData
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.place.FenceData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.footstep.view.layer.FootstepMapLayer
import io.telnonor.lite.map.main.viewmodel.FriendWhatsUpStateHelper
import io.telnonor.lite.map.main.viewmodel.IMapDataProvider
import io.telnonor.lite.map.main.viewmodel.MapWeatherCase
import io.telnonor.lite.map.main.viewmodel.PlaceSpiltCase
import io.telnonor.lite.map.manager.UserFuzzyManager
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.view.WeatherLayout
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserEmotion
import io.cybezo.core.utils.UTSPStore
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.footsetp.utils.FootstepData
import io.cybezo.ui.footsetp.utils.FootstepDataConverter
import io.cybezo.utwidget.UTTextView
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

class PersonalWorldViewModel :  BaseViewModel(), IMapDataProvider{

    companion object {
        /**
         * Key for UTSPStore. Reads default to true until saveFirstInPersonalWorld writes false.
         */
        const val FIRST_IN_PERSONAL_WORLD = "first_in_personal_world"
    }

    /**
     * Set by eventEnter and read by eventExit, so eventEnter must run first or the reported
     * duration is measured from 0.
     */
    private var enterTime: Long = 0

    var userId: Long = 0
    var isSelfWorld: Boolean = true
    /**
     * Only init can set this back to false. fetchUserLocation can only change it from false to
     * true.
     */
    var isStranger: Boolean = false // 当前账号 对userId有无查看地图权限
    var isNaving: Boolean = false // 正在导航中

    //足迹数据存储
    var footstepDataMap: HashMap<Int, FootstepData> = hashMapOf()
    // 缓存地图符号数据
    var cacheMarkerData: HashMap<Int, List<MarkerDataNew>> = hashMapOf()

    var chooseType = -1    //当前选中的 标签的类型 -1:标签未选中 见 PersonalWorldFilterType
    var backupChooseType = -1    //备份的标签类型 见 PersonalWorldFilterType
    /**
     * Keyed by MapMarkerType constants. It holds the now, group and chat board lists that were not
     * posted because the place manager was open or the filter excluded them.
     */
    var cacheData: HashMap<Int, ArrayList<out IMapMarkerData>> = hashMapOf()  //所有标签的数据的缓存
    var isShowPlaceManager = false  //是否展示 地点管理
    private var geoDataLoader: GeoDataLoader? = null

    var userLocation: FriendLocationInfoResult? = null//朋友的位置信息

    /**
     * A null uid falls back to the current user, which makes isSelfWorld true.
     */
    fun init(uid: Long?, stranger: Boolean) {
        this.userId = uid ?: UserCenter.currUid
        this.isSelfWorld = this.userId == UserCenter.currUid
        this.isStranger = stranger
    }
     /*
     *  获取用户位置信息，成功后回调
     */
    fun fetchUserLocation(callback : ()->Unit){
        // The callback runs only when the manager exists and returns non-null data. Otherwise
        // nothing is called back.
        UserLocationManager.get()?.getUserData(userId){
            it?.let {data->
                if (!isStranger) {
                    isStranger = !data.shareLocationToMe
                }
                userLocation = data
                // Clears the unread flag on the stored result before the callback reads it.
                userLocation!!.hasUnReadImgNow = false
                callback.invoke()
            }
        }
    }

    suspend fun getSpaceName(lat: Double, lng: Double, zoomLevel: Float): MapPlaceBean? {
        return UserLocationManager.get()?.getPlaceName(lat, lng, zoomLevel, 0)
    }

    /**
     * Returns 0 when the user is not marked fuzzy-me or the request fails. Otherwise it returns
     * the server value.
     */
    suspend fun getFuzzyMeTime(userId : Long) : Long{
        return if(UserFuzzyManager.get().isFuzzyMe(userId)){
            val result = TelnonorRepo.api.getFuzzyMeTime(userId)
            if(result is ApiResult.Success)  return result.data else 0
        }else 0
    }

    /**
     * These are filled with postValue because the fetch methods can run on Dispatchers.IO.
     */
    val mapPlaceListLiveData: MutableLiveData<ArrayList<PlaceInfo>> by lazy { MutableLiveData() }
    val mapNowListLiveData: MutableLiveData<ArrayList<NowLocationResult>> by lazy { MutableLiveData() }
    val mapGroupListLiveData: MutableLiveData<ArrayList<GroupRet.GroupInfoResult>> by lazy { MutableLiveData() }
    val mapChatBoardListLiveData: MutableLiveData<ArrayList<ChatBoardData>> by lazy { MutableLiveData() }
    private val mapWeatherCase: MapWeatherCase by lazy { MapWeatherCase() }


    /**
     * Only visits to another user's world are reported to the server, in a fire-and-forget launch.
     * The timer starts in every case.
     */
    fun eventEnter(from: String) {
        if (!isSelfWorld) {
            launch {
                TelnonorRepo.api.enterOthersWorld(userId)
            }
        }
        enterTime = System.currentTimeMillis()
        Analyze.event("myworld_enter", mapOf("user_id" to userId.toString(), "from" to from))
    }


    fun eventSettingClick() {
        Analyze.event("myworld_setting_click")
    }

    fun eventOpenFootstepRankMap() {
        Analyze.event("rank_clicked", mapOf("from" to "myworld"))
    }

    fun wakeupNotification() {
        Analyze.event("wakeup_notification")
    }

    fun eventExit() {
        // Rounds elapsed milliseconds to whole seconds, for example 2600 ms becomes 2.6 and then
        // 3.
        val duration = ((System.currentTimeMillis() - enterTime) / 1000f).roundToInt()
        Analyze.event(
            "myworld_exit",
            mapOf("user_id" to userId.toString(), "duration" to duration.toString())
        )
    }


    /**
     * Returns null when userLocation is unknown or a stranger's world is shown. In another user's
     * world it builds a user marker with live what's-up state. In one's own world with the place
     * manager open, the own marker is cached under key 1 and null is returned.
     */
    override suspend fun fetchMine(lat: Double, lng: Double, mapType: Int): MarkerDataNew? {
        return userLocation?.let {
            if(!isSelfWorld){
                if(isStranger) return null else{
                    val selfData = MarkerDataNew.createUserData(it).apply {
                        this.mapType = mapType
                    }
                    val userId = it.userId
                    selfData.userData?.whatsUpState = FriendWhatsUpStateHelper.INSTANCE.getWhatsUpState(userId)
                    selfData.userData?.hasNotWhatsUpUnreadMsg = FriendWhatsUpStateHelper.INSTANCE.getNotWhatsUpUnreadMsgNum(userId) > 0
                    // Registers for what's-up notifications only once per userId.
                    if(!FriendWhatsUpStateHelper.INSTANCE.checkRegisterNotify(userId)){
                        FriendWhatsUpStateHelper.INSTANCE.registerWhatsUpStateNotify(userId)
                    }
                    return selfData
                }
            }else{
                val selfData = MarkerDataNew.createMineMarkerData(it).apply {
                    this.mapType = mapType
                }
                if (isShowPlaceManager) {
                    //缓存自己的数据，直接返回空
                    cacheMarkerData[1] = arrayListOf(selfData)
                    // This null is the value of the let block and so becomes the method's result.
                    null
                } else {
                    return selfData
                }
            }
        }
    }


    /**
     * Friends are not shown in a personal world, so this is always an empty list.
     */
    override suspend fun fetchFriendInfo(mapType : Int): ArrayList<MarkerDataNew> {
        return arrayListOf()
    }

    /**
     * Pages through the history list starting at maxId 0. Each next page passes the last item's
     * emotionDataId and stops on a short page or a failed request. With 450 items the pages are
     * 200, 200 and 50. The result is always null: the data goes out through mapNowListLiveData or
     * cacheData.
     */
    override suspend fun fetchNowInfo(lat: Double, lng: Double, isExplore : Boolean,mapType: Int): ArrayList<MarkerDataNew>? {
        val nowList = ArrayList<NowLocationResult>()
        var hasHistoryNow = requestHistoryNow(nowList, 0)
        while (hasHistoryNow){
            val result = nowList[nowList.size - 1]
            // The !! throws if the last item of a full page has no emotionDataId.
            hasHistoryNow = requestHistoryNow(nowList,result.emotionDataId!!)
        }
        nowList.forEach{
            it.initLatLng(it.latitude,it.longitude)
            it.from = "myworld"
        }
        // chooseType -1 means no filter, so every kind is shown.
        val hasNow = chooseType == -1 || PersonalWorldFilterType.hasNow(chooseType)
        if(!isShowPlaceManager && hasNow){
            mapNowListLiveData.postValue(nowList)
        }else{
            cacheData[MapMarkerType.TYPE_NOW] = nowList
        }
        return null
    }

    /**
     * Returns true only when a full page came back, which means another page may exist.
     */
    private suspend fun requestHistoryNow(nowList : ArrayList<NowLocationResult>,maxId : Long,pageSize : Int = 200) : Boolean{
        val result = TelnonorRepo.api.requestHistoryNow(userId,maxId,pageSize)
        return if (result is ApiResult.Success) {
            val nowList2 = result.data
            nowList.addAll(nowList2)
            nowList2.size == pageSize
        } else {
            false
        }
    }


    override suspend fun fetchUnknownFootstepInfo(lat: Double, lng: Double, mapType: Int): ArrayList<MarkerDataNew>? {
        //史前足迹 个人没有
        return null
    }


    /**
     * Own places are always requested with true. For another user the flag is !isStranger. Every
     * place is tagged with the owner's name and position and goes into placeInfoList. Only places
     * with a non-zero categoryType, or lodging set to true, also become type-5 markers.
     */
    override suspend fun fetchPlaceInfo(lat: Double, lng: Double,isExplore : Boolean, mapType: Int): ArrayList<MarkerDataNew>? {
        val result = if (!isSelfWorld) {
            TelnonorRepo.api.fetchSignPlace(!isStranger, userId)
        } else {
            TelnonorRepo.api.fetchSignPlace(true, UserCenter.currUid)
        }
        var markerDataList:ArrayList<MarkerDataNew>? = null
        val placeInfoList = ArrayList<PlaceInfo>()
        if (result is ApiResult.Success) {
            markerDataList = arrayListOf()
            val list = result.data
            val from = if (isSelfWorld) "myworld" else "myworld_other"
            list.forEach {
                val location = it.getGcjLatAndLng()
                it.userId = userId
                // When userLocation is still unknown, the name is built from an empty nickname and
                // a null remark.
                it.nickname = BusinessUtils.getUserName(userLocation?.nickname ?: "", userLocation?.remark)
                it.showTier = 1
                userLocation?.let { user ->
                    it.userCurrLatAndLng = LatAndLng(user.latitude, user.longitude)
                }
                if (it.categoryType != null && it.categoryType != 0 || it.lodging == true) {
                    val data = MarkerDataNew.createPlaceData(it, location).apply {
                        this.mapType = mapType
                        markerType = 5
                    }
                    markerDataList.add(data)
                }
                it.initLatLng(location.lat, location.lng, true)
                it.from = from
                placeInfoList.add(it)
            }
            // Posted only on success, and it tells whether the user has any places.
            LiveEventBus.get<Boolean>("key_personal_place_update").post(placeInfoList.isNotEmpty())
        }
        // Posted even after a failed request, so observers get an empty list.
        mapPlaceListLiveData.postValue(placeInfoList)
        return if (chooseType == -1 || PersonalWorldFilterType.hasPlace(chooseType)) {
             markerDataList //直接更新地点
        } else {
            // Place markers held back by the filter are kept under key 1200. Nothing is stored
            // after a failed request.
            if(markerDataList != null) cacheMarkerData[1200] = markerDataList
            null
        }
    }

    /**
     * Returns early if neither uid nor a current user id is available. The loader is created once
     * and reused. collect suspends for as long as the flow emits, and each geohash set is split by
     * level, merged into footstepDataMap and pushed to the layer.
     */
    override suspend fun fetchFootstepData(lifecycleScope: CoroutineScope, mapView: IMapView, footstepMapLayer: FootstepMapLayer, map: IMap, uid: Long?) {
        val userId = uid ?: UserCenter.getInstance(mapView.context()).currUser?.id ?: return
        FootstepDataConverter.initFootstepDataMap(mapView, footstepDataMap)

        if (geoDataLoader == null) {
            geoDataLoader = GeoDataLoader.getGeoLoader(mapView.context(), userId)
        }

        geoDataLoader?.geoHashFlow()?.collect {
            val tempMap = FootstepDataConverter.divideGeoSetByLevel(it)
            FootstepDataConverter.dealData(lifecycleScope, map, tempMap, footstepDataMap)
            footstepMapLayer.setFootstepDataMap(footstepDataMap)

        }
    }

    /**
     * Exceptions are caught, so a failed request still posts or caches an empty list. The method
     * always returns null.
     */
    override suspend fun fetchGroupInfo(lat: Double, lng: Double,isExplore : Boolean, mapType: Int): ArrayList<MarkerDataNew>? {
        return withContext(Dispatchers.IO) {
            val list = ArrayList<GroupRet.GroupInfoResult>()
            try {
                val api = TelnonorRepo.eventApi.getPersonalGroups(userId)
                if (api is ApiResult.Success) {
                    api.data.forEach {
                        it.initLatLng(it.latitude, it.longitude)
                        list.add(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!isShowPlaceManager && (chooseType == -1 || PersonalWorldFilterType.hasGather(chooseType))) {
                mapGroupListLiveData.postValue(list)
            } else {
                cacheData[MapMarkerType.TYPE_GROUP] = list
            }
            null
        }
    }

    /**
     * Chat boards are loaded only in one's own world. Elsewhere the method returns null without
     * touching the LiveData.
     */
    override suspend fun fetchChatBoardInfo(lat: Double, lng: Double,isExplore : Boolean, mapType: Int): ArrayList<MarkerDataNew>? {
        if (!isSelfWorld){
            return null
        }
        return withContext(Dispatchers.IO) {
            val list = ArrayList<ChatBoardData>()
            try {
                val api = TelnonorRepo.api
                val params = hashMapOf<String, Any>(
                    "userId" to userId
                )
                val result = api.getPersonalChatBoard(params)
                if (result is ApiResult.Success) {
                    result.data.forEach {
                        it.initLatLng(it.lat, it.lon)
                        list.add(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!isShowPlaceManager && (chooseType == -1 || PersonalWorldFilterType.hasChatBoard(chooseType))) {
                mapChatBoardListLiveData.postValue(list)
            } else {
                cacheData[MapMarkerType.TYPE_CHAT_BOARD] = list
            }
            return@withContext null
        }
    }

    /**
     * True while the place manager is open, or when an active filter leaves out running data.
     */
    fun notShowRunningData() : Boolean{
        return isShowPlaceManager || (chooseType != -1 && !PersonalWorldFilterType.hasRunning(chooseType))
    }

    /**
     * Fences are loaded only in one's own world. Null entries are skipped, and only fences with a
     * placeRes that are highlighted are kept. The list stays null when the request fails or
     * nothing qualifies.
     */
    override suspend fun fetchFenceList(): ArrayList<FenceData>? {
        if (!isSelfWorld){
            return null
        }
        return withContext(Dispatchers.IO) {
            val result = TelnonorRepo.api.getFenceList(true)
            var list:ArrayList<FenceData>? = null
            if (result is ApiResult.Success) {
                result.data.forEach {
                    it?.let{ data ->
                        if (data.placeRes != null && data.isHighlightedValue() ) {
                            if (list == null) {
                                list = arrayListOf()
                            }
                            // A missing distance is treated as 0 meters when picking the fill
                            // color.
                            val distance = data.distance?:0
                            data.fillColor = BusinessUtils.getFenceCircleColorByMeter(distance)
                            data.setShowLatLng()
                            data.from = "myworld"
                            list?.add(data)
                        }
                    }
                }
            }
            list
        }

    }

    /**
     * Returns false when the request fails.
     */
    suspend fun subscribeSleepStatus(userId: Long): Boolean {
        val result = TelnonorRepo.api.subscribeSleepStatus(userId)
        return if (result is ApiResult.Success){
            result.data
        } else {
            false
        }
    }



    /**
     * Computes the bounding box of the places as minimum and maximum corners, not a single
     * farthest point. For example, (1,5) and (3,2) give (1,2) and (3,5). A single place is
     * returned alone with null as the second corner, and an empty or null list gives null.
     */
    suspend fun findFarthestPlace(placeList: List<PlaceInfo>?): Pair<LatAndLng, LatAndLng?>? {
        return withContext(Dispatchers.IO) {
            if (placeList.isNullOrEmpty()) {
                return@withContext null
            }
            var minLat = placeList[0].latitude
            var minLng = placeList[0].longitude
            var maxLat = placeList[0].latitude
            var maxLng = placeList[0].longitude
            val size = placeList.size
            if (size == 1) return@withContext LatAndLng(minLat, minLng)  to null
            for (i in 1 until size){
                minLat = minLat.coerceAtMost(placeList[i].latitude)
                minLng = minLng.coerceAtMost(placeList[i].longitude)
                maxLat = maxLat.coerceAtLeast(placeList[i].latitude)
                maxLng = maxLng.coerceAtLeast(placeList[i].longitude)
            }
            return@withContext LatAndLng(minLat, minLng) to LatAndLng(maxLat, maxLng)          
        }
    }

    private fun distance(item: IClusterData, clusterCenterLat: Double, clusterCenterLng: Double): Double {
        val latLng = item.latLng
        return (latLng.lat - clusterCenterLat).pow(2) + (latLng.lng - clusterCenterLng).pow(2)
    }


    /**
     * These four getPlace methods only delegate to PlaceSpiltCase.
     */
    fun getPlacePersonal(list: ArrayList<PlaceInfo>?,zoom:Float): ArrayList<PlaceInfo>? {
        return placeSpiltCase.getPlacePersonal(list,zoom)
    }


    fun getPlacePub(list: ArrayList<PlaceInfo>?,zoom:Float): ArrayList<PlaceInfo>? {
        return placeSpiltCase.getPlacePub(list,zoom)
    }

    fun getPlaceSticky(list: ArrayList<PlaceInfo>?): ArrayList<PlaceInfo>? {
        return  placeSpiltCase.getPlaceSticky(list)
    }

    fun getPlaceSpecial(list: ArrayList<PlaceInfo>?): ArrayList<PlaceInfo>? {
        return  placeSpiltCase.getPlaceSpecial(list)
    }


    /**
     * Created lazily on the first getPlace call.
     */
    private val placeSpiltCase: PlaceSpiltCase by lazy { PlaceSpiltCase() }

    /**
     * hasLocation is true only when viewing another, non-stranger user whose zoneId is non-empty.
     * The returned Job lets the caller cancel an earlier weather load.
     */
    fun showWeatherData(tvAddress: UTTextView, layoutWeather: WeatherLayout, cameraPosition: ICameraPosition): Job {
        return launch {
            val hasLocation = if(isStranger || isSelfWorld){
                false
            }else{
                userLocation?.zoneId?.isNotEmpty() == true
            }
            mapWeatherCase.showWeather(layoutWeather, tvAddress, cameraPosition, isStranger, hasLocation)
        }
    }

    fun checkIsFirstInPersonalWorld(): Boolean {
        return UTSPStore.getBoolean(FIRST_IN_PERSONAL_WORLD, true)
    }

    fun saveFirstInPersonalWorld() {
        UTSPStore.saveObject(FIRST_IN_PERSONAL_WORLD, false)
    }

    /**
     * Requests info for this single id and posts its emotion, with userId filled in, on the
     * "update_mood" bus. Nothing is posted on failure, on an empty result or when there is no
     * emotion.
     */
    fun loadMood(userId: Long) {
        launch {
            val map = hashMapOf<String, Any>()
            val ids = arrayListOf<Long>()
            ids.add(userId)
            map["userIds"] = ids
            val result = UserRepo.api.getUserInfo(map)
            if (result is ApiResult.Success) {
                if (result.data.size > 0) {
                    val friendInfo: FriendInfo = result.data[0]
                    friendInfo.emotionInfo?.let {
                        it.userId = userId
                        LiveEventBus.get<UserEmotion>("update_mood").post(it)
                    }
                }
            }
        }
    }
}
