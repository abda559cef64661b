package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.cybezo.core.net.http.ApiResult

// Group operations that disband a group, update its settings and location, remove members,
// join a group and quit a group. Members used here and declared elsewhere in this class:
//   fun setShowGroupMapAnimation(groupId: Long, isShow: Boolean)
//   suspend fun getGroupById(groupId: Long): GroupEntity?
//   suspend fun insertGroup(groupEntity: GroupEntity)
//   suspend fun quitGroupDB(groupId: Long, isDeleteMessage: Boolean)
class GroupModule : AbsModule() {

    suspend fun groupDisband(groupId: Long): ApiResult<SuccessRet> {
        val ret = UTIMRepo.api.groupDelete(mutableMapOf("groupId" to groupId))
        return ret
    }

    suspend fun updateGroupConfig(
        groupId: Long,
        ownerChange: Boolean? = null,
        openAudit: Boolean? = null
    ): ApiResult<SuccessRet> {

        val permissionConfig = mutableMapOf<String, Any>()
        val request = mutableMapOf<String, Any>("groupId" to groupId)
        if (ownerChange != null) permissionConfig["ownerChange"] = ownerChange
        if (openAudit != null) permissionConfig["openAudit"] = openAudit
        // groupConfig is always sent. It is an empty map when both flags are null.
        request["groupConfig"] = permissionConfig

        val result = UTIMRepo.api.updateGroupConfig(request)
        return result
    }

    suspend fun updateGroupLocation(
        groupId: Long,
        latitude: Double,
        longitude: Double,
        addressData: GroupRet.AddressData?
    ): ApiResult<SuccessRet> {

        val addressDataMap = mutableMapOf<String, Any?>()
        val request = mutableMapOf<String, Any?>("groupId" to groupId)
        if (addressData != null) {
            addressDataMap["country"] = addressData.country
            addressDataMap["province"] = addressData.province
            addressDataMap["city"] = addressData.city
            addressDataMap["district"] = addressData.district
            addressDataMap["street"] = addressData.street
            addressDataMap["plusCode"] = addressData.plusCode
            addressDataMap["placeName"] = addressData.placeName
            addressDataMap["formattedAddress"] = addressData.formattedAddress
        }
        request["latitude"] = latitude
        request["longitude"] = longitude
        // addressData is always sent. It is an empty map when no address is given, and its values
        // may be null.
        request["addressData"] = addressDataMap

        val result = UTIMRepo.api.updateGroupConfig(request)
        return result
    }

    suspend fun groupDeleteUser(
        groupId: Long,
        userIds: List<Long>,
    ): ApiResult<GroupRet.GroupInfoResult> {
        val request = mutableMapOf<String, Any>()
        request["groupId"] = groupId
        request["userIds"] = userIds

        val result = UTIMRepo.api.groupDeleteUser(request)
        // On failure the result is returned unchanged and the local members and group row are left
        // untouched, so the local database only changes after the server removes the users.
        if (result !is ApiResult.Success) return result
        IMMgr.db.groupMembersDao()
            .deleteGroupMembersByUserId(groupId, userIds)
        // update group entity
        val sRet = result.data
        val permissionConfig = sRet.permissionConfig
        // When the group is not stored locally, the entity is built from the server response. The
        // fields below then overwrite it either way.
        val entity = getGroupById(groupId) ?: GroupRet.createBySGroupEntity(
            sRet, permissionConfig?.mute, permissionConfig?.openLocation, null
        )
        val newEntity = entity.apply {
            // A response without permissionConfig resets mute and openLocation to false,
            // overwriting whatever the stored entity held.
            mute = permissionConfig?.mute ?: false
            openLocation = permissionConfig?.openLocation ?: false
            groupAvatar = sRet.groupAvatar
            groupName = sRet.groupName
            // A null status from the server is stored as 0.
            groupStatus = sRet.groupStatus ?: 0
            userCount = sRet.userCount
        }
        insertGroup(newEntity)
        return result
    }

    suspend fun groupJoin(
        groupId: Long,
        shareUserId: Long?,
        joinType: Int,
        reason: String? = null,
        convenerTitle: String? = null,
        convenerId: Long? = null
    ): ApiResult<SuccessRet> {
        val request = mutableMapOf<String, Any>()
        request["groupId"] = groupId
        request["joinType"] = joinType

        // Zero is treated like null, and the key is omitted from the request.
        if (shareUserId != null && shareUserId != 0L) {
            request["shareUserId"] = shareUserId
        }
        if (reason != null) {
            request["reason"] = reason
        }
        if (convenerTitle != null) {
            request["convenerTitle"] = convenerTitle
        }
        if (convenerId != null && convenerId != 0L) {
            request["convenerId"] = convenerId
        }
        val result = UTIMRepo.api.groupJoin(request)
        return result
    }

    suspend fun quitGroup(
        groupId: Long,
        isDeleteMessage: Boolean = true,
        ret: (ApiResult<GroupRet.QuitGroupResult>) -> Unit
    ) {
        // The same flag drives server-side session clearing and local message deletion, so both
        // agree.
        val result = UTIMRepo.api.quitGroup(
            mapOf("groupId" to groupId, "clearSession" to isDeleteMessage)
        )
        // Local cleanup only runs on success, but the callback always receives the result,
        // including failures.
        if (result is ApiResult.Success) {
            // mark the group so the map animation plays after leaving it
            setShowGroupMapAnimation(groupId, true)
            quitGroupDB(groupId, isDeleteMessage)
        }
        ret(result)
    }

}
