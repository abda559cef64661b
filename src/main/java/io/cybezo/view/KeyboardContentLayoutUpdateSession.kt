/*
 * Refreshes the layout's session data for a friend. It queries the friend's single conversation
 * from the registered SessionModule, throwing if that module is absent. It keeps the previous
 * sessionId when nothing is returned, then recomputes friendType from the layout's own userId.
 */
package io.cybezo.view

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.cybezo.core.log.CTLog

suspend fun KeyboardContentLayout.updateSession(userInfo: FriendLocationInfoResult) {
    val moduleClass = SessionModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val mSessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
    val info = mSessionModule.querySingleConv(userInfo.userId,userInfo.nickname,userInfo.avatar)
    if (info != null) {
        sessionId = info.session.sessionId
    }

    friendType = Analyze.getAnalyzeFriendType(userId)
}
