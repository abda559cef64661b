/*
 * Keeps the local contact, contact-extension and user-location tables in step with the server and
 * with pushed notify messages, and tells registered listeners about the changes. When the module
 * starts it runs one sequential chain: friend sync with a saved cursor, the not-shared-location
 * list, freeze data followed by a profile query, friend requests, robot config and robot offline
 * messages. Each time the IM connection reaches the connected state, friend and group topics are
 * subscribed and an InAPP record is published. Contact events go to ContactListener instances and
 * sync results to OnDataSyncListener instances; both lists drop an entry when its LifecycleOwner
 * is destroyed. A per-uid remark cache is cleared for a uid whenever that contact changes.
 */
package io.telnonor.lite.im.module

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.FriendsSyncItem
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.PositionUpdateContent
import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.im.conn.data.ShareLocationUserInfo
import io.telnonor.lite.im.conn.data.body.FriendFreezeState
import io.telnonor.lite.im.conn.mqtt.MQTTTopic
import io.telnonor.lite.im.conn.mqtt.ProfileKey
import io.telnonor.lite.im.data.RobotConfig
import io.telnonor.lite.im.location.InAPP
import io.telnonor.lite.im.msghub.MsgHub
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.ShareLocationUserResult
import io.telnonor.lite.im.msghub.db.entity.UserLocationEntity
import io.cybezo.core.net.http.ApiResult
import com.google.gson.Gson
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.utils.UTSPStore
import io.telnonor.lite.im.conn.data.InfoData
import io.telnonor.lite.im.location.ClientUserPath
import io.telnonor.lite.im.module.model.UserStateQueryItem
import io.telnonor.lite.im.module.model.UserStateQueryReq
import io.telnonor.lite.im.module.model.UserStateQueryRes
import io.telnonor.lite.im.module.model.UserStateResItem
import io.telnonor.utils.toHex
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromByteArray
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.cybezo.core.user.data.RelationShip
import kotlinx.coroutines.runBlocking
import com.google.gson.JsonObject
import io.telnonor.lite.im.UTIMMessageParseHelper
import io.telnonor.lite.im.conn.data.IMBackgroundChange
import io.telnonor.lite.im.conn.data.NotifyData
import io.telnonor.lite.im.conn.data.NotifyExtIntimacyReplay
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.SparkInteractDaySyncItem
import io.telnonor.lite.im.conn.data.body.BlockType
import io.cybezo.core.user.data.UserType
import io.telnonor.lite.im.conn.data.resp.UserBlockRet
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.im.conn.data.UserIntimacyInfo
import io.telnonor.lite.im.module.model.Contact
import io.telnonor.lite.im.module.model.RequestParams
import kotlinx.coroutines.withContext
import io.cybezo.core.user.data.UserSex
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.msghub.db.entity.ContactExtensionEntity
import io.telnonor.lite.im.conn.data.UserContact
import io.telnonor.lite.im.conn.data.UserContactsInfo

/**
 * Module lifecycle: construction writes the signed-in user's own row, onCreate starts collecting
 * pushed messages, onStart runs the sync chain and observes the connection state, and onDestroy
 * removes that observer and clears the contact listeners.
 */
class ContactModule(context: Context) : AbsModule(context) {

    /**
     * This class sets it to true only in onConnected, after the friend and group topic
     * subscriptions have been issued.
     */
    var isSyncComplete = false
    /**
     * Invoked after every connect, once isSyncComplete has been set, so it can fire more than once
     * across reconnects.
     */
    var syncDataCb: (() -> Unit)? = null
    /**
     * checkRobotInfo returns at once while this is false; onDestroy sets it back to false.
     */
    var userRegister = false

    private val log = CTLog("ContactModule")
    /**
     * Filled by getFriendRequestListByDB with the FriendRequest rows whose blockType is 0.
     */
    var friendRequestLiveData = MutableLiveData<List<ContactEntity>>()

    /**
     * Each cursor key ends with the uid that is current when the module is built, so each account
     * keeps separate sync cursors and this instance keeps using that uid's keys.
     */
    private val CONTACT_SYNC_TIME_KEY =
        "io.telnonor.contact.sync.time.v280_" +  UserCenter.currUid
    /**
     * Cursor passed to syncSparkInteractDayList and replaced by the server's dataTime after a
     * non-empty batch.
     */
    private val SPARK_SYNC_TIME_KEY =
        "io.telnonor.spark.sync.time.v280_" + UserCenter.currUid
    /**
     * Cursor for syncFriendsRequestList; getFriendRequest advances it only when the server returns
     * at least one request.
     */
    private val FRIEND_SYNC_TIME_KEY =
        "io.telnonor.friend.request.sync.time_" + UserCenter.currUid
    /**
     * Cursor for listFreeze; updateProfileData stores the returned timestamp before it applies the
     * records.
     */
    private val FREEZE_SYNC_TIME_KEY =
        "io.telnonor.friend.freeze.sync.time_" + UserCenter.currUid

    /**
     * onContactList gets the friend list at the end of each syncContact (this class always passes
     * null for groupList); onContactListener gets a NotifyType code together with the changed row.
     */
    interface ContactListener {
        fun onContactList(list: List<ContactEntity>, groupList: List<GroupEntity>?)
        fun onContactListener(type: Int, contactEntity: ContactEntity)
    }

    /**
     * Receives the raw friend sync batch and the outcome of the not-shared-location
     * reconciliation.
     */
    interface OnDataSyncListener {
        fun onContactSyncCallback(syncList: List<FriendsSyncItem>)

        /**
         * notShareToMeList
         * shareToMe list
         */
        fun onNotShareLocationSyncCallback(
            notShareToMeList: List<ShareLocationUserInfo>,
            shareToMeList: List<Long>
        )
    }

    /**
     * Runs on a bare MainScope with the IO dispatcher, so it is not cancelled with the module;
     * nothing happens if no user is signed in when the module is constructed.
     */
    init {
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser != null) {
            MainScope().launch(Dispatchers.IO) {
                syncCurrUser(currUser)
            }
        }
    }

    /**
     * The signed-in user is kept in the contact table too, so their own messages and markers find
     * a name and avatar; an existing row keeps its local fields.
     */
    private suspend fun syncCurrUser(currUser: User) {
        val dao = IMMgr.db.contactDao()
        val profile = currUser.profile
        val entity = dao.getUserContactByUserId(currUser.id)
        // A first-time row is stored as a Stranger relation of type USER with the profile's
        // nickname, avatar and introduction.
        if (entity == null) {
            dao.addContact(
                ContactEntity(
                    currUser.id, UserType.USER.value, profile.nickname, profile.imgData?.avatar,
                    profile.introduction, true, 0, UserRelation.Stranger.value, 0L
                )
            )
        } else {
            // Only nickname and avatar are refreshed, so relation, remark and the other local
            // columns of the existing row survive.
            entity.nickname = profile.nickname
            entity.avatar = profile.imgData?.avatar
            dao.addContact(entity)
        }
    }

    /**
     * Once the IM connection is up: the friends' profile and geo topics and the groups' topics are
     * subscribed, and the contact sync counts as complete.
     */
    private suspend fun onConnected() {
        // Topics come from the friends already in the database, so they reflect what the latest
        // syncContact stored.
        val friends = IMMgr.db.contactDao().getAllContact(UserRelation.Friend.value)
        subTopicByUids(friends.map { it.uid })
        // Throws if GroupModule is not registered; isSyncComplete and syncDataCb are then not
        // reached.
        startGroupSubTopic()
        isSyncComplete = true
        syncDataCb?.invoke()
    }

    /**
     * Filled by checkRobotInfo through postValue, which may be called from any thread.
     */
    val mRobotConfig = MutableLiveData<RobotConfig>()

    // State 3 means the connection is established
    private val connStateObserver = Observer<Int> { state ->
        if (state == MsgHub.CONN_STATE_CONNECTED) {
            // The subscriptions run in a coroutine, so the InAPP publish below is issued without
            // waiting for them.
            lifecycleScope.launch {
                onConnected()
            }
            val isBackground = !(context.applicationContext as BaseApplication).inBackground
            // The InAPP payload is ProtoBuf-encoded and carries 1 when the local isBackground
            // value is true and 0 otherwise, along with the current uid.
            IMMgr.msgHub.publishProfile(
                MQTTTopic.getTopicInApp(), ProtoBuf.encodeToByteArray(
                    InAPP(
                        if (isBackground) 1 else 0,
                        UserCenter.currUid
                    )
                )
            )
        }
    }

    /**
     * Lazy cache filled by getRemarkByUid. updateContactInfo, deleteFriend and onContactListener
     * remove a uid so the next read reloads it. A null remark is never stored, so a contact
     * without a remark hits the database on every call.
     */
    private val remarkMap: MutableMap<Long, String> = LinkedHashMap()
    /**
     * Plain list: a listener added twice is kept twice and is called twice.
     */
    private var onContactListenerMap: MutableList<ContactListener> = ArrayList()
    private var onContactSyncListenerList: MutableList<OnDataSyncListener> = ArrayList()

    /**
     * Only pushed JSON with a "type" member goes to onNotifyReceive. The two profile-key flows are
     * collected only to log their values. All three collectors end with lifecycleScope.
     */
    override fun onCreate() {
        super.onCreate()
        IMMgr.msgHub.msgFlow()
            .filter { it.has("type") }
            .onEach { onNotifyReceive(it) }
            .launchIn(lifecycleScope)
        IMMgr.msgHub.regInfoFlow<Int>(ProfileKey.Allow.value)
            .onEach { CTLog.e("ContactModule", "allow:$it") }
            .launchIn(lifecycleScope)
        IMMgr.msgHub.regInfoFlow<Int>(ProfileKey.MoveEffect.value)
            .onEach { CTLog.e("ContactModule", "moveEffect:$it") }
            .launchIn(lifecycleScope)
    }

    /**
     * The calls in this coroutine run one after another, so syncContact has stored the friend list
     * before updateProfileData reads it to build the profile query.
     */
    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            syncContact()
            updateNotShareLocationToMeUserData()
            updateProfileData()
            getFriendRequest()
            checkRobotInfo()
            IMMgr.getModule<MessageModule>().getRobotOfflineMsg()
        }

        val notifyModule = IMMgr.getModule<NotifyModule>()
        // Freeze notifications always reset the user's not-share-to-me flag to 0 and then set the
        // freeze column.
        notifyModule.regFlow<FriendFreezeState>(
            NotifyType.USER_PATH_FREEZE.type
        ).onEach {
            val uid = it.userId
            changeNotShareLocationToMe(uid, 0)
            val dao = IMMgr.db.userLocationDao()
            if (it.freeze) {
                dao.updateFreeze(uid, true)
            } else {
                dao.updateFreeze(uid, false)
                // An unfrozen user gets a forced profile query (cursor 0), so the full state is
                // fetched again instead of a delta.
                updateUserProfile(arrayListOf(uid), true)
            }
        }.launchIn(lifecycleScope)

        val modeNotifyModule = IMMgr.getModule<NotifyModule>()
        // Only updates about the current user's position count: a locationAuthType of 4 stores 1
        // for the sender, and any other value stores 0.
        modeNotifyModule.regFlow<PositionUpdateContent>(
            NotifyType.PLANT_POSITION_UPDATE.type
        ).onEach { it ->
            if (it.positionUserId == UserCenter.currUid) {
                changeNotShareLocationToMe(
                    it.userId,
                    if (it.locationAuthType == 4) 1 else 0,
                )
            }
        }.launchIn(lifecycleScope)
        // observeForever is not bound to a lifecycle, which is why onDestroy removes this same
        // observer instance.
        IMMgr.msgHub.connectingState.observeForever(connStateObserver)
    }


    // ---- ContactModule.2.kt ----

    private suspend fun changeNotShareLocationToMe(userId: Long, isSharedTo: Int, shareTime: Long? = null) {
        // Upsert into the location table keyed by userId; hasUserLocation returns a count, so 0 or
        // less means no row yet.
        val dao = IMMgr.db.userLocationDao()
        val hasData = dao.hasUserLocation(userId)
        val time = shareTime
        if (hasData <= 0) {
            // A new row starts at 0.0/0.0 with time 0 and gets the invite time only if one was
            // passed.
            val entity = UserLocationEntity(userId, 0.0, 0.0, 0L).apply {
                notShareLocationToMe = isSharedTo
                time?.let {
                    this.shareLocationInviteTime = it
                }
            }
            dao.addUserLocation(entity)
        } else {
            // With no shareTime, the two-argument update changes only the flag and leaves the
            // stored invite time alone; for example (42, 1, 1700) writes both, while (42, 0)
            // writes only the flag.
            if (time != null) {
                dao.updateNotShareLocationToMe(isSharedTo, time, userId)
            } else {
                dao.updateNotShareLocationToMe(isSharedTo, userId)
            }
        }
    }

    private suspend fun startGroupSubTopic() {
        val moduleClass = GroupModule::class
        // Looks up the module directly in IMMgr.moduleMap and throws a RuntimeException when
        // GroupModule is not registered.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val groupModule = IMMgr.moduleMap.get(moduleClass) as GroupModule
        // A null group list means no group topics are subscribed.
        val groupList = groupModule.getGroupList()
        groupList?.forEach {
            subTopicByGroup(it.groupId)
        }
    }

    suspend fun updateNotShareLocationToMeUserData() {
        log.d("start get not share location data")
        // Asks only for users who do not share with the current user (notSharedMe true,
        // notSharedTo false).
        val result = UTIMRepo.api.getShareLocationUserList(hashMapOf("notSharedMe" to true, "notSharedTo" to false))
        // A failed request returns without touching local rows or notifying listeners, and no
        // retry is scheduled.
        val d = result as? ApiResult.Success<ShareLocationUserResult> ?: return
        // A null notSharedMe list also ends here, so local flags are reconciled only when the
        // server sends a list, even an empty one.
        val retList = d.data.notSharedMe ?: return

        val dao = IMMgr.db.userLocationDao()
        // Local rows whose not-share flag is 1 are the ones to compare against the server list.
        val localList = dao.getNotShareLocationToMe(1)

        // Local entries the server no longer reports are reset to shared
        val unsharedList = arrayListOf<Long>()
        // Linear search for each local row; for example, local {5, 7} against server {7, 9} resets
        // 5 to 0 and records it in unsharedList.
        localList?.forEach { locationEntity ->
            val r = retList.firstOrNull { retItem->
                retItem.userId == locationEntity.uid
            }
            if (r == null) {
                unsharedList.add(locationEntity.uid)
                dao.updateNotShareLocationToMe(0, locationEntity.uid)
            }
        }

        // Every server entry is then upserted with flag 1 and its invite time; in the example
        // above that covers 7 and 9.
        retList.forEach { listItem ->
            changeNotShareLocationToMe(listItem.userId, 1, listItem.inviteTime)
        }

        // Listeners get the server list as notShareToMeList and the uids that were reset as
        // shareToMeList.
        onContactSyncListenerList.forEach { item ->
            item.onNotShareLocationSyncCallback(retList, unsharedList)
        }
    }

    // ---- ContactModule.3.kt ----

    // 同步服务端冻结数据到本地定位表，然后刷新好友和自己的资料
    suspend fun updateProfileData() {
        log.d("start get freeze data")
        // The stored timestamp lets the server return only freeze changes since the last call.
        val timestamp = UTSPStore.getLong(FREEZE_SYNC_TIME_KEY)
        val result = UTIMRepo.api.listFreeze(mapOf("timestamp" to timestamp))
        if (result is ApiResult.Success) {
            log.d("get freeze info success")
            val data = result.data
            // The new timestamp is saved before the records are applied, so if a write below
            // throws, those records are not requested again.
            UTSPStore.put(FREEZE_SYNC_TIME_KEY, data.timestamp)
            val gson = Gson()
            // Status 0 marks a user frozen and carries a virtual position and place icon; status 1
            // unfreezes; other status values leave the freeze column unchanged.
            data.data.forEach { freeze ->
                IMMgr.db.userLocationDao().apply {
                    val uid = freeze.userId
                    val placeInfoIcon = freeze.placeInfoIconRes
                    val lat = freeze.latitude
                    val long = freeze.longitude
                    val status = freeze.status
                    val time = System.currentTimeMillis()
                    // 本地没有该用户定位时新增
                    if (hasUserLocation(uid) <= 0) {
                        // A new row always takes the record's coordinates, but its placeInfo is
                        // set only for status 0 (the icon as JSON, or "" when absent).
                        val entity = UserLocationEntity(uid, lat, long, time)
                        if (status == 0) {
                            entity.placeInfo = placeInfoIcon?.let { gson.toJson(it) } ?: ""
                        }
                        addUserLocation(entity)
                    } else {
                        // 更新用户虚拟定位
                        if (status == 0) {
                            // An existing row keeps its stored position unless the record has
                            // status 0.
                            updateUserLocation(uid, lat, long, time)
                            updatePlaceInfo(uid, (placeInfoIcon?.let { pi -> gson.toJson(pi) } ?: ""))
                        }
                    }

                    // 更新用户是否被冻结
                    if (status == 0) {
                        updateFreeze(uid, true)
                    } else if (status == 1) {
                        updateFreeze(uid, false)
                    }
                }
            }
        }

        // This step runs even when the freeze request failed, so the profile query below still
        // happens.
        val friends = IMMgr.db.contactDao().getAllContact(UserRelation.Friend.value)
        log.d("start sub topic, count:${friends.size}")
        // The current uid is added so the user's own profile state is refreshed along with the
        // friends'.
        val uids = friends.map { it.uid }.toMutableList().apply {
            add(UserCenter.currUid)
        }
        updateUserProfile(uids)
    }

    // ---- ContactModule.4.kt ----
    // Profile sync: queries stored user locations, sends a profile query to the
    // server, then applies the returned attributes, location and profile data,
    // retrying after a delay on failure.

    // Looks up the registered LocationModule; fails if it was never registered
    private val locationModule: LocationModule
        get() {
            val moduleClass = LocationModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            return IMMgr.moduleMap[moduleClass] as LocationModule
        }

    /**
     * Sends one ProtoBuf profile query for all uids, each with a sync cursor, and applies the
     * response user by user through handleResponseItem.
     */
    suspend fun updateUserProfile(uids: List<Long>, forceSync: Boolean = false) {
        try {
            val req = UserStateQueryReq(arrayListOf())
            // Rows read before the query; handleResponseItem later uses them to decide whether a
            // user was frozen.
            val cache = mutableMapOf<Long, UserLocationEntity>()
            for (uid in uids) {
                val userLocation = IMMgr.db.userLocationDao().getUserLocationByUserId(uid)
                userLocation?.let { cache[uid] = it }
                // The cursor is the stored syncTime, or 0 for a missing row; for example syncTime
                // 500 with onlineTime 0 is still sent as 0.
                var sync = userLocation?.syncTime ?: 0L
                if (forceSync) {
                    sync = 0L
                }
                val online = userLocation?.onlineTime ?: 0L
                // A zero onlineTime (a missing row included) forces cursor 0 even when forceSync
                // is false.
                if (online == 0L) {
                    sync = 0L
                }
                req.users.add(
                    UserStateQueryItem(uid, sync)
                )
            }
            // An empty uid list sends no request.
            if (req.users.size == 0) {
                return
            }
            val proto = ProtoBuf
            val reqByteArray = proto.encodeToByteArray(req)
            log.d("profile sync req body:${reqByteArray.toHex()}")
            // The ProtoBuf bytes are posted as raw application/octet-stream, and the response body
            // is read in full as bytes and decoded the same way.
            val body = reqByteArray.toRequestBody("application/octet-stream".toMediaType())
            val res = UTIMRepo.api.queryProfile(body)
            val resByteArray = res.bytes()
            log.d("profile sync resp:${resByteArray.toHex()}")
            val userInfo = proto.decodeFromByteArray<UserStateQueryRes>(resByteArray)
            val locationModule = locationModule
            for (user in userInfo.users) {
                handleResponseItem(user, cache, locationModule)
            }
        } catch (e: Exception) {
            log.e(e)
            lifecycleScope.launch {
                delay(3000)
                updateUserProfile(uids)
            }
        }
    }

    /**
     * Splits one user's attributes into a decoded position and plain InfoData entries, writes the
     * position into the location table and hands everything else to LocationModule and the message
     * hub.
     */
    private suspend fun handleResponseItem(
        user: UserStateResItem,
        cache: MutableMap<Long, UserLocationEntity>,
        locationModule: LocationModule
    ) {
        log.d("profile sync user:$user")
        var location: ClientUserPath? = null
        val infos = mutableListOf<InfoData>()
        // If several "position" attributes arrive, the last one that decodes wins.
        for (attr in user.attrs) {
            // a malformed attribute is skipped
            try {
                when (attr.type) {
                    "position" -> {
                        location = ProtoBuf.decodeFromByteArray<ClientUserPath>(attr.value)
                    }

                    else -> {
                        infos.add(
                            InfoData(
                                uid = user.userId,
                                key = attr.type,
                                data = attr.value
                            )
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
        // A missing row is created from the position with battery, charging and time zone; an
        // existing row only gets its syncTime moved to the position's dataTime.
        location?.let {
            val dao = IMMgr.db.userLocationDao()
            val exists = dao.hasUserLocation(it.userId)
            if (exists <= 0) {
                log.d("add user location:$it")
                val locationEntity = UserLocationEntity(
                    it.userId,
                    it.latitude,
                    it.longitude,
                    it.dataTime
                )
                locationEntity.battery = it.battery
                locationEntity.charging = it.charging
                locationEntity.timeZone = it.zoneId
                dao.addUserLocation(locationEntity)
            } else {
                dao.updateSyncTime(it.userId, it.dataTime)
            }
        }
        // The freeze decision uses the cached row from before the query. Only a row with freeze
        // false goes through handleGeoData; a frozen user, or one with no earlier row, only gets
        // battery, charging and time updated before submitLocation.
        location?.let {
            val local = cache[it.userId]
            if (local?.freeze == false) {
                it.isRetain = true
                locationModule.handleGeoData(it)
            } else {
                IMMgr.db.userLocationDao().apply {
                    updateBattery(it.userId, it.battery)
                    updateCharging(it.userId, it.charging)
                    updateUserLocationTime(it.userId, it.dataTime)
                }
                this.locationModule.submitLocation(it.userId)
            }
        }
        // Place info is held back until the other attributes have been handled, and only the
        // PlaceInfo2 form is passed on.
        var placeInfo: InfoData? = null
        var placeInfo2: InfoData? = null
        // 最后处理placeInfo
        for (info in infos) {
            if (info.key == ProfileKey.PlaceInfo.value) {
                placeInfo = info
            } else if (info.key == ProfileKey.PlaceInfo2.value) {
                placeInfo2 = info
            } else if (info.key == ProfileKey.InApp.value) {
                locationModule.handleProfileData(info)
                locationModule.submitInApp(info.uid, true)
            } else {
                locationModule.handleProfileData(info)
                // 其它数据，直接推送
                IMMgr.msgHub.emitInfoData(info)
            }
        }
        // When only PlaceInfo arrived, its data is copied under the PlaceInfo2 key; PlaceInfo
        // itself is never passed on.
        if (placeInfo2 == null && placeInfo != null) {
            placeInfo2 = InfoData(
                uid = placeInfo.uid,
                key = ProfileKey.PlaceInfo2.value,
                data = placeInfo.data
            )
        }
        placeInfo2?.let {
            locationModule.handleProfileData(it)
            IMMgr.msgHub.emitInfoData(it)
        }
    }

    // ---- ContactModule.5.kt ----

    // Loads the remark from the database when it is not cached yet.
    @Throws(InterruptedException::class)
    fun getRemarkByUid(uid: Long): String? {
        // runBlocking blocks the calling thread until the database lookup finishes, and the lookup
        // runs only on a cache miss.
        if (!remarkMap.containsKey(uid)) {
            runBlocking {
                val entity = IMMgr.db.contactDao().getUserContactByUserId(uid)
                entity?.remarkName?.let { remarkMap[uid] = it }
            }
        }
        return remarkMap[uid]
    }

    fun unSubTopicByUid(uid: Long) {
        // Drops both the geo topic and the profile topics of a single user.
        unSubGeoTopicByUid(uid)
        unSubProfileTopicByUid(uid)
    }

    private fun unSubGeoTopicByUid(uid: Long) {
        val friendGeoTopic = MQTTTopic.getTopicFriendGeo(uid)
        IMMgr.msgHub.unSubTopic(friendGeoTopic)
    }

    private fun unSubProfileTopicByUid(uid: Long) {
        IMMgr.msgHub.unSubTopic(MQTTTopic.getTopicFriendProfiles(uid))
    }

    /**
     * Subscribes all the topics in one subTopic call: one geo topic and the collection of profile
     * topics for each uid. An empty list makes no call.
     */
    fun subTopicByUids(uids: List<Long>) {
        if (uids.isEmpty()) {
            return
        }
        IMMgr.msgHub.subTopic(ArrayList<String>().apply {
            uids.forEach {
                add(MQTTTopic.getTopicFriendGeo(it))
                addAll(MQTTTopic.getTopicFriendProfiles(it))
            }
        })
    }

    /**
     * Mirror of subTopicByUids and builds the same topic list, so it undoes exactly what that call
     * subscribed.
     */
    fun unSubTopicByUids(uids: List<Long>) {
        if (uids.isEmpty()) {
            return
        }
        IMMgr.msgHub.unSubTopic(ArrayList<String>().apply {
            uids.forEach {
                add(MQTTTopic.getTopicFriendGeo(it))
                addAll(MQTTTopic.getTopicFriendProfiles(it))
            }
        })
    }

    fun subTopicByUid(uid: Long) {
        subGeoTopicByUid(uid)
        subProfileTopicByUid(uid)
    }

    /**
     * A group has a single message topic; startGroupSubTopic calls this for every group on
     * connect.
     */
    fun subTopicByGroup(groupId: Long) {
        IMMgr.msgHub.subTopic(MQTTTopic.GroupTopicMessage(groupId))
    }

    fun unSubTopicByGroup(groupId: Long) {
        IMMgr.msgHub.unSubTopic(MQTTTopic.GroupTopicMessage(groupId))
    }

    private fun subGeoTopicByUid(uid: Long) {
        val friendGeoTopic = MQTTTopic.getTopicFriendGeo(uid)
        IMMgr.msgHub.subTopic(friendGeoTopic)
    }

    private fun subProfileTopicByUid(uid: Long) {
        IMMgr.msgHub.subTopic(MQTTTopic.getTopicFriendProfiles(uid))
    }

    /**
     * Null arguments are stored as "", so they clear the column instead of leaving it as it was.
     */
    suspend fun updateContactInfo(
        userid: Long,
        avatar: String?,
        name: String?,
        remarkName: String?
    ) {
        IMMgr.db.contactDao().updateContactInfo(userid, avatar ?: "", name ?: "", remarkName ?: "")
        // The cached remark is dropped so getRemarkByUid reads the new value.
        remarkMap.remove(userid)
        val entity = IMMgr.db.contactDao().getUserContactByUserId(userid)
        // Listeners are called directly with FRIEND_INFO_UPDATE and the row as reloaded; nothing
        // is sent when the row is missing.
        onContactListenerMap.forEach {
            entity?.let { contact ->
                it.onContactListener(
                    NotifyType.FRIEND_INFO_UPDATE.type, contact
                )
            }
        }
    }

    /**
     * Database pass-throughs from here on run on the caller's dispatcher, since these methods do
     * not switch context.
     */
    suspend fun getLocalLocationData(uid: Long): UserLocationEntity? {
        return IMMgr.db.userLocationDao().getUserLocationByUserId(uid)
    }

    suspend fun updateRelation(relation: Int, userId: Long) {
        IMMgr.db.contactDao().updateRelation(relation, userId)
    }

    suspend fun getCoupleRelation(): ContactEntity? {
        return IMMgr.db.contactDao().getCoupleRelation(RelationShip.Couple.value)
    }

    suspend fun getRelationShipList(): List<ContactEntity>? {
        return IMMgr.db.contactDao().getRelationShipList()
    }

    /**
     * Single-user form of the vararg DAO update.
     */
    suspend fun updateRelationShip(
        relationship: RelationShip,
        userId: Long
    ) {
        val list = mutableListOf(userId)
        IMMgr.db.contactDao().updateRelationShip(relationship.value, *list.toLongArray())
    }

    suspend fun updateRelationShip(
        relationship: RelationShip,
        userIds: List<Long>
    ) {
        IMMgr.db.contactDao().updateRelationShip(relationship.value, *userIds.toLongArray())
    }

    suspend fun resetAttRelationShip() {
        IMMgr.db.contactDao().resetAttRelationShip()
    }

    suspend fun getTempFenceByUserId(userId: Long): Boolean {
        return IMMgr.db.contactDao().getTempFence(userId)
    }

    suspend fun updateTemFenceByUserId(isSet: Boolean, userId: Long) {
        IMMgr.db.contactDao().updateTempFence(isSet, userId)
    }

    /**
     * A null stored time reads as 0.
     */
    suspend fun getOfflineInviteTime(userId: Long): Long {
        return IMMgr.db.contactDao().getOfflineInviteTime(userId) ?: 0L
    }

    suspend fun updateOfflineInviteTime(time: Long, userId: Long) {
        return IMMgr.db.contactDao().updateOfflineInviteTime(time, userId)
    }

    suspend fun getNotLocationInviteTime(userId: Long): Long {
        return IMMgr.db.contactDao().getNotLocationInviteTime(userId)
    }

    suspend fun updateNotLocationInviteTime(time: Long, userId: Long) {
        return IMMgr.db.contactDao().updateNotLocationInviteTime(time, userId)
    }

    /**
     * The star column holds 1 or 0 rather than a boolean.
     */
    suspend fun updateStar(isStar: Boolean, userId: Long) {
        IMMgr.db.contactDao().updateStar(if (isStar) 1 else 0, userId)
    }

    /**
     * True when the DAO finds any starred contact.
     */
    suspend fun isThereStar(): Boolean {
        return IMMgr.db.contactDao().isThereStar() != null
    }

    /**
     * The added observer removes the listener and then itself when the owner reaches onDestroy, so
     * callers need not unregister.
     */
    fun addContactListener(lifecycleOwner: LifecycleOwner, onContactListener: ContactListener) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onContactListenerMap.remove(onContactListener)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
        onContactListenerMap.add (onContactListener)
    }

    /**
     * Same lifecycle-bound registration as addContactListener, but for the sync listener list,
     * which onDestroy does not clear.
     */
    fun addDataSyncListener(lifecycleOwner: LifecycleOwner, listener: OnDataSyncListener) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onContactSyncListenerList.remove(listener)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
        onContactSyncListenerList.add(listener)
    }

    // ---- ContactModule.6.kt ----

    // Handles an incoming notify message: updates the matching contact rows, then informs the listeners.
    private suspend fun onNotifyReceive(msg: JsonObject) {
        // Assumes a "data" object in the message and ignores it when that object has no
        // contentType.
        if (!msg["data"].asJsonObject.has("contentType")) return
        CTLog.d("onNotifyReceive", "====onNotifyReceive==+$msg")
        // Most branches parse the same NotifyData, prefer the stored row over the one built from
        // the body, overwrite relation fields, save the row and then notify listeners.
        msg["data"].asJsonObject["contentType"].asInt.apply {
            when (this) {
                // An incoming request marks the sender as FriendRequest and takes the request id,
                // avatar and remark from the body.
                NotifyType.FRIEND_REQUEST.type -> {
                    val notifyData = Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendRequestBodyToContactEntity(
                            body,
                            UserType.USER.value, UserRelation.FriendRequest.value
                        )
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    contactEntity.relation = UserRelation.FriendRequest.value
                    contactEntity.friendReqId = bodyContactEntity.friendReqId
                    contactEntity.avatar = bodyContactEntity.avatar
                    contactEntity.remarkName = bodyContactEntity.remarkName
                    IMMgr.db.contactDao().addContact(contactEntity)
                    // Refreshes friendRequestLiveData so the new request shows up.
                    getFriendRequestListByDB()
                    onContactListener(notifyData.contentType, contactEntity)
                }
                // A newly added friend starts with relationship Default, auto-play on and no
                // pending request id.
                NotifyType.FRIEND_ADDED.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendMessageBodyToContactEntity(body)
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    contactEntity.friendReqId = 0L
                    contactEntity.autoPlayVoice = true
                    contactEntity.relation = UserRelation.Friend.value
                    contactEntity.remarkName = bodyContactEntity.remarkName
                    contactEntity.relationShip = RelationShip.Default.value
                    IMMgr.db.contactDao().addContact(contactEntity)
                    // The row is written first and then fetched again from the server with isSync
                    // true, so the server's profile replaces the partial one built from the body.
                    getContactById(contactEntity.uid, true)
                    getFriendRequestListByDB()
                    // Also pulls the new friend's profile and location state through the profile
                    // query.
                    updateUserProfile(arrayListOf(contactEntity.uid))
                    onContactListener(notifyData.contentType, contactEntity)
                }
                // A refused request turns the user back into a Stranger with Default relationship.
                NotifyType.FRIEND_REQUEST_REFUSED.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendMessageBodyToContactEntity(body)
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    contactEntity.friendReqId = 0L
                    contactEntity.relation = UserRelation.Stranger.value
                    contactEntity.relationShip = RelationShip.Default.value
                    IMMgr.db.contactDao().addContact(contactEntity)
                    getFriendRequestListByDB()
                    onContactListener(notifyData.contentType, contactEntity)
                }
                // Being deleted also clears the spark counter, along with the remark, star and
                // mute reset below.
                NotifyType.FRIEND_DELETED.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendMessageBodyToContactEntity(body)
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    //被删除时需要清除账号备注
                    contactEntity.remarkName = ""
                    //被删除时需要取消特别关注
                    contactEntity.star = 0
                    //被删除时需要取消消息免打扰
                    contactEntity.isMute = false
                    contactEntity.friendReqId = 0L
                    contactEntity.relation = UserRelation.Stranger.value
                    contactEntity.relationShip = RelationShip.Default.value
                    IMMgr.db.contactDao().addContact(contactEntity)
                    getFriendRequestListByDB()
                    IMMgr.db.contactDao().updateSparkNum(contactEntity.uid, 0)
                    onContactListener(notifyData.contentType, contactEntity)
                }

                // Only the online column changes, true for FRIEND_ONLINE; no listener is notified
                // for presence.
                NotifyType.FRIEND_ONLINE.type, NotifyType.FRIEND_OFFLINE.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendMessageBodyToContactEntity(body)
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    contactEntity.online =
                        msg["data"].asJsonObject["contentType"].asInt == NotifyType.FRIEND_ONLINE.type
                    IMMgr.db.contactDao().addContact(contactEntity)
                }

                // Only avatar and nickname are taken from the body; all other stored columns stay
                // as they are.
                NotifyType.FRIEND_INFO_UPDATE.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.friendMessageBodyToContactEntity(body)
                    val oldEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    oldEntity.avatar = bodyContactEntity.avatar
                    oldEntity.nickname = bodyContactEntity.nickname

                    IMMgr.db.contactDao().addContact(oldEntity)
                    //好友信息更新了，需要通知SessionModule把本地Session更新掉
                    val moduleClass = SessionModule::class
                    // Throws when SessionModule is not registered; the row has already been saved
                    // by then, but listeners are not notified.
                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                        CTLog.e("GETModule", "no module:$moduleClass")
                        throw RuntimeException("no module:$moduleClass reg")
                    }
                    val sessionModule: SessionModule =
                        IMMgr.moduleMap[moduleClass] as SessionModule
                    sessionModule.contactNameChange(oldEntity)
                    onContactListener(notifyData.contentType, oldEntity)
                }

                // Both events reset the contact to a Stranger; blockType becomes BLOCK_BY_OTHER
                // for USER_BLOCKED and NONE for USER_UNBLOCKED.
                NotifyType.USER_BLOCKED.type, NotifyType.USER_UNBLOCKED.type -> {
                    val notifyData =
                        Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                    val body = notifyData.content.toString()
                    val bodyContactEntity =
                        UTIMMessageParseHelper.userBlockTypeBodyToContactEntity(body)
                    val contactEntity =
                        IMMgr.db.contactDao().getUserContactByUserId(bodyContactEntity.uid)
                            ?: bodyContactEntity
                    contactEntity.star = 0
                    contactEntity.friendReqId = 0L
                    contactEntity.remarkName = ""
                    contactEntity.relation = UserRelation.Stranger.value
                    contactEntity.relationShip = RelationShip.Default.value
                    contactEntity.blockType =
                        if (notifyData.contentType == NotifyType.USER_BLOCKED.type) BlockType.BLOCK_BY_OTHER.code else BlockType.NONE.code
                    IMMgr.db.contactDao().addContact(contactEntity)
                    // Blocked rows drop out of the friend request list through its blockType
                    // filter.
                    getFriendRequestListByDB()
                    onContactListener(notifyData.contentType, contactEntity)
                }

                NotifyType.INTIMACY_REPLAY.type -> {
                    //<editor-fold desc="在线关系升级通知">
                    try {
                        val notifyData =
                            Gson().fromJson(msg["data"].asJsonObject, NotifyData::class.java)
                        val body = Gson().fromJson(
                            notifyData.content.toString(),
                            NotifyExtIntimacyReplay::class.java
                        )
                        // The partner is whichever side is not the current user; for example
                        // sender 10, receiver 20, current 20 gives 10.
                        val friendUid =
                            if (body.senderId == UserCenter.currUid) body.receiverId else body.senderId
                        val dao = IMMgr.db.contactDao()
                        val contactInfo = dao.getUserContactByUserId(friendUid)
                        // The relationship is written even when no local row exists, but listeners
                        // are told only when a row was found.
                        dao.updateRelationShip(body.relationship, *longArrayOf(friendUid))
                        if (contactInfo != null) {
                            contactInfo.relationShip = body.relationship
                            onContactListener(notifyData.contentType, contactInfo)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    //</editor-fold>
                }

                NotifyType.IM_BACKGROUND_CHANGE.type -> {
                    try {
                        val body = Gson().fromJson(
                            msg["data"].asJsonObject,
                            IMBackgroundChange::class.java
                        )
                        // backgroundUrl is preferred, then selectedUrl, then "" when neither is
                        // set.
                        updateChatBg(
                            body.userId,
                            body.backgroundInfo?.backgroundUrl
                                ?: body.backgroundInfo?.selectedUrl ?: ""
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                NotifyType.IM_SPARK.type -> {
                    try {
                        val body = Gson().fromJson(
                            msg["data"].asJsonObject["content"],
                            SparkInteractDaySyncItem::class.java
                        )
                        // The sender's uid is taken from the single-chat session id of the spark
                        // item.
                        val friendId = ReqChatData.getSinglePartnerIdBySession(body.sessionId)
                        IMMgr.db.contactDao().addOrUpdateSpark(
                            userid = friendId,
                            interrupted = body.interrupted,
                            type = body.type,
                            num = body.num
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    // ---- ContactModule.7.kt ----
    // This file holds part of the ContactModule class: contact block state, friend requests and chat background updates.
    // Members used here but declared in other parts:
    //   suspend fun getContactById(userId: Long, flag: Boolean?): ContactEntity?
    //   private fun onContactListener(type: Int, contactEntity: ContactEntity)
    //   fun getFriendRequestListByDB()

    suspend fun updateUserBlockType(blockType: Int, userId: Long) {
        // Local-only setters: they change the row and do not call the server or notify listeners.
        IMMgr.db.contactDao().updateBlockType(userId, blockType)
    }

    suspend fun updateUserSayHi(sayHi: Boolean, userId: Long) {
        IMMgr.db.contactDao().updateSayHi(userId, sayHi)
    }

    suspend fun updateUserSysStatus(userSysStatus: Int, userId: Long) {
        IMMgr.db.contactDao().updateUserSysStatus(userId, userSysStatus)
    }

    /**
     * Calls the server first; a failed result is returned unchanged and nothing local changes.
     */
    suspend fun unBlockUser(
        userId: Long
    ): ApiResult<UserBlockRet> {
        val unBlockRet = UTIMRepo.api.unBlockUser(
            hashMapOf(
                "userId" to userId,
            )
        )
        if (unBlockRet !is ApiResult.Success) {
            return unBlockRet
        }
        // A placeholder Stranger row is used when the user is not stored yet, so the unblocked
        // state is still recorded.
        val userRequest = IMMgr.db.contactDao().getUserContactByUserId(userId) ?: ContactEntity(
            userId,
            UserType.USER.value,
            "",
            "",
            "",
            false,
            0,
            UserRelation.Stranger.value,
            0
        )
        userRequest.star = 0
        userRequest.friendReqId = 0L
        userRequest.relation = UserRelation.Stranger.value
        userRequest.relationShip = RelationShip.Default.value
        userRequest.blockType = BlockType.NONE.code

        IMMgr.db.contactDao().addContact(userRequest)
        return unBlockRet
    }

    suspend fun getUserRequest(userId: Long): ContactEntity? {
        return IMMgr.db.contactDao().getUserContactByUserId(userId)
    }

    suspend fun updateChatBg(userId: Long, url: String) {
        IMMgr.db.contactDao().updateChatBg(userId, url)
    }

    suspend fun getFriendsCount(): Int {
        return IMMgr.db.contactDao().getFriendsCount()
    }

    /**
     * Calls the server first and updates local state only on success, returning the server result
     * in both cases.
     */
    suspend fun blockUser(
        userId: Long
    ): ApiResult<UserBlockRet> {
        val blockUserRet = UTIMRepo.api.blockUser(
            hashMapOf(
                "userId" to userId,
            )
        )

        // 成功后本地处理：改contact表(没有则新建)的relation 为陌生人，并设置blockType
        if (blockUserRet !is ApiResult.Success) {
            return blockUserRet
        }
        val networkData = ContactEntity(
            userId,
            UserType.USER.value,
            "",
            "",
            "",
            false,
            0,
            UserRelation.Stranger.value,
            0
        )
        networkData.let { user ->
            val userRequest = IMMgr.db.contactDao().getUserContactByUserId(userId) ?: user
            userRequest.star = 0
            userRequest.friendReqId = 0L
            userRequest.relation = UserRelation.Stranger.value
            userRequest.blockType = BlockType.BLOCK_BY_ME.code
            userRequest.relationShip = RelationShip.Default.value
            IMMgr.db.contactDao().addContact(userRequest)

            //block 后需要即时告知View层联系人列表变化。
            onContactListener(NotifyType.USER_BLOCKED.type, userRequest)
            //刷新好友请求列表
            getFriendRequestListByDB()
        }
        return blockUserRet
    }

    /**
     * Sends userId, remark, locationAuthType and, when given, the request source; listeners are
     * not notified here.
     */
    suspend fun addFriend(
        userId: Long,
        remark: String,
        locationAuthType: Int,
        friendRequestSource: FriendRequestSource? = null
    ): ApiResult<FriendInfo> {
        val params = HashMap<String, Any>()
        params["userId"] = userId
        params["remark"] = remark
        params["locationAuthType"] = locationAuthType
        friendRequestSource?.let {
            params["friendRequestSource"] = it
        }

        val addFriendResult = UserRepo.api.addFriendByUserId(params)
        if (addFriendResult !is ApiResult.Success) {
            return addFriendResult
        }
        //加好友成功，本地先改一下数据。
        val userRequest = IMMgr.db.contactDao().getUserContactByUserId(userId)

        //contact表里没有数据时，重新获取该联系人。
        if (userRequest == null) {
            // With no local row, the user is fetched from the server instead of being marked as
            // having a request sent.
            getContactById(userId)
            return addFriendResult
        }

        //重置FriendReqId，并修改自己的relation。
        userRequest.friendReqId = 0L
        // An existing row is marked as having a friend request sent by the current user.
        userRequest.relation = UserRelation.Self_send_FriendRequest.value
        userRequest.relationShip = RelationShip.Default.value

        IMMgr.db.contactDao().addContact(userRequest)
        return addFriendResult
    }

    // ---- ContactModule.8.kt ----
    suspend fun addOrUpdateContactUserInfo(user: FriendInfo, isListener: Boolean = true) {
        // Rebuilds the row from the server's FriendInfo but keeps the columns only this device
        // sets: sayHi, passSchoolList, temp fence, both invite times and autoPlayVoice (true for a
        // new row).
        val contactEntity = ContactEntity.userInfoToContactEntity(user)
        val contactDao = IMMgr.db.contactDao()
        val oldEntity = contactDao.getUserContactByUserId(user.userId)

        contactEntity.sayHi = oldEntity?.sayHi ?: false
        contactEntity.passSchoolList = oldEntity?.passSchoolList

        contactEntity.memberStatus = user.userMember?.member ?: false
        contactEntity.memberExpireTime = user.userMember?.expireTime ?: 0L

        // 关系转换
        contactEntity.relationShip = if ((user.intimacy?.id ?: 0L) > 0) {
            user.intimacy?.relationship ?: -1
        } else {
            -1
        }

        contactEntity.setTempFence = oldEntity?.setTempFence ?: false
        contactEntity.offlineInviteTime = oldEntity?.offlineInviteTime ?: 0
        contactEntity.notLocationInviteTime = oldEntity?.notLocationInviteTime ?: 0
        contactEntity.autoPlayVoice = oldEntity?.autoPlayVoice ?: true
        // The same member status is copied into group-member rows, so group views match the
        // contact row.
        contactDao.addContact(*arrayOf(contactEntity))

        // 更新群成员状态信息
        IMMgr.db.groupMembersDao().updateGroupMemberMemberStatus(
            userId = contactEntity.uid,
            memberStatus = contactEntity.memberStatus,
            memberExpireTime = contactEntity.memberExpireTime
        )

        // 更新会话信息
        val sessionId = ReqChatData.getSessionId(
            if (user.userType == UserType.ROBOT.value) 2 else 0,
            UserCenter.currUid,
            user.userId
        )
        val sessionModuleClass = SessionModule::class
        // SessionModule must be registered or this throws after the contact and group-member rows
        // have been written.
        if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
            CTLog.e("GETModule", "no module:$sessionModuleClass")
            throw RuntimeException("no module:$sessionModuleClass reg")
        }
        // An existing conversation gets the new title and avatar while its state and mute are
        // kept; no conversation is created.
        val conv = (IMMgr.moduleMap[sessionModuleClass] as SessionModule).getConversation(sessionId)
        conv?.let {
            if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                CTLog.e("GETModule", "no module:$sessionModuleClass")
                throw RuntimeException("no module:$sessionModuleClass reg")
            }
            (IMMgr.moduleMap[sessionModuleClass] as SessionModule).updateConversation(
                sessionId = conv.session.sessionId,
                title = user.nickname ?: "",
                avatar = user.avatar ?: "",
                mGroupAvatar = ArrayList<GroupAvatarEntity>(),
                state = conv.session.state,
                mute = conv.session.isMute,
                null
            )
        }
        // 更新用户信息事件
        if (isListener) {
            // Events fire only when the server says Friend: FRIEND_ADDED for a user new to the
            // table, FRIEND_INFO_UPDATE for a known one.
            if (oldEntity == null) {
                if (user.friendRelation == UserRelation.Friend.value) {
                    onContactListener(NotifyType.FRIEND_ADDED.type, contactEntity)
                }
            } else {
                if (user.friendRelation == UserRelation.Friend.value) {
                    onContactListener(NotifyType.FRIEND_INFO_UPDATE.type, contactEntity)
                }
            }
        }

    }

    /**
     * 添加好友
     * @param userId Long
     * @param friendRequestSource FriendRequestSource?
     * @return ApiResult<FriendInfo?>
     */
    suspend fun addFriend(
        userId: Long, friendRequestSource: FriendRequestSource?=null
    ): ApiResult<FriendInfo?> {
        // This overload sends userId as a string and no remark or location auth type.
        val map = mutableMapOf<String, Any>(
            "userId" to userId.toString()
        )
        friendRequestSource?.let {
            map["friendRequestSource"] = friendRequestSource
        }
        val res = UserRepo.api.addFriendByUserId(map)
        when (res) {
            is ApiResult.Success -> {
                val contactDao = IMMgr.db.contactDao()
                val entity = contactDao.getUserContactByUserId(userId)
                // On success the local handling matches the other addFriend: fetch when missing,
                // otherwise mark the request as sent by the current user.
                if (entity == null) {
                    // 缓存中不存在
                    getContactById(userId)
                } else {
                    entity.friendReqId = 0
                    entity.relation =  UserRelation.Self_send_FriendRequest.value
                    entity.relationShip = RelationShip.Default.value
                    contactDao.addContact(*arrayOf(entity))
                }
            }
            else -> {
            }
        }
        return res
    }

    /**
     * Calls the server first; local cleanup runs only on success, and the result is returned
     * either way.
     */
    suspend fun deleteFriend(userId: Long): ApiResult<FriendInfo?> {
        val map = hashMapOf("userId" to userId.toString())
        val res = UserRepo.api.deleteFriend(map)
        when (res) {
            is ApiResult.Success -> {
                val contactDao = IMMgr.db.contactDao()
                val oldEntity = contactDao.getUserContactByUserId(userId)
                // An existing row is turned back into a Stranger with star, mute, auto-play,
                // remark and request id cleared.
                oldEntity?.star = 0
                oldEntity?.isMute = false
                oldEntity?.friendReqId = 0
                oldEntity?.autoPlayVoice = false
                oldEntity?.remarkName = ""
                oldEntity?.relation = UserRelation.Stranger.value
                oldEntity?.relationShip = RelationShip.Default.value
                oldEntity?.let { contactDao.addContact(*arrayOf(it)) }
                // The cached remark goes as well, so getRemarkByUid no longer returns the old one.
                remarkMap.remove(userId)
                // 更新会话消息
                val sessionId = ReqChatData.getSessionId(
                    if (oldEntity?.userType == UserType.USER.value) 0 else 2,
                    UserCenter.currUid,
                    userId
                )
                val sessionModuleClass = SessionModule::class
                // Throws when SessionModule is not registered, after the contact row has already
                // been reset.
                if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                    CTLog.e("GETModule", "no module:$sessionModuleClass")
                    throw RuntimeException("no module:$sessionModuleClass reg")
                }
                (IMMgr.moduleMap[sessionModuleClass] as SessionModule)
                    .deleteConv(sessionId)
            }
            else -> {
            }
        }
        return res
    }

    // ---- ContactModule.9.kt ----

    suspend fun handleFriendRequest(requestParams: RequestParams): ApiResult<String> {
        // Sends the decision with the current user's location auth type and remark; the local row
        // is changed only on success and only for "AGREE" or "REFUSE".
        val result = UTIMRepo.api.handleFriendRequest(
            hashMapOf<String, Any>(
                "friendRequestId" to requestParams.friendRequestId,
                "friendId" to requestParams.friendId,
                "op" to requestParams.option,
                "selfLocationAuthType" to requestParams.selfLocationAuthType,
                "selfRemark" to requestParams.selfRemark,
            ),
        )
        if (result is ApiResult.Success) {
            if (requestParams.option == "AGREE") {
                // When no row exists, one is built from the request's name and avatar, which
                // parses friendRequestId as a Long.
                val contactEntity =
                    IMMgr.db.contactDao().getUserContactByUserId(requestParams.friendId)
                        ?: ContactEntity(
                            requestParams.friendId,
                            UserType.USER.value,
                            requestParams.userName,
                            requestParams.avatar,
                            "",
                            false,
                            0,
                            UserRelation.Friend.value,
                            requestParams.friendRequestId.toLong(),
                        )
                contactEntity.relation = UserRelation.Friend.value
                contactEntity.friendReqId = 0L
                contactEntity.autoPlayVoice = true
                contactEntity.star = 0
                // Accepting also stores selfRemark as the remark; the shorter overload below
                // leaves the remark unchanged.
                contactEntity.remarkName = requestParams.selfRemark
                contactEntity.autoPlayVoice = true
                IMMgr.db.contactDao().addContact(contactEntity)
                getFriendRequestListByDB()
                // isNotify picks the regular event or the LOCAL_ variant, so listeners can tell
                // the two origins apart.
                onContactListener(
                    if (requestParams.isNotify) NotifyType.FRIEND_ADDED.type else NotifyType.LOCAL_FRIEND_ADDED.type,
                    contactEntity,
                )
            } else if (requestParams.option == "REFUSE") {
                // Refusing keeps no pending request id and clears the star.
                val contactEntity =
                    IMMgr.db.contactDao().getUserContactByUserId(requestParams.friendId)
                        ?: ContactEntity(
                            requestParams.friendId,
                            UserType.USER.value,
                            requestParams.userName,
                            requestParams.avatar,
                            "",
                            false,
                            0,
                            UserRelation.Stranger.value,
                            requestParams.friendRequestId.toLong(),
                        )
                contactEntity.relation = UserRelation.Stranger.value
                contactEntity.friendReqId = 0L
                contactEntity.star = 0
                IMMgr.db.contactDao().addContact(contactEntity)
                getFriendRequestListByDB()
                onContactListener(
                    if (requestParams.isNotify) NotifyType.FRIEND_REQUEST_REFUSED.type else NotifyType.LOCAL_FRIEND_REQUEST_REFUSED.type,
                    contactEntity,
                )
            }
        }
        return result
    }

    /**
     * Same flow as the RequestParams overload, without the location auth type and remark fields.
     */
    suspend fun handleFriendRequest(
        friendRequestId: String,
        friendId: Long,
        option: String,
        userName: String?,
        avatar: String?,
        isNotify: Boolean = true,
    ): ApiResult<String> {
        val result = UTIMRepo.api.handleFriendRequest(
            mutableMapOf(
                Pair("friendRequestId", friendRequestId),
                Pair("friendId", friendId),
                Pair("op", option),
            ),
        )
        if (result is ApiResult.Success) {
            if (option == "AGREE") {
                // friendRequestId must parse as a Long when no local row exists, because toLong
                // runs only in that fallback.
                val contactEntity =
                    IMMgr.db.contactDao().getUserContactByUserId(friendId) ?: ContactEntity(
                        friendId,
                        UserType.USER.value,
                        userName,
                        avatar,
                        "",
                        false,
                        0,
                        UserRelation.Friend.value,
                        friendRequestId.toLong(),
                    )
                contactEntity.relation = UserRelation.Friend.value
                contactEntity.friendReqId = 0L
                contactEntity.star = 0
                contactEntity.autoPlayVoice = true
                IMMgr.db.contactDao().addContact(contactEntity)
                getFriendRequestListByDB()
                onContactListener(
                    if (isNotify) NotifyType.FRIEND_ADDED.type else NotifyType.LOCAL_FRIEND_ADDED.type,
                    contactEntity,
                )
            } else if (option == "REFUSE") {
                val contactEntity =
                    IMMgr.db.contactDao().getUserContactByUserId(friendId) ?: ContactEntity(
                        friendId,
                        UserType.USER.value,
                        userName,
                        avatar,
                        "",
                        false,
                        0,
                        UserRelation.Stranger.value,
                        friendRequestId.toLong(),
                    )
                // A refused requester goes back to Stranger; remark and other columns stay as they
                // are.
                contactEntity.relation = UserRelation.Stranger.value
                contactEntity.friendReqId = 0L
                contactEntity.star = 0
                IMMgr.db.contactDao().addContact(contactEntity)
                getFriendRequestListByDB()
                onContactListener(
                    if (isNotify) NotifyType.FRIEND_REQUEST_REFUSED.type else NotifyType.LOCAL_FRIEND_REQUEST_REFUSED.type,
                    contactEntity,
                )
            }
        }
        return result
    }

    /**
     * Plain pass-through to the API with no local caching.
     */
    suspend fun getIntimacy(userId: Long): ApiResult<UserIntimacyInfo> {
        return UTIMRepo.api.getIntimacy(userId)
    }

    /**
     * Runs the IO-dispatched getAllByDB with the robot default of true and hands the result to the
     * callback.
     */
    private suspend fun getAllByDbAction(result: (List<ContactEntity>) -> Unit) {
        result(getAllByDB())
    }

    /**
     * Friends, and the robot contacts too when isShowRobot is true.
     */
    private suspend fun queryAllContacts(isShowRobot: Boolean): List<ContactEntity> {
        val dao = IMMgr.db.contactDao()
        // Only USER-type Friend rows come first; robot rows are appended whatever their relation
        // is.
        val list = dao.getAllContact(UserRelation.Friend.value, UserType.USER.value).toMutableList()
        if (isShowRobot) {
            list.addAll(dao.getContactByUserType(UserType.ROBOT.value))
        }
        return list
    }

    private suspend fun queryAllUserContacts(isShowRobot: Boolean): List<Contact> {
        val dao = IMMgr.db.contactDao()
        // Same selection as queryAllContacts, but the DAO returns Contact objects and robot rows
        // are wrapped to match.
        val list = dao.getUserAllContact(UserRelation.Friend.value, UserType.USER.value).toMutableList()
        if (isShowRobot) {
            dao.getContactByUserType(UserType.ROBOT.value).forEach { list.add(Contact(it)) }
        }
        return list
    }

    private suspend fun queryFriendsByIds(ids: List<Long>): List<ContactEntity> {
        // The DAO returns every row for the ids, and only Friend relations are kept.
        return IMMgr.db.contactDao().getUserContactByUserIds(ids)
            .filter { it.relation == UserRelation.Friend.value }
    }

    private suspend fun updateFriendScoreAction(uid: Long) {
        IMMgr.db.contactDao().addOrUpdateFriendScore(uid)
    }

    private suspend fun updateUserNowStatusAsync(hasUnreadNow: Boolean, userId: Long) {
        IMMgr.db.contactDao().updateUserNowStatus(hasUnreadNow, userId)
    }

    /**
     * Uploads the phone book (maps with "id", "name", "nickName", "phoneNum", "email") under a
     * contact token from the server, then calls onEnd.
     */
    private suspend fun uploadUserContactsTask(
        onEnd: (() -> Unit)?,
        list: List<Map<String, String?>>
    ) {
        // The upload needs a contact token first; when that request fails nothing is uploaded.
        val token = UTIMRepo.api.getContactToken()
        if (token is ApiResult.Success) {
            val contacts = list.map {
                // An id that is missing or not numeric becomes 0, and other missing fields become
                // "".
                UserContact(
                    it["id"]?.toLongOrNull() ?: 0L,
                    it["name"] ?: "",
                    it["phoneNum"] ?: "",
                    it["email"] ?: "",
                    it["nickName"] ?: ""
                )
            }
            val result = uploadUserContacts(token.data, contacts)
            if (result !is ApiResult.Success) {
                log.e("uploadUserContacts: $result")
            }
        } else {
            log.e("getContactToken: $token")
        }
        // onEnd runs whether the token or the upload succeeded, unless an exception escapes first.
        onEnd?.invoke()
    }

    /**
     * Callback form: the result is delivered from a coroutine on lifecycleScope, not before this
     * method returns.
     */
    fun getAllByDB(result: (List<ContactEntity>) -> Unit) {
        lifecycleScope.launch {
            getAllByDbAction { result.invoke(it) }
        }
    }

    /**
     * Switches to Dispatchers.IO, unlike the plain pass-throughs below.
     */
    suspend fun getAllByDB(isShowRobot: Boolean = true): List<ContactEntity> =
        withContext(Dispatchers.IO) {
            queryAllContacts(isShowRobot)
        }

    suspend fun getUserAllByDB(isShowRobot: Boolean = true): List<Contact> =
        withContext(Dispatchers.IO) {
            queryAllUserContacts(isShowRobot)
        }

    suspend fun getFriendsByIds(ids: List<Long>): List<ContactEntity> =
        withContext(Dispatchers.IO) { queryFriendsByIds(ids) }

    /**
     * Returns rows for the ids whatever their relation; use getFriendsByIds for friends only.
     */
    suspend fun getContacts(ids: List<Long>): List<ContactEntity> =
        IMMgr.db.contactDao().getUserContactByUserIds(ids)

    /**
     * A null DAO result becomes an empty list.
     */
    suspend fun getRecentContact(size: Int): List<ContactEntity> =
        IMMgr.db.contactDao().getRecentContact(size) ?: emptyList()

    suspend fun searchFriendsByName(name: String): List<ContactEntity> =
        IMMgr.db.contactDao().searchContactByName(name)

    suspend fun getContactByUserType(userType: Int): List<ContactEntity> =
        IMMgr.db.contactDao().getContactByUserType(userType)

    suspend fun getContact(uid: Long): ContactEntity? =
        IMMgr.db.contactDao().getUserContactByUserId(uid)

    /**
     * Fire-and-forget: the score write runs on lifecycleScope and the caller does not wait for it.
     */
    fun updateFriendScore(uid: Long) {
        lifecycleScope.launch { updateFriendScoreAction(uid) }
    }

    /**
     * LiveData.value may only be set on the main thread, which holds here because androidx
     * lifecycleScope runs on Dispatchers.Main.immediate.
     */
    fun getFriendRequestListByDB() {
        lifecycleScope.launch {
            // Pending friend requests, leaving out blocked ones
            friendRequestLiveData.value =
                IMMgr.db.contactDao().getAllContact(UserRelation.FriendRequest.value)
                    .filter { it.blockType == 0 }
        }
    }

    // ---- ContactModule.10.kt ----

    private suspend fun checkRobotInfo() {
        if (!userRegister) return
        val result = UTIMRepo.api.getRobotConfig()
        if (result is ApiResult.Success) {
            // An active config with a robot id forces a server fetch of the robot's contact row;
            // the config is posted even when it is inactive.
            if (result.data.isActive() == true && result.data.getRobotId() != null) {
                getContactById(result.data.getRobotId()!!, true)
            }
            mRobotConfig.postValue(result.data)
        }
    }

    suspend fun syncContact(): List<ContactEntity> {
        log.d("start sync contact")
        // A stored cursor of 0 asks for the full list and also triggers the table reset below.
        val time = UTSPStore.getLong(CONTACT_SYNC_TIME_KEY)
        val result = UTIMRepo.api.syncFriendsList(mapOf("dataTime" to time))
        if (result is ApiResult.Success) {
            log.d("get sync data success")
            val syncData = result.data.data
            // An empty batch writes nothing and keeps the cursor, but the spark sync still runs.
            if (syncData.isNotEmpty()) {
                log.d("sync data is not null")
                // A zero cursor clears the whole contact table once a non-empty batch arrives, so
                // the table then holds only what this response adds.
                if (time == 0L) {
                    IMMgr.db.contactDao().deleteAll()
                }
                // A deleted item turns into a Stranger with Default relationship; every other item
                // becomes a Friend row, reusing a stored row when there is one.
                syncData.forEach {
                    if (!it.deleted) {
                        val entity = IMMgr.db.contactDao().getUserContactByUserId(it.userId)
                                ?: ContactEntity(
                                    it.userId,
                                    it.userType ?: 0,
                                    it.nickname,
                                    it.avatar,
                                    "",
                                    false,
                                    0,
                                    UserRelation.Friend.value,
                                    0L
                                )
                        /*如果本地查询到好友数据，需要保存本地的配置信息*/
                        entity.autoPlayVoice = it.permissionConfig?.autoPlayVoice ?: true
                        // Server values override relation, relationship (-1 when absent), profile,
                        // star, remark, mute and membership in the reused row.
                        entity.relation = UserRelation.Friend.value
                        entity.relationShip = it.relationship ?: -1
                        entity.avatar = it.avatar
                        entity.nickname = it.nickname
                        entity.star = if (it.star) 1 else 0
                        entity.remarkName = it.remark ?: ""
                        // A cancellation of true stores userSysStatus 1; false or null stores 0.
                        entity.userSysStatus = if (it.cancellation == true) {
                            1
                        } else {
                            0
                        }
                        entity.isMute = it.permissionConfig?.mute ?: false
                        entity.memberStatus = it.userMember?.member ?: false
                        entity.memberExpireTime = it.userMember?.expireTime ?: 0L
                        entity.userType = it.userType ?: 0
                        // Server sex codes map to stored gender 1 for male, 2 for female, 3 for
                        // other and 0 for anything else.
                        entity.gender = when (it.sex) {
                            UserSex.FEMALE.sex -> 2
                            UserSex.MALE.sex -> 1
                            UserSex.OTHER.sex -> 3
                            else -> 0
                        }
                        // The passSchoolNew list is stored as JSON, or as "" when absent.
                        entity.passSchoolList = it.passSchoolNew?.let { newList ->
                            Gson().toJson(newList)
                        } ?: ""

                        IMMgr.db.contactDao().addContact(entity)

                        val locationDao = IMMgr.db.userLocationDao()
                        // Each synced friend gets a placeholder location row at 0.0/0.0, so later
                        // location updates find a row to change.
                        if (locationDao.hasUserLocation(it.userId) <= 0) {
                            locationDao.addUserLocation(
                                UserLocationEntity(it.userId, 0.0, 0.0, 0L)
                            )
                        }
                    } else {
                        /*当前收到的不是好友用户，将其关系改为陌生人*/
                        IMMgr.db.contactDao().updateRelation(
                            UserRelation.Stranger.value,
                            it.userId
                        )
                        updateRelationShip(RelationShip.Default, it.userId)
                    }
                }
                // Listeners get the raw batch, deleted items included.
                onContactSyncListenerList.forEach { listener ->
                    listener.onContactSyncCallback(syncData)
                }
                // The cursor advances only after every item in the batch has been written.
                UTSPStore.saveObject(CONTACT_SYNC_TIME_KEY, result.data.dataTime)
            }
            syncSparkInteractDay()
        } else {
            log.d("sync contact error:${result}")
            // The retry scope uses this call's coroutine context and job, so it is cancelled
            // together with the caller; each failed attempt schedules another after 3 seconds.
            CoroutineScope(coroutineContext).launch {
                delay(3000)
                syncContact()
            }
        }
        // On both success and failure the stored friends are pushed to listeners; an empty result
        // is sent as a fresh empty list.
        val friendsList = IMMgr.db.contactDao().getAllContact(UserRelation.Friend.value)
        onContactListenerMap.forEach {
            if (friendsList.isEmpty()) {
                it.onContactList(arrayListOf(), null)
            } else {
                it.onContactList(friendsList as MutableList<ContactEntity>, null)
            }
        }
        return friendsList
    }

    // ---- ContactModule.11.kt ----
    //火花日同步时间
    //好友请求同步时间

    //设置单个用户自动播放开关
    suspend fun updateAutoPlayVoice(userId: Long, autoPlay: Boolean): ApiResult<SuccessRet> {
        // The local flag changes only after the server confirms the permission change.
        val ret = UTIMRepo.api.setUserPermission(
            mapOf(
                "friendUserId" to userId,
                "autoPlayVoice" to autoPlay
            )
        )
        if (ret is ApiResult.Success) {
            IMMgr.db.contactDao().updateAutoPlayVoice(userId, autoPlay)
        }
        return ret
    }

    //同步火花互动天数到本地扩展表
    private suspend fun syncSparkInteractDay() {
        // Spark days come down as a delta since the saved cursor and are stored in the contact
        // extension table, not the contact table.
        val dataTime = UTSPStore.getLong(SPARK_SYNC_TIME_KEY)
        val ret = UTIMRepo.api.syncSparkInteractDayList(dataTime)
        log.d("sync spark" + ret.toString())
        if (ret !is ApiResult.Success) return
        val data = ret.data.sparkAchievementResp
        // An empty or null batch returns before the cursor is saved.
        if (data.isNullOrEmpty()) return
        for (d in data) {
            val friendId = ReqChatData.getSinglePartnerIdBySession(d.sessionId)
            // A missing extension row is created for the friend, then all five spark fields are
            // overwritten.
            val cacheEntity =
                IMMgr.db.contactDao().getContactExtension(friendId) ?: ContactExtensionEntity(
                    friendId
                )
            cacheEntity.sparkInterrupted = d.interrupted
            cacheEntity.sparkLight = d.light
            cacheEntity.sparkLightTime = d.lightTime
            cacheEntity.sparkType = d.type
            cacheEntity.sparkNum = d.num
            IMMgr.db.contactDao().addContactExt(cacheEntity)
            log.d("sync spark in room:" + cacheEntity.toString())
        }
        UTSPStore.saveObject(SPARK_SYNC_TIME_KEY, ret.data.dataTime)
    }

    //同步好友请求
    suspend fun getFriendRequest() {
        //需要一个存储key,读取上次更新版本时间
        val dataTime: Long = UTSPStore.getLong(FRIEND_SYNC_TIME_KEY)
        // A failed request returns without refreshing the LiveData.
        val retData = UTIMRepo.api.syncFriendsRequestList(mapOf("dataTime" to dataTime))
        if (retData !is ApiResult.Success) return
        // No changes since the cursor: the LiveData is rebuilt from stored rows and the cursor
        // stays as it is.
        if (retData.data.data.isEmpty()) {
            //本地数据补齐
            getFriendRequestListByDB()
            return
        }
        retData.data.data.forEach {
            //requestStatus 1是通过好友请求
            //0 表示正在等待对方选择，其他状态重置为陌生人
            if (it.requestStatus == 0) {
                //添加好友邀请
                val contactEntity = ContactEntity(
                    it.senderId,
                    0,
                    it.senderNickname,
                    it.senderAvatar,
                    "",
                    false,
                    0,
                    UserRelation.FriendRequest.value,
                    0L
                )
                // Status 0 writes a freshly built FriendRequest row for the sender, so columns of
                // any stored row for that user are not carried over.
                contactEntity.star = 0
                contactEntity.remarkName = ""
                IMMgr.db.contactDao().addContact(contactEntity)
            } else if (it.requestStatus == 1) {
                //更新好友关系
                IMMgr.db.contactDao().updateRelation(UserRelation.Friend.value, it.senderId)
            } else {
                //重置为陌生人
                IMMgr.db.contactDao().updateRelation(UserRelation.Stranger.value, it.senderId)
            }

        }
        //刷新数据
        UTSPStore.saveObject(FRIEND_SYNC_TIME_KEY, retData.data.dataTime)
        // The cursor is saved once after the loop, and the list is rebuilt from the database.
        getFriendRequestListByDB()
    }

    /**
     * Fire-and-forget wrapper: the write runs on lifecycleScope.
     */
    fun updateUserNowStatus(hasUnreadNow: Boolean, userId: Long) {
        lifecycleScope.launch {
            updateUserNowStatusAsync(hasUnreadNow, userId)
        }

    }

    /**
     * Every listener event first drops the uid's cached remark, so a listener that calls
     * getRemarkByUid reads the stored value.
     */
    private fun onContactListener(type: Int, contactEntity: ContactEntity) {
        remarkMap.remove(contactEntity.uid)
        onContactListenerMap.forEach {
            it.onContactListener(type, contactEntity)
        }
    }

    //更新用户联系人信息
    suspend fun getContactUserList(userId: List<Long>): Boolean {
        // Fetches and stores only the ids that have no row yet; it returns false only when the
        // user-info request fails.
        val dbList = IMMgr.db.contactDao().getUserContactByUserIds(userId)
        val updateIdList = ArrayList<Long>()
        if (dbList.isNullOrEmpty()) {
            updateIdList.addAll(userId)
        } else {
            // For example, ids [1, 2, 3] with only 2 stored leaves [1, 3]; the HashMap does not
            // keep the input order.
            val sets = HashMap<Long, Long>()
            userId.forEach {
                sets[it] = it
            }
            dbList.forEach {
                sets.remove(it.uid)
            }
            updateIdList.addAll(sets.values)
        }
        // Nothing missing means no request, and the method reports true.
        if (updateIdList.isEmpty()) return true
        val params = LinkedHashMap<String, Any>()
        params["userIds"] = updateIdList
        val r = UserRepo.api.getUserInfo(params)
        if (r !is ApiResult.Success) {
            return false
        }
        if (r.data.isNotEmpty()) {
            val dbDataList = arrayListOf<ContactEntity>()
            r.data.forEach { u ->
                val introduction = u.introduction ?: ""
                val contact =
                    ContactEntity(
                        u.userId,
                        u.userType,
                        u.nickname,
                        u.avatar,
                        introduction,
                        u.online,
                        0,
                        u.friendRelation,
                        0L
                    )
                if (u.friendRelation == UserRelation.Friend.value) {
                    contact.autoPlayVoice = true
                }
                // A Stranger with a friendRequestId becomes FriendRequest locally, a server
                // FriendRequest becomes Self_send_FriendRequest, and any other relation is copied
                // unchanged.
                if (u.friendRelation == UserRelation.Stranger.value
                    && u.friendRequestId != null
                ) {
                    contact.relation = UserRelation.FriendRequest.value
                } else if (u.friendRelation == UserRelation.FriendRequest.value) {
                    contact.relation = UserRelation.Self_send_FriendRequest.value
                } else {
                    //默认和服务器信息同步
                    contact.relation = u.friendRelation
                }
                // As in addOrUpdateContactUserInfo, relationship is -1 unless the intimacy id is
                // above 0.
                contact.relationShip = u.intimacy?.let { intimacy ->
                    if (intimacy.id > 0) {
                        intimacy.relationship ?: -1
                    } else {
                        -1
                    }
                } ?: -1
                contact.userStatus = u.userStatus
                contact.blockType = u.userBlockType
                contact.star = if (u.star) 1 else 0
                dbDataList.add(contact)
            }
            // All new rows are stored in one vararg call; rows that already existed are not
            // refreshed by this method.
            IMMgr.db.contactDao().addContact(*dbDataList.toTypedArray())
        }
        return true
    }

    // ---- ContactModule.12.kt ----


    suspend fun getContactById(uid: Long, isSync: Boolean? = false): ContactEntity? {
        // The stored row is returned as is unless isSync is true; a null isSync counts as false.
        var contactEntity = IMMgr.db.contactDao().getUserContactByUserId(uid)
        if (contactEntity != null && isSync != true) {
            return contactEntity
        }

        val map = mutableMapOf<String, Any>().apply {
            this["userIds"] = mutableListOf<Long>().apply {
                add(uid)
            }
        }
        // The request asks for a single uid and only the first entry of the response is used.
        val rs = UserRepo.api.getUserInfo(map as HashMap<String, Any>)
        if (rs is ApiResult.Success && rs.data.size > 0) {
            val friend = rs.data[0]
            // addOrUpdateContactUserInfo may already send FRIEND_ADDED or FRIEND_INFO_UPDATE for
            // this user.
            addOrUpdateContactUserInfo(friend)
            // The nested call uses the default isSync, so it only reads back the row that was just
            // written.
            val newContact = getContactById(uid)
            //处理添加好友情况
            if (friend.friendRelation == UserRelation.Friend.value && null != newContact
                && contactEntity != null && contactEntity.relation != UserRelation.Friend.value
            ) {
                onContactListener(
                    type = NotifyType.FRIEND_ADDED.type,
                    contactEntity = newContact,
                )
            }
            return newContact
        }
        // Returns null when the request fails or returns no users, even if a stored row exists.
        return null
    }

    /**
     * 更新免打扰
     */
    suspend fun updateMute(userId: Long, mute: Boolean): ApiResult<SuccessRet> {
        val map = mapOf(
            "friendUserId" to userId,
            "mute" to mute
        )
        // The session and contact mute flags change only after the server accepts the change.
        val rs = UTIMRepo.api.setUserPermission(map)
        if (rs is ApiResult.Success) {
            val sessionEntity = IMMgr.db.sessionDao().getSessionByUid(userId)
            sessionEntity?.apply {
                // Only a non-group session for this uid has its mute synced through SessionModule;
                // the contact row is updated in every success case.
                if (sessionType != SessionType.GROUP) {
                    val moduleClass = SessionModule::class
                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                        CTLog.e("GETModule", "no module:$moduleClass")
                        throw RuntimeException("no module:$moduleClass reg")
                    }
                    val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
                    sessionModule.updateMute(this.sessionId, mute)
                }
            }
            IMMgr.db.contactDao().updateMute(mute, userId)
        }
        return rs
    }

    /**
     * Fire-and-forget upload on the module's lifecycleScope; onEnd reports when it has finished.
     */
    fun uploadUserContacts(
        list: List<Map<String, String?>>,
        onEnd: (() -> Unit)? = null
    ) {
        (this as LifecycleOwner).lifecycleScope.launch {
            uploadUserContactsTask(onEnd, list)
        }
    }

    /**
     * Wraps the token and the list into one upload payload.
     */
    private suspend fun uploadUserContacts(token: String, list: List<UserContact>): ApiResult<Boolean> {
        val info = UserContactsInfo(token, list)
        return UTIMRepo.api.uploadUserContacts(info)
    }

    /**
     * Removes the connection-state observer added in onStart and clears the contact listeners;
     * sync listeners are left to their owners' lifecycles.
     */
    override fun onDestroy() {
        super.onDestroy()
        userRegister = false
        onContactListenerMap.clear()
        IMMgr.msgHub.connectingState.removeObserver(connStateObserver)
    }
}
