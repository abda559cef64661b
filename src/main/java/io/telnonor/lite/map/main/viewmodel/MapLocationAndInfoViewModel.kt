/*
 * Establishes the user's own map location and relays location and friend events to the map UI.
 * getLastLocation either reuses cached coordinates after a restart or races a live fix against a
 * delayed chain of fallback sources. The fallbacks are last-known, last, the local contact record
 * and finally coordinates for the device's country read from a bundled asset. getLocSuccess
 * publishes whichever location arrives first; for a temporary location it also arms error and
 * upload timers and requests a new fix. startLocationAndInfo assigns handlers on one shared
 * LocationEvent listener, registers it, and starts a one-minute handler loop, and onCleared undoes
 * both. Coroutines launched here share the flags hasRealLocation, alreadyGetTempLocation and
 * isRunningReqLocJob.
 */
package io.telnonor.lite.map.main.viewmodel

import kotlinx.coroutines.launch
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.dialog.ErrorMsgDialog
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.body.FriendFreezeState
import io.telnonor.lite.im.conn.data.body.FriendOnAppStatusBody
import io.telnonor.lite.im.location.ClientUserPath
import io.telnonor.lite.im.location.InAPP
import io.telnonor.lite.im.location.MoveEffect
import io.telnonor.lite.im.location.PositionAllow
import io.telnonor.lite.im.location.PositionState
import io.telnonor.lite.im.location.StayInfo
import io.telnonor.lite.im.location.StayPlaceInfo
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.core.MapTypeStore
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.LocationRepo
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.telnonor.lite.map.location.geofence.GeofenceManager
import io.telnonor.lite.map.manager.LocationEvent
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserEmotion
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

class MapLocationAndInfoViewModel : BaseViewModel() {
    private val log = CTLog("MapLocationAndInfoViewModel")
    /**
     * Single listener whose lambda fields are filled by the register methods; it is added to
     * UserLocationManager in startLocationAndInfo and removed in onCleared.
     */
    private val locationEvent =
        LocationEvent("MapLocationViewModel")
    val mineLocationLiveData = MutableLiveData<Location>()
    val mineAvatarChangeLiveData = MutableLiveData<String>()
    val mineNicknameChangeLiveData = MutableLiveData<String>()
    val mineMoodCodeLiveData = MutableLiveData<UserEmotion>()
    /**
     * showReqLocErrorDialog is the only writer of 0, and the mineLocation handler writes 1 only
     * when isShowReqLocErrorDialog was set.
     */
    val showReqLocErrorLiveData = MutableLiveData<Int>() //0显示异常，1隐藏异常
    val userLocationLiveData = MutableLiveData<ClientUserPath>()
    val userStatusChangeLiveData = MutableLiveData<InAPP>()
    val userFreezeStateChangeLiveData = MutableLiveData<FriendFreezeState>()
    val userInfoChangeLiveData = MutableLiveData<FriendOnAppStatusBody>()
    val userMoodCodeLiveData = MutableLiveData<UserEmotion?>()

    /**
     * Updated only while isFriendTab is true; a sync that arrives off the friend tab is dropped,
     * not queued.
     */
    var syncContactCallback = MutableLiveData<SyncFriendInfo>()
    val newFriendLiveData = MutableLiveData<FriendLocationInfoResult>()
    val deleteFriendLiveData = MutableLiveData<Long>()
    var allFuzzyMeLiveData = MutableLiveData<ArrayList<Long>>()
    var fuzzyMeChangedLiveData = MutableLiveData<Long>()
    val shareLocationToMeLiveData by lazy {
        MutableLiveData<Pair<Long, Boolean>>()
    }
    var friendOnlineLiveData = MutableLiveData<Long>()
    val remainTimeRecalculateLiveData = MutableLiveData<Int>()

    /**
     * Plain nullable callbacks set by the view; while one is null, the matching event is silently
     * discarded.
     */
    var footprintUpdateCallback: ((Long, StayPlaceInfo) -> Unit)? = null
    var moveEffectCallback: ((Long, MoveEffect) -> Unit)? = null
    var positionAllowCallback: ((Long, PositionAllow) -> Unit)? = null
    var sleepStateCallback: ((Long, PositionState) -> Unit)? = null
    var unreadNowStateCallback: ((List<Long>) -> Unit)? = null
    var locModeChangeCallback: ((Long, Int) -> Unit)? = null
    var friendLogOffChanged: ((Long, Int) -> Unit)? = null
    var stayIdCallback: ((Long, StayInfo) -> Unit)? = null
    var refreshAllUsers: ((ArrayList<FriendLocationInfoResult>) -> Unit)? = null
    var shareLocationInviteTimeCallback: ((Long, Long) -> Unit)? = null
    var runningStateChangeCallback: ((Long, Int) -> Unit)? = null
    var inAppSwitchStateChangeCallback: ((Long, Int) -> Unit)? = null

    private var errorMsgDialog: ErrorMsgDialog? = null
    /**
     * Last location handed to the UI, whether cached, temporary or real; startDelayUploadLocJob
     * reads it when its timer fires, not when the timer starts.
     */
    var currLocation: Location? = null

    /**
     * Set once a fallback location has been published, so startGetCurrLocation does not publish
     * the live fix a second time through getLocSuccess.
     */
    private var alreadyGetTempLocation = false
    /**
     * Set by a live fix in startGetCurrLocation or by any mineLocation event; each fallback step,
     * the delayed upload and the error dialog stop once it is true.
     */
    private var hasRealLocation = false
    /**
     * True while a getCurrentLoc request is in flight from either startGetCurrLocation or
     * startReqLocJob; startReqLocJob refuses to start while it is set.
     */
    private var isRunningReqLocJob: Boolean = false
    /**
     * Non-null only while the 5 s first-error timer is pending; showReqLocErrorDialog treats a
     * non-null value as permission to show despite a running request.
     */
    private var firstShowErrorJob: Job? = null
    /**
     * Remembers that the error state was shown, so that the first real fix hides it exactly once.
     */
    private var isShowReqLocErrorDialog: Boolean = false

    companion object {
        const val MSG_RECALCULATE_REMAIN_TIME = 1001
    }

    /**
     * Each message updates the LiveData when on the friend tab and then reschedules itself, so
     * starting at t=0 it fires at 60 s, 120 s and so on until onCleared removes it.
     */
    private val handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MSG_RECALCULATE_REMAIN_TIME) {
                    if (isFriendTab) {
                        remainTimeRecalculateLiveData.value = 1
                    }
                    startRemainTimeUpdater()
                }
            }
        }

    /**
     * After a restart, cached coordinates are published and no request starts, but a zero
     * latitude, a zero longitude or a missing manager falls through to the live request and the
     * fallback chain, which run in parallel.
     */
    fun getLastLocation(context: Context) {
        if (MapTypeStore.isRestart(false)) {
            val userData = UserLocationManager.get()?.getMineCacheData()
            if (userData != null && userData.latitude != 0.0 && userData.longitude != 0.0) {
                currLocation = Location("").apply {
                    latitude = userData.latitude
                    longitude = userData.longitude
                }
                mineLocationLiveData.value = currLocation
                return
            }
        }
        log.d("start getLocation")
        startGetCurrLocation(context)
        startDelayGetTempLocation(context)
    }

    //获取当前GPS信息
    private fun startGetCurrLocation(context: Context) {
        launch {
            // Marked busy before the suspend so that a startReqLocJob call made meanwhile does not
            // issue a duplicate request.
            isRunningReqLocJob = true
            val location =
                LocationManage.getInstance(context)
                    .getCurrentLoc()
            log.d("getCurrentLoc1 result:${location?.latitude}, ${location?.longitude}")
            isRunningReqLocJob = false
            // Drops the result if the coroutine was cancelled while waiting for the fix.
            if (!isActive) return@launch
            if (location != null) {
                hasRealLocation = true
                // When a fallback was already published, its getLocSuccess has already started a
                // follow-up request, so only hasRealLocation and the geofence are updated here.
                if (!alreadyGetTempLocation) {
                    Analyze.event("latest_location", mapOf("choice" to "yes"))
                    this@MapLocationAndInfoViewModel.getLocSuccess(location)
                }
                 GeofenceManager.getInstance(context).addGeoFence(location, "getLastLocation")
            }
        }
    }

    //获取缓存的位置信息
    private fun startDelayGetTempLocation(context: Context) {
        launch {
            // Gives the live request one second before any fallback is tried.
            delay(1000L)
            if (!isActive) return@launch
            if (!hasRealLocation) {
                Analyze.event("latest_location", mapOf("choice" to "no"))
                var temp: Location? =
                    withTimeoutOrNull(3000) {
                        LocationManage.getInstance(context)
                            .getLastKnownLoc()
                    }
                log.d("getLastKnownLoc result:${temp?.latitude}, ${temp?.longitude}")
                // Rechecked after every suspension because the live fix may have landed while this
                // source was being queried.
                if (!isActive || hasRealLocation) return@launch
                if (temp != null) {
                    getLocSuccess(temp)
                    return@launch
                }
                temp =
                    withTimeoutOrNull(3000) {
                        LocationManage.getInstance(context)
                            .getLastLoc()
                    }
                log.d("getLastLoc result:${temp?.latitude}, ${temp?.longitude}")
                if (!isActive || hasRealLocation) return@launch
                if (temp != null) {
                    getLocSuccess(temp)
                    return@launch
                }
                val contactModuleClass = ContactModule::class
                // Requires ContactModule to be registered in IMMgr.moduleMap; otherwise this
                // coroutine throws a RuntimeException after logging.
                if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                    CTLog.e("GETModule", "no module:$contactModuleClass")
                    throw RuntimeException("no module:$contactModuleClass reg")
                }
                val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                // The user's own stored record is converted to a Location, and its timestamp is
                // copied into time.
                temp = contactModule
                    .getLocalLocationData(KVUser.getUserId())
                    ?.let { it ->
                        Location("").apply {
                            latitude = it.latitude
                            longitude = it.longitude
                            time = it.timestamp
                        }
                    }
                log.d("getLocalLocationData result:${temp?.latitude}, ${temp?.longitude}")
                if (!isActive || hasRealLocation) return@launch
                // Zero coordinates count as no data here, matching the check in getLastLocation.
                if (temp != null &&temp.latitude != 0.0 && temp.longitude != 0.0) {
                    getLocSuccess(temp)
                    return@launch
                }
                // Last resort that always yields a Location; it is published even when the country
                // has no entry, keeping the coordinates a new Location starts with.
                temp = getCountryLocationData()
                log.d("getCountryLocationData result:${temp?.latitude}, ${temp?.longitude}")
                if (!isActive || hasRealLocation) return@launch
                getLocSuccess(temp)
            }
        }
    }

    /**
     * Shared end point for the live fix and every fallback: it seeds UserLocationManager, stores
     * currLocation and notifies observers.
     */
    private fun getLocSuccess(it: Location) {
        UserLocationManager.get()?.initStart(it)
        currLocation = it
        mineLocationLiveData.value = it
        if (!hasRealLocation) {
            // Without a real fix yet, this marks a temporary location as delivered and starts the
            // 5 s error dialog, the 5 s upload of this temporary location and a fresh request.
            alreadyGetTempLocation = true
            // Passes isFirst as true so that the timers are armed and the fallback location gets
            // replaced by a real fix.
            getCurrentLoc(BaseApplication.appContext, true)
        }
    }

    /**
     * A null context does nothing. An isFirst call arms the 5 s error and upload timers, while any
     * other call may show the error at once and cancels the pending first-error timer; both paths
     * then request a fix.
     */
    fun getCurrentLoc(
        context: Context?,
        isFirst: Boolean = false,
        needShowErrorDialog: Boolean = true,
    ) {
        context ?: return
        // trigger upload location logic
        if (isFirst) {
            // 5s later show error dialog
            startShowErrorJob()
            // 5s later upload the current location if no real one arrived
            startDelayUploadLocJob(context)
        } else {
            if (needShowErrorDialog) showReqLocErrorDialog()
            cancelShowFirstErrorJob()
        }
        startReqLocJob(context, isFirst)
    }

    private fun startShowErrorJob() {
        // After 5 s it tries to show the error and then clears its own reference; the clear
        // happens after the call, so showReqLocErrorDialog still sees the timer as pending.
        firstShowErrorJob = launch {
            delay(5000L)
            showReqLocErrorDialog()
            firstShowErrorJob = null
        }
    }

    private fun showReqLocErrorDialog() {
        // && binds tighter than ||, so this returns when a real fix exists or when a request is
        // running without a pending first timer. For example, when the timer fires during a
        // request, firstShowErrorJob is still non-null and the error shows; a direct call during a
        // request with no timer is suppressed.
        if (isRunningReqLocJob && firstShowErrorJob == null || hasRealLocation) return
        isShowReqLocErrorDialog = true
        showReqLocErrorLiveData.value = 0
    }

    private fun cancelShowFirstErrorJob() {
        firstShowErrorJob?.cancel()
        firstShowErrorJob = null
    }

    private fun startDelayUploadLocJob(context: Context) {
        launch {
            // Uploads whatever currLocation holds after 5 s, flagged true, only if no real fix has
            // arrived by then.
            delay(5000L)
            if (!hasRealLocation) {
                currLocation?.let {
                    LocationRepo.uploadLocation(context, it, true)
                }
            }
        }
    }

    private fun startReqLocJob(
        context: Context,
        isFirst: Boolean,
    ) {
        // The flag is set before launch, so a second call made before the coroutine runs is also
        // rejected.
        if (isRunningReqLocJob) return
        isRunningReqLocJob = true
        launch {
            // skip when the background worker is running and a real location already exists
            if (MapConstVal.isNotCN() || isFirst || !LongTimeLocWorker.isWorkerRunning(context) || !hasRealLocation) {
                log.d("start getCurrentLoc")
                val location =
                    LocationManage.getInstance(context)
                        .getCurrentLoc()
                log.d("getCurrentLoc2 result:${location?.latitude}, ${location?.longitude}")
                // Here the result only feeds the geofence and is not published to the LiveData
                // directly.
                if (location != null) {
                     GeofenceManager.getInstance(context).addGeoFence(location, "startReqLocJob")
                }
            }
            isRunningReqLocJob = false
        }
    }


    fun startLocationAndInfo() {
        // All handler lambdas are assigned before the listener is registered, so events delivered
        // after registration find their handlers set.
        registerMineLocationAndInfo()
        registerFriendChange()
        registerFriendStatusChange()
        registerAllUserInfoChange()
        UserLocationManager.get()?.addListener(locationEvent)

        startRemainTimeUpdater()
    }

    private fun registerMineLocationAndInfo() {
        // Only events flagged miniCache update the LiveData and currLocation, but any event marks
        // a real fix, which halts the fallback chain, the delayed upload and the error dialog.
        locationEvent.mineLocation = { location, miniCache ->
            log.d("mineLocation:${location.latitude}, ${location.longitude}")
            if (miniCache) {
                mineLocationLiveData.value = location
                this.currLocation = location
            }
            hasRealLocation = true
            if (isShowReqLocErrorDialog) {
                showReqLocErrorLiveData.value = 1
                Analyze.event("latest_location_success")
                isShowReqLocErrorDialog = false
            }
        }
        locationEvent.mineAvatarInfo = {
            mineAvatarChangeLiveData.value = it ?: ""
        }
        locationEvent.mineNicknameInfo = {
            mineNicknameChangeLiveData.value = it ?: ""
        }
    }

    private fun registerFriendChange() {
        // Friend add and delete events are applied only on the friend tab; events that arrive
        // elsewhere are lost.
        locationEvent.friendDelete = {
            if (isFriendTab) deleteFriendLiveData.value = it
        }
        locationEvent.friendAdded = {
            if (isFriendTab)
                newFriendLiveData.value = it
        }
        locationEvent.syncContactCallback = { updateFriendIds, addFriendIds, deleteFriendIds ->
            if (isFriendTab)
                syncContactCallback.value =
                    SyncFriendInfo(
                        updateFriendIds = updateFriendIds,
                        addFriendIds = addFriendIds,
                        deleteFriendIds = deleteFriendIds
                    )
        }
        locationEvent.refreshAllUsers = {
            if (isFriendTab) refreshAllUsers?.invoke(it)
        }
    }

    private fun registerFriendStatusChange() {
        locationEvent.friendStatus = {
            if (isFriendTab) {
                // postValue lets these events come from any thread; several posts before the main
                // thread runs collapse into the last value.
                userStatusChangeLiveData.postValue(it)
            }
        }
        locationEvent.friendFreeze = {
            if (isFriendTab)
                userFreezeStateChangeLiveData.postValue(it)
        }
        locationEvent.friendInfo = {
            if (isFriendTab)
                userInfoChangeLiveData.postValue(it)
        }
        // Routed through isFriendOrSelf, so the user's own footprints still pass when the friend
        // tab is not shown.
        locationEvent.footprintUpdate = { uid, footprints ->
            if (isFriendOrSelf(uid))
                footprintUpdateCallback?.invoke(uid, footprints)
        }
        locationEvent.moveEffectCallback = { uid, info ->
            if (isFriendOrSelf(uid))
                moveEffectCallback?.invoke(uid, info)
        }
        locationEvent.positionAllowCallback = { uid, info ->
            if (isFriendTab)
                positionAllowCallback?.invoke(uid, info)
        }
        locationEvent.sleepStateCallback = { uid, info ->
            if (isFriendTab)
                sleepStateCallback?.invoke(uid, info)
        }
        locationEvent.allFuzzyMeCallback = {
            if (isFriendTab)
                allFuzzyMeLiveData.value = it
        }
        locationEvent.fuzzyMeChangedCallback = {
            if (isFriendTab)
                fuzzyMeChangedLiveData.value = it
        }
        locationEvent.shareLocationToMeCallback = { toUid, allow ->
            if (isFriendTab)
                shareLocationToMeLiveData.value = Pair(toUid, allow)
        }
        locationEvent.shareLocationInviteTimeCallback = { friendUid, requestTime ->
            if (isFriendTab)
                shareLocationInviteTimeCallback?.invoke(friendUid, requestTime)
        }
        locationEvent.locModeChanged = {
            val friendId = it.userId
            if (isFriendOrSelf(friendId))
                locModeChangeCallback?.invoke(friendId, it.mode)
        }


        locationEvent.friendLogOffChanged = { friendId, state ->
            if (isFriendTab) friendLogOffChanged?.invoke(friendId, state)
        }
        locationEvent.friendOnline = { friendUid ->
            if (isFriendTab) friendOnlineLiveData.value = friendUid
        }

        // Not gated by the tab: the current user's mood goes only to mineMoodCodeLiveData, while
        // other users' moods and a null value go to userMoodCodeLiveData.
        locationEvent.userMood = setUserMood@{
            it?.let { em ->
                val myUid = UserCenter.currUid
                val result = em.userId
                if (result != null && result == myUid) {
                    //自己
                    mineMoodCodeLiveData.postValue(em)
                    return@setUserMood
                }
            }
            userMoodCodeLiveData.postValue(it)
        }

        locationEvent.runningStateChanged = {
            val friendId = it.userId
            if (isFriendOrSelf(friendId))
                runningStateChangeCallback?.invoke(friendId, it.status)

        }
        locationEvent.inAppSwitchStateChanged = {
            val friendId = it.userId
            if (isFriendOrSelf(friendId))
                inAppSwitchStateChangeCallback?.invoke(friendId, it.status)

        }
    }

    private fun registerAllUserInfoChange() {
        locationEvent.allUserLocation = {
            if (isFriendTab)
                userLocationLiveData.postValue(it)
        }
        locationEvent.stayIdCallback = { uid, info ->
            if (isFriendOrSelf(uid))
                stayIdCallback?.invoke(uid, info)
        }
        locationEvent.unreadNowStateCallback = {
            if(isFriendTab)
                unreadNowStateCallback?.invoke(it)
        }

    }

    /**
     * True for every uid on the friend tab; elsewhere it is true only for the current user.
     */
    private fun isFriendOrSelf(friendId: Long): Boolean {
        return isFriendTab || friendId == UserCenter.currUid
    }

    /**
     * Gates most event forwarding and the per-minute remaining-time signal; it defaults to true.
     */
    var isFriendTab = true

    //检查mapview定位信息是否有误
    fun checkLocation(
        it: View,
        lifecycleOwner: LifecycleOwner,
    ): Boolean {
        // Returns true after showing the error dialog when no last location is available, and
        // false otherwise.
        val lat = LocationManage.getInstance(it.context).getLastLoc()
        if (lat == null) {
            showErrorDialog(it, lifecycleOwner)
            return true
        }
        return false
    }

    private fun startRemainTimeUpdater() {
        // Clearing pending messages first keeps at most one scheduled message, so repeated starts
        // do not multiply the loop.
        handler.removeMessages(MSG_RECALCULATE_REMAIN_TIME)
        handler.sendEmptyMessageDelayed(MSG_RECALCULATE_REMAIN_TIME, 60 * 1000L)
    }

    private fun showErrorDialog(
        view: View,
        lifecycleOwner: LifecycleOwner,
    ) {
        // The dialog is created once and reused, bound to the context and lifecycle owner of the
        // first call.
        if (errorMsgDialog == null) {
            errorMsgDialog = ErrorMsgDialog(view.context, lifecycleOwner)
        }
        errorMsgDialog?.show()
    }

    private suspend fun getCountryLocationData(): Location =
        withContext(Dispatchers.IO) {
            // The default locale's country code is the lookup key, and each value is split on a
            // comma into latitude and longitude.
            val country = Locale.getDefault().country
            val latlng = getCountryLatLng()[country]?.split(",")
            Location("").also {
                it.time = System.currentTimeMillis()
                if (latlng != null) {
                    // A value such as "10.5,20.25" gives latitude 10.5 and longitude 20.25; a
                    // non-numeric part throws NumberFormatException, and a value without a comma
                    // throws an index error.
                    it.latitude = latlng[0].toDouble()
                    it.longitude = latlng[1].toDouble()
                }
            }
        }

    /**
     * Lines are joined without separators before parsing. A read failure leaves an empty string
     * and an empty map, but malformed JSON throws from the JSONObject constructor, which is
     * outside the try.
     */
    private fun getCountryLatLng(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        val sb = StringBuilder()
        try {
            val he = BaseApplication.appContext.assets.open("config/country_latlng.json")
            val br = BufferedReader(InputStreamReader(he))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                sb.append(line)
            }
            he.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val json = sb.toString()
        if (json.isNotEmpty()) {
            val jsonObject = JSONObject(json)
            val keys: Iterator<String> = jsonObject.keys()
            while (keys.hasNext()) {
                val next = keys.next()
                // getString is used on each top-level key, so every entry is stored as text
                // whatever its JSON type.
                map[next] = jsonObject.getString(next)
            }
        }
        return map
    }


    override fun onCleared() {
        super.onCleared()
        // Removing the listener and the pending message stops event delivery and ends the
        // one-minute loop.
        UserLocationManager.get()?.removeListener(locationEvent)
        handler.removeMessages(MSG_RECALCULATE_REMAIN_TIME)
    }

    // friend id lists delivered by a contact sync
    data class SyncFriendInfo(
        val updateFriendIds: List<Long>,
        val addFriendIds: List<Long>,
        val deleteFriendIds: List<Long>
    )

}
