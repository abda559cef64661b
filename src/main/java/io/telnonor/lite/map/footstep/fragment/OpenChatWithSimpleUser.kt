/*
 * Opens a chat with the fragment's simple user. It looks up the session module, queries a single
 * conversation by the user's id, nickname and avatar, and starts the chat fragment for that
 * session.
 */
package io.telnonor.lite.map.footstep.fragment

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.cybezo.core.log.CTLog
import io.cybezo.ui.im.IMChatFragment

suspend fun FootstepFragment.openChatWithSimpleUser() {
    val user = simpleUser
    val moduleClass = SessionModule::class
    // The session module must be registered before it can be used
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val module = IMMgr.moduleMap[moduleClass] as SessionModule
    module.querySingleConv(user.id, user.nickname, user.avatar)
        ?.apply { IMChatFragment.startChatFragment(session.sessionId, 1) }
}
