package io.cybezo.ui.mine.user

import io.telnonor.lite.im.conn.data.SessionType
import io.telnonor.lite.nav.NavService
import io.cybezo.core.user.data.FriendInfo

/**
 * Opens the chat-record selection page for the reported user. The page posts the chosen messages
 * on "im_select_message", which ReportFragment observes.
 */
object MessageSelection {

    /**
     * single picks a one-to-one session, otherwise a group session. selected are the messages
     * chosen so far; they are handed to the page as the fragment's own messages with those ids.
     */
    fun start(fragment: ReportFragment, single: Boolean, selected: List<MessageResult>) {
        val info = fragment.serializable as FriendInfo
        val ids = selected.map { it.msgId }
        NavService.imNav.openReportMessageSelectFragment(
            info.userId,
            if (single) SessionType.SINGLE else SessionType.GROUP,
            fragment.messageList.filter { it.message.clientMsgId in ids },
            "report"
        )
    }
}
