package io.telnonor.lite.im.module

import com.google.gson.Gson
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult

// This file shows part of the GroupModule class. It holds the coroutine
// that syncs one group's details, its members and its session from the server.
// Members used here, declared in other parts of the class:
//   suspend fun getGroupById(groupId: Long): GroupEntity?
//   suspend fun insertGroup(groupEntity: GroupEntity)
//   suspend fun insertGroupMembers(groupId: Long, list: ArrayList<GroupRet.GroupUserDetails>): Boolean
class GroupModule : AbsModule() {

    /**
     * 群聊同步接口拉信息。
     * @param isFullyUpdated 为 true 时忽略本地同步时间，拉取完整群信息
     */
    suspend fun syncGroupInfo(
        groupId: Long,
        isFullyUpdated: Boolean?
    ): ApiResult<GroupRet.GroupInfoResult> {
        // A full update sends timestamp 0, and so does a group with no local row, so the server
        // returns all group details.
        val localSyncTime = if (isFullyUpdated == true) {
            0L
        } else {
            getGroupById(groupId)?.syncTime ?: 0L
        }
        val requestData = mapOf(
            "groupId" to groupId,
            "timestamp" to localSyncTime
        )
        val networkResult = UTIMRepo.api.getGroupInfoDetail(requestData)

        // Only a successful response touches the database; any other result is returned unchanged.
        if (networkResult is ApiResult.Success) {
            val remoteData = networkResult.data
            val newSyncTime = System.currentTimeMillis()
            val listGroupUserDetails = arrayListOf<GroupRet.GroupUserDetails>()
            val listGroupUserHas = arrayListOf<Long>()
            // Members flagged deleted are removed locally by user id; all others are upserted.
            remoteData.groupUsers?.let {
                for (group in it) {
                    if (group.deleted == true) {
                        listGroupUserHas.add(group.userId)
                    } else {
                        listGroupUserDetails.add(group)
                    }
                }
            }

            val groupPermission = remoteData.permissionConfig

            if (listGroupUserHas.isNotEmpty()) {
                IMMgr.db.groupMembersDao()
                    .deleteGroupMembersByUserId(groupId, listGroupUserHas)
            }

            // The sync time advances only when member insertion succeeds. With a local time of
            // 1000 and a failed insert, 1000 is stored again, so the next sync asks from the same
            // point.
            val mIsUpdatedNewest = if (listGroupUserDetails.isNotEmpty()) {
                if (insertGroupMembers(
                        groupId,
                        listGroupUserDetails
                    )
                ) newSyncTime else localSyncTime
            } else {
                localSyncTime
            }

            if (listGroupUserDetails.isNotEmpty()) {
                listGroupUserDetails.forEach { groupUser ->
                    IMMgr.db.contactDao().updateUserMemberStatus(
                        groupUser.userId,
                        groupUser.userMember?.member ?: false,
                        groupUser.userMember?.expireTime ?: 0L
                    )
                }
            }

            val groupEntity = getGroupById(groupId)
            // An existing row is kept, but every field set below overwrites it.
            val entity = groupEntity ?: GroupRet.createBySGroupEntity(
                remoteData,
                groupPermission?.mute,
                groupPermission?.openLocation,
                mIsUpdatedNewest
            )

            entity.apply {
                autoPlayVoice = groupPermission?.autoPlayVoice ?: false
                mute = groupPermission?.mute ?: false
                openLocation = groupPermission?.openLocation ?: false
                groupAvatar = remoteData.groupAvatar
                groupName = remoteData.groupName
                groupStatus = remoteData.groupStatus ?: 0
                syncTime = mIsUpdatedNewest
                userCount = remoteData.userCount
                groupStatus = remoteData.groupStatus ?: 0
                groupUserStatus = remoteData.groupUserStatus ?: 0
                dissolution = remoteData.dissolution ?: false
                customAvatar = remoteData.customAvatar
                // The notice is serialized even when absent; Gson writes null as the text "null".
                groupNotice = Gson().toJson(remoteData.noticeData)
                latitude = remoteData.latitude
                longitude = remoteData.longitude
                // A missing address keeps the previously stored address JSON.
                if (remoteData.addressData != null) {
                    addressDataJson = Gson().toJson(remoteData.addressData)
                }
            }

            insertGroup(entity)

            // Only an existing group session is updated; none is created here.
            IMMgr.db.sessionDao().getGroupSessionByGroupId(groupId)?.also {
                it.mute = entity.mute
                it.groupAvatar = entity.groupAvatar
                it.name = entity.groupName ?: ""
                it.avatarUrl = entity.customAvatar
            }?.also {
                IMMgr.db.sessionDao().updateSession(it)
            }

            listGroupUserDetails.forEach {
                val permissionConfig = it.permissionConfig
                if (permissionConfig?.openLocation == true) {
                    val contactModuleClass = ContactModule::class
                    // This throws after the group and members are already saved.
                    if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                        CTLog.e("GETModule", "no module:$contactModuleClass")
                        throw RuntimeException("no module:$contactModuleClass reg")
                    }
                    val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                    contactModule.getContactById(it.userId)
                }
            }
        }
        return networkResult
    }

}
