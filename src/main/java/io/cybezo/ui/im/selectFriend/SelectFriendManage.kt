/*
 * Collects options for a friend-picker screen through chained setters, then opens
 * CommonSelectFriendFragment with those options packed as navigation arguments and a
 * FriendSelectListener to receive the picked sessions. The group flow opens the picker with its
 * own fixed options. One pick opens a one-to-one chat. Several picks ask the server to create a
 * group, store the group and its members locally, open the group chat and post a local system
 * message naming anyone who was not added. Both coroutine paths run on the host fragment, cast to
 * CoroutineScope.
 */
package io.cybezo.ui.im.selectFriend

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.telnonor.push.TelnonorNotificationManager
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.CreateGroupRequest
import io.cybezo.data.CreateGroupResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.IMChatFragment
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 通过 create 创建 Manage
 */
class SelectFriendManage private constructor(private val baseFragment: BaseFragment) {

    /**
     * The constructor is private, so this factory is the only way to get an instance, and each
     * instance is bound to one host fragment.
     */
    companion object {
        fun create(baseFragment: BaseFragment): SelectFriendManage {
            return SelectFriendManage(baseFragment)
        }
    }

    /**
     * Sent under the SHOW_LATELY_TAG argument by startSelect; the group flow always sends 0
     * instead of this value.
     */
    private var showLately = 0 //最近聊过的人

    //设置不能选择的人
    private val unSelectFriendList = ArrayList<Long>()

    //设置最大选择的人
    private var maxSelectFriendCount = Int.MAX_VALUE //设置最大的选择人数

    private var selectedFriendList = ArrayList<Long>() //设置已选择

    private var isShowItemName = false

    private var titleName = ""
    private var maxSelectHintString = ""

    private var isShowStar = false

    private var isShowSoftKeyboard = false //是否弹出软键盘

    private var isNeedGroup = false //是否展示群组

    private var isTagFriends = false //是否标签朋友

    private var isShareNow = false

    private var isShowRainbow = false

    private var addButtonTextKey = "" //添加按钮文案 key

    private var isShowStranger = true //是否展示陌生人

    /**
     * Sent only as the "from" field of the group_create_success analytics event; startSelect does
     * not pass it to the picker.
     */
    private var from = ""

    fun setFrom(from: String): SelectFriendManage {
        this.from = from
        return this
    }

    fun setShowLatelyCount(count: Int): SelectFriendManage {
        this.showLately = count
        return this
    }

    fun isTagFriends(isTagFriends: Boolean): SelectFriendManage {
        this.isTagFriends = isTagFriends
        return this
    }

    // 添加入设置为不能选择人的 List
    fun setUnSelectFriend(unSelectFriendList: ArrayList<Long>): SelectFriendManage {
        // Appends rather than replaces, so repeated calls accumulate IDs and duplicates are kept.
        this.unSelectFriendList.addAll(unSelectFriendList)
        return this
    }

    //设置最大选人数量
    fun setMaxSelectFriendCount(maxSelectFriendCount: Int): SelectFriendManage {
        // Stored as given and passed unchanged by startSelect; the group flow ignores it and
        // derives its own limit from the group size config.
        this.maxSelectFriendCount = maxSelectFriendCount
        return this
    }

    // 设置已经选择的人
    fun setSelectedFriendList(selectedFriendList: ArrayList<Long>): SelectFriendManage {
        // Appends to any IDs already set, like setUnSelectFriend; nothing is cleared between
        // calls.
        this.selectedFriendList.addAll(selectedFriendList)
        return this
    }

    // 设置是否展示条目名字
    @Deprecated("")
    fun setIsShowItemName(isShowItemName: Boolean): SelectFriendManage {
        this.isShowItemName = isShowItemName
        return this
    }

    fun setTitleName(titleName: String): SelectFriendManage {
        this.titleName = titleName
        return this
    }

    fun setMaxSelectHintString(maxSelectHintString: String): SelectFriendManage {
        this.maxSelectHintString = maxSelectHintString
        return this
    }

    fun setAddButtonText(addButtonTextKey: String): SelectFriendManage {
        this.addButtonTextKey = addButtonTextKey
        return this
    }

    fun isShowFriendStar(isShowStar: Boolean): SelectFriendManage {
        this.isShowStar = isShowStar
        return this
    }

    fun isShareNow(isShareNow: Boolean): SelectFriendManage {
        this.isShareNow = isShareNow
        return this
    }

    fun isNeedShowGroup(isNeedGroup: Boolean): SelectFriendManage {
        this.isNeedGroup = isNeedGroup
        return this
    }

    fun isShowStranger(isShowStranger: Boolean): SelectFriendManage {
        this.isShowStranger = isShowStranger
        return this
    }

    fun setIsShowSoftKeyboard(isShowSoftKeyboard: Boolean): SelectFriendManage {
        this.isShowSoftKeyboard = isShowSoftKeyboard
        return this
    }

    fun setIsShowRainbow(isShowRainbow: Boolean): SelectFriendManage {
        this.isShowRainbow = isShowRainbow
        return this
    }

    /**
     * Converts every option except from into arguments for the picker, with isShowRainbow also
     * going to its constructor. The two ID lists become LongArray copies at this moment, so later
     * setter calls do not reach a picker that is already open. The argument keys are plain string
     * literals, also repeated in createGroup.
     */
    fun startSelect(mFriendSelectListener: FriendSelectListener) {
        val commonSelectFriendFragment = CommonSelectFriendFragment(isShowRainbow)
        commonSelectFriendFragment.mFriendSelectListener = mFriendSelectListener
        baseFragment.navToFrag(commonSelectFriendFragment) {
            putInt("CommonSelectFriendFragment_SHOW_LATELY_TAG", showLately)
            putLongArray(
                "CommonSelectFriendFragment_UN_SELECT_FRIEND_LIST_TAG",
                unSelectFriendList.toLongArray()
            )
            putInt(
                "CommonSelectFriendFragment_MAX_SELECT_FRIEND_COUNT_TAG",
                maxSelectFriendCount
            )
            putLongArray(
                "CommonSelectFriendFragment_SELECTED_FRIEND_LIST_TAG",
                selectedFriendList.toLongArray()
            )
            putBoolean(
                "CommonSelectFriendFragment_SIS_SHOW_ITEM_NAME_TAG",
                isShowItemName
            )
            putString("CommonSelectFriendFragment_TITLE_NAME_TAG", titleName)
            putString("CommonSelectFriendFragment_MAX_SELECT_HINT_TEXT", maxSelectHintString)
            putBoolean("CommonSelectFriendFragment_IS_SHOW_START_TAG", isShowStar)
            putBoolean("CommonSelectFriendFragment_IS_SHOW_SOFT_KEYBOARD_TAG", isShowSoftKeyboard)
            putBoolean("CommonSelectFriendFragment_IS_NEED_SHOW_GROUP_TAG", isNeedGroup)
            putBoolean("CommonSelectFriendFragment_IS_TAG_FRIENDS", isTagFriends)
            putBoolean("CommonSelectFriendFragment_IS_SHARE_NOW_TAG", isShareNow)
            putString("CommonSelectFriendFragment_IS_ADD_BUTTON_KEY", addButtonTextKey)
            putBoolean("CommonSelectFriendFragment_IS_SHOW_STRANGER", isShowStranger)
        }
    }

    /**
     * Opens the picker in group-creation mode. Only the unselectable IDs, preselected IDs and
     * item-name flag come from the setters. Title, hint, star and keyboard flags are fixed here,
     * and the group, tag, share, add-button and stranger keys are not sent at all.
     */
    fun createGroup() {
        val commonSelectFriendFragment = CommonSelectFriendFragment(true)
        commonSelectFriendFragment.mFriendSelectListener = object : FriendSelectListener {
            override fun onResult(result: ArrayList<Session>) {
                // Zero picks does nothing, one pick opens a direct chat, and two or more create a
                // group.
                if (result.size == 1) {
                    gotoChat(result.first())
                } else if (result.size > 1) {
                    createGroupByUserList(result)
                }
            }
        }
        // One slot is kept for the creator, who is added as a member in the suspend createGroup. A
        // config limit of 100 lets the user pick 99.
        val groupUserLimit = ConfigUtil.getGroupUserLimit()
        baseFragment.navToFrag(commonSelectFriendFragment) {
            putInt("CommonSelectFriendFragment_SHOW_LATELY_TAG", 0)
            putLongArray(
                "CommonSelectFriendFragment_UN_SELECT_FRIEND_LIST_TAG",
                unSelectFriendList.toLongArray()
            )
            putInt(
                "CommonSelectFriendFragment_MAX_SELECT_FRIEND_COUNT_TAG",
                groupUserLimit - 1
            )
            putLongArray(
                "CommonSelectFriendFragment_SELECTED_FRIEND_LIST_TAG",
                selectedFriendList.toLongArray()
            )
            putBoolean(
                "CommonSelectFriendFragment_SIS_SHOW_ITEM_NAME_TAG",
                isShowItemName
            )
            putString("CommonSelectFriendFragment_TITLE_NAME_TAG", i18n("common_upal_title"))
            putString("CommonSelectFriendFragment_MAX_SELECT_HINT_TEXT", i18n("circle_unable_create"))
            putBoolean("CommonSelectFriendFragment_IS_SHOW_START_TAG", true)
            putBoolean("CommonSelectFriendFragment_IS_SHOW_SOFT_KEYBOARD_TAG", true)
        }
    }

    // 从 IMMgr 取已注册的模块，未注册时记录日志并抛出异常
    private inline fun <reified T : AbsModule> requireModule(): T {
        val kClass = T::class
        // The key is checked first so a missing module fails with a logged, named error before the
        // unchecked cast of the stored value to T.
        if (!IMMgr.moduleMap.containsKey(kClass)) {
            CTLog.e("GETModule", "no module:$kClass")
            throw RuntimeException("no module:$kClass reg")
        }
        return IMMgr.moduleMap[kClass] as T
    }

    private fun gotoChat(session: Session) {
        // A session without an owner returns before any loading indicator is shown.
        val userInfo = session.owner ?: return
        (baseFragment as CoroutineScope).launch {
            ViewLoading.show(baseFragment.requireContext())
            // The loading indicator stays up for at least half a second before the conversation
            // lookup starts.
            delay(500)
            val conv = requireModule<SessionModule>().querySingleConv(
                userInfo.uid,
                userInfo.nickname ?: "",
                userInfo.avatar
            )
            // A null conversation skips navigation. Navigation is also skipped when that chat is
            // already the current session, so the chat is not pushed a second time.
            if (null != conv && conv.session.sessionId != TelnonorNotificationManager.getCurrSessionId()) {
                IMChatFragment.startChatFragment(conv.session.sessionId)
            }
            ViewLoading.dismiss(baseFragment.requireContext())
        }
    }

    private fun createGroupByUserList(userList: ArrayList<Session>) {
        // Each picked session is reduced to its owner contact, and that list is used for the
        // request, for analytics and for local storage.
        val newUserList = userList.map { it.owner!! }.toArrayList()
        (baseFragment as CoroutineScope).launch {
            ViewLoading.show(baseFragment.requireContext())
            delay(500)
            // Group creation needs the user's cached location data. Without it the loading
            // indicator is dismissed and no request is sent.
            val cacheData = UserLocationManager.get()?.mineCacheData
            if (cacheData == null) {
                CTLog.d("createGroupByUserList getCurrentLoc is null")
                ViewLoading.dismiss(baseFragment.requireContext())
                return@launch
            }
            val friendUidList = newUserList.map { it.uid }.toArrayList()
            // Only user IDs are sent, and the first request field is left null.
            val result =
                TelnonorRepo.imApi.createGroupByUserList(CreateGroupRequest(null, userIds = friendUidList))

            // On any non-success result the user sees a toast and stays on the current screen.
            if (result !is ApiResult.Success) {
                "common_request_toast".toast()
            } else {
                val groupInfo = result.data
                // "choice" counts the users picked, not how many the server actually added.
                Analyze.event(
                    "group_create_success",
                    hashMapOf("choice" to newUserList.size, "from" to from)
                )
                // The group is stored locally before the group chat opens, so the chat screen
                // starts with the group record and members already saved.
                createGroup(groupInfo, newUserList)
                IMGroupChatFragment.startGroupChatFragment(groupInfo.sessionId)
            }
            ViewLoading.dismiss(baseFragment.requireContext())
        }
    }

    /**
     * The server result decides membership: only contacts whose uid appears in successUsers are
     * stored as members. The rest are reported in a local system message in the new group
     * conversation. The member count, the member list and the message all come from the same
     * successUsers check.
     */
    suspend fun createGroup(
        groupInfo: CreateGroupResult,
        userList: ArrayList<ContactEntity>
    ) {
        // May return null. The group entity and members are still stored, and only the final
        // system message depends on this value.
        val session = requireModule<SessionModule>().queryGroupConv(
            groupInfo.groupId,
            KVUser.getUserId(),
            groupInfo.groupName,
            groupInfo.groupAvatar
        )
        // The stored member count is the picked users the server added plus the creator, e.g. 3 added gives 4.
        requireModule<GroupModule>().insertGroup(
            GroupEntity(
                groupInfo.groupId,
                groupInfo.groupName,
                groupInfo.groupAvatar,
                groupInfo.sessionId, userList.count { groupInfo.successUsers.indexOf(it.uid) != -1 } + 1,
                false,
                "",
                KVUser.getUserId(),
                false,
                false
            )
        )
        // Sorts picks by server outcome. For example, picks A, B, C with successUsers [A, C] give
        // members A and C plus the creator, and lostList holds B.
        val ingroupUserList = ArrayList<GroupMembers>()
        val lostList = ArrayList<ContactEntity>()
        userList.forEach {
            if (groupInfo.successUsers.indexOf(it.uid) != -1) {
                ingroupUserList.add(
                    GroupMembers(
                        groupInfo.groupId,
                        it.uid,
                        it.nickname,
                        0,
                        it.avatar ?: ""
                    )
                )
            } else {
                lostList.add(it)
            }
        }
        // The creator is appended last, using the locally stored user ID, nickname and avatar.
        ingroupUserList.add(
            GroupMembers(
                groupInfo.groupId,
                KVUser.getUserId(),
                KVUser.getNikeName(),
                0,
                KVUser.getAvatar(),
                false,
                false
            )
        )
        requireModule<GroupModule>().synGroupMembers(
            groupInfo.groupId,
            ingroupUserList
        )
        // No message is posted when every pick was added or there is no conversation to post into.
        if (null == session || lostList.isEmpty()) {
            return
        }

        val sb = StringBuffer()
        // Each name is followed by a comma, and the substring below drops the last one, so
        // "Ann,Bob," becomes "Ann,Bob". lostList is not empty here, so the buffer always ends in a
        // comma.
        lostList.forEach { sb.append(it.showUserName).append(",") }
        IMSendMessageHelper.sendLocalSysMessage(
            i18nArgs(
                "circle_unable_add", sb.substring(
                    0,
                    sb.length - 1
                )
            ), session.session
        )
    }

}
