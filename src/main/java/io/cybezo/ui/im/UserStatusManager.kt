package io.cybezo.ui.im

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.manager.LocationEvent
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The current statuses of users (asleep, moving, staying at a place, offline), derived from their
 * latest location reports. Screens read a user's statuses and register to hear when they change.
 */
class UserStatusManager private constructor() {

    /**
     * One status as shown: iconType 0 = local resource id (iconUrl holds it as a decimal string),
     * 1 = remote picture, 2 = lottie animation; discoloration tints the icon white. Lists are
     * ordered by priority, lowest first.
     */
    data class StatusInfo(
        val iconType: Int,
        val iconUrl: String?,
        val discoloration: Boolean,
        val message: String,
        val userStatus: Int = 0,
        val priority: Int = 0
    )

    interface UserStatusCallback {
        fun userStatusChang(
            userId: Long,
            status: List<StatusInfo>,
            info: FriendLocationInfoResult?
        )
    }

    private val statusMap = ConcurrentHashMap<Long, List<StatusInfo>>()
    private val listeners = CopyOnWriteArrayList<UserStatusCallback>()
    private val locationEvent = LocationEvent(UserStatusManager::class.java.name)
    private var eventRegistered = false

    /**
     * Starts following the location reports of friends and of the current user.
     */
    fun initUserInfoStatusEvent() {
        locationEvent.updateFriendData = { friends -> friends.values.forEach { update(it) } }
        locationEvent.refreshAllUsers = { users -> users.forEach { update(it) } }
        locationEvent.userLocation = { path ->
            UserLocationManager.get()?.getLocalCacheUserData(path.userId)?.let { update(it) }
        }
        locationEvent.sleepStateCallback = { userId, _ ->
            UserLocationManager.get()?.getLocalCacheUserData(userId)?.let { update(it) }
        }
        locationEvent.memberInfoChanged = { userId ->
            userId?.let { UserLocationManager.get()?.getLocalCacheUserData(it) }?.let { update(it) }
        }
        if (!eventRegistered) {
            UserLocationManager.get()?.let {
                it.addListener(locationEvent)
                eventRegistered = true
            }
        }
    }

    /**
     * Registers [callback]; with an [owner], it is dropped again when the owner is destroyed.
     */
    fun addListener(owner: LifecycleOwner?, callback: UserStatusCallback) {
        if (!listeners.contains(callback)) listeners.add(callback)
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeListener(callback)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun removeListener(callback: UserStatusCallback) {
        listeners.remove(callback)
    }

    /**
     * The user's statuses, most important first; empty when nothing is known of the user.
     */
    fun getStatusInfo(userId: Long): MutableList<StatusInfo> {
        statusMap[userId]?.let { return it.toMutableList() }
        val info = UserLocationManager.get()?.getLocalCacheUserData(userId)
            ?: return mutableListOf()
        val list = buildStatus(info)
        statusMap[userId] = list
        return list.toMutableList()
    }

    fun getStatusByUserId(userId: Long): MutableList<StatusInfo> = getStatusInfo(userId)

    /**
     * The user's most important status, or null.
     */
    fun getUserStatusInfo(userId: Long): StatusInfo? = getStatusInfo(userId).firstOrNull()

    /**
     * The user's passing status (moving, or staying at a place), shown ahead of the history.
     */
    fun getUserTempAndMovingStatus(userId: Long): StatusInfo? = getStatusInfo(userId).firstOrNull {
        it.userStatus == STATUS_MOVING || it.userStatus == STATUS_MOVING_FAST || it.userStatus == STATUS_STAY
    }

    fun onDestroy() {
        UserLocationManager.get()?.removeListener(locationEvent)
        eventRegistered = false
        listeners.clear()
        statusMap.clear()
    }

    private fun update(info: FriendLocationInfoResult) {
        val list = buildStatus(info)
        val old = statusMap.put(info.userId, list)
        if (old != list) {
            listeners.forEach { it.userStatusChang(info.userId, list, info) }
        }
    }

    private fun buildStatus(info: FriendLocationInfoResult): List<StatusInfo> {
        val list = mutableListOf<StatusInfo>()
        if (info.offline) {
            list.add(
                StatusInfo(
                    0, R.mipmap.ic_im_location_unknown.toString(), false,
                    i18n("common_offline_title"), STATUS_OFFLINE, 10
                )
            )
        }
        if (info.sleepState == SLEEP_STATE_SLEEPING) {
            list.add(
                StatusInfo(
                    0, R.mipmap.ic_im_user_status_sleep.toString(), false,
                    i18n("map_sleep_txt"), STATUS_SLEEP, 20
                )
            )
        }
        if (info.move == true) {
            list.add(
                StatusInfo(
                    0, R.mipmap.icon_user_status_moving.toString(), false,
                    i18n("status_moving"),
                    if (info.speedKm >= FAST_SPEED_KM) STATUS_MOVING_FAST else STATUS_MOVING, 30
                )
            )
        } else {
            info.placeInfo?.let { place ->
                if (!place.unknown && !place.name.isNullOrEmpty()) {
                    list.add(
                        StatusInfo(
                            1, place.icon, place.discoloration,
                            i18nArgs("status_stay", place.name ?: ""), STATUS_STAY, 40
                        )
                    )
                }
            }
        }
        return list
    }

    companion object {
        const val STATUS_MOVING = 40
        const val STATUS_MOVING_FAST = 41
        const val STATUS_STAY = 51
        const val STATUS_SLEEP = 60
        const val STATUS_OFFLINE = 70

        // sleepState of a user the map shows as asleep
        private const val SLEEP_STATE_SLEEPING = 3

        // from this speed on, moving counts as travelling by vehicle
        private const val FAST_SPEED_KM = 20

        val instance: UserStatusManager by lazy { UserStatusManager() }

        @JvmName("instanceOf")
        fun getInstance(): UserStatusManager = instance
    }
}
