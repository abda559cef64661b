/*
 * Keeps a local per-user location table in step with two streams from the message hub, and
 * republishes updates to in-app listeners. onCreate starts two collectors. Geo points go through
 * handleGeoData, which inserts or updates the user's row and then emits the point on locationFlow.
 * Profile records with one of seven location-related keys go through handleProfileData, which
 * decodes a protobuf payload and writes one group of columns. submitLocation and submitInApp
 * rebuild an event from the stored row and emit it, so a subscriber can be primed with the last
 * known state. Neither shared flow replays anything, so events emitted while nobody collects are
 * lost.
 */
package io.telnonor.lite.im.module

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.InfoData
import io.telnonor.lite.im.conn.mqtt.ProfileKey
import io.telnonor.lite.im.location.ClientUserPath
import io.telnonor.lite.im.location.InAPP
import io.telnonor.lite.im.location.InAppSwitchState
import io.telnonor.lite.im.location.LocMode
import io.telnonor.lite.im.location.Online
import io.telnonor.lite.im.location.PositionAllow
import io.telnonor.lite.im.location.PositionState
import io.telnonor.lite.im.location.RunningState
import io.telnonor.lite.im.location.StayInfo
import io.telnonor.lite.im.location.StayPlaceInfo
import io.telnonor.lite.im.msghub.db.entity.UserLocationEntity
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.protobuf.ProtoBuf

class LocationModule(context: Context) : AbsModule(context) {

    private val log = CTLog("LocationModule")
    /**
     * Replay is zero with one extra buffer slot. While a collector is busy, one emit completes at
     * once and the next one suspends. With no collector at all, the value is dropped.
     */
    private val locationFlow = MutableSharedFlow<ClientUserPath>(extraBufferCapacity = 1)
    private val inAppFlow = MutableSharedFlow<InAPP>(extraBufferCapacity = 1)

    private suspend fun onReceive(location: ClientUserPath) {
        locationFlow.emit(location)
    }

    /**
     * Re-emits the stored position of uid as a ClientUserPath marked isRetain, filling with zeros
     * the fields the row does not hold. If no row exists, nothing is emitted. The read runs in its
     * own coroutine on Dispatchers.Default, so the call returns before the read happens.
     */
    fun submitLocation(uid: Long) {

        lifecycleScope.launch(Dispatchers.Default) {
            val data = IMMgr.db.userLocationDao()
                .getUserLocationByUserId(uid)

            data?.let {
                locationFlow.emit(
                    ClientUserPath(
                        uid,
                        data.longitude,
                        data.latitude,
                        0.0,
                        data.battery,
                        data.charging ?: false,
                        0.0f,
                        0.0,
                        0,
                        data.timestamp
                    ).apply {
                        isRetain = true
                    }
                )
            }
        }
    }

    /**
     * Same pattern for the in-app status. A null column becomes status 0, and isRetain is passed
     * through, false unless the caller asks for it.
     */
    fun submitInApp(uid: Long, isRetain: Boolean = false) {
        lifecycleScope.launch(Dispatchers.Default) {
            val data = IMMgr.db.userLocationDao()
                .getUserLocationByUserId(uid)
            data?.let {
                inAppFlow.emit(InAPP(data.inApp ?: 0, uid).apply { this.isRetain = isRetain })
            }
        }
    }

    fun inAppFlow(): Flow<InAPP> = inAppFlow

    fun locationFlow(): Flow<ClientUserPath> = locationFlow

    /**
     * Hands back the DAO's flow unchanged; nothing in this module writes into it.
     */
    fun getInApp(userid: Long): Flow<UserLocationEntity?> = IMMgr.db.userLocationDao().getInApp(userid)

    override fun onCreate() {
        super.onCreate()
        // 处理地理位置数据
        lifecycleScope.launch(Dispatchers.Default) {
            IMMgr.msgHub.geoFlow()
                .collect {
                    handleGeoData(it)
                }
        }
        // 处理消息协议数据
        lifecycleScope.launch(Dispatchers.Default) {
            // Only these seven keys reach handleProfileData from this collector, so its Online and
            // Allow branches are not driven from here.
            IMMgr.msgHub.infoFlow()
                .filter { data ->
                    data.key == ProfileKey.Stay.value
                            || data.key == ProfileKey.PlaceInfo2.value
                            || data.key == ProfileKey.InApp.value
                            || data.key == ProfileKey.PositionState.value
                            || data.key == ProfileKey.LocMode.value
                            || data.key == ProfileKey.Running.value
                            || data.key == ProfileKey.InAppSwitch.value
                }
                .collect {
                    handleProfileData(it)
                    // handleProfileData has already been awaited, so the InApp status is written
                    // before submitInApp re-reads the row. The emission on inAppFlow happens
                    // later, in a separate coroutine.
                    if (it.key == ProfileKey.InApp.value) {
                        submitInApp(it.uid)
                    }

                }
        }

    }

    suspend fun handleGeoData(path: ClientUserPath) {
        log.d("handle geo data:" + path)
        val dao = IMMgr.db.userLocationDao()
        // A count of zero or less means no row, so the first point creates it with allow set true.
        // Later points update location, time zone, time, battery and charging through three DAO
        // calls.
        if (dao.hasUserLocation(path.userId) <= 0) {
            log.d("add user location:" + path)
            dao.addUserLocation(
                UserLocationEntity(path.userId, path.latitude, path.longitude, path.dataTime).apply {
                    allow = true
                    battery = path.battery
                    charging = path.charging
                    timeZone = path.zoneId

                }
            )
        } else {
            dao.updateUserLocation(
                path.userId,
                path.latitude,
                path.longitude,
                path.zoneId,
                path.dataTime
            )
            dao.updateBattery(path.userId, path.battery)
            dao.updateCharging(path.userId, path.charging)
        }

        // Emitted only after the writes above have returned, so a listener reacting to this event
        // and reading the row sees the new values.
        onReceive(path)
    }

    /**
     * Dispatches on info.key. In most branches a payload of exactly one byte is treated as
     * carrying no data and replaced by a default object instead of being decoded. Every branch
     * catches and drops exceptions, so a bad payload or a failed write leaves the row as it was.
     */
    suspend fun handleProfileData(info: InfoData) {
        if (info.key == ProfileKey.Stay.value) {
            try { // compat
                // A one-byte payload, or one that fails to decode, yields StayInfo with id 999 and
                // the current time. The inner catch keeps a bad payload from skipping the write
                // entirely.
                val decodeData = if (info.data.size == 1) {
                    StayInfo(999, System.currentTimeMillis())
                } else {
                    try {
                        ProtoBuf.decodeFromByteArray<StayInfo>(info.data)
                    } catch (e: Exception) {
                        StayInfo(999, System.currentTimeMillis())
                    }
                }
                val dao = IMMgr.db.userLocationDao()
                val data = dao.getUserLocationByUserId(info.uid)
                if (data == null || data.freeze == true) return // there is no such user or user freeze it's not yet to update location
                // temporaryPlace is stored as a Gson JSON string when present; null is passed when
                // it is absent.
                dao.updateStayId(
                    info.uid,
                    decodeData.id,
                    decodeData.stopTime,
                    decodeData.temporaryPlace?.let { GsonUtils.toJson(it) })
            } catch (e: Exception) {
            }

        } else if (info.key == ProfileKey.PlaceInfo2.value) {
            val dao = IMMgr.db.userLocationDao()
            try {
                val data = dao.getUserLocationByUserId(info.uid)
                if (data == null || data.freeze == true) return // there is no such user or user freeze it's not yet to update location

                // Unlike the other branches, a payload of zero or one byte clears the place info.
                // For example, a 1-byte payload writes null, while a 40-byte one is decoded and
                // stored as JSON.
                if (info.data.size > 1) {
                    val decodeData = ProtoBuf.decodeFromByteArray<StayPlaceInfo>(info.data)
                    val json = GsonUtils.toJson(decodeData)
                    dao.updatePlaceInfo(info.uid, json)
                } else {
                    // 没有地点数据时清除地点信息
                    dao.updatePlaceInfo(info.uid, null)
                }

            } catch (e: Exception) {
            }
        } else if (info.key == ProfileKey.InApp.value) {
            try {
                // A one-byte InApp payload writes status 0.
                val decodeData = if (info.data.size == 1) {
                    InAPP(0, info.uid)
                } else {
                    ProtoBuf.decodeFromByteArray<InAPP>(info.data)
                }
                IMMgr.db.userLocationDao().updateInApp(info.uid, decodeData.status)
            } catch (e: Exception) {
            }

        } else if (info.key == ProfileKey.PositionState.value) {
            try {
                // The default here is user state 0 and sleep time 0.
                val decodeData = if (info.data.size == 1) {
                    PositionState(info.uid, 0, 0L)
                } else {
                    ProtoBuf.decodeFromByteArray<PositionState>(info.data)
                }
                IMMgr.db.userLocationDao()
                    .updatePositionState(info.uid, decodeData.userState, decodeData.sleepTime)
            } catch (e: Exception) {
            }

        } else if (info.key == ProfileKey.LocMode.value) {
            try {
                val decodeData = if (info.data.size == 1) {
                    LocMode(0, info.uid)
                } else {
                    ProtoBuf.decodeFromByteArray<LocMode>(info.data)
                }
                IMMgr.db.userLocationDao().updateLocMode(info.uid, decodeData.mode)
            } catch (e: Exception) {
            }
        } else if (info.key == ProfileKey.Online.value) {
            try {
                val data = IMMgr.db.userLocationDao().getUserLocationByUserId(info.uid)
                // For a one-byte payload, the row's own timestamp stands in for the online time,
                // or 0 when there is no row.
                val decodeData = if (info.data.size == 1) {
                    Online(time = data?.timestamp ?: 0)
                } else {
                    ProtoBuf.decodeFromByteArray<Online>(info.data)
                }

                val old = data?.onlineTime ?: 0
                // Only moves onlineTime forward. With 1000 stored, an incoming 900 is skipped and
                // an incoming 1200 is written. With no row, old is 0, so any positive time leads
                // to an update call.
                if (decodeData.time > old) {
                    IMMgr.db.userLocationDao().updateOnlineTime(info.uid, decodeData.time)
                }

            } catch (e: Exception) {
            }
        } else if (info.key == ProfileKey.Running.value) {
            try {
                val decodeData = if (info.data.size == 1) {
                    // A one-byte payload writes running status 0; the same default of 0 applies to
                    // InAppSwitch below.
                    RunningState(0, info.uid)
                } else {
                    ProtoBuf.decodeFromByteArray<RunningState>(info.data)
                }
                IMMgr.db.userLocationDao().updateRunningState(info.uid, decodeData.status)
            } catch (e: Exception) {
            }

        } else if (info.key == ProfileKey.InAppSwitch.value) {
            try {
                val decodeData = if (info.data.size == 1) {
                    InAppSwitchState(0, info.uid)
                } else {
                    ProtoBuf.decodeFromByteArray<InAppSwitchState>(info.data)
                }
                IMMgr.db.userLocationDao().updateInAppSwitchState(info.uid, decodeData.status)
            } catch (e: Exception) {
            }

        } else if (info.key == ProfileKey.Allow.value) {
            try {
                val decodeData = if (info.data.size == 1) {
                    // PositionAllow() supplies its declared default allow value.
                    PositionAllow()
                } else {
                    ProtoBuf.decodeFromByteArray<PositionAllow>(info.data)
                }
                IMMgr.db.userLocationDao().updateAllow(info.uid, decodeData.allow)
            } catch (e: Exception) {
            }
        }


    }

    /**
     * Adds nothing to the base teardown; the two collectors end only when lifecycleScope is
     * cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
