package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.InfoData
import io.telnonor.lite.im.conn.mqtt.ProfileKey
import io.telnonor.lite.im.location.ClientUserPath
import io.telnonor.lite.im.module.model.UserStateQueryItem
import io.telnonor.lite.im.module.model.UserStateQueryReq
import io.telnonor.lite.im.module.model.UserStateQueryRes
import io.telnonor.lite.im.module.model.UserStateResItem
import io.telnonor.lite.im.msghub.db.entity.UserLocationEntity
import io.telnonor.utils.toHex
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromByteArray
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.protobuf.ProtoBuf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// Profile sync: queries stored user locations, sends a profile query to the
// server, then applies the returned attributes, location and profile data,
// retrying after a delay on failure.
class ContactModule : AbsModule() {

    private val log = CTLog("ContactModule")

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

    suspend fun updateUserProfile(uids: List<Long>, forceSync: Boolean = false) {
        try {
            val req = UserStateQueryReq(mutableListOf())
            val cache = mutableMapOf<Long, UserLocationEntity>()
            for (uid in uids) {
                val userLocation = IMMgr.db.userLocationDao().getUserLocationByUserId(uid)
                userLocation?.let { cache[uid] = it }
                // A zero sync time is sent when forceSync is set or the user has no stored online
                // time.
                var sync = userLocation?.syncTime ?: 0L
                if (forceSync) {
                    sync = 0L
                }
                val online = userLocation?.onlineTime ?: 0L
                if (online == 0L) {
                    sync = 0L
                }
                req.users.add(
                    UserStateQueryItem(uid, sync)
                )
            }
            // Every uid adds an item, so this returns only when uids is empty, before any network
            // call.
            if (req.users.size == 0) {
                return
            }
            val proto = ProtoBuf
            val reqByteArray = proto.encodeToByteArray(req)
            log.d("profile sync req body:${reqByteArray.toHex()}")
            val body = reqByteArray.toRequestBody("application/octet-stream".toMediaType())
            val res = UTIMRepo.api.queryProfile(body)
            val resByteArray = res.bytes()
            log.d("profile sync resp:${resByteArray.toHex()}")
            val userInfo = proto.decodeFromByteArray<UserStateQueryRes>(resByteArray)
            // Looked up once per response rather than per user.
            val locationModule = locationModule
            for (user in userInfo.users) {
                handleResponseItem(user, cache, locationModule)
            }
        } catch (e: Exception) {
            // Every exception, including a missing LocationModule, retries after 3 s; the retry
            // passes only uids, so forceSync is false from then on.
            log.e(e)
            delay(3000)
            updateUserProfile(uids)
        }
    }

    private suspend fun handleResponseItem(
        user: UserStateResItem,
        cache: MutableMap<Long, UserLocationEntity>,
        locationModule: LocationModule
    ) {
        log.d("profile sync user:$user")
        var location: ClientUserPath? = null
        val infos = mutableListOf<InfoData>()
        for (attr in user.attrs) {
            // a malformed attribute is skipped
            try {
                // If several "position" attributes arrive, the last one that decodes wins.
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
        location?.let {
            val dao = IMMgr.db.userLocationDao()
            val exists = dao.hasUserLocation(it.userId)
            // A new row takes all fields from the decoded path; an existing row only gets its sync
            // time moved to dataTime.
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
        // Runs after the insert/update above, so the stored row exists for the DAO updates in the
        // else branch.
        location?.let {
            val local = cache[it.userId]
            // Only a user whose row existed before this sync and is not frozen takes this branch;
            // a missing row (including one just inserted above) is treated like a frozen one.
            if (local?.freeze == false) {
                // retain is set on the path before handing it to handleGeoData.
                it.retain = true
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
        var placeInfo: InfoData? = null
        var placeInfo2: InfoData? = null
        // 最后处理placeInfo
        for (info in infos) {
            // Both place keys are held back so they are handled after every other key of this
            // user.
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
        // PlaceInfo is never emitted itself; its data goes out as PlaceInfo2 only when no
        // PlaceInfo2 arrived.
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

}
