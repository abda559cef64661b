package io.telnonor.lite.im.module

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.FriendsSyncItem
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.PositionUpdateContent
import io.telnonor.lite.im.conn.data.ShareLocationUserInfo
import io.telnonor.lite.im.conn.data.body.FriendFreezeState
import io.telnonor.lite.im.conn.mqtt.MQTTTopic
import io.telnonor.lite.im.conn.mqtt.ProfileKey
import io.telnonor.lite.im.data.RobotConfig
import io.telnonor.lite.im.location.InAPP
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf

class ContactModule(context: Context) : AbsModule(context) {

    var isSyncComplete = false
    var syncDataCb: (() -> Unit)? = null
    var userRegister = false

    private val log = CTLog("ContactModule")
    var friendRequestLiveData = MutableLiveData<List<ContactEntity>>()

    /**
     * The current uid is read once, when the module is built, so every key stays tied to that user
     * even if the signed-in user changes later.
     */
    private val CONTACT_SYNC_TIME_KEY =
        "io.telnonor.contact.sync.time.v280_" +  UserCenter.currUid
    private val SPARK_SYNC_TIME_KEY =
        "io.telnonor.spark.sync.time.v280_" + UserCenter.currUid
    private val FRIEND_SYNC_TIME_KEY =
        "io.telnonor.friend.request.sync.time_" + UserCenter.currUid
    private val FREEZE_SYNC_TIME_KEY =
        "io.telnonor.friend.freeze.sync.time_" + UserCenter.currUid

    interface ContactListener {
        fun onContactList(list: List<ContactEntity>, groupList: List<GroupEntity>)
        fun onContactListener(type: Int, contactEntity: ContactEntity)
    }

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

    init {
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser != null) {
            // MainScope is not tied to this module's lifecycle, so the sync keeps running off the
            // main thread after the module stops. It only starts when a user is already signed in.
            MainScope().launch(Dispatchers.IO) {
                syncCurrUser(currUser)
            }
        }
    }

    val mRobotConfig = MutableLiveData<RobotConfig>()

    // State 3 means the connection is established
    private val connStateObserver = Observer<Int> { state ->
        if (state == 3) {
            // The publish below does not wait for onConnected to finish; both start on every
            // transition to state 3.
            lifecycleScope.launch {
                onConnected()
            }
            // 1 is published when the app is in the foreground and 0 when it is in the background.
            val isBackground = !(context.applicationContext as BaseApplication).inBackground
            IMMgr.msgHub.publishProfile(
                MQTTTopic.topicInApp, ProtoBuf.encodeToByteArray(
                    InAPP(
                        if (isBackground) 1 else 0,
                        UserCenter.currUid
                    )
                )
            )
        }
    }

    private val remarkMap: MutableMap<Long, String> = LinkedHashMap()
    private var onContactListenerMap: MutableList<ContactListener> = ArrayList()
    private var onContactSyncListenerList: MutableList<OnDataSyncListener> = ArrayList()

    override fun onCreate() {
        super.onCreate()
        // Only messages that carry a "type" field reach onNotifyReceive.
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

    override fun onStart() {
        super.onStart()
        // These steps run in order in one coroutine, so an exception in one skips all the later
        // ones.
        lifecycleScope.launch {
            syncContact()
            updateNotShareLocationToMeUserData()
            updateProfileData()
            getFriendRequest()
            checkRobotInfo()
            IMMgr.getModule<MessageModule>().getRobotOfflineMsg()
        }

        val notifyModule = IMMgr.getModule<NotifyModule>()
        notifyModule.regFlow<FriendFreezeState>(
            NotifyType.USER_PATH_FREEZE.type
        ).onEach {
            val uid = it.userId
            // Both freezing and unfreezing first reset this user's flag to 0.
            changeNotShareLocationToMe(uid, 0)
            val dao = IMMgr.db.userLocationDao()
            if (it.freeze) {
                dao.updateFreeze(uid, true)
            } else {
                dao.updateFreeze(uid, false)
                // Only unfreezing triggers a profile refresh for that user.
                updateUserProfile(arrayListOf(uid), true)
            }
        }.launchIn(lifecycleScope)

        val modeNotifyModule = IMMgr.getModule<NotifyModule>()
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
        // observeForever keeps this observer active no matter which lifecycle owner is involved.
        IMMgr.msgHub.connectingState.observeForever(connStateObserver)
    }

}
