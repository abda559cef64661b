/*
 * Backs a group chat screen. Opening a conversation resolves its group id, loads the group row
 * from the local database into LiveData and syncs members, the notice and read markers. Incoming
 * messages are then passed through the handle* methods, which attach sender member info, read
 * counts and distance. Per-group caches (members by uid, distances by uid and the read-position
 * fetch) live here and are cleared or refilled as label change callbacks and chat lifetime events
 * arrive. Module access goes through requireModule, which throws when IMMgr has no such module
 * registered.
 */
package io.cybezo.ui.im.viewmodel

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.data.sticker.StickerInfo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.conn.data.NotifyExtDataGroupUser
import io.telnonor.lite.im.conn.data.NotifyExtTagCategory
import io.telnonor.lite.im.conn.data.NotifyExtTagParent
import io.telnonor.lite.im.conn.data.NotifyGroupChangData
import io.telnonor.lite.im.conn.data.SuccessRet
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.conn.data.resp.GroupSysMsgType
import io.telnonor.lite.im.data.msg.NoticeInfo
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.im.msghub.db.entity.GroupStatus
import io.telnonor.lite.im.msghub.db.entity.GroupUserStatus
import io.telnonor.lite.im.msghub.db.entity.MessageEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.jsonObject
import io.cybezo.data.UpdateGroupInfoEvent

/**
 * Registered through init as a GroupModule member listener, so onLabelChange can invalidate the
 * member cache used by handleGroupLabelInfo.
 */
class IMGroupViewModel : BaseChatViewModel(), GroupModule.OnMemberChange {
    /**
     * Set by getGroupInfoDB; null until the first database read finishes, and every status check
     * below treats null as "not allowed".
     */
    var groupEntity: GroupEntity? = null

    val groupInfoLiveDate = MutableLiveData<GroupEntity>()
    val initGroupId = MutableLiveData<Long>()
    val groupInfoResult = MutableLiveData<GroupRet.GroupInfoResult>()
    val groupNotice = MutableLiveData<NoticeInfo>()
    /**
     * Cache of member rows by user id, filled lazily by handleGroupLabelInfo so each sender is
     * read from the database once; init and onLabelChange clear it wholly or per user.
     */
    val groupMembersMutableMap = mutableMapOf<Long, GroupMembers>()

    //缓存db读取的session数据
    private val groupSession = mutableMapOf<String, SessionEntity>()

    /**
     * Distance per user id, computed once by handleGroupMemberDistance and reused for every later
     * message from that user.
     */
    private val messageDistanceMap = mutableMapOf<Long, Double>()

    /**
     * Must run before messages are handled, so stale members from an earlier chat are dropped and
     * label changes arrive for the lifecycle of the owner.
     */
    fun init(lifecycleOwner: LifecycleOwner) {
        groupMembersMutableMap.clear()
        requireModule<GroupModule>().addMemberChangeListener(lifecycleOwner, this)
    }

    /** 群是否禁言 */
    fun isBanned(): Boolean {
        return groupEntity?.isBanned() ?: false
    }

    /** 当处于被踢出、已退出、已解散、被封禁、群组被封禁时则为不可输入状态 */
    fun isCanInput(): Boolean {
        // All three conditions must hold; for example a normal group where the user was removed
        // (groupUserStatus not NORMAL) returns false even if the group itself is active.
        val enable = groupEntity != null && groupEntity!!.groupStatus == GroupStatus.NORMAL.status
                && groupEntity!!.groupUserStatus == GroupUserStatus.NORMAL.status &&
                !groupEntity!!.dissolution
        return enable
    }

    /**
     * The base fetch runs first; if SessionModule has no conversation for cid, nothing else is
     * loaded and groupId stays as it was.
     */
    override suspend fun fetchConversation(cid: String) {
        super.fetchConversation(cid)
        val conv = requireModule<SessionModule>().getConversation(cid)
        if (conv == null) return
        val cGroupId = conv.session.groupId
        // groupId is set before the follow-up calls because the member, notice and read-count
        // paths read it rather than a parameter.
        groupId = cGroupId
        mConversation = conv
        mConvLiveData.value = conv
        getGroupInfoDB(cGroupId)
        getGroupInfo(cGroupId, true)
        getGroupMembersFlow(cGroupId)
        // The newest-message lookup only runs when no at-me index greater than zero was found, so
        // an at-me jump takes priority.
        getLastAtMeMsgIndexInConversation { atMe ->
            if (!atMe) {
                getLastNewMeMsgIndexInConversation { }
            }
        }
        analyzeUpal(cGroupId)
    }

    /**
     * Fire-and-forget: the member list is requested in the view model's scope and its result is
     * not used here.
     */
    private fun getGroupMembersFlow(groupId: Long) {
        launch {
            requireModule<GroupModule>().getGroupMembers(groupId)
        }
    }

    val atMeLiveData = MutableLiveData<Int>()
    /**
     * Stays -1 until a lookup returns an index.
     */
    var atMeIndex = -1

    //查询并设置最新@我的消息index
    private fun getLastAtMeMsgIndexInConversation(ret: (Boolean) -> Unit) {
        launch {
            val lastAt =
                requireModule<MessageModule>().getLastAtMeMsgIndexInConversation(mCid)
            // An index of 0 is still published, but counts as no at-me in lastAtMe, so the
            // newest-message lookup runs and nothing is marked read.
            if (lastAt != null) {
                atMeLiveData.value = lastAt
                atMeIndex = lastAt
            }
            val lastAtMe = lastAt != null && lastAt > 0
            ret.invoke(lastAtMe)
            if (lastAtMe)
                markMessageRead()
        }
    }

    //查询未读的群公告消息
    suspend fun getUnreadNoticeMsg() {
        // Uses postValue, so it may be called off the main thread; nothing is posted when no
        // unread notice message exists.
        val module = requireModule<SessionModule>()
        val lastNoticeMsg = module.getUnreadGroupNoticeMsg(mCid)
        if (lastNoticeMsg != null) {
            val noticeInfo =
                Gson().fromJson(lastNoticeMsg.content, NoticeInfo::class.java)
            groupNotice.postValue(noticeInfo)
        }
    }

    /** 判断是否需要显示群公告 */
    internal fun checkShowNotice() {
        if (mConversation == null || groupEntity == null || groupEntity?.groupNotice == null) return
        val noticeGSJson = groupEntity!!.groupNotice
        // A group without a notice is stored as "null" (GroupModule.syncGroupInfo).
        val noticeInfo = Gson().fromJson(
            noticeGSJson, NoticeInfo::class.java
        ) ?: return
        // Posted only when this notice id differs from the session's last read notice and has a
        // positive user id, e.g. noticeId 12 with lastReadNotice 11 shows; 12 with 12 does not.
        if (noticeInfo.noticeId != mConversation!!.session.lastReadNotice && noticeInfo.userId > 0) {
            groupNotice.postValue(noticeInfo)
        }
    }

    /**
     * Adds the share-location message only when the session has none yet, so repeated calls do not
     * duplicate it.
     */
    private fun getShareLocationLastMsg(session: Session) {
        launch {
            if (getShareLocationLastMsg(session.session.sessionId) == null) {
                //没有发送群分享位置消息
                addShareLocationMessage(session)
            }
        }
    }

    internal suspend fun getOpenGroupLabelMsg(session: Session) {
        launch {
            requireModule<GroupModule>().getGroupMembers(session.session.groupId)
        }
    }

    suspend fun getShareLocationLastMsg(sessionId: String): MessageEntity? {
        return requireModule<MessageModule>().getShareLocationLastMsg(sessionId)
    }

    fun updateShareLocationContent(isShare: Boolean) {
        launch {
            requireModule<MessageModule>().updateShareLocationContent(mCid, isShare)
        }
    }

    private suspend fun addShareLocationMessage(session: Session) {
        requireModule<MessageModule>().sendShareLocationMessage(false, session)
    }

    /** 获取当前group info */
    fun getGroupInfo(groupId: Long, isCheckOpenLocation: Boolean = false) {
        // Reloads the group row before checkShowNotice, which reads groupEntity; the location
        // check runs only when requested and a conversation is loaded.
        launch {
            getGroupInfoDB(groupId)
            checkShowNotice()
            if (isCheckOpenLocation) {
                mConversation?.let { getShareLocationLastMsg(it) }
            }
        }
    }

    /** 更新群成员资料，维护最新数据 */
    fun updateGroupMemberProfile() {
        // Returns quietly when groupId is unknown; otherwise refreshes profiles for every member's
        // user id.
        launch {
            val members =
                requireModule<GroupModule>().getGroupMembers(groupId ?: return@launch)
                    ?.map { it.userId }
            members?.let { requireModule<ContactModule>().updateUserProfile(it) }
        }
    }

    /** 订阅非好友群成员的topic */
    fun subTopicGroupMember() {
        // Same guard as above; only members that GroupModule reports as non-friends are
        // subscribed.
        launch {
            val subUids =
                requireModule<GroupModule>().getGroupNotFriendMembers(groupId ?: return@launch)
                    ?.map { it.userId }
            subUids?.let { requireModule<ContactModule>().subTopicByUids(it) }
        }
    }

    /**
     * Each send override calls the base send, then reports through sendMessageAnalyze with a
     * per-kind code, using group id 0 when none is set.
     */
    override fun sendMessage(message: String, ownerId: Long?, referenceMsg: Any?) {
        super.sendMessage(message, ownerId, referenceMsg)
        sendMessageAnalyze(groupId ?: 0, 1001, "circle")
    }

    override fun sendVoice(localMedia: LocalMedia, ret: (String) -> Unit) {
        super.sendVoice(localMedia, ret)
        sendMessageAnalyze(groupId ?: 0, 1003, "circle")
    }

    override fun sendPhoto(result: List<LocalMedia>?, ret: (String) -> Unit) {
        super.sendPhoto(result, ret)
        // One report per selected item; items whose mime type is neither image nor video send no
        // report.
        result?.forEach {
            when {
                it.mimeType.startsWith("image") -> {
                    sendMessageAnalyze(groupId ?: 0, 1002, "circle")
                }

                it.mimeType.startsWith("video") -> {
                    sendMessageAnalyze(groupId ?: 0, 1004, "circle")
                }
            }
        }
    }

    override fun sendStickerMessage(stickerInfo: StickerInfo, ret: (String) -> Unit) {
        super.sendStickerMessage(stickerInfo, ret)
        sendMessageAnalyze(groupId ?: 0, 1012, "circle", stickerInfo.acquireWay)
    }

    private suspend fun subGroupMemberLocation(groupId: Long) {
        val users =
            requireModule<GroupModule>().getGroupMembersOpenLocation(groupId)
    }

    private suspend fun unSubGroupMemberLocation(groupId: Long) {
        val users =
            requireModule<GroupModule>().getGroupMembersOpenLocation(groupId)
    }

    /** 获取当前group info */
    suspend fun getGroupInfoDB(gId: Long): GroupEntity? {
        // Writes LiveData with value, so this must run on the main thread; it is called from
        // launched coroutines in this class.
        groupEntity = requireModule<GroupModule>().getGroupById(gId)
        groupInfoLiveDate.value = groupEntity
        return groupEntity
    }

    /** 判断当前用户是否为群主 */
    fun isConOwner(context: Context, back: (Boolean, Long) -> Unit) {
        // Compares the cached group's ownerId with the current uid; a null groupEntity yields
        // false.
        launch {
            val isConOwner = groupEntity?.ownerId == UserCenter.currUid
            back(isConOwner, UserCenter.currUid)
        }
    }

    /** 更新群的打开位置权限 */
    fun updateLocationPermission(
        context: Context, locationPermission: Boolean, ret: (Boolean) -> Unit
    ) {
        launch {
            // Returns before the loading view is shown, so no dismiss is needed on this path.
            if (groupId == null || groupInfoLiveDate.value == null) {
                CTLog.w("updateLocationPermission groupInfo is null")
                return@launch
            }
            ViewLoading.show(context)
            val groupModule = requireModule<GroupModule>()
            val gid = groupId!!
            val ret2 = groupModule.updateGroupPermissionByGroupId(
                gid, null, locationPermission, null
            )
            // Success needs both an ApiResult.Success and a SuccessRet whose success is true; any
            // other result shows a network error and reports false.
            if (ret2 is ApiResult.Success && (ret2.data as SuccessRet).success == true) {
                // Only the local copy is changed here, then LiveData and the "group_info_update"
                // event carry the new flag to other screens.
                groupEntity?.isOpenLocation = locationPermission
                groupInfoLiveDate.value = groupEntity
                //发送更新群信息
                LiveEventBus.get<UpdateGroupInfoEvent>("group_info_update").post(
                    UpdateGroupInfoEvent(
                        groupId!!, null, locationPermission, null, null, null, null
                    )
                )
                ret.invoke(true)
            } else {
                ToastUtils.showNetWorkError()
                ret.invoke(false)
            }
            // Dismissed after either branch of the result check.
            ViewLoading.dismiss(context)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Leaving the screen marks messages read with the false flag.
        markMessageRead(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clearAtUserList()
    }

    companion object {
        /**
         * Parses the message content into a group change notice and attaches it to msg as
         * groupSystemMessage; msg is returned with or without an operator.
         */
        suspend fun handleGroupSystemMessage(msg: Message) : Message {
            val gsonClass = Gson()
            val groupNoticeInfo: NotifyGroupChangData<NotifyExtDataGroupUser> = gsonClass.fromJson(
                msg.message.content.jsonObject.toString(),
                object : TypeToken<NotifyGroupChangData<NotifyExtDataGroupUser>>() {}.type
            )
            // For join or quit notices, each listed user without a remark name takes the remark
            // name from the local contact, if any.
            if (groupNoticeInfo.sysMsgType == GroupSysMsgType.ADD_OR_QUIT_GROUP.type) {
                val groupUserData = groupNoticeInfo.extData as NotifyExtDataGroupUser?
                val users = groupUserData?.users
                if (users != null) {
                    users.forEachIndexed { index, groupMembers ->
                        val contactModule = requireModule<ContactModule>()
                        val groupFriend = contactModule.getContact(groupMembers.userId)
                        if (groupMembers.remarkName.isNullOrEmpty()) {
                            groupMembers.remarkName = groupFriend?.remarkName
                        }
                        users.set(index, groupMembers)
                    }
                }
                groupUserData?.users = users
            }
            // Without an operator there is nothing more to resolve, so the notice is attached as
            // parsed.
            if (groupNoticeInfo.operator == null) {
                msg.groupSystemMessage = groupNoticeInfo
                return msg
            }
            val operatorId = groupNoticeInfo.operator!!.userId
            val contactEntity = requireModule<ContactModule>().getContact(operatorId)
            // When the operator is a known contact, its remark name replaces the parsed one, even
            // if the contact's remark is null.
            if (contactEntity != null) {
                groupNoticeInfo.operator?.remarkName = contactEntity.remarkName
            }
            msg.groupSystemMessage = groupNoticeInfo
            return msg
        }
    }

    override fun onAdd(contact: ContactEntity) {
    }

    override fun onRemove(uid: Long) {
    }

    /**
     * Every branch acts only when the event's groupId matches this chat's group; other groups'
     * events are ignored.
     */
    override fun onLabelChange(
        type: Int,
        groupId: Long,
        uid: Long?,
        tagData: NotifyExtTagCategory?,
        tagParent: NotifyExtTagParent?
    ) {
        // Closing, opening or updating group labels drops all cached members, so the next
        // handleGroupLabelInfo call reads fresh rows.
        if (type == GroupSysMsgType.CLOSE_GROUP_LABEL.type
        ) {
            if (this.groupId != null && this.groupId == groupId) {
                groupMembersMutableMap.clear()
            }
        } else if (
            type == GroupSysMsgType.OPEN_GROUP_LABEL.type ||
            type == GroupSysMsgType.UPDATE_GROUP_LABEL.type
        ) {
            if (this.groupId != null && this.groupId == groupId) {
                groupMembersMutableMap.clear()
            }
        } else if (type == GroupSysMsgType.SETTING_GROUP_LABEL.type) {
            if (this.groupId != null && this.groupId == groupId && uid != null) {
                val key = uid.toLong()
                if (groupMembersMutableMap.containsKey(key)) {
                    groupMembersMutableMap.remove(key)
                }
            }
        } else if (
            type == GroupSysMsgType.LOSE_PERSONAL_GROUP_LABEL.type
        ) {
            if (this.groupId != null && this.groupId == groupId && uid != null) {
                val key = uid.toLong()
                if (groupMembersMutableMap.containsKey(key)) {
                    groupMembersMutableMap.remove(key)
                }
            }
        }
    }

    suspend fun handleGroupLabelInfo(msg: Message): Message {
        // When groupId is not yet known it is taken from the message's session, first from
        // groupSession, then from SessionModule.
        groupId ?: run {
            val session = if (groupSession.containsKey(msg.message.sessionId)) {
                groupSession[msg.message.sessionId]
            } else {
                val chatMod = requireModule<SessionModule>()
                chatMod.getSessionBySessionId(msg.message.sessionId)
            }
            groupId = session?.groupId
        }
        // Messages without a user are returned unchanged, with no member info and no member flag
        // set.
        val user = msg.user ?: return msg
        if (groupMembersMutableMap.containsKey(user.uid)) {
            msg.groupMemberInfo = groupMembersMutableMap[user.uid]
            return setVipMessage(msg)
        }
        // A cache miss reads the row by group and user, using group id 0 when none could be
        // resolved, and stores the result under the sender's uid.
        val groupMemberInfo = IMMgr.db.groupDao().getGroupMemberInfoByUserId(groupId ?: 0L, user.uid)
        groupMembersMutableMap[user.uid] = groupMemberInfo
        msg.groupMemberInfo = groupMemberInfo
        return setVipMessage(msg)
    }
    /**
     * Shared read-position fetch for this chat: the first own message starts it, and later calls
     * await the same Deferred instead of fetching again.
     */
    private var readPositions: Deferred<Unit?>? = null

    /**
     * Her own lines count the other members who read them: the members, then each one's read
     * position (get-read-position), are taken once per chat into their rows; a position at or
     * after the line counts.
     */
    suspend fun handleReadMessageNum(msg: Message): Message {
        // Only messages sent by the current user get read counts; others are returned unchanged.
        if (msg.message.senderId != UserCenter.currUid) return msg
        // The group id comes from the view model, else from the message's session row; with
        // neither the message is returned unchanged.
        val gid = groupId ?: IMMgr.db.sessionDao().getSessionBySessionId(msg.message.sessionId)?.groupId ?: return msg
        // Taken in the chat's own scope: the member sync renews the list, which drops this pass.
        val pass = readPositions ?: async {
            requireModule<GroupModule>().syncGroupInfo(gid, true)
            (UTIMRepo.api.getReadPosition(mapOf("groupId" to gid)) as? ApiResult.Success)?.data
                ?.let { IMMgr.db.groupDao().updateMemberAckTransaction(it, gid) }
        }.also { readPositions = it }
        try {
            // Every caller waits on the same fetch, so counts are computed only after the member
            // sync and the read positions have been written.
            pass.await()
        } catch (e: Exception) {
            // A fetch that failed is not kept: the next line takes them again.
            if (pass.isCancelled && readPositions === pass) readPositions = null
            throw e
        }
        // The current user is excluded, so allReadNum is the count of other members.
        val others = requireModule<GroupModule>().getGroupMembers(gid).filter { it.userId != UserCenter.currUid }
        // A member counts as having read the line when their last ack time is at or after its
        // creation time, e.g. createAt 150 with acks 100, 200 and 150 gives readNum 2 of
        // allReadNum 3.
        msg.readNum = others.count { it.lastAckMsgTime >= msg.message.createAt }
        msg.allReadNum = others.size
        return msg
    }

    //设置消息是否为会员消息
    private fun setVipMessage(msg: Message) : Message {
        // A message already flagged as from a member stays flagged; otherwise the current user's
        // profile decides for own messages and the sender's user entry for others.
        msg.message.isVipMessage =
        if (msg.message.isVipMessage) true
        else if (msg.message.senderId == UserCenter.currUid) {
            //自己发的消息
            UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember() ?: false
        } else {
            //非本人
            msg.user?.isMember() ?: false
        }
        return msg
    }
    //计算与用户的距离
    suspend fun handleGroupMemberDistance(msg: Message): Message {
        val uid = msg.user?.uid ?: 0L
        // Only session type 1 messages from another user with a positive uid get a distance;
        // others, including one's own, are returned unchanged.
        if (msg.message.sessionType != 1 || uid <= 0 ||
            uid == UserCenter.currUid
        ) return msg
        //群聊并且是和其他用户的消息
        if (messageDistanceMap.containsKey(uid)) {
            //从缓存map重读數據
            messageDistanceMap[uid]?.let { msg.distance = it }
            return msg
        }
        //计算用户距离
        msg.distance = getUserDistance(uid)
        // The value from getUserDistance is stored under the uid, so later messages from that user
        // reuse it without another calculation.
        messageDistanceMap[uid] = msg.distance
        return msg
    }

}

// 从IMMgr获取已注册的模块，未注册时记录日志并抛出异常
private inline fun <reified T : AbsModule> requireModule(): T {
    // moduleMap is keyed by KClass, so the reified type parameter selects the module; the cast is
    // unchecked beyond that key lookup.
    val clazz = T::class
    if (!IMMgr.moduleMap.containsKey(clazz)) {
        CTLog.e("GETModule", "no module:$clazz")
        throw RuntimeException("no module:$clazz reg")
    }
    return IMMgr.moduleMap[clazz] as T
}
