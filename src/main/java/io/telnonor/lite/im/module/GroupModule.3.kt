package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.im.msghub.db.entity.GroupUserStatus
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter

class GroupModule : AbsModule() {

    suspend fun updateGroupPermission(
        groupId: Long,
        groupName: String?,
        isMute: Boolean?,
        isOpenLocation: Boolean?,
        isAutoPlayVoice: Boolean?,
        avatar: String?,
        groupAvatar: List<GroupAvatarEntity>?
    ) {
        // An unknown groupId returns before any write, so neither the group, the member row nor
        // the session changes.
        val updateGroup = getGroupById(groupId) ?: return
        // A null argument keeps the stored value; an empty name or avatar is still written here,
        // but the session below is only updated when non-empty.
        updateGroup.groupName = groupName ?: updateGroup.groupName
        updateGroup.isMute = isMute ?: updateGroup.isMute
        updateGroup.isOpenLocation = isOpenLocation ?: updateGroup.isOpenLocation
        updateGroup.groupAvatar = groupAvatar ?: updateGroup.groupAvatar
        updateGroup.customAvatar = avatar ?: updateGroup.customAvatar
        isAutoPlayVoice?.apply {
            updateGroup.setAutoPlayVoice(this)
        }
        IMMgr.db.groupDao().insertGroup(updateGroup)
        // Only the current user's member row gets the mute and location flags; nulls leave them as
        // stored.
        updateGroupMemberOpenLocation(
            groupId,
            UserCenter.currUid,
            isMute,
            isOpenLocation
        )
        if (!groupName.isNullOrEmpty()) {
            // Look up the registered SessionModule; a missing registration is fatal
            val moduleClass = SessionModule::class
            // This throws after the group and member rows are already saved, so those writes stay
            // in place.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
            sessionModule.updateSessionName(groupId, groupName)
        }
        if (!avatar.isNullOrEmpty()) {
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
            sessionModule
                .updateSessionAvatarUrl(
                    groupId,
                    avatar
                )
        }
    }

    suspend fun getGroupMemberInfoByUserId(
        groupId: Long,
        userId: Long
    ): GroupMembers? {
        return IMMgr.db.groupMembersDao().getGroupMemberInfoByUserId(groupId, userId)
    }

    private suspend fun updateGroupMemberOpenLocation(
        groupId: Long,
        userId: Long,
        isMute: Boolean? = null,
        isOpenLocation: Boolean? = null
    ) {
        // No member row for this user means nothing is written.
        val groupMember =     IMMgr.db.groupMembersDao().getGroupMemberInfoByUserId(groupId, userId) ?: return
        isMute?.let { groupMember.isMute = it }
        isOpenLocation?.let { groupMember.isOpenLocation = it }
        IMMgr.db.groupMembersDao().insertGroupMembers(groupMember)
    }


    suspend fun quitGroupDB(groupId: Long, isDeleteMessage: Boolean = true) {
        if (isDeleteMessage) {
            // 删除群组相关数据
            IMMgr.db.groupMembersDao()
                .deleteGroupMembersByGroupId(groupId)
            IMMgr.db.groupDao().deleteGroupById(groupId)

            // 删除对应的Session
            val groupSession = IMMgr.db.sessionDao().getGroupSessionByGroupId(groupId) ?: return
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
            sessionModule.deleteConv(groupSession.sessionId)
        } else {
            // 更新群组用户状态
            IMMgr.db.groupDao().updateGroupUserStatus(groupId, GroupUserStatus.QUIT_GROUP.status)
            IMMgr.db.groupDao()
                .saveGroupContractById(groupId, false ,System.currentTimeMillis())
        }
    }


}
