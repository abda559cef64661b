package io.telnonor.lite.im.module

import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.ContactExtensionEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.utils.UTSPStore
import kotlinx.coroutines.launch

class ContactModule : AbsModule() {
    val log = CTLog("ContactModule")

    interface ContactListener {
        fun onContactList(
            contactList: List<ContactEntity>,
            groupEntityList: List<GroupEntity>
        )

        fun onContactListener(type: Int, contactEntity: ContactEntity)
    }

    //火花日同步时间
    private val SPARK_SYNC_TIME_KEY = "io.telnonor.spark.sync.time.v280_" + UserCenter.currUid

    //好友请求同步时间
    private val FRIEND_SYNC_TIME_KEY = "io.telnonor.friend.request.sync.time_" + UserCenter.currUid

    /**
     * This must be assigned before onContactListener runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onContactListenerMap: MutableList<ContactListener>

    //设置单个用户自动播放开关
    suspend fun updateAutoPlayVoice(userId: Long, autoPlay: Boolean): ApiResult<SuccessRet> {
        val ret = UTIMRepo.api.setUserPermission(
            mapOf(
                "friendUserId" to userId,
                "autoPlayVoice" to autoPlay
            )
        )
        // The local flag changes only after the server accepts. The result is returned either way.
        if (ret is ApiResult.Success) {
            IMMgr.db.contactDao().updateAutoPlayVoice(userId, autoPlay)
        }
        return ret
    }

    //同步火花互动天数到本地扩展表
    private suspend fun syncSparkInteractDay() {
        val dataTime = UTSPStore.getLong(SPARK_SYNC_TIME_KEY)
        val ret = UTIMRepo.api.syncSparkInteractDayList(dataTime)
        log.d("sync spark" + ret.toString())
        if (ret !is ApiResult.Success) return
        val data = ret.data.sparkAchievementResp
        if (data.isNullOrEmpty()) return
        for (d in data) {
            val friendId = ReqChatData.getSinglePartnerIdBySession(d.sessionId)
            // Reuses the existing extension row so fields other than the spark ones are kept. A
            // new row is created only when none exists.
            val cacheEntity =
                IMMgr.db.contactDao().getContactExtension(friendId) ?: ContactExtensionEntity(
                    friendId
                )
            cacheEntity.sparkInterrupted = d.interrupted
            cacheEntity.sparkLight = d.light
            cacheEntity.sparkLightTime = d.lightTime
            cacheEntity.sparkType = d.type
            cacheEntity.sparkNum = d.num
            IMMgr.db.contactDao().addContactExt(cacheEntity)
            log.d("sync spark in room:" + cacheEntity.toString())
        }
        // The sync time advances only after every row is written. A failure part way through
        // leaves the old time, so the next sync repeats the same range.
        UTSPStore.saveObject(SPARK_SYNC_TIME_KEY, ret.data.dataTime)
    }

    //同步好友请求
    suspend fun getFriendRequest() {
        //需要一个存储key,读取上次更新版本时间
        val dataTime: Long = UTSPStore.getLong(FRIEND_SYNC_TIME_KEY)
        val retData = UTIMRepo.api.syncFriendsRequestList(mapOf("dataTime" to dataTime))
        if (retData !is ApiResult.Success) return
        // An empty delta still refreshes the list from the local table, but the sync time is not
        // advanced.
        if (retData.data.data.isEmpty()) {
            //本地数据补齐
            getFriendRequestListByDB()
            return
        }
        // Rows are applied first and the sync time is saved after, so an interrupted loop is
        // fetched again from the previous time.
        retData.data.data.forEach {
            //requestStatus 1是通过好友请求
            //0 表示正在等待对方选择，其他状态重置为陌生人
            if (it.requestStatus == 0) {
                //添加好友邀请
                val contactEntity = ContactEntity(
                    it.senderId,
                    0,
                    it.senderNickname,
                    it.senderAvatar,
                    "",
                    false,
                    0,
                    UserRelation.FriendRequest.value,
                    0L
                )
                contactEntity.star = 0
                contactEntity.remarkName = ""
                IMMgr.db.contactDao().addContact(contactEntity)
            } else if (it.requestStatus == 1) {
                //更新好友关系
                IMMgr.db.contactDao().updateRelation(UserRelation.Friend.value, it.senderId)
            } else {
                //重置为陌生人
                IMMgr.db.contactDao().updateRelation(UserRelation.Stranger.value, it.senderId)
            }

        }
        //刷新数据
        UTSPStore.saveObject(FRIEND_SYNC_TIME_KEY, retData.data.dataTime)
        getFriendRequestListByDB()
    }

    fun updateUserNowStatus(hasUnreadNow: Boolean, userId: Long) {
        lifecycleScope.launch {
            updateUserNowStatusAsync(hasUnreadNow, userId)
        }

    }

    private fun onContactListener(type: Int, contactEntity: ContactEntity) {
        onContactListenerMap.forEach {
            it.onContactListener(type, contactEntity)
        }
    }

    //更新用户联系人信息
    suspend fun getContactUserList(userId: List<Long>): Boolean {
        val dbList = IMMgr.db.contactDao().getUserContactByUserIds(userId)
        val updateIdList = ArrayList<Long>()
        if (dbList.isNullOrEmpty()) {
            updateIdList.addAll(userId)
        } else {
            // Only ids with no row in the local table are fetched; the map also drops duplicate
            // ids. E.g. ids [1, 2, 2, 3] with a row for 2 fetch only [1, 3].
            val sets = HashMap<Long, Long>()
            userId.forEach {
                sets[it] = it
            }
            dbList.forEach {
                sets.remove(it.uid)
            }
            updateIdList.addAll(sets.values)
        }
        // Nothing to fetch counts as success, with no request made.
        if (updateIdList.isEmpty()) return true
        val params = LinkedHashMap<String, Any>()
        params["userIds"] = updateIdList
        val r = UserRepo.api.getUserInfo(params)
        if (r !is ApiResult.Success) {
            return false
        }
        if (r.data.isNotEmpty()) {
            val dbDataList = arrayListOf<ContactEntity>()
            r.data.forEach { u ->
                val introduction = u.introduction ?: ""
                val object1 =
                    ContactEntity(
                        u.userId,
                        u.userType,
                        u.nickname,
                        u.avatar,
                        introduction,
                        u.online,
                        0,
                        u.friendRelation,
                        0L
                    )
                // Voice autoplay defaults on only for friends.
                if (u.friendRelation == UserRelation.Friend.value) {
                    object1.autoPlayVoice = true
                }
                // A stranger who holds a friendRequestId is stored as FriendRequest. A server
                // FriendRequest is stored as Self_send_FriendRequest, so the two request
                // directions stay distinct locally.
                if (u.friendRelation == UserRelation.Stranger.value
                    && u.friendRequestId != null
                ) {
                    object1.relation = UserRelation.FriendRequest.value
                } else if (u.friendRelation == UserRelation.FriendRequest.value) {
                    object1.relation = UserRelation.Self_send_FriendRequest.value
                } else {
                    //默认和服务器信息同步
                    object1.relation = u.friendRelation
                }
                // Stays -1 unless intimacy is present, its id is above zero and relationship is
                // non-null.
                object1.relationShip = u.intimacy?.let { intimacy ->
                    if (intimacy.id > 0) {
                        intimacy.relationship ?: -1
                    } else {
                        -1
                    }
                } ?: -1
                object1.userStatus = u.userStatus
                object1.blockType = u.userBlockType
                object1.star = if (u.star) 1 else 0
                dbDataList.add(object1)
            }
            IMMgr.db.contactDao().addContact(*dbDataList.toTypedArray())
        }
        return true
    }

}
