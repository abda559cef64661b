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

class GroupModule(context: Context) : AbsModule(context) {

    /**
     * Both keys append the uid read once at construction, so a later change of UserCenter.currUid
     * does not change them.
     */
    private val GROUP_LIST_SYNC_TIME_KEY =
        "io.telnonor.group.sync.time.v2_" + UserCenter.currUid
    private val GROUP_MAP_ANIMATION_KEY =
        "io.telnonor.group.map.animation_" + UserCenter.currUid

    interface OnMemberChange {
        fun onAdd(contact: ContactEntity)
        fun onRemove(uid: Long)
        fun onLabelChange(type: Int, groupId: Long, uid: Long?, tagData: NotifyExtTagCategory?, tagParent: NotifyExtTagParent?)
    }

    override fun onCreate() {
        super.onCreate()
    }

    private val onMemberChange: MutableList<OnMemberChange> = mutableListOf()

    /**
     * The collector runs in lifecycleScope and is cancelled with this module's lifecycle. Messages
     * without a "data" field never reach onNotifyReceive.
     */
    override fun onStart() {
        super.onStart()

        IMMgr.msgHub.msgFlow()
            .filter { it.has("data") }
            .onEach { onNotifyReceive(it) }
            .launchIn(lifecycleScope)
    }

    /**
     * "data" must be a JSON object, since asJsonObject is called on it. Messages whose data has no
     * contentType are dropped.
     */
    private fun onNotifyReceive(msg: JsonObject) {
        if (!msg["data"].asJsonObject.has("contentType")) {
            return
        }
        val dataContentType = msg["data"].asJsonObject.get("contentType").asInt
        if (dataContentType == NotifyType.WITHDRAW_SPECIAL_MSG.type) {
            // Each handled message gets its own coroutine. Handlers for consecutive messages may
            // interleave once they suspend.
            lifecycleScope.launch {
                handleWithdrawSpecialMsg(msg)
            }
        } else if (dataContentType == NotifyType.GROUP_USER_INFO_CHANGE.type) {
            // The anonymous TypeToken keeps the nested generic arguments, so Gson builds the typed
            // content and extData.
            val groupUsersBean: NotifyDataModel<NotifyGroupChangData<NotifyExtDataGroupUser>> =
                Gson().fromJson(
                    msg["data"].asJsonObject,
                    object : TypeToken<NotifyDataModel<NotifyGroupChangData<NotifyExtDataGroupUser>>>() {}.type
                )
            when (groupUsersBean.content.sysMsgType) {
                // An empty or missing users list means nothing to apply, so no coroutine is
                // started.
                GroupSysMsgType.ADD_OR_QUIT_GROUP.type -> {
                    if (!groupUsersBean.content.extData?.users.isNullOrEmpty()) {
                        lifecycleScope.launch {
                            addOrQuitGroup(groupUsersBean.content, this@GroupModule)
                        }
                    }
                }
                GroupSysMsgType.CHANGE_GROUP_AVATAR.type,
                GroupSysMsgType.GROUP_AVATAR_BANNED.type,
                GroupSysMsgType.CHANGE_GROUP.type -> {
                    lifecycleScope.launch {
                        updateGroupData(groupUsersBean.content.groupInfo)
                    }
                }
                GroupSysMsgType.CHANGE_GROUP_MEMBERS.type -> {
                    // Without an operator this message is ignored. The operator is passed as both
                    // operatorId and userId.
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
                GroupSysMsgType.GROUP_BANNED.type -> {
                    lifecycleScope.launch {
                        val groupId = groupUsersBean.content.groupInfo.groupId
                        // Member locations are cleared before the group is marked banned. Contract
                        // is switched off with the current time as its save time.
                        getGroupMembers(groupId)?.let { list -> removeMemberLocation(list) }
                        IMMgr.db.groupDao().apply {
                            updateGroupStatus(
                                groupId = groupId,
                                status = GroupStatus.BANNED.status
                            )
                            saveGroupContractById(
                                gid = groupId,
                                contract = false,
                                saveTime = System.currentTimeMillis()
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
                GroupSysMsgType.DISBAND_GROUP.type -> {
                    lifecycleScope.launch {
                        val groupId = groupUsersBean.content.groupInfo.groupId
                        // Members are fetched before deleteGroupMembers runs, so their locations
                        // can still be removed from that list.
                        getGroupMembers(groupId)?.let { list -> removeMemberLocation(list) }
                        IMMgr.db.groupMembersDao().deleteGroupMembers(groupId)
                        IMMgr.db.groupDao().apply {
                            updateGroupDissolution(groupId = groupId, dissolution = true)
                            saveGroupContractById(
                                gid = groupId,
                                contract = false,
                                saveTime = System.currentTimeMillis()
                            )
                        }
                    }
                }
                GroupSysMsgType.OPEN_GROUP_LABEL.type -> {
                    lifecycleScope.launch {
                        // All member labels in the group are cleared before listeners are told.
                        // Here extData.tagCategory is passed in the tagParent position of
                        // onLabelChange.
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
                        // Closing labels clears every member label and sends listeners no tag
                        // data.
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
                        // An update clears existing member labels the same way as opening does.
                        // Members then get new labels only through later SETTING_GROUP_LABEL
                        // messages.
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
                GroupSysMsgType.SETTING_GROUP_LABEL.type -> {
                    lifecycleScope.launch {
                        // A missing operator writes the label under userId 0. Listeners get null
                        // as the uid in that case.
                        updateGroupLabelToDb(
                            groupUsersBean.content.groupInfo.groupId,
                            userId = groupUsersBean.content.operator?.userId ?: 0L,
                            labelCategoryId = groupUsersBean.content.extData?.tag?.categoryId,
                            labelId = groupUsersBean.content.extData?.tag?.tagId,
                            labelName = groupUsersBean.content.extData?.tag?.tagName,
                            labelColor = groupUsersBean.content.extData?.tag?.color,
                            labelIcon = groupUsersBean.content.extData?.tag?.icon
                        )
                        // Listeners are notified only after the label is written, with the single
                        // tag in the tagData position.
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
                GroupSysMsgType.LOSE_PERSONAL_GROUP_LABEL.type -> {
                    lifecycleScope.launch {
                        // Passing null for every label field removes the operator's personal label
                        // in this group.
                        updateGroupLabelToDb(
                            groupUsersBean.content.groupInfo.groupId,
                            userId = groupUsersBean.content.operator?.userId ?: 0L,
                            labelCategoryId = null,
                            labelId = null,
                            labelName = null,
                            labelColor = null,
                            labelIcon = null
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
}
