/*
 * Resolves a conversation by id through the session module registered in IMMgr, stores it on the
 * given view, and only then runs the callback.
 */
package io.telnonor.lite.im.view

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.coroutineScope

internal suspend inline fun InterPhoneFloatingWindowView.loadSession(
    sessionId: String,
    view: InterPhoneFloatingWindowView,
    crossinline ret: () -> Unit,
) = coroutineScope {
    // Look up the registered session module; a missing registration is fatal
    val moduleClass = SessionModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    // The cast assumes the entry stored under SessionModule::class is a SessionModule.
    val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
    // A null conversation returns early, leaving mSession as it was and skipping ret.
    val session = sessionModule.getConversation(sessionId) ?: return@coroutineScope
    view.mSession = session
    ret()
}
