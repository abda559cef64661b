package io.telnonor.lite.im.module

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.FriendsSyncItem
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.ShareLocationUserInfo
import io.telnonor.lite.im.conn.mqtt.MQTTTopic
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.UserLocationEntity
import io.cybezo.core.user.data.RelationShip
import kotlinx.coroutines.runBlocking

class ContactModule internal constructor() : AbsModule() {
    interface ContactListener {
        fun onContactList(list: List<ContactEntity>, groupList: List<GroupEntity>?)
        fun onContactListener(type: Int, contactEntity: ContactEntity)
    }

    interface OnDataSyncListener {
        fun onContactSyncCallback(syncList: List<FriendsSyncItem>)
        fun onNotShareLocationSyncCallback(
            notShareToMeList: List<ShareLocationUserInfo>,
            shareToMeList: List<Long>
        )
    }


    /**
     * Remark names keyed by uid, filled lazily from contact rows.
     */
    internal val remarkMap: MutableMap<Long, String> = HashMap()

    // Loads the remark from the database when it is not cached yet.
    @Throws(InterruptedException::class)
    fun getRemarkByUid(uid: Long): String? {
        // Only non-null remarks are cached, so a uid with no contact row or no remark is queried
        // again on every call and returns null.
        if (!remarkMap.containsKey(uid)) {
            // runBlocking blocks the calling thread until the DAO query finishes; an interrupt
            // during the wait surfaces as InterruptedException.
            runBlocking {
                val entity = IMMgr.db.contactDao().getUserContactByUserId(uid)
                entity?.remarkName?.let { remarkMap[uid] = it }
            }
        }
        return remarkMap[uid]
    }

    private var onContactListenerMap: MutableList<ContactListener> = mutableListOf()
    private var onContactSyncListenerList: MutableList<OnDataSyncListener> = mutableListOf()


    /**
     * Drops the same geo and profile topics that subTopicByUid subscribes.
     */
    fun unSubTopicByUid(uid: Long) {
        unSubGeoTopicByUid(uid)
        unSubProfileTopicByUid(uid)
    }

    private fun unSubGeoTopicByUid(uid: Long) {
        val friendGeoTopic = MQTTTopic.getTopicFriendGeo(uid)
        IMMgr.msgHub.unSubTopic(friendGeoTopic)
    }

    private fun unSubProfileTopicByUid(uid: Long) {
        IMMgr.msgHub.unSubTopic(MQTTTopic.getTopicFriendProfiles(uid))
    }

    fun subTopicByUids(uids: List<Long>) {
        // An empty list returns early, so msgHub never receives an empty topic list.
        if (uids.isEmpty()) {
            return
        }
        // All topics go out in one subTopic call; each uid adds its geo topic plus every profile
        // topic, so 3 uids give 3 geo topics and three sets of profile topics.
        IMMgr.msgHub.subTopic(ArrayList<String>().apply {
            uids.forEach {
                add(MQTTTopic.getTopicFriendGeo(it))
                addAll(MQTTTopic.getTopicFriendProfiles(it))
            }
        })
    }


    fun unSubTopicByUids(uids: List<Long>) {
        if (uids.isEmpty()) {
            return
        }
        // Builds the same topic list as subTopicByUids so that a batch subscribe can be undone.
        IMMgr.msgHub.unSubTopic(ArrayList<String>().apply {
            uids.forEach {
                add(MQTTTopic.getTopicFriendGeo(it))
                addAll(MQTTTopic.getTopicFriendProfiles(it))
            }
        })
    }

    fun subTopicByUid(uid: Long) {
        subGeoTopicByUid(uid)
        subProfileTopicByUid(uid)
    }

    fun subTopicByGroup(groupId: Long) {
        IMMgr.msgHub.subTopic(MQTTTopic.GroupTopicMessage(groupId))
    }

    fun unSubTopicByGroup(groupId: Long) {
        IMMgr.msgHub.unSubTopic(MQTTTopic.GroupTopicMessage(groupId))
    }

    private fun subGeoTopicByUid(uid: Long) {
        val friendGeoTopic = MQTTTopic.getTopicFriendGeo(uid)
        IMMgr.msgHub.subTopic(friendGeoTopic)
    }

    private fun subProfileTopicByUid(uid: Long) {
        IMMgr.msgHub.subTopic(MQTTTopic.getTopicFriendProfiles(uid))
    }

    suspend fun updateContactInfo(
        userid: Long,
        avatar: String?,
        name: String?,
        remarkName: String?
    ) {
        IMMgr.db.contactDao().updateContactInfo(userid, avatar, name, remarkName)
        val entity = IMMgr.db.contactDao().getUserContactByUserId(userid)
        // The row is re-read after the update so listeners receive the stored values; if no row
        // exists for userid, no listener is notified.
        onContactListenerMap.forEach {
            entity?.let { it1 ->
                it.onContactListener(
                    NotifyType.FRIEND_INFO_UPDATE.type, it1
                )
            }
        }
    }

    suspend fun getLocalLocationData(uid: Long): UserLocationEntity? {
        return IMMgr.db.userLocationDao().getUserLocationByUserId(uid)
    }

    suspend fun updateRelation(relation: Int, userId: Long) {
        IMMgr.db.contactDao().updateRelation(relation, userId)
    }

    suspend fun getCoupleRelation(): ContactEntity? {
        return IMMgr.db.contactDao().getCoupleRelation(RelationShip.Couple.value)
    }

    suspend fun getRelationShipList(): List<ContactEntity>? {
        return IMMgr.db.contactDao().getRelationShipList()
    }

    suspend fun updateRelationShip(
        relationship: RelationShip,
        userId: Long
    ) {
        // The single id is wrapped so it goes through the same batch DAO update as the list
        // overload.
        val list = mutableListOf(userId)
        IMMgr.db.contactDao().updateRelationShip(relationship.value, list.toLongArray())
    }

    suspend fun updateRelationShip(
        relationship: RelationShip,
        userIds: List<Long>
    ) {
        IMMgr.db.contactDao().updateRelationShip(relationship.value, userIds.toLongArray())
    }


    suspend fun resetAttRelationShip() {
        IMMgr.db.contactDao().resetAttRelationShip()
    }

    suspend fun getTempFenceByUserId(userId: Long): Boolean {
        return IMMgr.db.contactDao().getTempFence(userId)
    }

    suspend fun updateTemFenceByUserId(isSet: Boolean, userId: Long) {
        IMMgr.db.contactDao().updateTempFence(isSet, userId)
    }

    suspend fun getOfflineInviteTime(userId: Long): Long {
        return IMMgr.db.contactDao().getOfflineInviteTime(userId)
    }

    suspend fun updateOfflineInviteTime(time: Long, userId: Long) {
        return IMMgr.db.contactDao().updateOfflineInviteTime(time, userId)
    }

    suspend fun getNotLocationInviteTime(userId: Long): Long {
        return IMMgr.db.contactDao().getNotLocationInviteTime(userId)
    }

    suspend fun updateNotLocationInviteTime(time: Long, userId: Long) {
        return IMMgr.db.contactDao().updateNotLocationInviteTime(time, userId)
    }

    suspend fun updateStar(isStar: Boolean, userId: Long) {
        // The star flag is stored as 1 or 0.
        return IMMgr.db.contactDao().updateStar(if (isStar) 1 else 0, userId)
    }

    suspend fun isThereStar(): Boolean {
        // Any row returned by the DAO counts as a star being present.
        return IMMgr.db.contactDao().isThereStar() != null
    }

    fun addContactListener(lifecycleOwner: LifecycleOwner, onContactListener: ContactListener) {
        // On onDestroy the listener is removed and the observer detaches itself, so neither
        // outlives the owner.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onContactListenerMap.remove(onContactListener)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
        // Each registration gets its own observer, so a listener added twice is added twice and
        // each onDestroy removes one occurrence.
        onContactListenerMap.add (onContactListener)
    }

    fun addDataSyncListener(lifecycleOwner: LifecycleOwner, listener: OnDataSyncListener) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onContactSyncListenerList.remove(listener)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
        onContactSyncListenerList.add(listener)
    }
}
