package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyExtDataGroupUser
import io.telnonor.lite.im.conn.data.NotifyGroupChangData
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.im.msghub.db.entity.GroupUserStatus
import io.cybezo.core.user.UserCenter

/**
 * A member's details in the group changed (name, avatar, role, permissions): the listed users and
 * the member userId are written again, the member's sharing passed to the group maps, then the group info.
 */
internal suspend fun changeGroupMembers(
    data: NotifyGroupChangData<NotifyExtDataGroupUser>,
    operatorId: GroupRet.GroupUserDetails,
    userId: GroupRet.GroupUserDetails,
    module: GroupModule
) {
    val groupId = data.groupInfo.groupId
    val members = arrayListOf<GroupMembers>()
    data.extData?.users?.forEach { members.add(GroupRet.groupUserToGroupMembers(groupId, it)) }
    if (members.none { it.userId == userId.userId }) {
        members.add(GroupRet.groupUserToGroupMembers(groupId, userId))
    }
    IMMgr.db.groupMembersDao().insertGroupMembers(members)
    // The member's mute and location sharing, whose map shows or drops them.
    module.syncMemberLocation(data, operatorId, userId)
    module.updateGroupData(data.groupInfo)
}

/**
 * Members were removed from the group: their rows and shared locations go; when the current user
 * is among them, the group is marked as one the user was removed from and its channel is left.
 */
internal suspend fun removeGroupMembers(
    data: NotifyGroupChangData<NotifyExtDataGroupUser>,
    module: GroupModule
) {
    val groupId = data.groupInfo.groupId
    val users = data.extData?.users ?: return
    val userIds = users.map { it.userId }
    val members = users.map { GroupRet.groupUserToGroupMembers(groupId, it) }
    IMMgr.db.groupMembersDao().deleteGroupMembersByUserId(groupId, userIds)
    module.removeMemberLocation(members)
    if (userIds.contains(UserCenter.currUid)) {
        IMMgr.db.groupDao().updateGroupUserStatus(groupId, GroupUserStatus.KICK_OUT.status)
        IMMgr.getModule<ContactModule>().unSubTopicByGroup(groupId)
    }
    module.updateGroupData(data.groupInfo)
}
