package io.telnonor.lite.im.module

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore
import java.util.HashMap

class GroupModule : AbsModule() {
    // Sync time is stored per user id
    private val GROUP_LIST_SYNC_TIME_KEY =
        "io.telnonor.group.sync.time.v2_" + UserCenter.currUid

    /**
     * 群变更需要同时变更db，同时变更Session
     */
    suspend fun syncGroupList() {
        val lastGroupId = UTSPStore.getLong(GROUP_LIST_SYNC_TIME_KEY)
        val result = UTIMRepo.api.syncGroupList(mapOf("timestamp" to lastGroupId))
        if (result is ApiResult.Success) {
            result.data.data.forEach {
                // Entries flagged deleted are removed locally instead of stored.
                if (!it.deleted) {
                    val groupEntity = GroupRet.createBySyncGroupEntity(it)
                    it.addressData?.let {
                        groupEntity.addressDataJson = Gson().toJson(it)
                    }
                    IMMgr.db.groupDao().insertGroup(groupEntity)
                    // Only an existing group session is refreshed; none is created here, and a
                    // null group name becomes an empty string.
                    val groupSessionEntity = IMMgr.db.sessionDao().getGroupSessionByGroupId(it.groupId)
                    if (groupSessionEntity != null) {
                        groupSessionEntity.mute = groupEntity.isMute
                        groupSessionEntity.groupAvatar = groupEntity.groupAvatar
                        groupSessionEntity.name = groupEntity.groupName ?: ""
                        groupSessionEntity.avatarUrl = groupEntity.customAvatar
                        IMMgr.db.sessionDao().updateSession(groupSessionEntity)
                    }
                } else {
                    quitGroupDB(it.groupId, true)
                }
            }
            // The sync time is saved only after every entry is applied, so a failed request or a
            // throw mid-loop makes the next sync start again from the old time.
            UTSPStore.put(GROUP_LIST_SYNC_TIME_KEY, result.data.dataTime)
            return
        }
        CTLog.e(result.toString())
    }

   suspend fun updateGroupPermissionByGroupId(
        groupId: Long,
        mute: Boolean? = null,
        openLocation: Boolean? = null,
        autoPlayVoice: Boolean? = null
    ): ApiResult<SuccessRet> {
        // Null arguments are left out of the request body.
        val map = HashMap<String, Any>()
        map["groupId"] = groupId
        if (mute != null) {
            map["mute"] = mute
        }
        if (openLocation != null) {
            map["openLocation"] = openLocation
        }
        if (autoPlayVoice != null) {
            map["autoPlayVoice"] = autoPlayVoice
            updateGroupPermission(groupId, autoPlayVoice = autoPlayVoice)
        }
        val result = UTIMRepo.api.updateGroupPermission(map)
        // On failure the result is returned before mute and location are written locally.
        if (result !is ApiResult.Success) {
            return result
        }
        //查询群是否存在
        val groupSessionEntity =
            IMMgr.db.sessionDao().getGroupSessionByGroupId(groupId)
        if (mute != null) {
            if (groupSessionEntity != null) {
                val moduleClass = SessionModule::class
                // Throws when SessionModule is not registered, but only if mute is given and a
                // session exists.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
                sessionModule.updateMute(
                    groupSessionEntity.sessionId,
                    mute
                )
            }
            updateGroupPermission(groupId, mute = mute)
        }
        if (openLocation != null) {
            updateGroupPermission(groupId, openLocation = openLocation)
        }
        // Only turning location on rewrites the session's share-location messages; false leaves
        // them unchanged.
        if (groupSessionEntity != null && openLocation == true) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("isShare", true)
            //更新共享定位信息
            IMMgr.db.messageDao().updateShareLocationContent(
                groupSessionEntity.sessionId,
                jsonObject.toString()
            )
        }
        if (autoPlayVoice != null) {
            updateGroupPermission(groupId, autoPlayVoice = autoPlayVoice)
        }
        return result
    }
}
