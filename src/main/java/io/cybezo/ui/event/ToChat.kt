/*
 * Opens a one-to-one chat with an event user: gets the registered SessionModule, throwing if
 * absent, queries the conversation by user id, name (empty if null) and icon, and opens the chat
 * only when one is returned.
 */
package io.cybezo.ui.event

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.mine.event.EventUser
import io.cybezo.core.log.CTLog
import io.cybezo.ui.im.IMChatFragment

internal suspend fun EventUser.toChat() {
    val moduleClass = SessionModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val module = IMMgr.moduleMap[moduleClass] as SessionModule
    module.querySingleConv(userId, name ?: "", icon)?.let {
        IMChatFragment.startChatFragment(it.session.sessionId)
    }
}
