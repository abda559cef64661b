package io.telnonor.lite.map.manager

import android.content.Context
import android.location.Location
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.FriendsSyncItem
import io.telnonor.lite.im.conn.data.ShareLocationUserInfo
import io.telnonor.lite.im.conn.mqtt.ProfileKey
import io.telnonor.lite.im.location.ClientUserPath
import io.telnonor.lite.im.location.PositionAllow
import io.telnonor.lite.im.location.PositionState
import io.telnonor.lite.im.location.StayPlaceInfo
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.LocationModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.body.FriendFreezeState
import io.telnonor.lite.im.location.PlaceInfoForUser
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.data.MapPlaceBean
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.data.RequestPlaceInfo
import io.telnonor.lite.map.data.address.LocationAddressBean
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.common.EventKey
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.net.DomainRepo
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserEmotion
import io.cybezo.core.user.data.UserRelation

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Keeps my own location and the latest location of each friend for the map, chat and the other
 * screens that show where users are.
 */
class UserLocationManager private constructor(context: Context) {

    companion object {
        @Volatile
        private var instance: UserLocationManager? = null

        /**
         * Null until MainActivity has called init, and again after onDestroy.
         */
        fun get(): UserLocationManager? = instance

        fun getInstance(): UserLocationManager? = instance

        fun init(context: Context, lifecycleOwner: LifecycleOwner, initFinish: () -> Unit) {
            val manager = instance ?: UserLocationManager(context.applicationContext).also {
                instance = it
            }
            manager.lifecycleOwner = lifecycleOwner
            // While the screen lives, the users' paths (their geo topics and the state sync) and my own fixes reach the manager.
            lifecycleOwner.lifecycleScope.launch {
                IMMgr.getModule<LocationModule>().locationFlow().collect(SubscribeLocationCollector(manager))
            }
            lifecycleOwner.lifecycleScope.launch {
                LocationManage.getInstance(context.applicationContext).locFlow().collect(StartLocationCollector(manager))
            }
            // A friend's phone letting the app locate them or not (their "allow" profile item) reaches the map's listeners.
            lifecycleOwner.lifecycleScope.launch {
                IMMgr.msgHub.regInfoFlow<PositionAllow>(ProfileKey.Allow.value).collect { info ->
                    val allow = info.data ?: PositionAllow()
                    manager.friendsMap[info.uid]?.allowed = allow.allow
                    manager.eventSet.forEach { it.positionAllowCallback(info.uid, allow) }
                }
            }
            // A user's sleep state (the state sync's or their profile topic's positionState) reaches the cached user and the listeners.
            lifecycleOwner.lifecycleScope.launch {
                IMMgr.msgHub.regInfoFlow<PositionState>(ProfileKey.PositionState.value).collect { info ->
                    val state = info.data ?: PositionState(info.uid)
                    manager.friendsMap[info.uid]?.apply { sleepState = state.userState; sleepTime = state.sleepTime }
                    manager.eventSet.forEach { it.sleepStateCallback(info.uid, state) }
                }
            }
            // The place a user stays at (the state sync's or their profile topic's placeInfo2) reaches the cached user and the listeners.
            lifecycleOwner.lifecycleScope.launch {
                IMMgr.msgHub.regInfoFlow<StayPlaceInfo>(ProfileKey.PlaceInfo2.value).collect { info ->
                    manager.friendsMap[info.uid]?.placeInfo = info.data?.placeInfo
                    info.data?.let { stay -> manager.eventSet.forEach { it.footprintUpdate?.invoke(info.uid, stay) } }
                }
            }
            // A friend freezing or unfreezing his position for me (notice 3102) reaches the cached friend and the listeners.
            lifecycleOwner.lifecycleScope.launch {
                IMMgr.getModule<NotifyModule>().regFlow<FriendFreezeState>(NotifyType.USER_PATH_FREEZE.type).collect { state ->
                    manager.friendsMap[state.userId]?.freeze = state.freeze
                    manager.eventSet.forEach { it.friendFreeze?.invoke(state) }
                }
            }
            // A mood set (mine, from the mood page) or fetched (a friend's) reaches the map's listeners.
            LiveEventBus.get<UserEmotion>(EventKey.UPDATE_MOOD).observe(lifecycleOwner) { mood ->
                manager.eventSet.forEach { it.userMood?.invoke(mood) }
            }
            // Friends the contact sync brings or takes away: their geo and profile topics follow.
            val contacts = IMMgr.getModule<ContactModule>()
            contacts.addDataSyncListener(lifecycleOwner, object : ContactModule.OnDataSyncListener {
                override fun onContactSyncCallback(syncList: List<FriendsSyncItem>) {
                    syncList.forEach { if (it.deleted) contacts.unSubTopicByUid(it.userId) else contacts.subTopicByUid(it.userId) }
                }

                // The lists are in the location rows by now, which a friend coming onto the map is read from.
                override fun onNotShareLocationSyncCallback(notShareToMeList: List<ShareLocationUserInfo>, shareToMeList: List<Long>) {}
            })
            initFinish()
        }

        fun onDestroy() {
            instance?.apply {
                friendsMap.clear()
                initDataCb?.clear()
                lifecycleOwner = null
            }
            instance = null
        }
    }

    val log = CTLog("UserLocationManager")

    val currUserCenter: UserCenter = UserCenter.getInstance(context)

    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * 好友位置 userId -> 位置信息
     */
    val friendsMap = ConcurrentHashMap<Long, FriendLocationInfoResult>()

    /**
     * userId -> the pending job that marks a moving user as stopped when no report follows
     * (resetUserPathChange); each new report of the user replaces it.
     */
    val moveResetJobMap = ConcurrentHashMap<Long, Job>()

    /**
     * 我的最新定位
     */
    @get:JvmName("currentLocationValue")
    var currentLocation: Location? = null

    /**
     * 我的位置信息
     */
    @get:JvmName("mineCacheDataValue")
    var mineCacheData: FriendLocationInfoResult? = null

    private var initDataFinish = false

    /**
     * Run once, in order, when the first location has arrived.
     */
    var initDataCb: ArrayList<() -> Unit>? = arrayListOf()

    /**
     * Registered listeners; each receives my location and the friends' position reports.
     */
    val eventSet: MutableSet<IEvent> = java.util.concurrent.CopyOnWriteArraySet()

    fun addListener(event: IEvent) {
        eventSet.add(event)
    }

    fun removeListener(event: IEvent) {
        eventSet.remove(event)
    }

    fun getCurrentLocation(): Location? = currentLocation

    fun getMineCacheData(): FriendLocationInfoResult? = mineCacheData

    fun isInitDataFinish(): Boolean = initDataFinish

    fun getFriendData(): ConcurrentHashMap<Long, FriendLocationInfoResult>? = friendsMap

    /**
     * My own data for my user id, else the friend's last known location.
     */
    fun getLocalCacheUserData(userId: Long): FriendLocationInfoResult? {
        if (userId == currUserCenter.currUser?.id) {
            return mineCacheData
        }
        return friendsMap[userId]
    }

    /**
     * The guide robot's location data, when the robot is active and its location is known.
     */
    fun findRobot(): FriendLocationInfoResult? {
        val module = IMMgr.moduleMap[ContactModule::class] as? ContactModule ?: return null
        val config = module.mRobotConfig.value ?: return null
        if (config.isActive() != true) return null
        val robotId = config.getRobotId() ?: return null
        return getLocalCacheUserData(robotId)
    }

    fun getUserData(userId: Long, callback: (FriendLocationInfoResult?) -> Unit) {
        callback(getLocalCacheUserData(userId))
    }

    /**
     * The first location finishes the initial data: my marker data exists from then on.
     */
    fun initStart(location: Location) {
        if (currentLocation == null) {
            currentLocation = location
        }
        if (mineCacheData == null) {
            setMineLocation(location)
        }
        if (!initDataFinish && mineCacheData != null) {
            initDataFinish = true
            val callbacks = initDataCb?.toList()
            initDataCb?.clear()
            callbacks?.forEach { it() }
        }
    }

    fun setMineLocation(location: Location) {
        val first = mineCacheData == null
        eventSet.forEach { it.mineLocation(location, first) }
        val mine = mineCacheData
        if (mine != null) {
            mine.latitude = location.latitude
            mine.longitude = location.longitude
            mine.speed = location.speed.toDouble()
            mine.timestamp = location.time
            return
        }
        val user = currUserCenter.currUser ?: return
        mineCacheData = MarkerDataNew.createMineFriendLocationInfo(user, location.latitude, location.longitude)
    }

    /**
     * A position report of a user: me, a friend on the map, or a friend who comes onto the map with it
     * (the listeners hear friendAdded). Reports of other users are dropped.
     */
    suspend fun userPathChange(data: ClientUserPath) {
        val user = if (data.userId == currUserCenter.currUser?.id) {
            mineCacheData
        } else {
            friendsMap[data.userId] ?: newFriend(data)?.also { friend ->
                friendsMap[data.userId] = friend
                eventSet.forEach { it.friendAdded?.invoke(friend) }
            }
        } ?: return
        user.latitude = data.latitude
        user.longitude = data.longitude
        user.battery = data.battery
        user.charging = data.charging
        user.speed = data.speed
        user.move = data.moving
        user.direction = data.bearing.toLong()
        if (data.dataTime != 0L) {
            user.timestamp = data.dataTime
        }
        if (data.zoneId.isNotEmpty()) {
            user.zoneId = data.zoneId
        }
        log.d("userPathChange: ${data.userId} ${data.latitude} ${data.longitude} speed:${data.speed}")
        eventSet.forEach {
            it.userLocation(data)
            it.allUserLocation?.invoke(data)
        }
        moveResetJobMap.remove(data.userId)?.cancel()
        if (data.moving) {
            val userEvents = eventSet.filter { it.userId == data.userId }
            lifecycleOwner?.lifecycleScope?.launch {
                resetUserPathChange(this@UserLocationManager, data, data.userId, userEvents)
            }?.let { moveResetJobMap[data.userId] = it }
        }
    }

    /**
     * A friend of the contact list at the reported position, with the sharing, freezing, locatability, sleep state and place their
     * location row keeps; null for anyone else or a report with no position.
     */
    private suspend fun newFriend(data: ClientUserPath): FriendLocationInfoResult? {
        if (data.latitude == 0.0 && data.longitude == 0.0) return null
        val contact = IMMgr.db.contactDao().getUserContactByUserId(data.userId)
            ?.takeIf { it.relation == UserRelation.Friend.value } ?: return null
        // Read holding the main thread: a state the sync writes to his row meanwhile reaches him once he is in friendsMap.
        val row = runBlocking { IMMgr.db.userLocationDao().getUserLocationByUserId(data.userId) }
        return FriendLocationInfoResult.createByIM(contact).apply {
            remark = contact.remarkName
            shareLocationToMe = row?.notShareLocationToMe != 1
            freeze = row?.freeze == true
            allowed = row?.allow != false
            sleepState = row?.positionState
            sleepTime = row?.sleepTime
            placeInfo = row?.placeInfo?.takeIf { it.isNotEmpty() }?.let { GsonUtils.fromJson(it, StayPlaceInfo::class.java)?.placeInfo }
            latitude = data.latitude
            longitude = data.longitude
        }
    }

    /**
     * 获取经纬度的地址名称
     */
    suspend fun locationAddress(latitude: Double, longitude: Double, accuracy: Int = 0, correction: Int = 0): LocationAddressBean? {
        val result = DomainRepo.api.locationAddress(latitude, longitude, accuracy, correction)
        return if (result is ApiResult.Success) result.data else null
    }

    /**
     * The region at ([latitude], [longitude]) named at the level the map zoom shows: country,
     * province, city, then district (or the place itself when [closeToUser]). The address lookup
     * is tried [relay] more times when it fails. [usMetric] is the lookup's coordinate correction
     * mode; [miniLevel] names the smallest region the lookup knows once the zoom reaches street
     * level, as [closeToUser] does. The bean carries no wiki id, so [returnWikiId] asks for nothing
     * more.
     */
    suspend fun getPlaceName(
        latitude: Double,
        longitude: Double,
        zoom: Float,
        accuracy: Int = 0,
        closeToUser: Boolean = false,
        relay: Int = 0,
        usMetric: Int = 0,
        miniLevel: Boolean = false,
        returnWikiId: Boolean = false
    ): MapPlaceBean? {
        var bean = locationAddress(latitude, longitude, accuracy, usMetric)
        var left = relay
        while (bean == null && left-- > 0) {
            bean = locationAddress(latitude, longitude, accuracy, usMetric)
        }
        val address = bean?.address ?: return null
        val countryId = address.countryIds?.firstOrNull()
        val provinceId = address.provinceIds?.firstOrNull()
        val cityId = address.cityIds?.firstOrNull()
        val districtId = address.districtIds?.firstOrNull()
        val (name, level, osmId) = when {
            zoom < MapLevel.RANK_ZOOM_II -> Triple(address.country, 1, countryId)
            zoom < MapLevel.RANK_ZOOM_III -> Triple(address.province, 2, provinceId)
            zoom < MapLevel.RANK_ZOOM_IV -> Triple(address.city, 3, cityId)
            (closeToUser || miniLevel) && address.placeName.isNotEmpty() -> Triple(address.placeName, 5, districtId)
            else -> Triple(address.district, 4, districtId)
        }
        return MapPlaceBean(
            placeName = name.ifEmpty { address.formattedAddress },
            osmId = osmId,
            level = level,
            countryOsmId = countryId,
            provinceOsmId = provinceId,
            cityOsmId = cityId,
            districtOsmId = districtId,
            zoom = zoom
        )
    }

    /**
     * Fills in the name of a place a user stays at.
     */
    suspend fun fetchPlaceName(placeInfo: PlaceInfoForUser) {
        val result = DomainRepo.api.fetchPlaceName(
            listOf(RequestPlaceInfo(placeInfo.placeId, placeInfo.placeType))
        )
        if (result is ApiResult.Success) {
            result.data.firstOrNull {
                it.placeId == placeInfo.placeId && it.placeType == placeInfo.placeType
            }?.let {
                placeInfo.name = it.name
                placeInfo.actionName = it.actionName
                placeInfo.categoryName = it.categoryName
                placeInfo.poiPlaceName = it.poiPlaceName
            }
        }
    }

    /**
     * 通知用户上报位置
     */
    suspend fun requestNoticeUser(userId: Long): Boolean {
        val result = DomainRepo.api.requestNoticeUser(userId)
        return result is ApiResult.Success && result.data
    }

    /**
     * Whether a wake-up request (moduleType 100: offline, 101: no location) was sent to this user
     * within the last day.
     */
    suspend fun isWakeUp(userId: Long, moduleType: Int): Boolean {
        val module = IMMgr.moduleMap[ContactModule::class] as? ContactModule ?: return false
        val inviteTime = when (moduleType) {
            100 -> module.getOfflineInviteTime(userId)
            101 -> module.getNotLocationInviteTime(userId)
            else -> return false
        }
        return System.currentTimeMillis() - inviteTime < 24 * 3600 * 1000L
    }

    /**
     * My location mode towards these friends changed (1 visible, 2 frozen, 3 fuzzy, 4 not
     * shared), after the server took it: the local fuzzy, freeze and not-share lists follow.
     */
    fun changeGhostStatus(mode: Int, userIds: ArrayList<Long>) {
        UserFuzzyManager.get().changeLocationMode(mode, userIds)
        eventSet.forEach { event -> userIds.forEach { event.memberInfoChanged(it) } }
    }

    /**
     * A user's card brought fresh profile info: the cached map member takes its name, avatar,
     * remark, star and mood, and the listeners hear that this member changed.
     */
    fun updateFriendMemberInfo(friendInfo: io.cybezo.core.user.data.FriendInfo) {
        val data = getLocalCacheUserData(friendInfo.userId) ?: return
        data.nickname = friendInfo.nickname ?: data.nickname
        data.avatar = friendInfo.avatar ?: data.avatar
        data.remark = friendInfo.remark
        data.star = if (friendInfo.star) 1 else 0
        data.userEmotion = friendInfo.emotionInfo
        eventSet.forEach { it.memberInfoChanged(friendInfo.userId) }
    }

    /**
     * I asked this user to share their location at [inviteTime].
     */
    fun changeNotShareLocationInviteTime(inviteTime: Long, userId: Long) {
        getLocalCacheUserData(userId)?.shareLocationInviteTime = inviteTime
        eventSet.forEach { it.shareLocationInviteTimeCallback?.invoke(userId, inviteTime) }
    }

    /**
     * The known locations of a group's members.
     */
    suspend fun getUserGroupById(groupId: Long): List<FriendLocationInfoResult> {
        return IMMgr.db.groupDao().getGroupMembers(groupId).mapNotNull { getLocalCacheUserData(it.userId) }
    }
}
