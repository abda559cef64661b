/*
 * Looks up the group behind a conversation id and refreshes its group conversation, then opens
 * IMGroupChatFragment with cid, a banned flag, the source and a message id to skip.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.GroupStatus
import io.telnonor.lite.im.msghub.db.entity.GroupUserStatus
import io.telnonor.lite.nav.ex.navToFragWithAnimate
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog

internal class StartGroupChatFragmentTask(
    private val cid: String,
    private val fragment: BaseFragment,
    private val from: String,
    private val skipClientMsgId: String?
) {
    suspend fun execute() {
        val sessionModule = imModule<SessionModule>()
        val conv = sessionModule.getConversation(cid)
        val groupModule = imModule<GroupModule>()
        // A stored conversation yields the group through its session's groupId; otherwise cid
        // itself is used as the session id.
        var chatGroupEntity: GroupEntity? = if (conv != null) groupModule.getGroupById(conv.session.groupId) else groupModule.getGroupBySessionId(cid)
        if (chatGroupEntity == null) {
            // When neither lookup finds a group, getGroupInfo is tried, with group id 0 if there
            // is no conversation.
            chatGroupEntity = imModule<GroupModule>().getGroupInfo(conv?.session?.groupId ?: 0L)
        }
        // This only runs when a group was found.
        chatGroupEntity?.let {
            imModule<SessionModule>().queryGroupConv(
                it.groupId,
                KVUser.getUserId(),
                it.groupName.orEmpty(),
                it.groupAvatar
            )
        }

        // isBanned is false only for a found, undissolved group whose group status and user status
        // are both NORMAL, so a missing group gives true.
        val isBanned = !(chatGroupEntity != null && chatGroupEntity.groupStatus == GroupStatus.NORMAL.status
            && chatGroupEntity.groupUserStatus == GroupUserStatus.NORMAL.status
            && !chatGroupEntity.dissolution)

        fragment.navToFragWithAnimate(IMGroupChatFragment(), IMGroupChatFragment::class.java.name) {
            putString("cid", cid)
            putBoolean("is_banned", isBanned)
            putString("autoFrom", from)
            putString("skip_client_msg_id", skipClientMsgId)
        }
    }
}
