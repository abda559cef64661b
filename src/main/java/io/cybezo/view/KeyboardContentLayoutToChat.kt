/*
 * Opens the IM chat screen for a user. It requires a registered SessionModule, throwing if there
 * is none, and queries the single conversation with that user. It starts the chat fragment only
 * when a conversation comes back.
 */
package io.cybezo.view

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.cybezo.core.log.CTLog
import io.cybezo.ui.im.IMChatFragment

suspend fun KeyboardContentLayout.openChat(userId: Long, nickname: String?, avatar: String?, isToWhatsUp:Boolean) {
    val moduleClass = SessionModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val mSessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
    val info = mSessionModule.querySingleConv(userId, nickname ?: "", avatar)
    if (info != null) {
        var mFromType = this.fromType
        // A fromType of 1 while the guide flag is set is passed on as 6, and the guide flag is
        // cleared.
        if (this.fromType == 1 && isGuide()){
            setGuide(false)
            mFromType  = 6
        }
        val sessionId = info.session.sessionId
        IMChatFragment.startChatFragment(sessionId,mFromType,isToWhatsUp, from = root.from)
    }
}
