/*
 * Applies a group membership change notice locally: notified users become member rows, synced on a
 * join and deleted otherwise, with their locations removed. If the current user is among them, the
 * group's status, contract flag and channel subscription follow, and the group info is updated
 * last in every case.
 */
package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyExtDataGroupUser
import io.telnonor.lite.im.conn.data.NotifyGroupChangData
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.im.msghub.db.entity.GroupUserStatus
import io.cybezo.core.user.UserCenter

internal suspend fun GroupModule.applyGroupChange(notify: NotifyGroupChangData<NotifyExtDataGroupUser>) {
    val userIds: MutableList<Long> = arrayListOf()
    val groupMembers = arrayListOf<GroupMembers>()
    // With a null extData or user list both lists stay empty; each user's join time is set to now
    // before conversion.
    notify.extData?.users?.forEach {
        userIds.add(it.userId)
        it.joinGroupTime = System.currentTimeMillis()
        groupMembers.add(GroupRet.groupUserToGroupMembers(notify.groupInfo.groupId, it))
    }
    // Only an explicit true is a join; false or a null extData takes the delete path.
    if (notify.extData?.join == true) {
        synGroupMembers(notify.groupInfo.groupId, groupMembers)
    } else {
        IMMgr.db.groupMembersDao()
            .deleteGroupMembersByUserId(notify.groupInfo.groupId, userIds)
        removeMemberLocation(groupMembers)
    }
    if (userIds.contains(UserCenter.currUid)) {//user join or quit group
        IMMgr.db.groupDao().updateGroupUserStatus(
            notify.groupInfo.groupId,
            (if (notify.extData?.join == true) GroupUserStatus.NORMAL else GroupUserStatus.QUIT_GROUP).status
        )
        // Only when the current user joins or leaves: the status changes, the group contract
        // flag is cleared and the group's channel is followed or left.
        IMMgr.db.groupDao().saveGroupContractById(notify.groupInfo.groupId, false, System.currentTimeMillis())
        val contacts = IMMgr.getModule<ContactModule>()
        if (notify.extData?.join == true) contacts.subTopicByGroup(notify.groupInfo.groupId) else contacts.unSubTopicByGroup(notify.groupInfo.groupId)
    }
    // Runs even when no member rows changed.
    updateGroupData(notify.groupInfo)
}
