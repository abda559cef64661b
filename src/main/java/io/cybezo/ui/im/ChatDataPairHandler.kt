/*
 * Stops auto-play of another user's audio message when an operation notice refers to it. Incoming
 * chat data is dropped unless it has an operation message id, content type 1017 and a failed
 * message of business type 9. The referenced message is then loaded from the local message table
 * by that id.
 */
package io.cybezo.ui.im

import android.text.TextUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.cybezo.core.user.UserCenter

internal class ChatDataPairHandler() {
    suspend operator fun invoke(it: Pair<Int, ChatData>) {
        val chatData = it.second
        if (TextUtils.isEmpty(chatData.operationMsgId)) {
            return
        }
        if (chatData.contentType != 1017) {
            return
        }
        val failedMsg = chatData.failedMsg
        // A null failedMsg makes this comparison null != 9, so missing failure data also returns
        // early.
        if (failedMsg?.businessType != 9) {
            return
        }
        val messageDao = IMMgr.db.messageDao()
        val msg = messageDao.getMsgByMId(
            chatData.operationMsgId,
        )
        if (msg != null) {
            // 1003: audio message
            if (chatData.sender.userId != UserCenter.currUid && msg.msgType == 1003) {
                AutoPlayScheduler.getInstance()
                    .stopByClientMsgId(msg.clientMsgId)
            }
        }
    }
}
