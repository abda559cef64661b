/*
 * Looks up the registered SessionModule in IMMgr's module map, asks it for the current user's
 * group conversation, and opens the group chat screen with the returned session id.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.log.CTLog

suspend fun openGroupChat(gid: Long, groupName: String, groupAvatar: List<GroupAvatarEntity>?) {
    val moduleClass = SessionModule::class
    // Fails with a RuntimeException unless SessionModule is registered beforehand.
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val module = IMMgr.moduleMap[moduleClass] as SessionModule
    val session = module.queryGroupConv(gid, KVUser.getUserId(), groupName, groupAvatar)
    val sessionId = session?.session?.sessionId
    // Nothing opens when the query returns no session or no id.
    if (sessionId != null) {
        IMGroupChatFragment.startGroupChatFragment(sessionId)
    }
}
