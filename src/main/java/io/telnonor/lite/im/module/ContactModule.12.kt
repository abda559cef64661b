package io.telnonor.lite.im.module

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.FriendsSyncItem
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.ShareLocationUserInfo
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.UserContact
import io.telnonor.lite.im.conn.data.UserContactsInfo
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.UserRelation
import kotlinx.coroutines.launch

class ContactModule : AbsModule() {

    private var userRegister = false

    private var onContactListenerMap = mutableListOf<ContactListener>()

    private lateinit var connStateObserver: Observer<Int>

    /**
     * Returns the stored contact unless isSync is true. A null isSync counts as false. Otherwise
     * it fetches the user from the server and stores it.
     */
    suspend fun getContactById(uid: Long, isSync: Boolean? = false): ContactEntity? {
        var contactEntity = IMMgr.db.contactDao().getUserContactByUserId(uid)
        if (contactEntity != null && isSync != true) {
            return contactEntity
        }

        val map = mutableMapOf<String, Any>().apply {
            this["userIds"] = mutableListOf<Long>().apply {
                add(uid)
            }
        }
        // The cast works because mutableMapOf builds a LinkedHashMap, which is a HashMap subclass.
        val rs = UserRepo.api.getUserInfo(map as HashMap<String, Any>)
        // With isSync true and an empty or failed result, this returns null even if a stored row
        // exists.
        if (rs is ApiResult.Success && rs.data.size > 0) {
            val friend = rs.data[0]
            addOrUpdateContactUserInfo(friend)
            // The default isSync makes this read the stored row without another request.
            val newContact = getContactById(uid)
            //处理添加好友情况
            if (friend.friendRelation == UserRelation.Friend.value && null != newContact) {
                onContactListener(
                    type = NotifyType.FRIEND_ADDED.type,
                    contactEntity = newContact,
                )
            }
            return newContact
        }
        return null
    }

    /**
     * 更新免打扰
     */
    suspend fun updateMute(userId: Long, mute: Boolean): ApiResult<SuccessRet> {
        val map = mapOf(
            "friendUserId" to userId,
            "mute" to mute
        )
        val rs = UTIMRepo.api.setUserPermission(map)
        if (rs is ApiResult.Success) {
            val sessionEntity = IMMgr.db.sessionDao().getSessionByUid(userId)
            sessionEntity?.apply {
                // Sessions of type 1 keep their own mute. Only the contact row changes.
                if (sessionType != 1) {
                    val moduleClass = SessionModule::class
                    // If SessionModule is not registered, this throws after the server has
                    // accepted the change, so the contact row is not updated.
                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                        CTLog.e("GETModule", "no module:$moduleClass")
                        throw RuntimeException("no module:$moduleClass reg")
                    }
                    val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
                    sessionModule.updateMute(this.sessionId, mute)
                }
            }
            IMMgr.db.contactDao().updateMute(mute, userId)
        }
        return rs
    }


    fun uploadUserContacts(
        list: List<Map<String, String>>,
        onEnd: (() -> Unit)? = null
    ) {
        (this as LifecycleOwner).lifecycleScope.launch {
            uploadUserContactsTask(onEnd, list)
        }
    }

    private suspend fun uploadUserContacts(token: String, list: List<UserContact>): ApiResult<Boolean> {
        val info = UserContactsInfo(token, list)
        return UTIMRepo.api.uploadUserContacts(info)
    }


    override fun onDestroy() {
        super.onDestroy()
        userRegister = false
        onContactListenerMap.clear()
        // connStateObserver must be assigned before destroy, or this throws.
        IMMgr.msgHub.connectingState.removeObserver(connStateObserver)
    }


    interface ContactListener {
        fun onContactList(list: List<ContactEntity>, groupList: List<GroupEntity>)

        fun onContactListener(type: Int, contactEntity: ContactEntity)
    }


    interface OnDataSyncListener {
        fun onNotShareLocationSyncCallback(
            notShareToMeList: List<ShareLocationUserInfo>,
            shareToMeList: List<Long>
        )

        fun onContactSyncCallback(syncList: List<FriendsSyncItem>)
    }
}
