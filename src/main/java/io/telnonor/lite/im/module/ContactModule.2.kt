package io.telnonor.lite.im.module

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.FriendsSyncItem
import io.telnonor.lite.im.conn.data.ShareLocationUserInfo
import io.telnonor.lite.im.conn.data.ShareLocationUserResult
import io.telnonor.lite.im.msghub.db.entity.UserLocationEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult

class ContactModule : AbsModule() {

    val log = CTLog("ContactModule")
    private lateinit var onContactSyncListenerList: List<OnDataSyncListener>
    interface OnDataSyncListener {
        fun onContactSyncCallback(syncList: List<FriendsSyncItem>)
        fun onNotShareLocationSyncCallback(notShareToMeList: List<ShareLocationUserInfo>, shareToMeList: List<Long>)
    }



    private suspend fun changeNotShareLocationToMe(userId: Long, isSharedTo: Int, shareTime: Long? = null) {
        val dao = IMMgr.db.userLocationDao()
        val hasData = dao.hasUserLocation(userId)
        val time = shareTime
        // With no row yet, a placeholder with zero coordinates is inserted so the flag has a row
        // to live on.
        if (hasData <= 0) {
            val entity = UserLocationEntity(userId, 0.0, 0.0, 0L).apply {
                notShareLocationToMe = isSharedTo
                time?.let {
                    this.shareLocationInviteTime = it
                }
            }
            dao.addUserLocation(entity)
        } else {
            if (time != null) {
                dao.updateNotShareLocationToMe(isSharedTo, time, userId)
            } else {
                // Without shareTime, the stored invite time is left unchanged.
                dao.updateNotShareLocationToMe(isSharedTo, userId)
            }
        }
    }


    private suspend fun startGroupSubTopic() {
        val moduleClass = GroupModule::class
        // Throws when GroupModule was never registered.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val groupModule = IMMgr.moduleMap.get(moduleClass) as GroupModule
        val groupList = groupModule.getGroupList()
        groupList?.forEach {
            subTopicByGroup(it.groupId)
        }
    }

    suspend fun updateNotShareLocationToMeUserData() {
        log.d("start get not share location data")
        val result = UTIMRepo.api.getShareLocationUserList(hashMapOf("notSharedMe" to true, "notSharedTo" to false))
        // A failed request or a null notSharedMe list returns early, so local rows stay as they
        // are and no listener is called.
        val d = result as? ApiResult.Success<ShareLocationUserResult> ?: return
        val retList = d.data.notSharedMe ?: return

        val dao = IMMgr.db.userLocationDao()
        val localList = dao.getNotShareLocationToMe(1)

        // Local entries the server no longer reports are reset to shared
        val unsharedList = arrayListOf<Long>()
        // Each local entry is matched against the server list by userId with a linear scan, so the
        // cost is local size times server size.
        localList.forEach { locationEntity ->
            val r = retList.firstOrNull { retItem->
                retItem.userId == locationEntity.uid
            }
            if (r == null) {
                unsharedList.add(locationEntity.uid)
                dao.updateNotShareLocationToMe(0, locationEntity.uid)
            }
        }

        retList.forEach { listItem ->
            changeNotShareLocationToMe(listItem.userId, 1, listItem.inviteTime)
        }

        // onContactSyncListenerList must be assigned before this runs; reading the lateinit list
        // earlier throws. Listeners get the server list plus the uids just reset to shared.
        onContactSyncListenerList.forEach { item ->
            item.onNotShareLocationSyncCallback(retList, unsharedList)
        }
    }

}
