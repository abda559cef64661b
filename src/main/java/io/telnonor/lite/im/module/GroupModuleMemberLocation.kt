/*
 * Refreshes one member's mute and location-sharing flags from a group change notice, writing the
 * row through synGroupMembers and then adding or removing that member's location according to the
 * resulting flag.
 */
package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyExtDataGroupUser
import io.telnonor.lite.im.conn.data.NotifyGroupChangData
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.msghub.db.entity.GroupMembers

/**
 *处理群成员禁言，以及是否开启位置共享
 **/
suspend fun GroupModule.syncMemberLocation(
    notify: NotifyGroupChangData<NotifyExtDataGroupUser>,
    userSettingInfo: GroupRet.GroupUserDetails,
    upateUserInfo: GroupRet.GroupUserDetails
) {

    val groupMemberInfo =
        IMMgr.db.groupMembersDao()
            .getGroupMemberInfoByUserId(notify.groupInfo.groupId, userSettingInfo.userId)
    // An existing row keeps its other fields and takes both flags from userSettingInfo; with no
    // row, a new one is built with role 0 and flags from upateUserInfo.
    val user =
        groupMemberInfo?.apply {
            isMute = userSettingInfo.permissionConfig?.mute ?: false
            isOpenLocation = userSettingInfo.permissionConfig?.openLocation ?: false
        }
            ?: GroupMembers(
                groupId = notify.groupInfo.groupId,
                userId = userSettingInfo.userId,
                nickname = userSettingInfo.nickname,
                role = 0,
                avatar = userSettingInfo.avatar,
                isMute = upateUserInfo.permissionConfig?.mute ?: false,
                isOpenLocation = upateUserInfo.permissionConfig?.openLocation ?: false
            )
    val listUser = arrayListOf(user)//只用的更改1个用户的禁言状态及位置
    synGroupMembers(notify.groupInfo.groupId, listUser)

    // The single member lands in exactly one list: with isOpenLocation true, addP holds it and
    // removeP is empty, and the reverse when it is false.
    val addP = listUser.filter { it.isOpenLocation }
    val removeP = listUser.filter { !it.isOpenLocation }
    addMemberLocation(addP)
    removeMemberLocation(removeP)
}
