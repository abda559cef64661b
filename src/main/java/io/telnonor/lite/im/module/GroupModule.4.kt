package io.telnonor.lite.im.module

import com.google.gson.Gson
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.cybezo.core.net.http.ApiResult

/**
 * Loads a group's details from the server, refreshes its members in the local
 * database, and stores the combined group entity.
 */
object GroupModule : AbsModule() {

    /**
     * Returns the locally stored group when there is one; the server is asked only when it is
     * missing.
     */
    suspend fun getGroupInfo(groupId: Long): GroupEntity? {
        getGroupById(groupId = groupId)?.let {
            return it
        }
        val result = UTIMRepo.api.getGroupInfoDetail(
            mapOf(
                "groupId" to groupId,
                "timestamp" to 0L
            )
        )

        when (result) {
            is ApiResult.Success -> {
                val data = result.data
                // Clears every stored member of the group first, so the members stored afterwards
                // are only the ones this response lists as not deleted.
                IMMgr.db.groupMembersDao().deleteGroupMembers(data.groupId)
                val groupUserList = arrayListOf<GroupRet.GroupUserDetails>()
                val removeUserList = arrayListOf<Long>()

                data.groupUsers?.let { list ->
                    list.forEach {
                        // A null deleted flag counts as a live member.
                        if (it.deleted == true) {
                            removeUserList.add(it.userId)
                        } else {
                            groupUserList.add(it)
                        }
                    }
                }

                if (removeUserList.isNotEmpty()) {
                    IMMgr.db.groupMembersDao().deleteGroupMembersByUserId(
                        groupId,
                        removeUserList
                    )
                }

                // A group with no live members counts as a successful insert.
                val result = if (groupUserList.isNotEmpty()) {
                    insertGroupMembers(groupId, groupUserList)
                } else true

                // The time argument is the current time only when the member insert succeeded,
                // otherwise 0.
                val entity = GroupRet.createBySGroupEntity(
                    data,
                    data.permissionConfig?.mute,
                    data.permissionConfig?.openLocation,
                    if (result) System.currentTimeMillis() else 0L
                )
                // A missing permissionConfig leaves these three flags false.
                entity.autoPlayVoice = data.permissionConfig?.autoPlayVoice == true
                entity.mute = data.permissionConfig?.mute == true
                entity.openLocation = data.permissionConfig?.openLocation == true
                entity.groupAvatar = data.groupAvatar
                entity.groupName = data.groupName
                entity.groupStatus = data.groupStatus ?: 0
                entity.userCount = data.userCount
                entity.groupUserStatus = data.groupUserStatus ?: 0
                entity.dissolution = data.dissolution == true
                entity.syncTime = 0L
                entity.customAvatar = data.customAvatar
                // A null noticeData is stored as the text "null", since Gson serializes null that
                // way.
                entity.groupNotice = Gson().toJson(data.noticeData)
                entity.latitude = data.latitude
                entity.longitude = data.longitude
                data.addressData?.let { entity.addressDataJson = Gson().toJson(it) }
                insertGroup(entity)

                // The group is read back from the database, so the caller gets the stored row.
                return getGroupById(groupId = groupId)
            }
            else -> return null
        }
    }
}
