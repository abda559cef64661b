package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.body.BlockType
import io.telnonor.lite.im.conn.data.resp.UserBlockRet
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.FriendRequestSource
import io.cybezo.core.user.data.RelationShip
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserType

// This file holds part of the ContactModule class: contact block state, friend requests and chat background updates.
// Members used here but declared in other parts:
//   suspend fun getContactById(userId: Long, flag: Boolean?): ContactEntity?
//   private fun onContactListener(type: Int, contactEntity: ContactEntity)
//   fun getFriendRequestListByDB()
class ContactModule : AbsModule() {

    suspend fun updateUserBlockType(blockType: Int, userId: Long) {
        IMMgr.db.contactDao().updateBlockType(userId, blockType)
    }

    suspend fun updateUserSayHi(sayHi: Boolean, userId: Long) {
        IMMgr.db.contactDao().updateSayHi(userId, sayHi)
    }

    suspend fun updateUserSysStatus(userSysStatus: Int, userId: Long) {
        IMMgr.db.contactDao().updateUserSysStatus(userId, userSysStatus)
    }

    suspend fun unBlockUser(
        userId: Long
    ): ApiResult<UserBlockRet> {
        val unBlockRet = UTIMRepo.api.unBlockUser(
            hashMapOf(
                "userId" to userId,
            )
        )
        // Local contact state changes only after the server accepts the unblock; a failed result
        // is returned as is and the stored row stays untouched.
        if (unBlockRet !is ApiResult.Success) {
            return unBlockRet
        }
        // With no stored row, a stranger placeholder with empty strings is saved so the cleared
        // block state still persists.
        val userRequest = IMMgr.db.contactDao().getUserContactByUserId(userId) ?: ContactEntity(
            userId,
            UserType.USER.value,
            "",
            "",
            "",
            false,
            0,
            UserRelation.Stranger.value,
            0
        )
        // Unblocking does not restore an earlier relation: star, request id, relation and
        // relationShip all return to stranger defaults.
        userRequest.star = 0
        userRequest.friendReqId = 0L
        userRequest.relation = UserRelation.Stranger.value
        userRequest.relationShip = RelationShip.Default.value
        userRequest.blockType = BlockType.NONE.code

        IMMgr.db.contactDao().addContact(userRequest)
        return unBlockRet
    }

    suspend fun getUserRequest(userId: Long): ContactEntity? {
        return IMMgr.db.contactDao().getUserContactByUserId(userId)
    }

    suspend fun updateChatBg(userId: Long, url: String) {
        IMMgr.db.contactDao().updateChatBg(userId, url)
    }

    suspend fun getFriendsCount(): Int {
        return IMMgr.db.contactDao().getFriendsCount()
    }

    suspend fun blockUser(
        userId: Long
    ): ApiResult<UserBlockRet> {
        val blockUserRet = UTIMRepo.api.blockUser(
            hashMapOf(
                "userId" to userId,
            )
        )

        // 成功后本地处理：改contact表(没有则新建)的relation 为陌生人，并设置blockType
        if (blockUserRet !is ApiResult.Success) {
            return blockUserRet
        }
        val networkData = ContactEntity(
            userId,
            UserType.USER.value,
            "",
            "",
            "",
            false,
            0,
            UserRelation.Stranger.value,
            0
        )
        networkData.let { user ->
            val userRequest = IMMgr.db.contactDao().getUserContactByUserId(userId) ?: user
            userRequest.star = 0
            userRequest.friendReqId = 0L
            userRequest.relation = UserRelation.Stranger.value
            userRequest.blockType = BlockType.BLOCK_BY_ME.code
            userRequest.relationShip = RelationShip.Default.value
            // The row is saved before listeners are told and before the request list is reloaded
            // from the DB, so both read the blocked state.
            IMMgr.db.contactDao().addContact(userRequest)

            //block 后需要即时告知View层联系人列表变化。
            onContactListener(NotifyType.USER_BLOCKED.type, userRequest)
            //刷新好友请求列表
            getFriendRequestListByDB()
        }
        return blockUserRet
    }

    suspend fun addFriend(
        userId: Long,
        remark: String,
        locationAuthType: Int,
        friendRequestSource: FriendRequestSource? = null
    ): ApiResult<FriendInfo> {
        val params = HashMap<String, Any>()
        params["userId"] = userId
        params["remark"] = remark
        params["locationAuthType"] = locationAuthType
        // A null source is left out of the map rather than sent as a null value.
        friendRequestSource?.let {
            params["friendRequestSource"] = it
        }

        val addFriendResult = UserRepo.api.addFriendByUserId(params)
        if (addFriendResult !is ApiResult.Success) {
            return addFriendResult
        }
        //加好友成功，本地先改一下数据。
        val userRequest = IMMgr.db.contactDao().getUserContactByUserId(userId)

        //contact表里没有数据时，重新获取该联系人。
        if (userRequest == null) {
            // No local row is built here; the contact comes from this fetch, and the successful
            // result is still returned.
            getContactById(userId)
            return addFriendResult
        }

        //重置FriendReqId，并修改自己的relation。
        userRequest.friendReqId = 0L
        // The stored relation is replaced whatever it held before, and the pending request id is
        // cleared.
        userRequest.relation = UserRelation.Self_send_FriendRequest.value
        userRequest.relationShip = RelationShip.Default.value

        IMMgr.db.contactDao().addContact(userRequest)
        return addFriendResult
    }
}
