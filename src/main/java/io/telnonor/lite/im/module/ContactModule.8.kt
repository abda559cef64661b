package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.RelationShip
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserType

class ContactModule : AbsModule() {
    suspend fun addOrUpdateContactUserInfo(user: FriendInfo, isListener: Boolean) {
        val contactEntity = ContactEntity.userInfoToContactEntity(user)
        val contactDao = IMMgr.db.contactDao()
        val oldEntity = contactDao.getUserContactByUserId(user.userId)

        // The FriendInfo conversion does not fill these local-only fields, so each is copied from
        // the stored row or else given its default. A brand-new contact gets autoPlayVoice true.
        contactEntity.sayHi = oldEntity?.sayHi ?: false
        contactEntity.passSchoolList = oldEntity?.passSchoolList

        contactEntity.memberStatus = user.userMember?.member ?: false
        contactEntity.memberExpireTime = user.userMember?.expireTime ?: 0L

        // 关系转换
        contactEntity.relationShip = if ((user.intimacy?.id ?: 0L) > 0) {
            user.intimacy?.relationship ?: -1
        } else {
            -1
        }

        contactEntity.setTempFence = oldEntity?.setTempFence ?: false
        contactEntity.offlineInviteTime = oldEntity?.offlineInviteTime ?: 0
        contactEntity.notLocationInviteTime = oldEntity?.notLocationInviteTime ?: 0
        contactEntity.autoPlayVoice = oldEntity?.autoPlayVoice ?: true
        contactDao.addContact(arrayOf(contactEntity))

        // 更新群成员状态信息
        IMMgr.db.groupMembersDao().updateGroupMemberMemberStatus(
            memberId = contactEntity.uid,
            memberStatus = contactEntity.memberStatus,
            memberExpireTime = contactEntity.memberExpireTime
        )

        // 更新会话信息
        val sessionId = ReqChatData.getSessionId(
            if (user.userType == UserType.ROBOT.value) 2 else 0,
            UserCenter.getCurrUid(),
            user.userId
        )
        // The contact row and group members are already written before this throws, so a missing
        // SessionModule leaves them updated.
        val sessionModuleClass = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
            CTLog.e("GETModule", "no module:$sessionModuleClass")
            throw RuntimeException("no module:$sessionModuleClass reg")
        }
        // With no existing conversation, nothing is created; only an existing one gets the new
        // title and avatar.
        val conv = (IMMgr.moduleMap[sessionModuleClass] as SessionModule).getConversation(sessionId)
        conv?.let {
            if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                CTLog.e("GETModule", "no module:$sessionModuleClass")
                throw RuntimeException("no module:$sessionModuleClass reg")
            }
            (IMMgr.moduleMap[sessionModuleClass] as SessionModule).updateConversation(
                sessionId = conv.session.sessionId,
                title = user.nickname ?: "",
                avatar = user.avatar ?: "",
                mGroupAvatar = ArrayList<GroupAvatarEntity>(),
                state = conv.session.state,
                mute = conv.session.isMute,
                null
            )
        }
        // 更新用户信息事件
        if (isListener) {
            // A missing stored row marks a first-time contact, which is reported as FRIEND_ADDED.
            // Non-friends are saved but never reported.
            if (oldEntity == null) {
                if (user.friendRelation == UserRelation.Friend.value) {
                    onContactListener(NotifyType.FRIEND_ADDED.type, contactEntity)
                }
            } else {
                if (user.friendRelation == UserRelation.Friend.value) {
                    onContactListener(NotifyType.FRIEND_INFO_UPDATE.type, contactEntity)
                }
            }
        }

    }

    /**
     * 添加好友
     * @param userId Long
     * @param friendRequestSource FriendRequestSource?
     * @return ApiResult<FriendInfo?>
     */
    suspend fun addFriend(
        userId: Long, friendRequestSource: FriendRequestSource?=null
    ): ApiResult<FriendInfo?> {
        val map = mutableMapOf<String, Any?>(
            "userId" to userId.toString()
        )
        // friendRequestSource is sent only when given; userId always goes as a string.
        friendRequestSource?.let {
            map["friendRequestSource"] = friendRequestSource
        }
        val res = UserRepo.api.addFriendByUserId(map)
        when (res) {
            is ApiResult.Success -> {
                val contactDao = IMMgr.db.contactDao()
                val entity = contactDao.getUserContactByUserId(userId)
                // If the contact is not cached, it is fetched through getContactById instead of
                // being patched.
                if (entity == null) {
                    // 缓存中不存在
                    getContactById(userId)
                } else {
                    entity.friendReqId = 0
                    entity.relation =  UserRelation.Self_send_FriendRequest.value
                    entity.relationShip = RelationShip.Default.value
                    contactDao.addContact(arrayOf(entity))
                }
            }
            is ApiResult.Error -> {
            }
        }
        // An Error result is returned with no local change.
        return res
    }

    suspend fun deleteFriend(userId: Long): ApiResult<FriendInfo?> {
        val map = hashMapOf("userId" to userId.toString())
        val res = UserRepo.api.deleteFriend(map)
        when (res) {
            is ApiResult.Success -> {
                val contactDao = IMMgr.db.contactDao()
                val oldEntity = contactDao.getUserContactByUserId(userId)
                // This resets the contact to a stranger. autoPlayVoice becomes false here, unlike
                // the true default for a new contact.
                oldEntity?.star = 0
                oldEntity?.mute = false
                oldEntity?.friendReqId = 0
                oldEntity?.autoPlayVoice = false
                oldEntity?.remarkName = ""
                oldEntity?.relation = UserRelation.Stranger.value
                oldEntity?.relationShip = RelationShip.Default.value
                oldEntity?.let { contactDao.addContact(arrayOf(it)) }
                // 更新会话消息
                val sessionId = ReqChatData.getSessionId(
                    if (oldEntity?.userType == UserType.USER.value) 0 else 2,
                    UserCenter.getCurrUid(),
                    userId
                )
                // The sessionId uses type 0 only for a stored USER contact; a missing row falls to
                // type 2. The conversation is deleted even when no contact row existed.
                val sessionModuleClass = SessionModule::class
                if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                    CTLog.e("GETModule", "no module:$sessionModuleClass")
                    throw RuntimeException("no module:$sessionModuleClass reg")
                }
                (IMMgr.moduleMap[sessionModuleClass] as SessionModule)
                    .deleteConv(sessionId)
            }
            is ApiResult.Error -> {
            }
        }
        return res
    }

}
