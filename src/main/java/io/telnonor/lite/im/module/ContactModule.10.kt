package io.telnonor.lite.im.module

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.FriendsSyncItem
import io.telnonor.lite.im.conn.data.ShareLocationUserInfo
import io.telnonor.lite.im.data.RobotConfig
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.UserLocationEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.RelationShip
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.UTSPStore
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContactModule : AbsModule() {
    val log = CTLog("ContactModule")

    private val mRobotConfig = MutableLiveData<RobotConfig>()

    interface OnDataSyncListener {
        fun onContactSyncCallback(syncList: List<FriendsSyncItem>)
        fun onNotShareLocationSyncCallback(
            notShareToMeList: List<ShareLocationUserInfo>,
            shareToMeList: List<Long>
        )
    }

    interface ContactListener {
        fun onContactListener(type: Int, contactEntity: ContactEntity)
        fun onContactList(
            list: MutableList<ContactEntity>,
            groupList: List<GroupEntity>?
        )
    }

    private var onContactListenerMap: List<ContactListener> = mutableListOf()

    private var onContactSyncListenerList: List<OnDataSyncListener> = mutableListOf()


    private suspend fun checkRobotInfo() {
        if (!userRegister) return
        val result = UTIMRepo.api.getRobotConfig()
        if (result is ApiResult.Success) {
            if (result.data.isActive == true && result.data.robotId != null) {
                getContactById(result.data.robotId!!, true)
            }
            mRobotConfig.postValue(result.data)
        }
    }


    private var userRegister = false


    /**
     * The key carries the current uid, so each user keeps a separate sync cursor; it is read once,
     * when this module is built.
     */
    private val CONTACT_SYNC_TIME_KEY =
        "io.telnonor.contact.sync.time.v280_${UserCenter.currUid}"

    suspend fun syncContact(): List<ContactEntity> {
        log.d("start sync contact")
        val time = UTSPStore.getLong(CONTACT_SYNC_TIME_KEY)
        val result = UTIMRepo.api.syncFriendsList(mapOf("dataTime" to time))
        // A zero cursor clears the whole contact table before the result is checked, so the table
        // then holds only what this response adds.
        if (time == 0L) {
            IMMgr.db.contactDao().deleteAll()
        }
        if (result is ApiResult.Success) {
            log.d("get sync data success")
            val syncData = result.data.data
            if (syncData.isNotEmpty()) {
                log.d("sync data is not null")
                syncData.forEach {
                    if (!it.deleted) {
                        // An existing row is reused so that fields not assigned below keep their
                        // local values; a new row starts from these defaults.
                        val entity = IMMgr.db.contactDao().getUserContactByUserId(it.userId)
                                ?: ContactEntity(
                                    it.userId,
                                    it.userType ?: 0,
                                    it.nickname,
                                    it.avatar,
                                    "",
                                    false,
                                    0,
                                    UserRelation.Friend.value,
                                    0L
                                )
                        /*如果本地查询到好友数据，需要保存本地的配置信息*/
                        entity.autoPlayVoice = it.permissionConfig?.autoPlayVoice ?: true
                        entity.relation = UserRelation.Friend.value
                        // A missing relationship is stored as -1.
                        entity.relationShip = it.relationship ?: -1
                        entity.avatar = it.avatar
                        entity.nickname = it.nickname
                        entity.star = if (it.star) 1 else 0
                        entity.remarkName = it.remark ?: ""
                        // Only an explicit true marks the user as cancelled (1); false or null
                        // gives 0.
                        entity.userSysStatus = if (it.cancellation == true) {
                            1
                        } else {
                            0
                        }
                        entity.mute = it.permissionConfig?.mute ?: false
                        entity.memberStatus = it.userMember?.member ?: false
                        entity.memberExpireTime = it.userMember?.expireTime ?: 0L
                        entity.userType = it.userType ?: 0
                        // Stored codes: male 1, female 2, other 3, anything else 0.
                        entity.gender = when (it.sex) {
                            UserSex.FEMALE.sex -> 2
                            UserSex.MALE.sex -> 1
                            UserSex.OTHER.sex -> 3
                            else -> 0
                        }
                        // The school list is stored as a JSON string; null is stored as "".
                        entity.passSchoolList = it.passSchoolNew?.let { newList ->
                            Gson().toJson(newList)
                        } ?: ""

                        IMMgr.db.contactDao().addContact(entity)

                        val locationDao = IMMgr.db.userLocationDao()
                        // A placeholder location (0.0, 0.0, time 0) is added only when none
                        // exists, so a known location is never overwritten.
                        if (locationDao.hasUserLocation(it.userId) <= 0) {
                            locationDao.addUserLocation(
                                UserLocationEntity(it.userId, 0.0, 0.0, 0L)
                            )
                        }
                    } else {
                        /*当前收到的不是好友用户，将其关系改为陌生人*/
                        IMMgr.db.contactDao().updateRelation(
                            UserRelation.Stranger.value,
                            it.userId
                        )
                        // Deleted items become strangers in both the relation and the relationship
                        // fields.
                        updateRelationShip(RelationShip.Default, it.userId)
                    }
                }
                onContactSyncListenerList.forEach { listener ->
                    listener.onContactSyncCallback(syncData)
                }
                // The cursor moves only after a non-empty batch has been applied and announced; an
                // empty batch leaves it as it was.
                UTSPStore.saveObject(CONTACT_SYNC_TIME_KEY, result.data.dataTime)
            }
            syncSparkInteractDay()
        } else {
            log.d("sync contact error:${result}")
            // The retry runs in the caller's context; this call does not wait and still returns
            // the current local friends.
            CoroutineScope(coroutineContext).launch {
                syncContact()
            }
        }
        // Listeners get the friends list read back from the database, not the raw response.
        val friendsList = IMMgr.db.contactDao().getAllContact(UserRelation.Friend.value)
        onContactListenerMap.forEach {
            if (friendsList.isEmpty()) {
                it.onContactList(arrayListOf(), null)
            } else {
                it.onContactList(friendsList as MutableList<ContactEntity>, null)
            }
        }
        return friendsList
    }

}
