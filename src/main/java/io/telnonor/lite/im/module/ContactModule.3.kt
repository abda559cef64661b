package io.telnonor.lite.im.module

import com.google.gson.Gson
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.msghub.db.entity.UserLocationEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.utils.UTSPStore

class ContactModule : AbsModule() {

    val log = CTLog("ContactModule")

    private val FREEZE_SYNC_TIME_KEY = "io.telnonor.friend.freeze.sync.time_${UserCenter.currUid}"


    // 同步服务端冻结数据到本地定位表，然后刷新好友和自己的资料
    suspend fun updateProfileData() {
        log.d("start get freeze data")
        val timestamp = UTSPStore.getLong(FREEZE_SYNC_TIME_KEY)
        val result = UTIMRepo.api.listFreeze(mapOf("timestamp" to timestamp))
        // On failure the freeze sync is skipped, but the profile refresh below still runs.
        if (result is ApiResult.Success) {
            log.d("get freeze info success")
            val data = result.data
            // The server's timestamp becomes the cursor for the next call, so later calls fetch
            // only changes after it.
            UTSPStore.put(FREEZE_SYNC_TIME_KEY, data.timestamp)
            val gson = Gson()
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
                        val entity = UserLocationEntity(uid, lat, long, time)
                        // Status 0 marks the user frozen; only then is the place info stored, as
                        // JSON, or "" when absent.
                        if (status == 0) {
                            entity.placeInfo = placeInfoIcon?.let { gson.toJson(it) } ?: ""
                        }
                        addUserLocation(entity)
                    } else {
                        // 更新用户虚拟定位
                        if (status == 0) {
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


        val friends = IMMgr.db.contactDao().getAllContact(UserRelation.Friend.value)
        log.d("start sub topic, count:${friends.size}")
        // The current user is appended, so their own profile refreshes even with no friends.
        val uids = friends.map { it.uid }.toMutableList().apply {
            add(UserCenter.currUid)
        }
        updateUserProfile(uids)
    }
}
