/*
 * Sets the stored state of a local IM message from an incoming flag, going through the registered
 * message module.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.MessageModule
import io.cybezo.core.log.CTLog

// Looks up the registered MessageModule, failing loudly when it is missing.
private fun messageModule(): MessageModule {
    val moduleClass = MessageModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    return IMMgr.moduleMap[moduleClass] as MessageModule
}

suspend fun updateMessageStateAction(
    state: Int,
    clientMsgId: String
) {
    // Only state 1 maps to 12; every other value, including 0 or a negative number, maps to 14.
    if (state == 1) {
        messageModule()
            .updateMessageState(clientMsgId, 12)
    } else {
        messageModule()
            .updateMessageState(clientMsgId, 14)
    }
}
