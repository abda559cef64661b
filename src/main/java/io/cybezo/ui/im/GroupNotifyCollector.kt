/*
 * Handles group-change notifications for the chat that the fragment shows and applies them to its
 * view model, input area and dialogs. A notification for another group is dropped. For the current
 * group, a positive owner id is copied to the cached group entity, and then the system message
 * type picks one action. Most actions change the cached entity and give it to mItemOperate so both
 * hold the same object, then open or close the input view. Some actions also post LiveEventBus
 * events or schedule a reload of group info from the database.
 */
package io.cybezo.ui.im

import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.NotifyExtDataGroupUser
import io.telnonor.lite.im.conn.data.NotifyGroupChangData
import io.telnonor.lite.im.conn.data.resp.GroupSysMsgType
import io.telnonor.lite.im.msghub.db.entity.GroupStatus
import io.telnonor.lite.im.msghub.db.entity.GroupUserStatus
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GroupNotifyCollector<T>(
    private val fragment: IMGroupChatFragment,
    private val scope: CoroutineScope
) :
    FlowCollector<NotifyDataModel<NotifyGroupChangData<NotifyExtDataGroupUser>>> {

    override suspend fun emit(value: NotifyDataModel<NotifyGroupChangData<NotifyExtDataGroupUser>>) {
        val groupData = value.content
        // Notifications are compared by groupId, so only the group shown in this fragment is
        // affected.
        if (groupData.groupInfo.groupId != fragment.mChatViewModel.groupId) return
        groupData.let {
            // An owner id of zero or less leaves the cached owner as it was.
            if (it.groupInfo.ownerId > 0) {
                fragment.mChatViewModel.groupEntity?.ownerId = it.groupInfo.ownerId
            }
            when (it.sysMsgType) {
                GroupSysMsgType.ADD_OR_QUIT_GROUP.type -> {
                    it.extData?.users?.let { users ->
                        for (user in users) {
                            // The join flag covers the whole user list. A user counts only if that
                            // user is the current account, and then membership becomes NORMAL and
                            // input reopens.
                            if (it.extData?.join == true) {
                                if (user.userId == UserCenter.currUid) {
                                    fragment.mChatViewModel.groupEntity?.groupUserStatus =
                                        GroupUserStatus.NORMAL.status
                                    fragment.mChatViewModel.groupEntity?.let { entity ->
                                        fragment.mItemOperate.groupEntity = entity
                                    }
                                    fragment.openInputView();
                                }
                            }
                            // A reload is scheduled for each user in the list, whether joining or
                            // quitting. With three users, three reloads run, each 300 ms after it
                            // is posted on the view.
                            fragment.mBinding.chatInputView.mIvPhoto.postDelayed(
                                {
                                    fragment.mChatViewModel.groupId?.toLong()
                                        ?.let {
                                            // The reload runs in the scope passed to the
                                            // constructor, not on the view callback itself.
                                            scope.launch {
                                                fragment.mChatViewModel.getGroupInfoDB(it)
                                            }
                                        }
                                },
                                300
                            )
                        }
                    }
                }

                // A rename updates both the conversation's session name and the visible title.
                GroupSysMsgType.CHANGE_GROUP.type -> {
                    it.groupInfo?.let { info ->
                        fragment.mBaseViewModel?.mConversation?.session?.name = info.groupName
                        fragment.mBinding.chatTitleView.showGroupName(info.groupName)
                    }
                }
                GroupSysMsgType.REMOVE_GROUP_MEMBERS.type -> {
                    it.extData?.let { extData ->
                        extData.users?.let { users ->
                            for (user in users) {
                                // Only the current account being in the removed list marks it
                                // KICK_OUT, closes input and shows the quit dialog.
                                if (user.userId == UserCenter.currUid) {
                                    //kick out
                                    fragment.mChatViewModel.groupEntity?.groupUserStatus =
                                        GroupUserStatus.KICK_OUT.status
                                    fragment.mChatViewModel.groupEntity?.let { entity ->
                                        fragment.mItemOperate.groupEntity = entity
                                    }
                                    fragment.closeInputView()

                                    fragment.showQuitGroupDialog()
                                }
                            }
                        }
                    }
                }
                // A ban sets the group status, locks input, shows the quit dialog and sends both
                // "close_group_notice" and "group_banned" as true.
                GroupSysMsgType.GROUP_BANNED.type -> {
                    //close
                    fragment.mChatViewModel.groupEntity?.groupStatus = GroupStatus.BANNED.status
                    fragment.mChatViewModel.groupEntity?.let { entity ->
                        fragment.mItemOperate.groupEntity = entity
                    }
                    fragment.closeInputView()
                    fragment.showQuitGroupDialog()
                    LiveEventBus.get<Boolean>("close_group_notice").post(true)
                    LiveEventBus.get<Boolean>("group_banned").post(true)
                }
                GroupSysMsgType.DISBAND_GROUP.type -> {
                    //disband
                    fragment.mChatViewModel.groupEntity?.dissolution = true
                    fragment.mChatViewModel.groupEntity?.let { entity ->
                        fragment.mItemOperate.groupEntity = entity
                    }
                    fragment.closeInputView()
                    LiveEventBus.get<Boolean>("close_group_notice").post(true)
                    // When the current user disbanded the group, the dialog is skipped. Input
                    // still closes and the notice event is still posted.
                    if (it.operator?.userId != UserCenter.currUid) {
                        fragment.showQuitGroupDialog()
                    }
                }
                GroupSysMsgType.JOIN_GROUP_REQUEST.type -> {
                    // The pending request count is refreshed only when the callback reports true.
                    // The owner id it passes is not used here.
                    fragment.mChatViewModel.isConOwner(fragment.requireContext()) { ret, ownerId ->
                        if (ret) {
                            fragment.getGroupRequestCount(true)
                        }
                    }
                }

                GroupSysMsgType.OPEN_JOIN_GROUP_AUDITING.type -> {
                }
            }
        }
        // Message types that match no branch change nothing except the owner id above.
        return
    }
}
