package io.telnonor.lite.im.module

import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.UserIntimacyInfo
import io.telnonor.lite.im.module.model.Contact
import io.telnonor.lite.im.module.model.RequestParams
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactModule : AbsModule() {

    suspend fun handleFriendRequest(requestParams: RequestParams): ApiResult<String> {
        val result = UTIMRepo.api.handleFriendRequest(
            hashMapOf<String, Any>(
                "friendRequestId" to requestParams.friendRequestId,
                "friendId" to requestParams.friendId,
                "op" to requestParams.option,
                "selfLocationAuthType" to requestParams.selfLocationAuthType,
                "selfRemark" to requestParams.selfRemark,
            ),
        )
        // Local contacts change only after the server accepts the operation. On failure the result
        // is returned and the database is left as it was.
        if (result is ApiResult.Success) {
            // Only "AGREE" and "REFUSE" touch local data. Any other op just passes the server
            // result back.
            if (requestParams.option == "AGREE") {
                // An existing row is reused so its other fields survive. toLong() throws
                // NumberFormatException if friendRequestId is not numeric, but only when a new row
                // has to be built.
                val contactEntity =
                    IMMgr.db.contactDao().getUserContactByUserId(requestParams.friendId)
                        ?: ContactEntity(
                            requestParams.friendId,
                            UserType.USER.value,
                            requestParams.userName,
                            requestParams.avatar,
                            "",
                            false,
                            0,
                            UserRelation.Friend.value,
                            requestParams.friendRequestId.toLong(),
                        )
                // These fields are forced even on a reused row, so an older relation, pending
                // request id or star value is overwritten.
                contactEntity.relation = UserRelation.Friend.value
                contactEntity.friendReqId = 0L
                contactEntity.autoPlayVoice = true
                contactEntity.star = 0
                // Only this overload writes the remark. The other overload leaves the stored
                // remark name untouched.
                contactEntity.remarkName = requestParams.selfRemark
                contactEntity.autoPlayVoice = true
                IMMgr.db.contactDao().addContact(contactEntity)
                // addContact has finished before this reload runs, so the row, no longer
                // FriendRequest, drops out of the pending list.
                getFriendRequestListByDB()
                // isNotify picks between the FRIEND_ADDED and LOCAL_FRIEND_ADDED notify types for
                // the same contact.
                onContactListener(
                    if (requestParams.isNotify) NotifyType.FRIEND_ADDED.type else NotifyType.LOCAL_FRIEND_ADDED.type,
                    contactEntity,
                )
            } else if (requestParams.option == "REFUSE") {
                val contactEntity =
                    IMMgr.db.contactDao().getUserContactByUserId(requestParams.friendId)
                        ?: ContactEntity(
                            requestParams.friendId,
                            UserType.USER.value,
                            requestParams.userName,
                            requestParams.avatar,
                            "",
                            false,
                            0,
                            UserRelation.Stranger.value,
                            requestParams.friendRequestId.toLong(),
                        )
                // A refused user is stored as Stranger rather than deleted, and autoPlayVoice and
                // the remark are left unchanged.
                contactEntity.relation = UserRelation.Stranger.value
                contactEntity.friendReqId = 0L
                contactEntity.star = 0
                IMMgr.db.contactDao().addContact(contactEntity)
                getFriendRequestListByDB()
                onContactListener(
                    if (requestParams.isNotify) NotifyType.FRIEND_REQUEST_REFUSED.type else NotifyType.LOCAL_FRIEND_REQUEST_REFUSED.type,
                    contactEntity,
                )
            }
        }
        return result
    }

    /**
     * Sends only the request id, friend id and op. No location auth type or remark goes to the
     * server.
     */
    suspend fun handleFriendRequest(
        friendRequestId: String,
        friendId: Long,
        option: String,
        userName: String,
        avatar: String,
        isNotify: Boolean = true,
    ): ApiResult<String> {
        val result = UTIMRepo.api.handleFriendRequest(
            mutableMapOf(
                Pair("friendRequestId", friendRequestId),
                Pair("friendId", friendId),
                Pair("op", option),
            ),
        )
        if (result is ApiResult.Success) {
            if (option == "AGREE") {
                val contactEntity =
                    IMMgr.db.contactDao().getUserContactByUserId(friendId) ?: ContactEntity(
                        friendId,
                        UserType.USER.value,
                        userName,
                        avatar,
                        "",
                        false,
                        0,
                        UserRelation.Friend.value,
                        friendRequestId.toLong(),
                    )
                contactEntity.relation = UserRelation.Friend.value
                contactEntity.friendReqId = 0L
                contactEntity.star = 0
                contactEntity.autoPlayVoice = true
                IMMgr.db.contactDao().addContact(contactEntity)
                getFriendRequestListByDB()
                onContactListener(
                    if (isNotify) NotifyType.FRIEND_ADDED.type else NotifyType.LOCAL_FRIEND_ADDED.type,
                    contactEntity,
                )
            } else if (option == "REFUSE") {
                val contactEntity =
                    IMMgr.db.contactDao().getUserContactByUserId(friendId) ?: ContactEntity(
                        friendId,
                        UserType.USER.value,
                        userName,
                        avatar,
                        "",
                        false,
                        0,
                        UserRelation.Stranger.value,
                        friendRequestId.toLong(),
                    )
                contactEntity.relation = UserRelation.Stranger.value
                contactEntity.friendReqId = 0L
                contactEntity.star = 0
                IMMgr.db.contactDao().addContact(contactEntity)
                getFriendRequestListByDB()
                onContactListener(
                    if (isNotify) NotifyType.FRIEND_REQUEST_REFUSED.type else NotifyType.LOCAL_FRIEND_REQUEST_REFUSED.type,
                    contactEntity,
                )
            }
        }
        return result
    }

    suspend fun getIntimacy(userId: Long): ApiResult<UserIntimacyInfo> {
        return UTIMRepo.api.getIntimacy(userId)
    }

    /**
     * The callback runs inside lifecycleScope, so it is never invoked if that scope is cancelled
     * first.
     */
    fun getAllByDB(result: (List<ContactEntity>) -> Unit) {
        lifecycleScope.launch {
            getAllByDbAction { result.invoke(it) }
        }
    }

    /**
     * Moves the query onto Dispatchers.IO. The DAO wrappers below run in the caller's context
     * instead.
     */
    suspend fun getAllByDB(isShowRobot: Boolean = true): List<ContactEntity> =
        withContext(Dispatchers.IO) {
            queryAllContacts(isShowRobot)
        }

    suspend fun getUserAllByDB(isShowRobot: Boolean = true): List<Contact> =
        withContext(Dispatchers.IO) {
            queryAllUserContacts(isShowRobot)
        }

    suspend fun getFriendsByIds(ids: List<Long>): List<ContactEntity> =
        withContext(Dispatchers.IO) { queryFriendsByIds(ids) }

    suspend fun getContacts(ids: List<Long>): List<ContactEntity> =
        IMMgr.db.contactDao().getUserContactByUserIds(ids)

    suspend fun getRecentContact(size: Int): List<ContactEntity> =
        IMMgr.db.contactDao().getRecentContact(size)

    suspend fun searchFriendsByName(name: String): List<ContactEntity> =
        IMMgr.db.contactDao().searchContactByName(name)

    suspend fun getContactByUserType(userType: Int): List<ContactEntity> =
        IMMgr.db.contactDao().getContactByUserType(userType)

    suspend fun getContact(uid: Long): ContactEntity? =
        IMMgr.db.contactDao().getUserContactByUserId(uid)

    /**
     * Fire-and-forget. The caller cannot await or observe the update.
     */
    fun updateFriendScore(uid: Long) {
        lifecycleScope.launch { updateFriendScoreAction(uid) }
    }

    /**
     * Launched in lifecycleScope, whose main dispatcher allows setting LiveData.value directly.
     * The list is filtered in memory after loading.
     */
    fun getFriendRequestListByDB() {
        lifecycleScope.launch {
            // Pending friend requests, leaving out blocked ones
            friendRequestLiveData.value =
                IMMgr.db.contactDao().getAllContact(UserRelation.FriendRequest.value)
                    .filter { it.blockType == 0 }
        }
    }
}
