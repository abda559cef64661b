package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.GroupJoinRequestItem
import io.telnonor.lite.im.conn.data.NotifyExtTagCategory
import io.telnonor.lite.im.conn.data.NotifyExtTagParent
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter

class GroupModule : AbsModule() {

    /**
     * 把groupUserList保存到db
     * @param [groupId]
     * @param [groupUserList]
     */
    suspend fun insertGroupMembers(
        groupId: Long, groupUserList: ArrayList<GroupRet.GroupUserDetails>?
    ):Boolean {
        // A null list returns false and writes nothing; a non-null list, even an empty one, goes
        // on to the member sync.
        if (null == groupUserList) {
            return false
        }

        val groupMembers: List<GroupMembers> = groupUserList.map {
            GroupRet.groupUserToGroupMembers(groupId, it)
        }
        // Contact nicknames are written before the member rows are synced, with one dao call per
        // user.
        updateContactUserName(groupUserList)
        return synGroupMembers(groupId, groupMembers)
    }

    private suspend fun updateContactUserName(groupUserList: ArrayList<GroupRet.GroupUserDetails>?){
        if (null==groupUserList){
            return
        }
        groupUserList.forEach {
            IMMgr.db.contactDao().updateUserName(it.userId,it.nickname)
        }

    }

    /**
     * 把groupUserList保存到db
     * @param [groupId]
     * @param [groupUserList]
     */
    suspend fun synGroupMembers(
        groupId: Long, groupUserList: List<GroupMembers>
    ): Boolean {
        // Member rows are synced first. Each contact's member status and expire time are then
        // copied from the same list, with one dao call per member.
        IMMgr.db.groupMembersDao().synGroupMembers(groupId, groupUserList)
        groupUserList.forEach {
            IMMgr.db.contactDao().updateUserMemberStatus(it.userId,it.groupMemberStatus,it.groupMemberExpireTime)
        }

        // Returns true whenever both steps finish; an exception thrown by a dao call reaches the
        // caller instead of a false result.
        return true
    }

    suspend fun getGroupMembers(groupId: Long) =
        IMMgr.db.groupDao().getGroupMembers(groupId)

    fun getGroupMembersFlow(groupId: Long) =
        IMMgr.db.groupDao().getGroupMembersFlow(groupId)

    fun getGroupContractNum() =
        IMMgr.db.groupDao().getGroupContractNum()

    suspend fun getGroupNotFriendMembers(groupId: Long) =
        IMMgr.db.groupDao().getGroupNotFriendOpenLocationMembers(groupId)

    suspend fun getGroupMemberContact(groupId: Long) =
        IMMgr.db.groupDao().getGroupMembersContact(groupId)

    suspend fun getGroupMember(groupId: Long) =
        IMMgr.db.groupDao().getGroupMemberList(groupId)

    suspend fun getGroupMemberByUserId(groupId: Long,userId: Long) =
        IMMgr.db.groupDao().getGroupMemberByUserId(groupId,userId)

    suspend fun getGroupMembersOpenLocation(groupId: Long): List<ContactEntity>? {
        // Drops the current user from the result; a null result from the dao stays null.
        return IMMgr.db.groupDao().getGroupMembersOpenLocation(groupId)?.filter { it.uid != UserCenter.getCurrUid() }
    }

    /**
     * 获取群入群申请列表
     */
    suspend fun getGroupRequestList(
        groupId: Long,
        lastId: Long? = null,
        callBack: (ApiResult<List<GroupJoinRequestItem>>) -> Unit
    ) {
        val ret = UTIMRepo.api.getGroupRequestList(
            groupId = groupId,
            lastId = lastId
        )
        val isSuccess = ret is ApiResult.Success
        // The callback gets the raw result on success and on failure alike, so callers must check
        // its type.
        callBack(ret)
    }

    /**
     * 处理入群申请
     */
    suspend fun dealGroupJoinRequest(
        groupId: Long,
        id: Long,
        agree: Boolean,
        callBack: (ApiResult<SuccessRet>) -> Unit
    ) {
        // Map keys are the request field names; the values go in as mixed types.
        val param = mapOf(
            Pair("groupId", groupId),
            Pair("id", id),
            Pair("agree", agree)
        )
        val ret = UTIMRepo.api.dealGroupJoinRequest(param)
        val isSuccess = ret is ApiResult.Success
        // The callback receives failures too, not only success.
        callBack(ret)
    }

    /**
     * 保存/取消群通讯录
     */
    suspend fun saveGroupContract(
        groupId: Long, contract: Boolean
    ): ApiResult<SuccessRet> {
        val param = mapOf(
            Pair("groupId", groupId),
            Pair("contract", contract)
        )
        val ret = UTIMRepo.api.saveGroupContract(param)
        val isSuccess = ret is ApiResult.Success
        // The raw result is returned unchanged; the database is not touched here.
        return ret
    }

    suspend fun groupRequestCount(groupId: Long): ApiResult<Int> {
        return UTIMRepo.api.groupRequestCount(groupId)
    }

//     保存群联系人到DB
    suspend fun saveGroupContactToDb(
        groupId: Long, isContract: Boolean, modifyTime: Long
    ) {
        IMMgr.db.groupDao().saveGroupContractById(groupId, isContract, modifyTime)
    }

    suspend fun getReadMessageMemberList(groupId: Long, messageTime: Long) =
        IMMgr.db.groupDao().getReadMessageMemberList(groupId, UserCenter.getCurrUid(), messageTime, messageTime)

    suspend fun getUnReadMessageMemberList(groupId: Long, messageTime: Long) =
        IMMgr.db.groupDao().getUnReadMessageMemberList(groupId, UserCenter.getCurrUid(), messageTime, messageTime)

    suspend fun updateGroupLabelToDb(
        groupId: Long,
        uid: Long,
        labelCategoryId: Int?,
        labelId: Int?,
        labelContent: String?,
        labelColor: String?,
        labelEmotion: String?
    ) {
        IMMgr.db.groupMembersDao()
            .updateGroupMemberLabel(groupId, uid, labelCategoryId, labelId, labelContent, labelColor, labelEmotion)
    }

    suspend fun cancelAllMemberLabelByGroupId(groupId: Long) {
        IMMgr.db.groupMembersDao().cancelGroupMemberLabel(groupId)
    }

    suspend fun getSavedGroupList(): List<GroupEntity> {
        return IMMgr.db.groupDao().getGroupContractList()
    }

    suspend fun getGroupContractListByUserId(userId: Long): List<GroupEntity> {
        return IMMgr.db.groupDao().getGroupContractListByUserId(userId)
    }

    interface OnMemberChange {

        fun onAdd(member: ContactEntity)

        fun onRemove(member: Long)

        fun onLabelChange(type: Int, groupId: Long, uid: Long?, parent: NotifyExtTagCategory?, sub: NotifyExtTagParent?)
    }
}
