/*
 * Reports the pending share code and source through autoRelation. It then opens the chat with the
 * given user if SessionModule resolves a conversation, and finally empties the three LaunchData
 * share fields.
 */
package io.cybezo.manager

import io.telnonor.lite.im.module.SessionModule
import io.cybezo.core.user.UserRepo
import io.cybezo.data.LaunchData
import io.cybezo.ui.im.IMChatFragment

suspend inline fun autoRelateAndOpenChat(userId: Long,nickName:String) {
    UserRepo.api.autoRelation(
        hashMapOf(
            "shareCode" to LaunchData.shareCode,
            "shareSource" to LaunchData.source
        )
    )
    val module = requireImModule<SessionModule>()
    module.querySingleConv(userId, nickName, null)?.let { item ->
        IMChatFragment.startChatFragment(item.session.sessionId)
    }
    // The reset runs whether or not a conversation was found, but an exception thrown above skips
    // it.
    LaunchData.shareCode = ""
    LaunchData.source = ""
    LaunchData.activity = ""
}
