package io.telnonor.lite.im.module

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyExtTagCategory
import io.telnonor.lite.im.conn.data.NotifyExtTagParent
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.model.SearchGroupMemberInfo
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore

class GroupModule : AbsModule() {
    interface OnMemberChange {
        fun onAdd(contact: ContactEntity)
        fun onRemove(uid: Long)
        fun onLabelChange(
            type: Int,
            groupId: Long,
            uid: Long?,
            tagData: NotifyExtTagCategory,
            tagParent: NotifyExtTagParent
        )
    }

    private suspend fun updateGroupData(groupInfo: GroupRet.GroupInfoResult) {
        var m = IMMgr.db.groupDao().getGroupById(groupInfo.groupId);
        // A group not yet stored is inserted and the method returns, so session name and avatar
        // are updated only for groups that already existed.
        if (m == null) {
            m = GroupRet.createBySGroupEntity(groupInfo, null, null, null)
            insertGroup(m)
            return
        } else {
            m.userCount = groupInfo.userCount
            m.groupAvatar = groupInfo.groupAvatar
            m.groupName = groupInfo.groupName ?: ""
            m.customAvatar = groupInfo.customAvatar
            m.ownerId = groupInfo.ownerId
            m.autoPlayVoice = groupInfo.permissionConfig?.autoPlayVoice ?: false
            // Coordinates are copied only when above zero, so a null, zero or negative incoming
            // value keeps the stored one. The same applies to longitude below.
            if ((groupInfo.latitude ?: 0.0) > 0.0) {
                m.latitude = groupInfo.latitude
            }
            if ((groupInfo.longitude ?: 0.0) > 0.0) {
                m.longitude = groupInfo.longitude
            }
            // A null addressData or dissolution leaves the stored value, unlike the fields above,
            // which are always overwritten.
            if (groupInfo.addressData != null) {
                m.addressDataJson = Gson().toJson(groupInfo.addressData)
            }
            if (groupInfo.dissolution != null) {
                m.dissolution = groupInfo.dissolution ?: false
            }
            IMMgr.db.groupDao().updateGroup(m)
        }
        // Modules are looked up by their Kotlin class in the IMMgr registry
        val sessionModuleClass = SessionModule::class
        // This throws after the group row has already been saved, so a missing SessionModule
        // leaves the database updated but the session unchanged.
        if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
            CTLog.e("GETModule", "no module:$sessionModuleClass")
            throw RuntimeException("no module:$sessionModuleClass reg")
        }
        val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
        sessionModule.updateSessionName(m.groupId, m.groupName ?: "")
        if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
            CTLog.e("GETModule", "no module:$sessionModuleClass")
            throw RuntimeException("no module:$sessionModuleClass reg")
        }
        val avatarSessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
        avatarSessionModule.updateSessionAvatarUrl(m.groupId, m.customAvatar ?: "")
    }

    private suspend fun removeMemberLocation(groupMembersList: List<GroupMembers>) {
        for (user in groupMembersList) {
            onMemberChange?.forEach { it.onRemove(user.userId) }
        }
    }


    private suspend fun addMemberLocation(groupMembersList: List<GroupMembers>) {
        // Returning here avoids the ContactModule lookup, which would throw if the module were not
        // registered.
        if (groupMembersList.isEmpty()) return
        val contactModuleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
            CTLog.e("GETModule", "no module:$contactModuleClass")
            throw RuntimeException("no module:$contactModuleClass reg")
        }
        val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
        // Keyed by uid, so duplicate members collapse and members with no stored contact are
        // skipped. Profiles are refreshed before listeners get onAdd.
        val contactMap = mutableMapOf<Long, ContactEntity>()
        for (members in groupMembersList) {
            val contact = contactModule.getContactById(members.userId)
            if (contact != null) {
                contactMap[contact.uid] = contact
            }
        }
        contactModule.updateUserProfile(contactMap.keys.toList())
        for (item in contactMap.values) {
            onMemberChange?.forEach { it.onAdd(item) }
        }
    }


    private val onMemberChange: MutableList<OnMemberChange> = mutableListOf()

    /**
     * The uid is read once when the module is built. Keys look like "<base>_<uid>_<groupId>", and
     * the stored flag defaults to true.
     */
    private val GROUP_MAP_ANIMATION_KEY = "io.telnonor.group.map.animation" + "_" + UserCenter.currUid
    fun isShowGroupMapAnimation(groupId: Long): Boolean {
        return UTSPStore.getBoolean("${GROUP_MAP_ANIMATION_KEY}_${groupId}", true)
    }

    fun setShowGroupMapAnimation(groupId: Long, isShow: Boolean) {
        UTSPStore.put("${GROUP_MAP_ANIMATION_KEY}_${groupId}", isShow)
    }

    suspend fun getGroupById(groupId: Long): GroupEntity? {
        return IMMgr.db.groupDao().getGroupById(groupId)
    }


    suspend fun getGroupBySessionId(sessionId: String): GroupEntity? {
        return IMMgr.db.groupDao().getGroupBySessionId(sessionId)
    }

    suspend fun searchGroupNameOrGroupMemberName(name: String): List<SearchGroupMemberInfo> {
        val groupList = IMMgr.db.groupDao().searchGroupByName(name = name)
        val groupMember = IMMgr.db.groupDao().getSearchGroupMemberList(name = name)
        val resultMemberMap = mutableMapOf<Long, SearchGroupMemberInfo>()
        val finalList = mutableListOf<SearchGroupMemberInfo>()
        groupList?.forEach {
            finalList.add(SearchGroupMemberInfo(it, null))
        }
        groupMember?.let { finalList.addAll(it) }
        // Keyed by groupId, so a later member match replaces the name-only entry for the same
        // group while keeping its first position. Items without a groupEntity are dropped.
        for (item in finalList) {
            item.groupEntity?.let { group ->
                resultMemberMap[group.groupId] = item
            }
        }
        return resultMemberMap.values.toList()
    }

    suspend fun insertGroup(groupEntity: GroupEntity) {
        IMMgr.db.groupDao().insertGroup(groupEntity)
    }

    suspend fun getGroupList(): List<GroupEntity>? {
        return IMMgr.db.groupDao().getGroupList()
    }

    fun addMemberChangeListener(
        lifecycleOwner: LifecycleOwner,
        onMemberChangeListener: OnMemberChange
    ) {
        // The listener stays registered until the owner is destroyed, then is removed together
        // with this observer.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onMemberChange.remove(onMemberChangeListener)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
        onMemberChange.add(onMemberChangeListener)
    }
}
