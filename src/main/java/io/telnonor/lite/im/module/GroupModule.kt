/*
 * Keeps the local database copy of groups, their members and their sessions in step with the
 * server and with pushed notices, and wraps the group-related server calls. onStart subscribes to
 * the message hub flow, and onNotifyReceive decodes group-user-change notices with Gson. It
 * dispatches them by sysMsgType to database updates, each run in its own coroutine on
 * lifecycleScope. Listeners added through addMemberChangeListener share the onMemberChange list
 * and hear about members added, removed or relabelled. The sync methods split server members into
 * deleted and live, then write member, contact, group and session rows. SessionModule and
 * ContactModule are looked up in IMMgr.moduleMap, and a missing registration throws.
 */
package io.telnonor.lite.im.module

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.NotifyExtDataGroupUser
import io.telnonor.lite.im.conn.data.NotifyExtTagCategory
import io.telnonor.lite.im.conn.data.NotifyExtTagParent
import io.telnonor.lite.im.conn.data.NotifyGroupChangData
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.resp.GroupSysMsgType
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupStatus
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.model.SearchGroupMemberInfo
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.UTSPStore
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.im.msghub.db.entity.GroupUserStatus
import io.telnonor.lite.im.conn.UTIMRepo
import io.cybezo.core.net.http.ApiResult
import io.telnonor.lite.im.conn.data.SuccessRet
import java.util.HashMap
import io.telnonor.lite.im.conn.data.GroupJoinRequestItem

/**
 * lifecycleScope is used here without a receiver, so AbsModule is a LifecycleOwner. Every
 * coroutine this class launches itself is cancelled with that lifecycle.
 */
class GroupModule(context: Context) : AbsModule(context) {

    /**
     * UserCenter.currUid is read once, when the module is constructed, so this key belongs to
     * whichever user was signed in at that moment. syncGroupList reads and writes it as the group
     * list timestamp.
     */
    private val GROUP_LIST_SYNC_TIME_KEY =
        "io.telnonor.group.sync.time.v2_" + UserCenter.currUid
    /**
     * Prefix for per-group boolean flags. The full key appends "_" and the group id, so for uid 7
     * and group 42 the key ends in "_7_42".
     */
    private val GROUP_MAP_ANIMATION_KEY =
        "io.telnonor.group.map.animation_" + UserCenter.currUid

    /**
     * Callback set for member changes. onAdd is fired from addMemberLocation, onRemove from
     * removeMemberLocation, and onLabelChange from the label branches of onNotifyReceive.
     */
    interface OnMemberChange {
        fun onAdd(contact: ContactEntity)
        fun onRemove(uid: Long)
        /**
         * type receives the notice's sysMsgType. uid and tagData are filled only for per-member
         * label set or loss. tagParent is filled only when a whole-group label is opened or
         * updated. The close notice passes null for every optional argument.
         */
        fun onLabelChange(type: Int, groupId: Long, uid: Long?, tagData: NotifyExtTagCategory?, tagParent: NotifyExtTagParent?)
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Listeners are added by addMemberChangeListener and dropped when their owner is destroyed.
     * The notification coroutines iterate this list.
     */
    private val onMemberChange: MutableList<OnMemberChange> = mutableListOf()

    /**
     * Each onStart call starts a further collector on the hub flow, so repeated starts without
     * cancelling the scope would handle every message more than once.
     */
    override fun onStart() {
        super.onStart()

        // Only messages with a top-level data member get through. onNotifyReceive then treats that
        // member as a JSON object, and an exception thrown there propagates out of onEach and ends
        // this collection.
        IMMgr.msgHub.msgFlow()
            .filter { it.has("data") }
            .onEach { onNotifyReceive(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * Messages whose data object has no contentType are ignored, as are content types other than
     * the two checked here. Each handled case launches its own coroutine and returns at once, so
     * two notices for the same group can interleave at their suspension points.
     */
    private fun onNotifyReceive(msg: JsonObject) {
        if (!msg["data"].asJsonObject.has("contentType")) {
            return
        }
        val dataContentType = msg["data"].asJsonObject.get("contentType").asInt
        if (dataContentType == NotifyType.WITHDRAW_SPECIAL_MSG.type) {
            lifecycleScope.launch {
                handleWithdrawSpecialMsg(msg)
            }
        } else if (dataContentType == NotifyType.GROUP_USER_INFO_CHANGE.type) {
            // The anonymous TypeToken subclass keeps the nested generic arguments, which Gson
            // could not recover from a plain class reference because of type erasure.
            val groupUsersBean: NotifyDataModel<NotifyGroupChangData<NotifyExtDataGroupUser>> =
                Gson().fromJson(
                    msg["data"].asJsonObject,
                    object : TypeToken<NotifyDataModel<NotifyGroupChangData<NotifyExtDataGroupUser>>>() {}.type
                )
            // sysMsgType values not listed below fall through without any action.
            when (groupUsersBean.content.sysMsgType) {
                // An add-or-quit notice is acted on only when extData carries at least one user; a
                // null extData or an empty users list skips it.
                GroupSysMsgType.ADD_OR_QUIT_GROUP.type -> {
                    if (!groupUsersBean.content.extData?.users.isNullOrEmpty()) {
                        lifecycleScope.launch {
                            applyGroupChange(groupUsersBean.content)
                        }
                    }
                }
                // These three notice types share the same handling. updateGroupData copies
                // groupInfo onto the stored row and refreshes the session name and avatar.
                GroupSysMsgType.CHANGE_GROUP_AVATAR.type,
                GroupSysMsgType.GROUP_AVATAR_BANNED.type,
                GroupSysMsgType.CHANGE_GROUP.type -> {
                    lifecycleScope.launch {
                        updateGroupData(groupUsersBean.content.groupInfo)
                    }
                }
                // The notice is dropped when operator is null; otherwise the same operator value
                // is passed as both operatorId and userId.
                GroupSysMsgType.CHANGE_GROUP_MEMBERS.type -> {
                    groupUsersBean.content.operator?.let { operator ->
                        lifecycleScope.launch {
                            changeGroupMembers(
                                groupUsersBean.content,
                                operatorId = operator,
                                userId = operator,
                                module = this@GroupModule
                            )
                        }
                    }
                }
                // Listeners first receive onRemove for every stored member. The group is then
                // marked BANNED and its contract flag is cleared with the current time, while the
                // member rows stay in place.
                GroupSysMsgType.GROUP_BANNED.type -> {
                    lifecycleScope.launch {
                        val groupId = groupUsersBean.content.groupInfo.groupId
                        getGroupMembers(groupId)?.let { list -> removeMemberLocation(list) }
                        IMMgr.db.groupDao().apply {
                            updateGroupStatus(
                                groupId = groupId,
                                groupStatus = GroupStatus.BANNED.status
                            )
                            saveGroupContractById(
                                groupId = groupId,
                                contract = false,
                                changeTime = System.currentTimeMillis()
                            )
                        }
                    }
                }
                GroupSysMsgType.REMOVE_GROUP_MEMBERS.type -> {
                    lifecycleScope.launch {
                        removeGroupMembers(
                            data = groupUsersBean.content,
                            module = this@GroupModule
                        )
                    }
                }
                // The member list is read before deleteGroupMembers runs. If the order were
                // swapped, nothing would be left to report through onRemove. The group row is kept
                // and flagged as dissolved rather than deleted.
                GroupSysMsgType.DISBAND_GROUP.type -> {
                    lifecycleScope.launch {
                        val groupId = groupUsersBean.content.groupInfo.groupId
                        getGroupMembers(groupId)?.let { list -> removeMemberLocation(list) }
                        IMMgr.db.groupMembersDao().deleteGroupMembers(groupId)
                        IMMgr.db.groupDao().apply {
                            updateGroupDissolution(groupId = groupId, dissolution = true)
                            saveGroupContractById(
                                groupId = groupId,
                                contract = false,
                                changeTime = System.currentTimeMillis()
                            )
                        }
                    }
                }
                // The open, close and update label notices all clear every member label of the
                // group before notifying. Open and update pass extData.tagCategory in the
                // tagParent slot; close passes null.
                GroupSysMsgType.OPEN_GROUP_LABEL.type -> {
                    lifecycleScope.launch {
                        cancelAllMemberLabelByGroupId(groupUsersBean.content.groupInfo.groupId)
                        onMemberChange.forEach {
                            it.onLabelChange(
                                groupUsersBean.content.sysMsgType,
                                groupUsersBean.content.groupInfo.groupId,
                                null,
                                null,
                                groupUsersBean.content.extData?.tagCategory
                            )
                        }
                    }
                }
                GroupSysMsgType.CLOSE_GROUP_LABEL.type -> {
                    lifecycleScope.launch {
                        cancelAllMemberLabelByGroupId(groupUsersBean.content.groupInfo.groupId)
                        onMemberChange.forEach {
                            it.onLabelChange(
                                groupUsersBean.content.sysMsgType,
                                groupUsersBean.content.groupInfo.groupId,
                                null,
                                null,
                                null
                            )
                        }
                    }
                }
                GroupSysMsgType.UPDATE_GROUP_LABEL.type -> {
                    lifecycleScope.launch {
                        cancelAllMemberLabelByGroupId(groupUsersBean.content.groupInfo.groupId)
                        onMemberChange.forEach {
                            it.onLabelChange(
                                groupUsersBean.content.sysMsgType,
                                groupUsersBean.content.groupInfo.groupId,
                                null,
                                null,
                                groupUsersBean.content.extData?.tagCategory
                            )
                        }
                    }
                }
                // The label fields are written to the operator's member row; if operator is null
                // the update targets uid 0. Listeners receive the operator uid and extData.tag as
                // tagData.
                GroupSysMsgType.SETTING_GROUP_LABEL.type -> {
                    lifecycleScope.launch {
                        updateGroupLabelToDb(
                            groupUsersBean.content.groupInfo.groupId,
                            uid = groupUsersBean.content.operator?.userId ?: 0L,
                            labelCategoryId = groupUsersBean.content.extData?.tag?.categoryId,
                            labelId = groupUsersBean.content.extData?.tag?.tagId,
                            labelContent = groupUsersBean.content.extData?.tag?.tagName,
                            labelColor = groupUsersBean.content.extData?.tag?.color,
                            labelEmotion = groupUsersBean.content.extData?.tag?.icon
                        )
                        onMemberChange.forEach {
                            it.onLabelChange(
                                groupUsersBean.content.sysMsgType,
                                groupUsersBean.content.groupInfo.groupId,
                                groupUsersBean.content.operator?.userId,
                                groupUsersBean.content.extData?.tag,
                                null
                            )
                        }
                    }
                }
                // Writing all-null label fields clears only this one member's label. The clearing
                // for the whole group is done instead by cancelAllMemberLabelByGroupId.
                GroupSysMsgType.LOSE_PERSONAL_GROUP_LABEL.type -> {
                    lifecycleScope.launch {
                        updateGroupLabelToDb(
                            groupUsersBean.content.groupInfo.groupId,
                            uid = groupUsersBean.content.operator?.userId ?: 0L,
                            labelCategoryId = null,
                            labelId = null,
                            labelContent = null,
                            labelColor = null,
                            labelEmotion = null
                        )
                        onMemberChange.forEach {
                            it.onLabelChange(
                                groupUsersBean.content.sysMsgType,
                                groupUsersBean.content.groupInfo.groupId,
                                groupUsersBean.content.operator?.userId,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    // ---- GroupModule.2.kt ----

    internal suspend fun updateGroupData(groupInfo: GroupRet.GroupInfoResult) {
        // When no local row exists, a new entity is built from groupInfo with null mute, location
        // and time arguments and then inserted. In that case the method returns before the session
        // name and avatar are touched.
        var m = IMMgr.db.groupDao().getGroupById(groupInfo.groupId);
        if (m == null) {
            m = GroupRet.createBySGroupEntity(groupInfo, null, null, null)
            insertGroup(m)
            return
        } else {
            // A null groupName is stored as an empty string, and a missing permissionConfig turns
            // autoPlayVoice off.
            m.userCount = groupInfo.userCount
            m.groupAvatar = groupInfo.groupAvatar
            m.groupName = groupInfo.groupName ?: ""
            m.customAvatar = groupInfo.customAvatar
            m.ownerId = groupInfo.ownerId
            m.autoPlayVoice = groupInfo.permissionConfig?.autoPlayVoice ?: false
            // Coordinates are copied only when non-zero, so a null or zero incoming
            // value keeps the stored one. The same applies to longitude below.
            if ((groupInfo.latitude ?: 0.0) != 0.0) {
                m.latitude = groupInfo.latitude
            }
            if ((groupInfo.longitude ?: 0.0) != 0.0) {
                m.longitude = groupInfo.longitude
            }
            // addressData and dissolution overwrite the stored values only when the notice carries
            // them; null leaves the saved value as it is.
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
        // A missing SessionModule throws after the group row has already been written, so the
        // database change stays while the session update does not happen.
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
        // The session avatar URL is taken from customAvatar, not from the groupAvatar list, and a
        // null customAvatar becomes an empty string.
        avatarSessionModule.updateSessionAvatarUrl(m.groupId, m.customAvatar ?: "")
    }

    /**
     * Every registered listener gets onRemove once for each member, in list order. No database row
     * is changed here.
     */
    internal suspend fun removeMemberLocation(groupMembersList: List<GroupMembers>) {
        for (user in groupMembersList) {
            onMemberChange?.forEach { it.onRemove(user.userId) }
        }
    }

    /**
     * An empty list returns before ContactModule is looked up. Members without a local contact are
     * skipped, and the map keyed by uid collapses duplicates. For example, members [5, 5, 9] with
     * no contact for 9 give one profile refresh for uid 5 and one onAdd per listener.
     */
    internal suspend fun addMemberLocation(groupMembersList: List<GroupMembers>) {
        if (groupMembersList.isEmpty()) return
        val contactModuleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
            CTLog.e("GETModule", "no module:$contactModuleClass")
            throw RuntimeException("no module:$contactModuleClass reg")
        }
        val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
        val contactMap = mutableMapOf<Long, ContactEntity>()
        for (members in groupMembersList) {
            val contact = contactModule.getContactById(members.userId)
            if (contact != null) {
                contactMap[contact.uid] = contact
            }
        }
        // Profiles are refreshed for the contacts that were found before the listeners are told
        // about them.
        contactModule.updateUserProfile(contactMap.keys.toList())
        for (item in contactMap.values) {
            onMemberChange?.forEach { it.onAdd(item) }
        }
    }
    /**
     * The flag defaults to true for a group that has never been stored; quitGroup sets it back to
     * true after a successful quit.
     */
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

    /**
     * Matches on group names become entries with no member part, and member-name matches are
     * appended after them. The map keeps one entry per groupId: a later entry replaces an earlier
     * one but keeps the first position, because mutableMapOf preserves insertion order. So a group
     * hit by both searches returns its member match in the group-name position. Entries without a
     * groupEntity are dropped.
     */
    suspend fun searchGroupNameOrGroupMemberName(name: String): List<SearchGroupMemberInfo> {
        val groupList = IMMgr.db.groupDao().searchGroupByName(name = name)
        val groupMember = IMMgr.db.groupDao().getSearchGroupMemberList(nickname = name)
        val resultMemberMap = mutableMapOf<Long, SearchGroupMemberInfo>()
        val finalList = mutableListOf<SearchGroupMemberInfo>()
        groupList?.forEach {
            finalList.add(SearchGroupMemberInfo(it, null))
        }
        groupMember?.let { finalList.addAll(it) }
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

    /**
     * The observer removes both the listener and itself on the owner's onDestroy, so the listener
     * cannot outlive its owner. Registering the same listener twice adds it twice, and it is then
     * called twice per event.
     */
    fun addMemberChangeListener(
        lifecycleOwner: LifecycleOwner,
        onMemberChangeListener: OnMemberChange
    ) {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onMemberChange.remove(onMemberChangeListener)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
        onMemberChange.add(onMemberChangeListener)
    }

    // ---- GroupModule.3.kt ----

    suspend fun updateGroupPermission(
        groupId: Long,
        groupName: String? = null,
        isMute: Boolean? = null,
        isOpenLocation: Boolean? = null,
        isAutoPlayVoice: Boolean? = null,
        avatar: String? = null,
        groupAvatar: List<GroupAvatarEntity>? = null
    ) {
        // The method does nothing when the group is not stored locally. A null argument keeps the
        // stored value. An empty groupName or avatar string is still written to the group row, but
        // it is not pushed to the session because of the isNullOrEmpty checks below.
        val updateGroup = getGroupById(groupId) ?: return
        updateGroup.groupName = groupName ?: updateGroup.groupName
        updateGroup.isMute = isMute ?: updateGroup.isMute
        updateGroup.isOpenLocation = isOpenLocation ?: updateGroup.isOpenLocation
        updateGroup.groupAvatar = groupAvatar ?: updateGroup.groupAvatar
        updateGroup.customAvatar = avatar ?: updateGroup.customAvatar
        // autoPlayVoice changes only for a non-null argument; apply receives the Boolean as this.
        isAutoPlayVoice?.apply {
            updateGroup.autoPlayVoice = this
        }
        IMMgr.db.groupDao().insertGroup(updateGroup)
        // The mute and location choices are mirrored onto the current user's own member row,
        // whichever row that is in the group.
        updateGroupMemberOpenLocation(
            groupId,
            UserCenter.currUid,
            isMute,
            isOpenLocation
        )
        if (!groupName.isNullOrEmpty()) {
            // Look up the registered SessionModule; a missing registration is fatal
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
            sessionModule.updateSessionName(groupId, groupName)
        }
        if (!avatar.isNullOrEmpty()) {
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
            sessionModule
                .updateSessionAvatarUrl(
                    groupId,
                    avatar
                )
        }
    }

    suspend fun getGroupMemberInfoByUserId(
        groupId: Long,
        userId: Long
    ): GroupMembers? {
        return IMMgr.db.groupMembersDao().getGroupMemberInfoByUserId(groupId, userId)
    }

    private suspend fun updateGroupMemberOpenLocation(
        groupId: Long,
        userId: Long,
        isMute: Boolean? = null,
        isOpenLocation: Boolean? = null
    ) {
        // The method does nothing when the member row is missing. Only non-null flags are changed,
        // and the row is saved back as a one-element list.
        val groupMember =     IMMgr.db.groupMembersDao().getGroupMemberInfoByUserId(groupId, userId) ?: return
        isMute?.let { groupMember.isMute = it }
        isOpenLocation?.let { groupMember.isOpenLocation = it }
        IMMgr.db.groupMembersDao().insertGroupMembers(listOf(groupMember))
    }

    /**
     * With isDeleteMessage true, the member and group rows are deleted, and then the session is
     * removed through SessionModule.deleteConv. If no session exists, it returns after the
     * deletes. With false, every row is kept, and the group is marked QUIT_GROUP and removed from
     * the contract list with the current time.
     */
    suspend fun quitGroupDB(groupId: Long, isDeleteMessage: Boolean = true) {
        if (isDeleteMessage) {
            // 删除群组相关数据
            IMMgr.db.groupMembersDao()
                .deleteGroupMembersByGroupId(groupId)
            IMMgr.db.groupDao().deleteGroupById(groupId)

            // 删除对应的Session
            val groupSession = IMMgr.db.sessionDao().getGroupSessionByGroupId(groupId) ?: return
            val moduleClass = SessionModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
            sessionModule.deleteConv(groupSession.sessionId)
        } else {
            // 更新群组用户状态
            IMMgr.db.groupDao().updateGroupUserStatus(groupId, GroupUserStatus.QUIT_GROUP.status)
            IMMgr.db.groupDao()
                .saveGroupContractById(groupId, false ,System.currentTimeMillis())
        }
    }

    // ---- GroupModule.4.kt ----
    /**
     * Loads a group's details from the server, refreshes its members in the local
     * database, and stores the combined group entity.
     */

    suspend fun getGroupInfo(groupId: Long): GroupEntity? {
        // A group that is already stored is returned with no request made. The server is asked
        // only when no local row exists.
        getGroupById(groupId = groupId)?.let {
            return it
        }
        // timestamp 0 is the same value syncGroupInfo sends when isFullyUpdated is true.
        val result = UTIMRepo.api.getGroupInfoDetail(
            mapOf(
                "groupId" to groupId,
                "timestamp" to 0L
            )
        )

        when (result) {
            is ApiResult.Success -> {
                val data = result.data
                // All member rows of the returned group are deleted first, so afterwards the
                // stored members are exactly the users not flagged as deleted.
                IMMgr.db.groupMembersDao().deleteGroupMembers(data.groupId)
                val groupUserList = arrayListOf<GroupRet.GroupUserDetails>()
                val removeUserList = arrayListOf<Long>()

                data.groupUsers?.let { list ->
                    list.forEach {
                        if (it.deleted == true) {
                            removeUserList.add(it.userId)
                        } else {
                            groupUserList.add(it)
                        }
                    }
                }

                if (removeUserList.isNotEmpty()) {
                    IMMgr.db.groupMembersDao().deleteGroupMembersByUserId(
                        groupId,
                        removeUserList
                    )
                }

                // When there are no live users the save counts as done. The creation time passed
                // to the entity is then the current time, and it becomes 0 only if
                // insertGroupMembers reports false.
                val result = if (groupUserList.isNotEmpty()) {
                    insertGroupMembers(groupId, groupUserList)
                } else true

                val entity = GroupRet.createBySGroupEntity(
                    data,
                    data.permissionConfig?.mute,
                    data.permissionConfig?.openLocation,
                    if (result) System.currentTimeMillis() else 0L
                )
                // The fields below overwrite what createBySGroupEntity set. Permission flags
                // default to false when permissionConfig is missing.
                entity.autoPlayVoice = data.permissionConfig?.autoPlayVoice == true
                entity.isMute = data.permissionConfig?.mute == true
                entity.isOpenLocation = data.permissionConfig?.openLocation == true
                entity.groupAvatar = data.groupAvatar
                entity.groupName = data.groupName
                entity.groupStatus = data.groupStatus ?: 0
                entity.userCount = data.userCount
                entity.groupUserStatus = data.groupUserStatus ?: 0
                entity.dissolution = data.dissolution == true
                // syncTime 0 makes the next syncGroupInfo call for this group send timestamp 0 and
                // fetch the full member list.
                entity.syncTime = 0L
                entity.customAvatar = data.customAvatar
                // A null noticeData is serialised by Gson as the text "null".
                entity.groupNotice = Gson().toJson(data.noticeData)
                entity.latitude = data.latitude
                entity.longitude = data.longitude
                data.addressData?.let { entity.addressDataJson = Gson().toJson(it) }
                insertGroup(entity)

                // The row is re-read, so the caller gets what the database actually stored.
                return getGroupById(groupId = groupId)
            }
            else -> return null
        }
    }

    // ---- GroupModule.5.kt ----
    // This file shows part of the GroupModule class. It holds the coroutine
    // that syncs one group's details, its members and its session from the server.
    // Members used here, declared in other parts of the class:
    //   suspend fun getGroupById(groupId: Long): GroupEntity?
    //   suspend fun insertGroup(groupEntity: GroupEntity)
    //   suspend fun insertGroupMembers(groupId: Long, list: ArrayList<GroupRet.GroupUserDetails>): Boolean

    /**
     * 群聊同步接口拉信息。
     * @param isFullyUpdated 为 true 时忽略本地同步时间，拉取完整群信息
     */
    suspend fun syncGroupInfo(
        groupId: Long,
        isFullyUpdated: Boolean?
    ): ApiResult<GroupRet.GroupInfoResult> {
        // The request normally carries the stored syncTime. It carries 0 when a full update is
        // requested or when the group is not stored. For example, a group last synced at 1000
        // sends timestamp 1000.
        val localSyncTime = if (isFullyUpdated == true) {
            0L
        } else {
            getGroupById(groupId)?.syncTime ?: 0L
        }
        val requestData = mapOf(
            "groupId" to groupId,
            "timestamp" to localSyncTime
        )
        val networkResult = UTIMRepo.api.getGroupInfoDetail(requestData)

        if (networkResult is ApiResult.Success) {
            val remoteData = networkResult.data
            val newSyncTime = System.currentTimeMillis()
            // Users flagged as deleted are gathered by id and removed below; all others are
            // inserted or updated.
            val listGroupUserDetails = arrayListOf<GroupRet.GroupUserDetails>()
            val listGroupUserHas = arrayListOf<Long>()
            remoteData.groupUsers?.let {
                for (group in it) {
                    if (group.deleted == true) {
                        listGroupUserHas.add(group.userId)
                    } else {
                        listGroupUserDetails.add(group)
                    }
                }
            }

            val groupPermission = remoteData.permissionConfig

            if (listGroupUserHas.isNotEmpty()) {
                IMMgr.db.groupMembersDao()
                    .deleteGroupMembersByUserId(groupId, listGroupUserHas)
            }

            // The sync time advances only when live users were saved. If a response has no live
            // users and the local syncTime is 1000, the group keeps 1000, and the next call sends
            // the same timestamp again.
            val mIsUpdatedNewest = if (listGroupUserDetails.isNotEmpty()) {
                if (insertGroupMembers(
                        groupId,
                        listGroupUserDetails
                    )
                ) newSyncTime else localSyncTime
            } else {
                localSyncTime
            }

            // Each live user's membership status is copied onto their contact row; a missing
            // userMember stores false and expire time 0.
            if (listGroupUserDetails.isNotEmpty()) {
                listGroupUserDetails.forEach { groupUser ->
                    IMMgr.db.contactDao().updateUserMemberStatus(
                        groupUser.userId,
                        groupUser.userMember?.member ?: false,
                        groupUser.userMember?.expireTime ?: 0L
                    )
                }
            }

            // An existing row is reused so that columns not set below keep their stored values. A
            // new row is built from the response only when none exists.
            val groupEntity = getGroupById(groupId)
            val entity = groupEntity ?: GroupRet.createBySGroupEntity(
                remoteData,
                groupPermission?.mute,
                groupPermission?.openLocation,
                mIsUpdatedNewest
            )

            // Unlike updateGroupData, latitude and longitude are overwritten even when the
            // response has them as null. Address data is kept when the response has none.
            entity.apply {
                autoPlayVoice = groupPermission?.autoPlayVoice ?: false
                isMute = groupPermission?.mute ?: false
                isOpenLocation = groupPermission?.openLocation ?: false
                groupAvatar = remoteData.groupAvatar
                groupName = remoteData.groupName
                groupStatus = remoteData.groupStatus ?: 0
                syncTime = mIsUpdatedNewest
                userCount = remoteData.userCount
                groupStatus = remoteData.groupStatus ?: 0
                groupUserStatus = remoteData.groupUserStatus ?: 0
                dissolution = remoteData.dissolution ?: false
                customAvatar = remoteData.customAvatar
                groupNotice = Gson().toJson(remoteData.noticeData)
                latitude = remoteData.latitude
                longitude = remoteData.longitude
                if (remoteData.addressData != null) {
                    addressDataJson = Gson().toJson(remoteData.addressData)
                }
            }

            insertGroup(entity)

            // The session row, if there is one, mirrors the group's mute flag, avatar list, name
            // and custom avatar. The second also runs only when the first produced a session.
            IMMgr.db.sessionDao().getGroupSessionByGroupId(groupId)?.also {
                it.isMute = entity.isMute
                it.groupAvatar = entity.groupAvatar
                it.name = entity.groupName ?: ""
                it.avatarUrl = entity.customAvatar
            }?.also {
                IMMgr.db.sessionDao().updateSession(it)
            }

            // For each live user whose permissionConfig has openLocation set,
            // ContactModule.getContactById is called. A missing ContactModule throws here, after
            // all the database writes above.
            listGroupUserDetails.forEach {
                val permissionConfig = it.permissionConfig
                if (permissionConfig?.openLocation == true) {
                    val contactModuleClass = ContactModule::class
                    if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                        CTLog.e("GETModule", "no module:$contactModuleClass")
                        throw RuntimeException("no module:$contactModuleClass reg")
                    }
                    val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
                    contactModule.getContactById(it.userId)
                }
            }
        }
        // The network result is returned unchanged; on failure nothing local was written.
        return networkResult
    }

    // ---- GroupModule.6.kt ----
    // Sync time is stored per user id

    /**
     * 群变更需要同时变更db，同时变更Session
     */
    suspend fun syncGroupList() {
        // The timestamp read here is the dataTime saved by the last successful sync for this key.
        val lastGroupId = UTSPStore.getLong(GROUP_LIST_SYNC_TIME_KEY)
        val result = UTIMRepo.api.syncGroupList(mapOf("timestamp" to lastGroupId))
        if (result is ApiResult.Success) {
            // Live groups are rebuilt from the list item and inserted, subscribed and mirrored
            // into their session. Groups flagged deleted go through quitGroupDB with deletion,
            // which removes their rows and session.
            result.data.data.forEach {
                if (!it.deleted) {
                    // createBySyncGroupEntity builds a fresh entity from the list item, and its
                    // address JSON is added afterwards.
                    val groupEntity = GroupRet.createBySyncGroupEntity(it)
                    it.addressData?.let {
                        groupEntity.addressDataJson = Gson().toJson(it)
                    }
                    IMMgr.db.groupDao().insertGroup(groupEntity)
                    // Its live channel (i/g/{gid}) is joined here too: on a first start the list arrives after connecting.
                    IMMgr.getModule<ContactModule>().subTopicByGroup(it.groupId)
                    val groupSessionEntity = IMMgr.db.sessionDao().getGroupSessionByGroupId(it.groupId)
                    if (groupSessionEntity != null) {
                        groupSessionEntity.isMute = groupEntity.isMute
                        groupSessionEntity.groupAvatar = groupEntity.groupAvatar
                        groupSessionEntity.name = groupEntity.groupName ?: ""
                        groupSessionEntity.avatarUrl = groupEntity.customAvatar
                        IMMgr.db.sessionDao().updateSession(groupSessionEntity)
                    }
                } else {
                    quitGroupDB(it.groupId, true)
                }
            }
            // The new dataTime is stored only after every item is processed. A failed call, or an
            // exception in the loop, keeps the old timestamp, so the next sync asks for the same
            // window again.
            UTSPStore.put(GROUP_LIST_SYNC_TIME_KEY, result.data.dataTime)
            return
        }
        CTLog.e(result.toString())
    }

   /**
    * Only non-null flags are sent; for example, mute = true alone sends groupId and mute. A failed
    * call returns before any local change. On success, each flag is applied through its own
    * updateGroupPermission call, and each call re-reads the group row.
    */
   suspend fun updateGroupPermissionByGroupId(
        groupId: Long,
        mute: Boolean? = null,
        openLocation: Boolean? = null,
        autoPlayVoice: Boolean? = null
    ): ApiResult<SuccessRet> {
        val map = HashMap<String, Any>()
        map["groupId"] = groupId
        if (mute != null) {
            map["mute"] = mute
        }
        if (openLocation != null) {
            map["openLocation"] = openLocation
        }
        if (autoPlayVoice != null) {
            map["autoPlayVoice"] = autoPlayVoice
        }
        val result = UTIMRepo.api.updateGroupPermission(map)
        if (result !is ApiResult.Success) {
            return result
        }
        //查询群是否存在
        val groupSessionEntity =
            IMMgr.db.sessionDao().getGroupSessionByGroupId(groupId)
        // The session mute is updated only when a session exists, but the group row and the member
        // row are updated either way.
        if (mute != null) {
            if (groupSessionEntity != null) {
                val moduleClass = SessionModule::class
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
                sessionModule.updateMute(
                    groupSessionEntity.sessionId,
                    mute
                )
            }
            updateGroupPermission(groupId, isMute = mute)
        }
        if (openLocation != null) {
            updateGroupPermission(groupId, isOpenLocation = openLocation)
        }
        // The session's share-location message content is updated only when location sharing is
        // turned on. Turning it off leaves the messages untouched.
        if (groupSessionEntity != null && openLocation == true) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("isShare", true)
            //更新共享定位信息
            IMMgr.db.messageDao().updateShareLocationContent(
                groupSessionEntity.sessionId,
                jsonObject.toString()
            )
        }
        if (autoPlayVoice != null) {
            updateGroupPermission(groupId, isAutoPlayVoice = autoPlayVoice)
        }
        return result
    }

    // ---- GroupModule.7.kt ----
    // Group operations that disband a group, update its settings and location, remove members,
    // join a group and quit a group. Members used here and declared elsewhere in this class:
    //   fun setShowGroupMapAnimation(groupId: Long, isShow: Boolean)
    //   suspend fun getGroupById(groupId: Long): GroupEntity?
    //   suspend fun insertGroup(groupEntity: GroupEntity)
    //   suspend fun quitGroupDB(groupId: Long, isDeleteMessage: Boolean)

    suspend fun groupDisband(groupId: Long): ApiResult<SuccessRet> {
        // Only the server is asked. The DISBAND_GROUP branch of onNotifyReceive is where local
        // rows get marked as dissolved.
        return UTIMRepo.api.groupDelete(mutableMapOf("groupId" to groupId))
    }

    suspend fun updateGroupConfig(
        groupId: Long,
        ownerChange: Boolean? = null,
        openAudit: Boolean? = null
    ): ApiResult<SuccessRet> {

        // The flags are nested under groupConfig. With both arguments null, an empty groupConfig
        // map is still sent.
        val permissionConfig = mutableMapOf<String, Any>()
        val request = mutableMapOf<String, Any>("groupId" to groupId)
        if (ownerChange != null) permissionConfig["ownerChange"] = ownerChange
        if (openAudit != null) permissionConfig["openAudit"] = openAudit
        request["groupConfig"] = permissionConfig

        return UTIMRepo.api.updateGroupConfig(request)
    }

    /**
     * This call goes to the same updateGroupConfig endpoint as updateGroupConfig. Coordinates are
     * always sent, and a null addressData sends an empty map. No local row is changed here.
     */
    suspend fun updateGroupLocation(
        groupId: Long,
        latitude: Double,
        longitude: Double,
        addressData: GroupRet.AddressData?
    ): ApiResult<SuccessRet> {

        val addressDataMap = mutableMapOf<String, Any?>()
        val request = mutableMapOf<String, Any?>("groupId" to groupId)
        if (addressData != null) {
            addressDataMap["country"] = addressData.country
            addressDataMap["province"] = addressData.province
            addressDataMap["city"] = addressData.city
            addressDataMap["district"] = addressData.district
            addressDataMap["street"] = addressData.street
            addressDataMap["plusCode"] = addressData.plusCode
            addressDataMap["placeName"] = addressData.placeName
            addressDataMap["formattedAddress"] = addressData.formattedAddress
        }
        request["latitude"] = latitude
        request["longitude"] = longitude
        request["addressData"] = addressDataMap

        return UTIMRepo.api.updateGroupConfig(request)
    }

    suspend fun groupDeleteUser(
        groupId: Long,
        userIds: List<Long>,
    ): ApiResult<GroupRet.GroupInfoResult> {
        val request = mutableMapOf<String, Any>()
        request["groupId"] = groupId
        request["userIds"] = userIds

        // On failure the result is returned and nothing local changes. On success, the removed
        // users' member rows are deleted before the group row is refreshed from the response.
        val result = UTIMRepo.api.groupDeleteUser(request)
        if (result !is ApiResult.Success) return result
        IMMgr.db.groupMembersDao()
            .deleteGroupMembersByUserId(groupId, userIds)
        // update group entity
        val sRet = result.data
        val permissionConfig = sRet.permissionConfig
        // A group not stored locally is built from the response with a null time argument. Fields
        // outside the apply block keep their stored or built values.
        val entity = getGroupById(groupId) ?: GroupRet.createBySGroupEntity(
            sRet, permissionConfig?.mute, permissionConfig?.openLocation, null
        )
        val newEntity = entity.apply {
            isMute = permissionConfig?.mute ?: false
            isOpenLocation = permissionConfig?.openLocation ?: false
            groupAvatar = sRet.groupAvatar
            groupName = sRet.groupName
            groupStatus = sRet.groupStatus ?: 0
            userCount = sRet.userCount
        }
        insertGroup(newEntity)
        return result
    }

    suspend fun groupJoin(
        groupId: Long,
        shareUserId: Long?,
        joinType: Int,
        reason: String? = null,
        convenerTitle: String? = null,
        convenerId: Long? = null
    ): ApiResult<SuccessRet> {
        val request = mutableMapOf<String, Any>()
        request["groupId"] = groupId
        request["joinType"] = joinType

        // Optional fields are left out when null, and a shareUserId or convenerId of 0 is treated
        // as absent. An empty reason or title string is still sent.
        if (shareUserId != null && shareUserId != 0L) {
            request["shareUserId"] = shareUserId
        }
        if (reason != null) {
            request["reason"] = reason
        }
        if (convenerTitle != null) {
            request["convenerTitle"] = convenerTitle
        }
        if (convenerId != null && convenerId != 0L) {
            request["convenerId"] = convenerId
        }
        return UTIMRepo.api.groupJoin(request)
    }

    /**
     * clearSession on the server and the local deletion both follow isDeleteMessage. The callback
     * always runs, after the local cleanup when the call succeeds.
     */
    suspend fun quitGroup(
        groupId: Long,
        isDeleteMessage: Boolean = true,
        ret: (ApiResult<GroupRet.QuitGroupResult>) -> Unit
    ) {
        val result = UTIMRepo.api.quitGroup(
            mapOf("groupId" to groupId, "clearSession" to isDeleteMessage)
        )
        if (result is ApiResult.Success) {
            // mark the group so the map animation plays after leaving it
            setShowGroupMapAnimation(groupId, true)
            quitGroupDB(groupId, isDeleteMessage)
        }
        ret(result)
    }

    // ---- GroupModule.8.kt ----

    /**
     * 把groupUserList保存到db
     * @param [groupId]
     * @param [groupUserList]
     */
    suspend fun insertGroupMembers(
        groupId: Long, groupUserList: ArrayList<GroupRet.GroupUserDetails>?
    ):Boolean {
        // A null list writes nothing and reports false. Otherwise the server users are mapped to
        // member rows, contact names are updated, and the result comes from synGroupMembers.
        if (null == groupUserList) {
            return false
        }

        val groupMembers: List<GroupMembers> = groupUserList.map {
            GroupRet.groupUserToGroupMembers(groupId, it)
        }
        updateContactUserName(groupUserList)
        return synGroupMembers(groupId, groupMembers)
    }

    private suspend fun updateContactUserName(groupUserList: ArrayList<GroupRet.GroupUserDetails>?){
        if (null==groupUserList){
            return
        }
        // Each user's group nickname is copied into their contact row, one DAO call per user.
        groupUserList.forEach {
            IMMgr.db.contactDao().updateUserName(it.userId,it.nickname)
        }

    }

    /**
     * 把groupUserList保存到db
     * @param [groupId]
     * @param [groupUserList]
     */
    suspend fun synGroupMembers(
        groupId: Long, groupUserList: List<GroupMembers>
    ): Boolean {
        // The whole list is handed to the DAO for the group, and then each member's membership
        // status and expiry are copied onto their contact. The method always reports true once
        // these calls return.
        IMMgr.db.groupMembersDao().synGroupMembers(groupId, groupUserList)
        groupUserList.forEach {
            IMMgr.db.contactDao().updateUserMemberStatus(it.userId,it.groupMemberStatus,it.groupMemberExpireTime)
        }

        return true
    }

    suspend fun getGroupMembers(groupId: Long) =
        IMMgr.db.groupDao().getGroupMembers(groupId)

    /**
     * This is not a suspend function: it returns the DAO's flow for the caller to collect.
     */
    fun getGroupMembersFlow(groupId: Long) =
        IMMgr.db.groupDao().getGroupMembersFlow(groupId)

    fun getGroupContractNum() =
        IMMgr.db.groupDao().getGroupContractNum()

    suspend fun getGroupNotFriendMembers(groupId: Long) =
        IMMgr.db.groupDao().getGroupNotFriendOpenLocationMembers(groupId)

    suspend fun getGroupMemberContact(groupId: Long) =
        IMMgr.db.groupDao().getGroupMembersContact(groupId)

    suspend fun getGroupMember(groupId: Long) =
        IMMgr.db.groupDao().getGroupMemberList(groupId)

    suspend fun getGroupMemberByUserId(groupId: Long,userId: Long) =
        IMMgr.db.groupDao().getGroupMemberByUserId(groupId,userId)

    /**
     * The current user is removed from the result, so a list holding only that user becomes empty.
     * A null DAO result stays null.
     */
    suspend fun getGroupMembersOpenLocation(groupId: Long): List<ContactEntity>? {
        return IMMgr.db.groupDao().getGroupMembersOpenLocation(groupId)?.filter { it.uid != UserCenter.currUid }
    }

    /**
     * 获取群入群申请列表
     */
    suspend fun getGroupRequestList(
        groupId: Long,
        lastId: Long? = null,
        callBack: (ApiResult<List<GroupJoinRequestItem>>) -> Unit
    ) {
        // lastId is passed through unchanged, null included. The callback receives the result
        // whether it succeeded or failed.
        val ret = UTIMRepo.api.getGroupRequestList(
            groupId = groupId,
            lastId = lastId
        )
        val isSuccess = ret is ApiResult.Success
        callBack(ret)
    }

    /**
     * 处理入群申请
     */
    suspend fun dealGroupJoinRequest(
        groupId: Long,
        id: Long,
        agree: Boolean,
        callBack: (ApiResult<SuccessRet>) -> Unit
    ) {
        val param = mapOf(
            Pair("groupId", groupId),
            Pair("id", id),
            Pair("agree", agree)
        )
        // The callback gets the raw result for both agree and reject decisions; no local row is
        // changed here.
        val ret = UTIMRepo.api.dealGroupJoinRequest(param)
        val isSuccess = ret is ApiResult.Success
        callBack(ret)
    }

    /**
     * 保存/取消群通讯录
     */
    suspend fun saveGroupContract(
        groupId: Long, contract: Boolean
    ): ApiResult<SuccessRet> {
        val param = mapOf(
            Pair("groupId", groupId),
            Pair("contract", contract)
        )
        // Only the server flag changes here. The local contract flag is written separately through
        // saveGroupContactToDb.
        val ret = UTIMRepo.api.saveGroupContract(param)
        val isSuccess = ret is ApiResult.Success
        return ret
    }

    suspend fun groupRequestCount(groupId: Long): ApiResult<Int> {
        return UTIMRepo.api.groupRequestCount(groupId)
    }

//     保存群联系人到DB
    suspend fun saveGroupContactToDb(
        groupId: Long, isContract: Boolean, modifyTime: Long
    ) {
        IMMgr.db.groupDao().saveGroupContractById(groupId, isContract, modifyTime)
    }

    /**
     * The read and unread queries take identical arguments, with messageTime filling both time
     * parameters, so for one message they differ only in the DAO query.
     */
    suspend fun getReadMessageMemberList(groupId: Long, messageTime: Long) =
        IMMgr.db.groupDao().getReadMessageMemberList(groupId, UserCenter.currUid, messageTime, messageTime)

    suspend fun getUnReadMessageMemberList(groupId: Long, messageTime: Long) =
        IMMgr.db.groupDao().getUnReadMessageMemberList(groupId, UserCenter.currUid, messageTime, messageTime)

    /**
     * Null arguments clear the member's label, which is how the LOSE_PERSONAL_GROUP_LABEL branch
     * uses it. The label branches pass operator uid 0 when there is no operator.
     */
    suspend fun updateGroupLabelToDb(
        groupId: Long,
        uid: Long,
        labelCategoryId: Int?,
        labelId: Int?,
        labelContent: String?,
        labelColor: String?,
        labelEmotion: String?
    ) {
        IMMgr.db.groupMembersDao()
            .updateGroupMemberLabel(groupId, uid, labelCategoryId, labelId, labelContent, labelColor, labelEmotion)
    }

    /**
     * The group-wide label branches in onNotifyReceive call this before notifying listeners, so a
     * listener that re-reads members sees no labels.
     */
    suspend fun cancelAllMemberLabelByGroupId(groupId: Long) {
        IMMgr.db.groupMembersDao().cancelGroupMemberLabel(groupId)
    }

    suspend fun getSavedGroupList(): List<GroupEntity> {
        return IMMgr.db.groupDao().getGroupContractList()
    }

    suspend fun getGroupContractListByUserId(userId: Long): List<GroupEntity> {
        return IMMgr.db.groupDao().getGroupContractListByUserId(userId)
    }
}
