/*
 * Wraps every kind of map marker (people, posts, places, events, groups, chat boards, ads, coins
 * and their clusters) in one mutable record that holds a type code, an id and an untyped payload.
 * Construction runs buildData, which casts the payload into the typed field for the type code or
 * splits a cluster list into its people and post members. It then runs buildWeight, which gives
 * the marker a draw priority. The companion's factory methods usually convert source coordinates
 * with MapUtils.getShowLatLng before setting latLng. setMarkerSize turns the type, state and
 * screen point into three pixel rectangles. The suspend list helpers search and edit on
 * Dispatchers.IO and treat markerId plus markerType as identity, and Parcel reading reruns the
 * init steps.
 */
package io.telnonor.lite.map.data

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import io.telnonor.lite.bbs.ChatBoardData
import io.telnonor.lite.discover.RecommendFriendResult
import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.toInt
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.interfaces.IClusterData
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.data.interfaces.IMarkerData
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.data.simple.SimpleMarkerInfo
import io.telnonor.lite.map.data.simple.SimpleMineLocation
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.interfaces.GeometryUtils
import io.telnonor.lite.map.manager.UserFuzzyManager
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.mine.event.MapEventInfo
import io.telnonor.lite.mine.event.PlanetGatherInfo
import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.data.User
import io.cybezo.core.utils.UTBatteryManager
import io.cybezo.core.utils.ext.toPX

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor properties are exactly what is written to a Parcel; latLng, offsetLatLng, the
 * typed payload views and the cached sizes live in the body and are not written. The payload
 * `data` must match markerType: single types are cast with `as` and throw ClassCastException on a
 * mismatch, while cluster types expect an ArrayList of MarkerDataNew.
 */
class MarkerDataNew(
    override var markerId: Long,
    override var markerType: Int,
    var data: Any,
    override var clusterSize: Int = 0,
    override var point: PointD = PointD(0.0, 0.0),
    override var rect: Rect = Rect(),
    override var midRect: Rect = Rect(),
    override var smallRect: Rect = Rect(),
    override var currState: Int = STATE_HIDE,
    override var lastState: Int = STATE_HIDE,
    override var coverCount: Int = 0,
    override var isInScreen: Boolean = true,

    //cluster usr Or now ui show
    var showClusterMainUI: Boolean = true,
    var scale: Float = 1f,
    override var isCollision: Boolean = false,

    //权重值
    override var weight: Int = 0,
    var mapZoom: Float = 0f,
    var isInFootstep: Boolean = false,
    override var isMidParent: Boolean = false,
    var mapType: Int = 1,
    var imDataTime: Long = 0L,
    var loadingLocation: Boolean = false,

    //轨迹放大时自动放大到最大的追踪
    var isAutoZoomIn: Boolean = false,

    //当移动人物被追踪时 此处为需要移动到的位置
    var moveLatLng: LatAndLng = LatAndLng(0.0, 0.0),
    var isSchoolPlanet: Boolean = false,

    //zoom in 状态之前是否有 marker
    var hasZoomInMarker: Boolean = false
) : IMarkerData, IMapMarkerData, Parcelable {
    companion object {
        /**
         * Display states held in currState and lastState. Only STATE_ZOOM_IN changes the weight
         * (to WEIGHT_ZOOM_IN), and STATE_MID and STATE_SMALL select the mid and small sizes and
         * rects in setMarkerSize.
         */
        const val STATE_ZOOM_IN = 1
        const val STATE_ZOOM_OUT = 2
        const val STATE_MID = 3
        const val STATE_SMALL = 4
        const val STATE_HIDE = 5

        const val TYPE_MINE = 1
        const val TYPE_USER = 2
        const val TYPE_NOW = 3
        const val TYPE_PLACE = 4
        const val TYPE_PLACE_3D = 5
        const val TYPE_UNKNOWN_FOOTSTEP = 6
        const val TYPE_LOCATION = 8
        const val TYPE_EVENT = 9
        const val TYPE_SIMPLE = 10
        const val TYPE_PLACE_STICKERS = 7
        const val TYPE_NOW_PLANET = 12
        const val TYPE_GROUP = 13

        const val TYPE_GROUP_PLANET = 14
        const val TYPE_CHAT_BOARD = 15
        const val TYPE_ADS = 16
        const val TYPE_STRANGER = 17

        const val TYPE_COIN = 18

        /**
         * isClusterMarker treats every code above TYPE_CLUSTER (100) as a cluster, so a new
         * cluster type must use a value above 100 and a new single type must stay at or below 100.
         */
        const val TYPE_CLUSTER_USERS = 101
        const val TYPE_CLUSTER_NOWS = 102
        const val TYPE_CLUSTER_USERS_NOWS = 103
        const val TYPE_CLUSTER_MINE_NOWS = 104
        const val TYPE_CLUSTER_USER_NOWS = 105

        private const val TYPE_CLUSTER = 100

        /**
         * Factor applied to the normal width and height to get the mid-state size; for example a
         * normal width of 144 px becomes (144 * 0.7).toInt() = 100 px.
         */
        const val SIZE_MID = 0.7f

        /**
         * Draw priorities set by buildWeight. sortByWeight orders from highest to lowest, so a
         * zoomed-in marker (500) precedes coins (400), mine markers and clusters holding one
         * (300), star friends (210) and plain users (100). Posts, groups, events and chat boards
         * share 10, and place-like markers get 5.
         */
        const val WEIGHT_COIN = 400
        const val WEIGHT_MOVE_USER = 120
        const val WEIGHT_IN_APP_USER = 110
        const val WEIGHT_USER = 100
        const val WEIGHT_FRIEND_STAR = 210
        const val WEIGHT_STRANGER = 100 // 附近的人
        const val WEIGHT_WITH_MINE = 300
        const val WEIGHT_NOW = 10
        const val WEIGHT_GROUP = 10
        const val WEIGHT_EVENT = 10
        const val WEIGHT_CHAT_BOARD = 10
        const val WEIGHT_MARK = 5

        const val WEIGHT_ADS = 90

        const val WEIGHT_USER_GROUP = 200
        const val WEIGHT_ZOOM_IN = 500
        const val WEIGHT_SMALL = 1
        const val WEIGHT_HIDE = 0


        /**
         * Sorts in place by descending weight on Dispatchers.IO; a list that is not a MutableList
         * at runtime is left untouched and the caller gets no signal. sortByDescending is stable,
         * so markers with equal weight keep their relative order.
         */
        suspend fun sortByWeight(list: List<MarkerDataNew>) {
            withContext(Dispatchers.IO) {
                if (list is MutableList) {
                    list.sortByDescending { it.weight }
                }
            }
        }

        /**
         * Returns the first mine or user marker whose markerId equals userId, or null. An id
         * shared by a mine and a user marker resolves to whichever comes first, and cluster
         * markers are not opened.
         */
        suspend fun findOriginalUserMarkerDataByMarkerId(
            originalList: List<MarkerDataNew>,
            userId: Long
        ): MarkerDataNew? {
            return withContext(Dispatchers.IO) {
                return@withContext originalList.firstOrNull {
                    isPerson(it.markerType) && it.markerId == userId
                }
            }
        }

        /**
         * Exact lookup by id and type that returns the first match or null; cluster members are
         * not searched.
         */
        suspend fun findOriginalMarkerDataByMarkerId(
            originalList: List<MarkerDataNew>,
            markerId: Long, type: Int
        ): MarkerDataNew? {
            return withContext(Dispatchers.IO) {
                return@withContext originalList.firstOrNull {
                    it.markerId == markerId && it.markerType == type
                }
            }
        }

        /**
         * Returns the index of the first entry that is the marker itself or a cluster containing
         * it, or -1. Containment is checked only for mine, user, now and planet-now types, through
         * findMarkerDataInCluster; other types can match only directly.
         */
        suspend fun findCollisionIndexByMarkerId(
            collisionList: ArrayList<MarkerDataNew>,
            markerId: Long, type: Int
        ): Int {
            return withContext(Dispatchers.IO) {
                return@withContext collisionList.indexOfFirst {
                    (it.markerId == markerId && it.markerType == type) ||
                            (isClusterMarker(it.markerType) && findMarkerDataInCluster(it, markerId, type) != null)
                }
            }
        }

        /**
         * Returns the matching entry itself: either a mine or user marker with that id, or a
         * cluster whose userMarkerData or userDataList holds the id. Passing TYPE_USER means the
         * cluster's mineMarkerData is never consulted, but a mine member inside userDataList still
         * matches by id. Returns null when nothing matches.
         */
        suspend fun findUserInCluster(
            collisionList: ArrayList<MarkerDataNew>,
            markerId: Long
        ): MarkerDataNew? {
            return withContext(Dispatchers.IO) {
                collisionList.forEach {
                    if (isPerson(it.markerType) && it.markerId == markerId) {
                        return@withContext it
                    }
                    if (isClusterMarker(it.markerType) && checkUserIsInCluster(it, markerId, TYPE_USER)) {
                        return@withContext it
                    }
                }
                return@withContext null
            }
        }

        /**
         * Collects markers of exactly one type in list order, and returns an empty list when none
         * match. With canBreak the result holds at most one element, the first match. Adding
         * reverse makes that the last match, because asReversed walks a reversed view without
         * copying the list.
         */
        suspend fun findOriginalListByType(
            originalList: List<MarkerDataNew>,
            type: Int,
            canBreak: Boolean = false,
            reverse: Boolean = false
        ): ArrayList<MarkerDataNew> {
            return withContext(Dispatchers.IO) {
                val result = ArrayList<MarkerDataNew>()
                val source = if (reverse) originalList.asReversed() else originalList
                for (item in source) {
                    if (item.markerType == type) {
                        result.add(item)
                        if (canBreak) {
                            break
                        }
                    }
                }
                result
            }
        }

        /**
         * Removes every entry that simpleEquals the given marker, so all duplicates with the same
         * id and type go. Returns true if at least one entry was removed, and false if none
         * matched or the list is not a MutableList.
         */
        suspend fun removeFromList(
            markerData: MarkerDataNew,
            list: List<MarkerDataNew>
        ): Boolean {
            return withContext(Dispatchers.IO) {
                if (list !is MutableList) {
                    return@withContext false
                }
                return@withContext list.removeAll { it.simpleEquals(markerData) }
            }
        }

        /**
         * Replaces only the first entry with the same id and type and returns the entry it
         * replaced. It returns null and changes nothing when there is no match or the list is not
         * mutable.
         */
        suspend fun updateFromList(
            markerData: MarkerDataNew,
            list: List<MarkerDataNew>
        ): MarkerDataNew? {
            return withContext(Dispatchers.IO) {
                val index = list.indexOfFirst { it.simpleEquals(markerData) }
                if (index < 0 || list !is MutableList) {
                    return@withContext null
                }
                val old = list[index]
                list[index] = markerData
                old
            }
        }

        /**
         * Appends only when no entry with the same id and type exists, which keeps id plus type
         * unique in the list. Returns false on a duplicate or a non-mutable list, and otherwise
         * returns the result of add.
         */
        suspend fun insertFromList(
            markerData: MarkerDataNew,
            list: List<MarkerDataNew>
        ): Boolean {
            return withContext(Dispatchers.IO) {
                if (list !is MutableList || list.any { it.simpleEquals(markerData) }) {
                    return@withContext false
                }
                return@withContext list.add(markerData)
            }
        }

        /**
         * Collects now and planet-now markers whose nowData.userId equals userId, in list order.
         * The optional callback runs for each match on the IO dispatcher before the list is
         * returned. Cluster members are not searched.
         */
        suspend fun findNowMarkerByUserId(
            markerList: List<MarkerDataNew>,
            userId: Long,
            callback: ((markerData: MarkerDataNew) -> Unit)? = null
        ): ArrayList<MarkerDataNew> {
            return withContext(Dispatchers.IO) {
                val result = ArrayList<MarkerDataNew>()
                markerList.forEach {
                    if (isNow(it.markerType) && it.nowData?.userId == userId) {
                        result.add(it)
                        callback?.invoke(it)
                    }
                }
                return@withContext result
            }
        }


        /**
         * True for mine and user markers, strangers and every cluster code that can contain
         * people; TYPE_CLUSTER_NOWS is the only cluster code left out.
         */
        fun isPeopleMarker(type: Int): Boolean {
            return isPerson(type) ||
                    type == TYPE_CLUSTER_USERS ||
                    type == TYPE_CLUSTER_USERS_NOWS ||
                    type == TYPE_CLUSTER_USER_NOWS ||
                    type == TYPE_CLUSTER_MINE_NOWS ||
                    type == TYPE_STRANGER
        }

        /**
         * Counts single now or planet-now markers and pure now clusters; mixed clusters with
         * people are not included.
         */
        fun isNowMarker(type: Int): Boolean {
            return isNow(type) || type == TYPE_CLUSTER_NOWS
        }

        /**
         * True only when a mine marker's mineData.isMove is true or a user marker's
         * userData.isMove is true. Every other type, and a null or false flag, gives false.
         */
        fun isPersonMoving(markerData: MarkerDataNew): Boolean {
            when (markerData.markerType) {
                TYPE_MINE -> {
                    if (isPerson(markerData.markerType)) {
                        if (markerData.markerType == TYPE_MINE && markerData.mineData?.isMove == true) {
                            return true
                        } else if (markerData.markerType == TYPE_USER && markerData.userData?.isMove == true) {
                            return true
                        }
                    }
                }

                TYPE_USER -> {
                    if (isPerson(markerData.markerType)) {
                        if (markerData.markerType == TYPE_MINE && markerData.mineData?.isMove == true) {
                            return true
                        } else if (markerData.markerType == TYPE_USER && markerData.userData?.isMove == true) {
                            return true
                        }
                    }
                }

                else -> {}
            }
            return false
        }

        /**
         * Places of all three kinds, unknown footsteps, events, groups (planet groups included),
         * chat boards, ads and strangers. Persons, nows, locations, simple markers, coins and
         * clusters are not included.
         */
        fun isSingleMarker(type: Int): Boolean {
            return isPlace(type) || isUnknownFootstep(type) || isEvent(type) ||
                    isGroup(type) || isChatBoard(type) || isAds(type) || isStranger(type)
        }

        /**
         * Differs from isSingleMarker: it includes TYPE_CLUSTER_USERS and leaves out events,
         * groups, chat boards and strangers.
         */
        fun isUnCopyType(type: Int): Boolean {
            return type == TYPE_CLUSTER_USERS ||
                    isPlace(type) ||
                    isUnknownFootstep(type) ||
                    isAds(type)
        }

        fun isZoomOut(markerData: MarkerDataNew): Boolean {
            return STATE_ZOOM_OUT == markerData.currState
        }

        /**
         * Builds a TYPE_CLUSTER_USERS marker over the given list. init then takes mineData and
         * userData from the list and weighs the cluster by its members. The coordinates are used
         * as given, without getShowLatLng conversion.
         */
        fun createClusterMarkerData(
            id: Long, lat: Double, lng: Double,
            list: ArrayList<MarkerDataNew>
        ): MarkerDataNew {
            val markerData = MarkerDataNew(id, TYPE_CLUSTER_USERS, list)
            markerData.latLng = LatAndLng(lat, lng)
            return markerData
        }

        suspend fun createLocalMine(
            lat: Double,
            lng: Double,
            user: User
        ): MarkerDataNew {
            // The record is built from locally held user data. createMineMarkerData then reads its
            // originalLat and originalLng for the display conversion.
            val mine = createMineFriendLocationInfo(user, lat, lng)
            return createMineMarkerData(mine)
        }

        suspend fun createMineMarkerData(
            user: FriendLocationInfoResult,
            mapType: String? = null
        ): MarkerDataNew {
            // getShowLatLng returns an array read as [latitude, longitude]. A null mapType is
            // passed through unchanged to MapUtils.
            val markerData = MarkerDataNew(user.userId, TYPE_MINE, user)
            val latLng = MapUtils.getShowLatLng(user.originalLat, user.originalLng, mapType)
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        /**
         * 我的坐标 特别的标识
         */
        suspend fun createMineLocationMarkerData(
            userId: Long,
            lat: Double, lng: Double,
            mapType: String? = null
        ): MarkerDataNew {
            // The location marker reuses the user's id, so it differs from the mine marker only by
            // type. simpleEquals and the list helpers therefore keep both.
            val locationData = SimpleMineLocation(lat, lng)
            val markerData = MarkerDataNew(userId, TYPE_LOCATION, locationData)
            val latLng = MapUtils.getShowLatLng(lat, lng, mapType)
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        /**
         * 本地获取用户信息 用于保底
         */
        fun createMineFriendLocationInfo(user: User, lat: Double, lng: Double): FriendLocationInfoResult {
            // Battery level and charging state are read from the device on every call, so two
            // calls can give different records. The avatar falls back to an empty string when
            // imgData is null, and inApp comes from configData?.inAppSwitch through toInt.
            val customerInfo = user.profile
            val context = BaseApplication.appContext
            val phoneBattery = UTBatteryManager.getPhoneBattery(context)
            val isCharging = UTBatteryManager.getIsCharging(context)
            return FriendLocationInfoResult(
                user.id,
                customerInfo.nickname,
                customerInfo.imgData?.avatar ?: "",
                phoneBattery,
                0.0,
                0L,
                System.currentTimeMillis(),
                true,
                relationStatus = 1,
                locationType = 999L,
                charging = isCharging,
                inApp = ((customerInfo.configData?.inAppSwitch).toInt()),
            ).apply {
                // latitude and longitude are set after construction because they are not among the
                // arguments passed above.
                longitude = lng
                latitude = lat
            }
        }

        suspend fun createUserData(
            userInfo: FriendLocationInfoResult,
            mapType: String? = null
        ): MarkerDataNew {
            // Converts the same way as createMineMarkerData. Because the type is TYPE_USER, the
            // latLng setter also copies the position into offsetLatLng, and later reads may return
            // a fuzzed position.
            val markerData = MarkerDataNew(userInfo.userId, TYPE_USER, userInfo)
            val latLng =
                MapUtils.getShowLatLng(userInfo.originalLat, userInfo.originalLng, mapType)
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        suspend fun createNowData(
            nowInfo: NowLocationResult,
            mapType: String? = null
        ): MarkerDataNew {
            // Unlike the person factories, nows convert latitude and longitude directly. The
            // marker id is the post's emotionDataId.
            val markerData = MarkerDataNew(nowInfo.emotionDataId, TYPE_NOW, nowInfo)
            val latLng =
                MapUtils.getShowLatLng(nowInfo.latitude, nowInfo.longitude, mapType)
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        suspend fun createPlanetNowData(
            nowInfo: NowLocationResult,
            mapType: String? = null
        ): MarkerDataNew {
            // Same as createNowData but with the planet type. buildData does not point
            // nowMarkerData at itself for this type, and its mid size is taken from the
            // single-user size.
            val markerData = MarkerDataNew(nowInfo.emotionDataId, TYPE_NOW_PLANET, nowInfo)
            val latLng =
                MapUtils.getShowLatLng(nowInfo.latitude, nowInfo.longitude, mapType)
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        fun createPlaceData(placeInfo: PlaceInfo, latAndLng: LatAndLng): MarkerDataNew {
            // No conversion is applied. When the given LatAndLng differs from the current value,
            // the setter stores that object by reference, so in-place edits through
            // changeOffsetLatLng also change the caller's object.
            val markerData = MarkerDataNew(placeInfo.id, TYPE_PLACE, placeInfo)
            markerData.latLng = latAndLng

            return markerData
        }


        suspend fun createUnknownFootstepData(
            footstepInfo: FootstepInfo, mapType: String? = null
        ): MarkerDataNew {
            // A footstep without an id gets a fresh SnowFlake id. Two calls for the same id-less
            // footstep therefore produce markers that simpleEquals treats as different.
            val markerData = MarkerDataNew(
                footstepInfo.id ?: SnowFlake.instance.nextId(),
                TYPE_UNKNOWN_FOOTSTEP,
                footstepInfo
            )
            val latLng =
                MapUtils.getShowLatLng(footstepInfo.latitude, footstepInfo.longitude, mapType)
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        /**
         * 事件对象模型
         */
        suspend fun createEventMarkerData(
            mapEventInfo: MapEventInfo,
            mapType: String? = null
        ): MarkerDataNew {
            // The event's eventsId becomes the marker id, and lat/lon are converted like the other
            // factories.
            val markerData = MarkerDataNew(mapEventInfo.eventsId, TYPE_EVENT, mapEventInfo)
            val latLng = MapUtils.getShowLatLng(mapEventInfo.lat, mapEventInfo.lon, mapType)
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        /**
         * 日程对象模型
         */
        suspend fun createGroupMarkerData(
            groupInfo: GroupRet.GroupInfoResult,
            mapType: String? = null
        ): MarkerDataNew {
            val markerData = MarkerDataNew(groupInfo.groupId, TYPE_GROUP, groupInfo)
            // Missing group coordinates fall back to 0.0 before conversion, so such a group is
            // placed at the converted (0, 0) point instead of being rejected.
            val latLng = MapUtils.getShowLatLng(groupInfo.latitude ?: 0.0, groupInfo.longitude ?: 0.0, mapType)
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        /**
         * 日程对象模型
         */
        suspend fun createPlanetGroupMarkerData(
            mapEventInfo: PlanetGatherInfo,
            mapType: String? = null
        ): MarkerDataNew {
            // With TYPE_GROUP_PLANET, buildData stores the payload in planetGatherInfo and the
            // marker gets the single-user size.
            val markerData =
                MarkerDataNew(mapEventInfo.id, TYPE_GROUP_PLANET, mapEventInfo)
            val latLng = MapUtils.getShowLatLng(mapEventInfo.lat, mapEventInfo.lon, mapType)
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        /**
         * 聊天板对象模型
         */
        suspend fun createChatBoardMarkerData(
            chatBoardInfo: ChatBoardData,
            mapType: String? = null
        ): MarkerDataNew {
            val markerData =
                MarkerDataNew(chatBoardInfo.postId, TYPE_CHAT_BOARD, chatBoardInfo)
            // Missing chat board coordinates become 0.0 before conversion.
            val latLng = MapUtils.getShowLatLng(
                chatBoardInfo.lat ?: 0.0,
                chatBoardInfo.lon ?: 0.0,
                mapType
            )
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        /**
         * 广告 对象模型
         */
        suspend fun createAdsMarkerData(
            adsInfo: MarkerAdsInfo,
            mapType: String? = null
        ): MarkerDataNew {
            val markerData =
                MarkerDataNew(adsInfo.id, TYPE_ADS, adsInfo)
            val ext = adsInfo.ext
            // An ad without ext is placed at the converted (0, 0) point.
            val latLng = MapUtils.getShowLatLng(
                if (ext != null) ext.latitude else 0.0,
                if (ext != null) ext.longitude else 0.0,
                mapType
            )
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        /**
         * 自定义对象模型
         */
        suspend fun createSimpleMarkerData(
            simpleMarkerInfo: SimpleMarkerInfo, gcjLatLng: LatAndLng? = null, mapType: String? = null
        ): MarkerDataNew {
            val markerData =
                MarkerDataNew(simpleMarkerInfo.id, TYPE_SIMPLE, simpleMarkerInfo)
            // A given gcjLatLng is copied into a new LatAndLng and used without conversion;
            // otherwise the info's lat and lng are converted. Either way, the on-screen size later
            // comes from the info's width and height.
            if (gcjLatLng != null) {
                markerData.latLng = LatAndLng(gcjLatLng.lat, gcjLatLng.lng)
            } else {
                val latLng = MapUtils.getShowLatLng(
                    simpleMarkerInfo.lat,
                    simpleMarkerInfo.lng,
                    mapType
                )
                markerData.latLng = LatAndLng(latLng[0], latLng[1])
            }
            return markerData
        }

        suspend fun createStrangerMarker(
            strangerInfo: RecommendFriendResult,
            mapType: String? = null
        ): MarkerDataNew {
            // A stranger with no userId gets id 0. Several such strangers then compare equal under
            // simpleEquals, and insertFromList keeps only the first.
            val markerData =
                MarkerDataNew(strangerInfo.userId ?: 0L, TYPE_STRANGER, strangerInfo)
            val latLng = MapUtils.getShowLatLng(
                strangerInfo.userPath?.latitude ?: 0.0,
                strangerInfo.userPath?.longitude ?: 0.0,
                mapType
            )
            markerData.latLng = LatAndLng(latLng[0], latLng[1])
            return markerData
        }

        /**
         * 金币对象模型
         */
        fun createCoinMarker(
            coinData: CoinData
        ): MarkerDataNew {
            val markerData =
                MarkerDataNew(coinData.coinId, TYPE_COIN, coinData)
            // The coin's own LatAndLng is stored as given, with no conversion.
            markerData.latLng = coinData.latLng
            return markerData
        }

        /**
         * Recomputes scale, the three sizes and the three rects from the current type, payload,
         * point and zoom. point must already hold the marker's screen position, because the rects
         * are anchored to it. Scale is set first because setRect multiplies every size by it. The
         * normal size is taken for STATE_ZOOM_OUT whatever currState is.
         */
        fun setMarkerSize(markerData: MarkerDataNew, zoom: Float) {
            //设置放大级别
            markerData.scale = getMarkerScale(markerData, zoom)
            //设置size
            val size = getMarkerSizeByType(markerData, STATE_ZOOM_OUT)
            // When getMarkerSizeByType returns null (both dimensions 0), the cached array is
            // dropped and setRect leaves the matching rect as it was.
            markerData.size = size
            val smallSize = getMarkerSizeByType(markerData, STATE_SMALL)
            markerData.smallSize = smallSize
            val midSize = getMarkerSizeByType(markerData, STATE_MID)
            markerData.midSize = midSize

            //设置rect
            setRect(
                markerData.markerType,
                markerData.rect, markerData.point, markerData.scale, size, STATE_ZOOM_OUT
            )
            setRect(
                markerData.markerType,
                markerData.midRect, markerData.point, markerData.scale, midSize, STATE_MID
            )
            setRect(
                markerData.markerType,
                markerData.smallRect,
                markerData.point, markerData.scale, smallSize, STATE_SMALL
            )
        }



        /**
         * Returns 0.4 for the three place types when mapZoom is below the zoomII level of the
         * current map type, and 1 in every other case. For example, a 36 px sticker is then sized
         * at 14.4 px before padding.
         */
        private fun getMarkerScale(markerData: MarkerDataNew, mapZoom: Float): Float {
            // 离线地图类型不缩放
            if (markerData.mapType == MapType.MAP_SHOW_TARGET) {
                return 1f
            }

            when (markerData.markerType) {
                TYPE_PLACE, TYPE_PLACE_3D, TYPE_PLACE_STICKERS -> {
                    if (mapZoom < MapLevel.zoomII(MapTypeStore.getCurrMapType())) {
                        return 0.4f
                    }
                }
            }

            return 1f
        }


        /**
         * Picks a width and height from type and state, then writes them into the marker's
         * existing array for that state, so repeated calls reuse the same IntArray; the first call
         * for each state allocates. Returns null when both values are 0, which happens for an
         * unrecognised type or a simple marker with no info.
         */
        private fun getMarkerSizeByType(data: MarkerDataNew, state: Int): IntArray? {
            val size = when (state) {
                STATE_MID -> data.midSize
                STATE_SMALL -> data.smallSize
                else -> data.size
            }
            // Each dimension is multiplied by SIZE_MID and truncated toward zero separately.
            fun scaled(p: Pair<Int, Int>): Pair<Int, Int> =
                ((p.first * SIZE_MID).toInt() to (p.second * SIZE_MID).toInt())

            // The default branch covers STATE_ZOOM_OUT, STATE_ZOOM_IN and STATE_HIDE alike, and
            // all of them get the normal size.
            fun pickSize(
                state: Int,
                normal: Pair<Int, Int>,
                small: Pair<Int, Int>
            ): Pair<Int, Int> {
                return when (state) {
                    STATE_MID -> scaled(normal)
                    STATE_SMALL -> small
                    else -> normal
                }
            }

            // 未知类型为 (0,0)，此时返回 null
            val (width, height) = when (data.markerType) {

                // For these people types the mid size is 0.7 of the single-user size, and the
                // small size is the shared user dot.
                TYPE_MINE, TYPE_USER,
                TYPE_STRANGER,
                TYPE_CLUSTER_MINE_NOWS, TYPE_CLUSTER_USER_NOWS -> {
                    val zoomInOut = pickSize(state, SIZE_SINGLE_USER, SIZE_USER_SMALL)
                    zoomInOut
                }

                TYPE_CLUSTER_USERS, TYPE_CLUSTER_USERS_NOWS -> {
                    val clusterOrSmall =
                        pickSize(state, SIZE_CLUSTER_USER, SIZE_USER_SMALL)
                    clusterOrSmall
                }

                TYPE_NOW -> {
                    // A region now uses the square area size as its normal and mid base, while its
                    // small size stays the now dot.
                    val base = if (data.nowData?.region == true) SIZE_SINGLE_NOW_AREA else SIZE_SINGLE_NOW
                    pickSize(state, base, SIZE_NOW_SMALL)
                }

                TYPE_NOW_PLANET -> {
                    when (state) {
                        // A planet now's mid size comes from the user size, while its normal and
                        // small sizes match a plain now.
                        STATE_MID -> scaled(SIZE_SINGLE_USER)
                        else -> pickSize(state, SIZE_SINGLE_NOW, SIZE_NOW_SMALL)
                    }
                }

                TYPE_CLUSTER_NOWS -> {
                    pickSize(state, SIZE_CLUSTER_NOW, SIZE_NOW_SMALL)
                }

                // A location's mid and small sizes follow the user sizes, and its normal size is
                // its own mark size.
                TYPE_LOCATION -> when (state) {
                    STATE_MID -> scaled(SIZE_SINGLE_USER)
                    STATE_SMALL -> SIZE_USER_SMALL
                    else -> SIZE_MARK_LOCATION
                }

                TYPE_PLACE, TYPE_UNKNOWN_FOOTSTEP -> {
                    pickSize(state, SIZE_MARK, SIZE_MARK_SMALL)
                }

                TYPE_PLACE_3D -> {
                    // Lodging 3D places get a larger small dot (8 versus 3) than other 3D places;
                    // normal and mid share the 3D mark size.
                    val base = if (data.placeData?.lodging == true) SIZE_MARK_SMALL_LODGING else SIZE_MARK_SMALL
                    pickSize(state, SIZE_MARK_3D, base)
                }

                TYPE_PLACE_STICKERS -> {
                    pickSize(state, SIZE_MARK_STICKERS, SIZE_MARK_SMALL)
                }

                TYPE_EVENT -> {
                    pickSize(state, SIZE_MARK_EVENT, SIZE_MARK_EVENT_SMALL)
                }

                TYPE_GROUP -> {
                    pickSize(state, SIZE_MARK_GROUP, SIZE_MARK_GROUP_SMALL)
                }

                TYPE_GROUP_PLANET -> {
                    pickSize(state, SIZE_SINGLE_USER, SIZE_MARK_GROUP_SMALL)
                }

                TYPE_CHAT_BOARD -> {
                    pickSize(state, SIZE_MARK_CHAT_BOARD, SIZE_MARK_CHAT_BOARD_SMALL)
                }

                TYPE_ADS -> {
                    pickSize(state, SIZE_MARK_ADS, SIZE_MARK_ADS_SMALL)
                }

                TYPE_SIMPLE -> {
                    // Missing info yields 0 for both dimensions in every state, so the method
                    // returns null.
                    val w = data.simpleMarkerInfo?.width ?: 0
                    val h = data.simpleMarkerInfo?.height ?: 0
                    // 特殊：自定义尺寸，中间状态按系数0.7 缩放
                    pickSize(state, w to h, SIZE_NOW_SMALL)
                }

                TYPE_COIN -> {
                    // Coins have no scaled mid size: STATE_MID falls through to SIZE_COIN
                    // unscaled.
                    when (state) {
                        STATE_SMALL -> SIZE_COIN_SMALL
                        else -> SIZE_COIN
                    }
                }

                else -> 0 to 0
            }

            // A size with only one dimension at 0, such as width 0 and height 20, is still
            // returned.
            if (width == 0 && height == 0) {
                return null
            }
            // The array for this state is still null before the first setMarkerSize call for the
            // marker.
            if (size == null) {
                return intArrayOf(width, height)
            }
            size[0] = width
            size[1] = height
            return size
        }


        /**
         * Builds a rect of size times scale plus a pixel padding. It is centred horizontally on
         * point.x, with its bottom edge at point.y plus half the padding. Example: point (500,
         * 800), size 100x120, scale 1 and STATE_MID padding 2 give right 102 and bottom 122,
         * offset by (500 - 51, 800 - 122 + 1). That yields (449, 679, 551, 801). A null size
         * leaves the rect unchanged.
         */
        private fun setRect(
            type: Int,
            rect: Rect,
            point: PointD,
            scale: Float,
            size: IntArray?,
            state: Int
        ) {
            // The type decides the padding first: 8dp for users, mine markers and user clusters,
            // and 2dp for all others. The companion field is overwritten here on every call, so no
            // value carries over between calls.
            offset = when (type) {
                TYPE_CLUSTER_USERS, TYPE_USER, TYPE_MINE -> {
                    8f.dp
                }

                else -> {
                    2f.dp
                }
            }
            // The state then overrides the padding: mid uses 2 and small uses 0, as plain pixel
            // values rather than dp, and other states keep the type padding.
            offset = when (state) {
                STATE_MID -> {
                    2f
                }

                STATE_SMALL -> {
                    0f
                }

                else -> offset
            }
            val netWidth = offset
            val netHeight = offset

            size?.let {
                rect.left = 0
                rect.top = 0
                rect.right = ((it[0] * scale) + netWidth).toInt()
                rect.bottom = ((it[1] * scale) + netHeight).toInt()
                // rect.width() / 2 is integer division, so an odd width shifts the rect half a
                // pixel left of centre.
                rect.offset(
                    (point.x - rect.width() / 2).toInt(),
                    (point.y.toInt() - rect.height() + netHeight / 2).toInt()
                )
            }

        }


        /**
         * Dispatches by the searched type: mine and user ids are looked up among the cluster's
         * people, and now and planet-now ids among its nows. Every other type returns null, so it
         * can never be found inside a cluster.
         */
        internal fun findMarkerDataInCluster(
            markerData: MarkerDataNew,
            markerId: Long,
            type: Int
        ): MarkerDataNew? {
            return when {
                isPerson(type) -> findUserMarkerDataInCluster(markerData, markerId, type)
                isNow(type) -> findNowMarkerDataInCluster(markerData, markerId)
                else -> null
            }
        }

        /**
         * For TYPE_CLUSTER_USERS, buildData sets only mineData and userData and leaves
         * mineMarkerData and userMarkerData null, so only userDataList is searched.
         */
        private fun findUserMarkerDataInCluster(
            clusterMarkerData: MarkerDataNew,
            markerId: Long, type: Int
        ): MarkerDataNew? {
            val userMarkerData =
                if (type == TYPE_MINE) clusterMarkerData.mineMarkerData else clusterMarkerData.userMarkerData
            // The direct mine/user marker is checked first, then the cluster's userDataList is
            // searched.
            userMarkerData?.let { data ->
                if (data.markerId == markerId) {
                    return data
                }
            }
            run {
                clusterMarkerData.userDataList?.let { list ->
                    list.forEach {
                        if (it.markerId == markerId) {
                            return it
                        }
                    }
                }
            }
            return null
        }

        /**
         * The type only chooses which direct marker is checked. Members of userDataList match on
         * id whatever their own type is.
         */
        internal fun checkUserIsInCluster(
            clusterMarkerData: MarkerDataNew,
            markerId: Long, type: Int
        ): Boolean {
            val userMarkerData =
                if (type == TYPE_MINE) clusterMarkerData.mineMarkerData else clusterMarkerData.userMarkerData
            // Same rule as findUserMarkerDataInCluster: the direct mine/user marker is checked
            // first, then userDataList is consulted.
            userMarkerData?.let { data ->
                if (data.markerId == markerId) {
                    return true
                }
            }
            run {
                clusterMarkerData.userDataList?.let { list ->
                    list.forEach {
                        if (it.markerId == markerId) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Only nowDataList is searched. A TYPE_CLUSTER_USERS marker has none, so the result is
         * null.
         */
        private fun findNowMarkerDataInCluster(
            clusterMarkerData: MarkerDataNew, markerId: Long
        ): MarkerDataNew? {
            clusterMarkerData.nowDataList?.let { list ->
                list.forEach {
                    if (it.markerId == markerId) {
                        return it
                    }
                }
            }
            return null
        }

        /**
         * Returns false when an entry with exactly this id and type is in the list, and true
         * otherwise, including for an empty list. Cluster contents are not examined.
         */
        fun isInCluster(
            currCollisionList: ArrayList<MarkerDataNew>, markerId: Long, type: Int
        ): Boolean {
            currCollisionList.forEach {
                if (it.markerId == markerId && it.markerType == type) {
                    return false
                }
            }
            return true
        }

        /**
         * Returns the source coordinates from the typed payload for mine, user, place, now,
         * footstep and simple markers. The !! operators rely on buildData having filled the
         * matching field at construction. Other types convert the displayed latLng back with
         * gcj2wgs for the current map type. For a user this is the payload position, not the
         * fuzzed display position.
         */
        fun getOriginalLatLng(markerData: MarkerDataNew): LatAndLng {
            return if (markerData.markerType == TYPE_MINE) {
                LatAndLng(markerData.mineData!!.latitude, markerData.mineData!!.longitude)
            } else if (markerData.markerType == TYPE_USER) {
                LatAndLng(markerData.userData!!.latitude, markerData.userData!!.longitude)
            } else if (isPlace(markerData.markerType)) {
                LatAndLng(markerData.placeData!!.latitude, markerData.placeData!!.longitude)
            } else if (isNow(markerData.markerType)) {
                LatAndLng(markerData.nowData!!.latitude, markerData.nowData!!.longitude)
            } else if (markerData.markerType == TYPE_UNKNOWN_FOOTSTEP) {
                LatAndLng(
                    markerData.unknownFootstepData!!.latitude,
                    markerData.unknownFootstepData!!.longitude
                )
            } else if (markerData.markerType == TYPE_SIMPLE) {
                LatAndLng(markerData.simpleMarkerInfo!!.lat, markerData.simpleMarkerInfo!!.lng)
            } else {
                val latLng = markerData.latLng
                val wgsLatLng = GeometryUtils.gcj2wgs(
                    latLng.lat,
                    latLng.lng,
                    MapTypeStore.getCurrMapType()
                )
                LatAndLng(wgsLatLng[0], wgsLatLng[1])
            }
        }

        private fun isUnknownFootstep(type: Int): Boolean {
            return type == TYPE_UNKNOWN_FOOTSTEP
        }

        fun isAds(type: Int): Boolean {
            return type == TYPE_ADS
        }

        fun isChatBoard(type: Int): Boolean {
            return type == TYPE_CHAT_BOARD
        }

        /**
         * Matches every code above 100, that is 101 to 105; the private TYPE_CLUSTER itself does
         * not count as a cluster here.
         */
        fun isClusterMarker(type: Int): Boolean {
            return type > TYPE_CLUSTER
        }

        fun isCoin(type: Int): Boolean {
            return type == TYPE_COIN
        }

        fun isEvent(type: Int): Boolean {
            return type == TYPE_EVENT
        }

        fun isGroup(type: Int): Boolean {
            // Planet groups count as groups here, so isSingleMarker and these checks treat both
            // group codes alike.
            return type == TYPE_GROUP || type == TYPE_GROUP_PLANET
        }

        fun isNow(type: Int): Boolean {
            // Planet nows count as nows, so the cluster lookups and findNowMarkerByUserId include
            // them.
            return type == TYPE_NOW || type == TYPE_NOW_PLANET
        }

        fun isPerson(type: Int): Boolean {
            return type == TYPE_MINE || type == TYPE_USER
        }

        fun isPlace(type: Int): Boolean {
            return type == TYPE_PLACE || type == TYPE_PLACE_3D || type == TYPE_PLACE_STICKERS
        }

        fun isStranger(type: Int): Boolean {
            return type == TYPE_STRANGER
        }

        /**
         * These (width, height) pairs are converted to pixels once, when the companion object is
         * initialised.
         */
        private val SIZE_MARK_ADS_SMALL = 3f.toPX to 3f.toPX
        private val SIZE_MARK_ADS = 80f.toPX to 40f.toPX

        private val SIZE_MARK_CHAT_BOARD_SMALL = 5f.toPX to 5f.toPX
        private val SIZE_MARK_CHAT_BOARD = 70f.toPX to 52f.toPX

        private val SIZE_MARK_GROUP_SMALL = 5f.toPX to 5f.toPX
        private val SIZE_MARK_GROUP = 95f.toPX to 52f.toPX
        /**
         * A scratch padding value that setRect writes before each use; its initial value is
         * replaced before any read.
         */
        private var offset = 20f.dp


        private val SIZE_MARK_EVENT_SMALL = 8f.toPX to 12f.toPX
        private val SIZE_MARK_EVENT = 28f.toPX to 28f.toPX

        private val SIZE_COIN = 28f.toPX to 34f.toPX
        private val SIZE_COIN_SMALL = 4f.toPX to 4f.toPX

        private val SIZE_SINGLE_USER = 48f.toPX to 55f.toPX
        private val SIZE_SINGLE_NOW = 44f.toPX to 54f.toPX
        private val SIZE_SINGLE_NOW_AREA = 57f.toPX to 57f.toPX
        private val SIZE_CLUSTER_USER = 48f.toPX to 48f.toPX
        private val SIZE_CLUSTER_NOW = 54f.toPX to 60f.toPX
        private val SIZE_MARK = 28f.toPX to 28f.toPX
        private val SIZE_MARK_3D = 28f.toPX to 50f.toPX
        private val SIZE_MARK_SMALL = 3f.toPX to 3f.toPX
        private val SIZE_MARK_SMALL_LODGING = 8f.toPX to 8f.toPX
        private val SIZE_MARK_LOCATION = 28f.toPX to 28f.toPX

        private val SIZE_MARK_STICKERS = 36f.toPX to 36f.toPX

        private val SIZE_USER_SMALL = 8f.toPX to 8f.toPX
        private val SIZE_NOW_SMALL = 6f.toPX to 6f.toPX


        /**
         * Reads fields in exactly the order writeToParcel writes them and passes them to the
         * constructor. init therefore reruns buildData and buildWeight, rebuilding the typed
         * payload fields from data and replacing the parcelled weight with a fresh one. latLng,
         * offsetLatLng, the size arrays and the layout fields in the class body start at their
         * defaults.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MarkerDataNew> {
            override fun createFromParcel(parcel: Parcel): MarkerDataNew {
                // readValue must return a payload matching markerType, or buildData's cast throws;
                // each !! throws if the read value is null.
                return MarkerDataNew(
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readValue(MarkerDataNew::class.java.classLoader)!!,
                    parcel.readInt(),
                    PointD.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<Rect>(MarkerDataNew::class.java.classLoader)!!,
                    parcel.readParcelable<Rect>(MarkerDataNew::class.java.classLoader)!!,
                    parcel.readParcelable<Rect>(MarkerDataNew::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable<LatAndLng>(MarkerDataNew::class.java.classLoader)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MarkerDataNew?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Part of the IClusterData contract and kept outside the parcel, so a restored marker starts
     * with an empty list.
     */
    override var clusterList: ArrayList<IClusterData> = ArrayList()

    // Layout state used by MapMarkerManager (IMapMarkerData), kept apart from point/rect above
    override var collisionSize: Int = 0
    override var markerPoint: PointD = PointD()
    override var markerRect: Rect = Rect()
    override var markerIsCollision: Boolean = false
    /**
     * Always true for this class, whatever its type or state.
     */
    override val isOnlyShowInScreen: Boolean
        get() = true

    /**
     * Typed views of data filled by buildData; only the fields for the marker's own type are set,
     * and the rest stay null.
     */
    var mineData: FriendLocationInfoResult? = null
    var userData: FriendLocationInfoResult? = null
    var nowData: NowLocationResult? = null
    var placeData: PlaceInfo? = null
    var unknownFootstepData: FootstepInfo? = null
    /**
     * For mixed clusters these hold the mine member, the first people member and the first now
     * member. For a single TYPE_NOW, nowMarkerData is the marker itself.
     */
    var mineMarkerData: MarkerDataNew? = null
    var userMarkerData: MarkerDataNew? = null
    var nowMarkerData: MarkerDataNew? = null
    /**
     * Nested clusters with id -1 that buildData creates for mixed clusters over the same member
     * lists.
     */
    var clusterNowMarkerData: MarkerDataNew? = null
    var clusterUserMarkerData: MarkerDataNew? = null
    /**
     * Member lists of clusters. For TYPE_CLUSTER_USERS and TYPE_CLUSTER_NOWS each is the data list
     * object itself, and the nested clusters get the same list objects.
     */
    var userDataList: ArrayList<MarkerDataNew>? = null
    var nowDataList: ArrayList<MarkerDataNew>? = null
    var locationData: SimpleMineLocation? = null
    var eventInfo: MapEventInfo? = null
    var planetEventInfo: PlanetGatherInfo? = null
    var groupInfo: GroupRet.GroupInfoResult? = null
    var planetGatherInfo: PlanetGatherInfo? = null
    var simpleMarkerInfo: SimpleMarkerInfo? = null
    var chatBoardInfo: ChatBoardData? = null
    var adsInfo: MarkerAdsInfo? = null

    var strangerData: RecommendFriendResult? = null
    var coinData: CoinData? = null

    /**
     * Cached pixel sizes per state, reused by getMarkerSizeByType; each is null until
     * setMarkerSize runs.
     */
    private var size: IntArray? = null
    private var smallSize: IntArray? = null
    private var midSize: IntArray? = null

    /**
     * For user markers this holds the raw position last set; the latLng getter derives the display
     * position from it.
     */
    private var offsetLatLng: LatAndLng = LatAndLng(0.0, 0.0)
    /**
     * For a user marker with a payload, every read recomputes the position from offsetLatLng and
     * passes it through UserFuzzyManager when isFuzzyLatLng is set. The result is written into the
     * stored object in place, so a LatAndLng obtained earlier changes on the next read. Other
     * types return the stored object unchanged.
     */
    override var latLng: LatAndLng = LatAndLng(0.0, 0.0)
        get() {
            if (markerType == TYPE_USER) {
                userData?.let {
                    val lat = if (it.isFuzzyLatLng) {
                        UserFuzzyManager.get().getFuzzyLat(it.userId, offsetLatLng.lat)
                    } else {
                        offsetLatLng.lat
                    }
                    val lng = if (it.isFuzzyLatLng) {
                        // The fuzzed longitude is computed from both the raw latitude and
                        // longitude, while the fuzzed latitude uses only the latitude.
                        UserFuzzyManager.get().getFuzzyLng(it.userId, offsetLatLng.lat, offsetLatLng.lng)
                    } else {
                        offsetLatLng.lng
                    }
                    field.lat = lat
                    field.lng = lng
                }
            }
            return field
        }
        set(value) {
            // A value equal to the current one is ignored. For a user, the coordinates are copied
            // into offsetLatLng, and then the object itself is stored. For example, setting (31.2,
            // 121.5) with fuzzing off makes later reads return those same values.
            if (value != field) {
                if (markerType == TYPE_USER) {
                    offsetLatLng.lat = value.lat
                    offsetLatLng.lng = value.lng
                }
                field = value
            }
        }


    /**
     * buildData must run before buildWeight, because user and cluster weights read userData and
     * userDataList. init comes after all property initialisers, so the fields buildData writes are
     * not reset afterwards.
     */
    init {
        buildData()
        buildWeight()
    }

    private fun buildData() {
        when (markerType) {
            TYPE_MINE -> {
                mineData = data as FriendLocationInfoResult
            }

            TYPE_USER -> {
                userData = data as FriendLocationInfoResult
            }

            TYPE_NOW -> {
                // Only TYPE_NOW points nowMarkerData at itself; planet nows leave it null.
                nowMarkerData = this
                nowData = data as NowLocationResult
            }

            TYPE_NOW_PLANET -> {
                nowData = data as NowLocationResult
            }

            TYPE_LOCATION -> {
                locationData = data as SimpleMineLocation
            }

            TYPE_GROUP -> {
                groupInfo = data as GroupRet.GroupInfoResult
            }

            TYPE_GROUP_PLANET -> {
                planetGatherInfo = data as PlanetGatherInfo
            }

            TYPE_CHAT_BOARD -> {
                chatBoardInfo = data as ChatBoardData
            }

            TYPE_ADS -> {
                adsInfo = data as MarkerAdsInfo
            }

            TYPE_PLACE, TYPE_PLACE_3D, TYPE_PLACE_STICKERS -> {
                placeData = data as PlaceInfo
            }

            TYPE_UNKNOWN_FOOTSTEP -> {
                unknownFootstepData = data as FootstepInfo
            }

            TYPE_EVENT -> {
                eventInfo = data as MapEventInfo
            }

            TYPE_SIMPLE -> {
                simpleMarkerInfo = data as SimpleMarkerInfo
            }

            TYPE_STRANGER -> {
                strangerData = data as RecommendFriendResult
            }

            TYPE_CLUSTER_USERS -> {
                // Cluster payloads are cast with as?, so a wrong payload leaves the list null
                // instead of throwing. mineData and userData become the payloads of the first mine
                // member and the first user member.
                userDataList = data as? ArrayList<MarkerDataNew>
                mineData = userDataList?.firstOrNull { it.markerType == TYPE_MINE }?.data as? FriendLocationInfoResult
                userData = userDataList?.firstOrNull { it.markerType == TYPE_USER }?.data as? FriendLocationInfoResult
            }

            TYPE_CLUSTER_NOWS -> {
                // nowDataList is the payload list itself, and buildFirstNow picks its first
                // element as the representative.
                nowDataList = data as? ArrayList<MarkerDataNew>
                buildFirstNow()
            }

            TYPE_CLUSTER_USERS_NOWS -> {
                // Order matters: the member lists and the first now must exist before the nested
                // clusters are built, because those steps read nowMarkerData, userMarkerData and
                // both lists.
                buildUsersNowsData()
                buildClusterNowMarkerData()
                buildClusterUserMarkerData()
            }

            TYPE_CLUSTER_MINE_NOWS -> {
                // The mine member is kept apart and is not put in userDataList, so no nested user
                // cluster is built and the weight stays WEIGHT_WITH_MINE.
                buildMineNowsData()
                buildClusterNowMarkerData()
            }

            TYPE_CLUSTER_USER_NOWS -> {
                buildSingleUserNowsData()
                buildClusterNowMarkerData()
            }

            TYPE_COIN -> {
                coinData = data as CoinData
            }
            else -> {

            }
        }
    }

    /**
     * Items that are not markers are skipped. If several mine markers appear, the last one wins.
     * Every other marker, whatever its type, goes to nowDataList. A payload that is not a list
     * leaves nowDataList null.
     */
    private fun buildMineNowsData() {
        (data as? ArrayList<*>)?.let { dataList ->
            nowDataList = ArrayList()
            dataList.forEach {
                if (it is MarkerDataNew) {
                    if (it.markerType == TYPE_MINE) {
                        mineMarkerData = it
                    } else {
                        nowDataList?.add(it)
                    }
                }
            }
            //校验
            mineData = mineMarkerData?.data as? FriendLocationInfoResult
        }
        buildFirstNow()
    }

    /**
     * Works like buildMineNowsData but keys on TYPE_USER. userDataList is never filled here, which
     * buildWeight relies on to give 200.
     */
    private fun buildSingleUserNowsData() {
        (data as? ArrayList<*>)?.let { dataList ->
            nowDataList = ArrayList()
            dataList.forEach {
                if (it is MarkerDataNew) {
                    if (it.markerType == TYPE_USER) {
                        userMarkerData = it
                    } else {
                        nowDataList?.add(it)
                    }
                }
            }
            //校验
            userData = userMarkerData?.data as? FriendLocationInfoResult
        }
        buildFirstNow()
    }


    /**
     * Mine and user members both go to userDataList, and everything else goes to nowDataList.
     * userMarkerData is the first people member, which is the mine marker when it comes first. For
     * example, [mine M, user A, now N] gives userMarkerData = M and userData = M's payload, with
     * mineMarkerData also M.
     */
    private fun buildUsersNowsData() {
        (data as? ArrayList<*>)?.let { dataList ->
            userDataList = ArrayList()
            nowDataList = ArrayList()
            dataList.forEach {
                if (it is MarkerDataNew) {
                    if (it.markerType == TYPE_MINE) {
                        userDataList?.add(it)
                        mineMarkerData = it
                        mineData = it.mineData
                    } else if (it.markerType == TYPE_USER) {
                        userDataList?.add(it)
                    } else {
                        nowDataList?.add(it)
                    }
                }
            }
            //校验
            userDataList?.let { list ->
                if (list.isNotEmpty()) {
                    userMarkerData = list[0]
                    userData = list[0].data as? FriendLocationInfoResult
                }
            }
        }
        buildFirstNow()
    }

    /**
     * Takes the first member as the representative. An empty or null list leaves nowMarkerData and
     * nowData as they were.
     */
    private fun buildFirstNow() {
        nowDataList?.let { list ->
            if (list.isNotEmpty()) {
                nowMarkerData = list[0]
                nowData = list[0].data as? NowLocationResult
            }
        }
    }

    /**
     * Builds a nested TYPE_CLUSTER_NOWS marker (id -1) over the same nowDataList object,
     * positioned at the representative now. It is skipped when there is no representative now. The
     * nested cluster is handed that now's LatAndLng object, not a copy.
     */
    private fun buildClusterNowMarkerData() {
        nowMarkerData?.let { nowMarker ->
            clusterNowMarkerData = nowDataList?.let { list ->
                MarkerDataNew(-1L, TYPE_CLUSTER_NOWS, list).apply {
                    latLng = nowMarker.latLng
                }
            }
        }
    }

    /**
     * Builds a nested TYPE_CLUSTER_USERS marker in the same way, only when a first people member
     * exists, and uses that member's LatAndLng object.
     */
    private fun buildClusterUserMarkerData() {
        userMarkerData?.let { userMarker ->
            clusterUserMarkerData = userDataList?.let { list ->
                MarkerDataNew(-1L, TYPE_CLUSTER_USERS, list).apply {
                    latLng = userMarker.latLng
                }
            }
        }
    }

    /**
     * The weight reflects state and payload only at call time. init runs it with the constructor's
     * currState, so it must be called again after setZoomIn or a payload change before the 500
     * zoom-in weight or a new user flag takes effect.
     */
    fun buildWeight() {
        this.weight = if (currState == STATE_ZOOM_IN) {
            WEIGHT_ZOOM_IN
        } else {
            when (markerType) {
                // 学校地图类型下，非学校星球时降权
                TYPE_MINE, TYPE_LOCATION -> WEIGHT_WITH_MINE.let { defaultWeight ->
                    if (mapType == MapType.MAP_PLANET && !isSchoolPlanet) WEIGHT_MARK else defaultWeight
                }
                TYPE_COIN -> WEIGHT_COIN
                // User priority goes star friend 210, then moving 120, then in app 110, then 100.
                // A null payload also gives 100.
                TYPE_USER -> userData?.let {
                    if (it.isStarFriend) {
                        WEIGHT_FRIEND_STAR
                    } else if (it.isMove == true) {
                        WEIGHT_MOVE_USER
                    } else if (it.isInApp) {
                        WEIGHT_IN_APP_USER
                    } else {
                        WEIGHT_USER
                    }
                } ?: WEIGHT_USER
                TYPE_STRANGER -> WEIGHT_STRANGER
                TYPE_CLUSTER_MINE_NOWS -> WEIGHT_WITH_MINE
                // Mixed and user clusters start at 200. For example, a star-friend member followed
                // by a mine member yields 210 and then 300. TYPE_CLUSTER_USER_NOWS never fills
                // userDataList, so it always gets 200.
                TYPE_CLUSTER_USERS, TYPE_CLUSTER_USERS_NOWS, TYPE_CLUSTER_USER_NOWS -> {
                    var groupWeight = WEIGHT_USER_GROUP
                    // The labelled run lets return@loop leave forEach at the first mine member. A
                    // star friend does not stop the scan, so a later mine member still raises the
                    // weight to 300.
                    run loop@{
                        userDataList?.forEach {
                            if (it.markerType == TYPE_MINE) {
                                groupWeight = WEIGHT_WITH_MINE
                                return@loop
                            } else if (it.markerType == TYPE_USER) {
                                val userData = it.userData
                                if (userData != null && userData.isStarFriend) {
                                    groupWeight = WEIGHT_FRIEND_STAR
                                }
                            }
                        }
                    }
                    groupWeight
                }
                TYPE_NOW, TYPE_NOW_PLANET, TYPE_CLUSTER_NOWS -> WEIGHT_NOW
                TYPE_GROUP,
                TYPE_GROUP_PLANET, TYPE_CHAT_BOARD -> WEIGHT_GROUP
                TYPE_EVENT -> WEIGHT_EVENT
                TYPE_PLACE, TYPE_PLACE_3D, TYPE_PLACE_STICKERS, TYPE_UNKNOWN_FOOTSTEP, TYPE_SIMPLE -> WEIGHT_MARK
                TYPE_ADS -> WEIGHT_ADS
                else -> WEIGHT_MARK
            }
        }
    }


    /**
     * Identity used by every list helper: id and type only, ignoring position, state and payload.
     */
    fun simpleEquals(other: MarkerDataNew): Boolean {
        return this.markerId == other.markerId && this.markerType == other.markerType
    }

    /**
     * Only currState changes here; the weight stays as it was until buildWeight is called again.
     */
    fun setZoomIn() {
        currState = STATE_ZOOM_IN
    }

    fun setZoomOut() {
        currState = STATE_ZOOM_OUT
        //回到放大条前组件都把自动放大清除
        isAutoZoomIn = false
    }

    /**
     * Counts members only for TYPE_CLUSTER_USERS; every other type reports 0, even mixed clusters
     * with members.
     */
    override fun childSize(): Int {
        if (markerType == TYPE_CLUSTER_USERS) {
            return userDataList?.size ?: 0
        }
        return 0
    }

    /**
     * Mirrors weight, so it changes only when buildWeight or a direct write updates weight.
     */
    override val markerWeight: Int
        get() = weight

    /**
     * For a user, this moves the raw position that the latLng getter derives from. For other types
     * it edits the stored latLng object in place, bypassing the setter and also moving any marker
     * that holds the same object, such as a nested now cluster.
     */
    fun changeOffsetLatLng(lat: Double, lng: Double) {
        if (markerType == TYPE_USER) {
            offsetLatLng.lat = lat
            offsetLatLng.lng = lng
        } else {
            latLng.lat = lat
            latLng.lng = lng
        }
    }

    /**
     * Returns the live object, not a copy, so edits to it change the marker's position.
     */
    fun getOffsetLatLng(): LatAndLng {
        return if (markerType == TYPE_USER) {
            offsetLatLng
        } else {
            latLng
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay identical to the reads in CREATOR. Booleans are written as 1 or 0
     * and read back as != 0. data goes through writeValue, so it must be of a type Parcel can
     * write as a value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(markerId)
        parcel.writeInt(markerType)
        parcel.writeValue(data)
        parcel.writeInt(clusterSize)
        point.writeToParcel(parcel, flags)
        parcel.writeParcelable(rect, flags)
        parcel.writeParcelable(midRect, flags)
        parcel.writeParcelable(smallRect, flags)
        parcel.writeInt(currState)
        parcel.writeInt(lastState)
        parcel.writeInt(coverCount)
        parcel.writeInt(if (isInScreen) 1 else 0)
        parcel.writeInt(if (showClusterMainUI) 1 else 0)
        parcel.writeFloat(scale)
        parcel.writeInt(if (isCollision) 1 else 0)
        parcel.writeInt(weight)
        parcel.writeFloat(mapZoom)
        parcel.writeInt(if (isInFootstep) 1 else 0)
        parcel.writeInt(if (isMidParent) 1 else 0)
        parcel.writeInt(mapType)
        parcel.writeLong(imDataTime)
        parcel.writeInt(if (loadingLocation) 1 else 0)
        parcel.writeInt(if (isAutoZoomIn) 1 else 0)
        parcel.writeParcelable(moveLatLng, flags)
        parcel.writeInt(if (isSchoolPlanet) 1 else 0)
        parcel.writeInt(if (hasZoomInMarker) 1 else 0)
    }

}
