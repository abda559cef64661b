/*
 * Deletes a chat message, by its client message id, through the MessageModule registered with
 * IMMgr.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.cybezo.core.log.CTLog

import kotlin.reflect.KClass

internal suspend fun deleteMessage(message: Message) {
    // Look up the registered message module; it must have been registered beforehand
    val messageModuleClass: KClass<MessageModule> = MessageModule::class
    // A missing module is logged and then thrown as a RuntimeException, so callers must register
    // MessageModule before any deletion.
    if (!IMMgr.moduleMap.containsKey(messageModuleClass)) {
        CTLog.e("GETModule", "no module:$messageModuleClass")
        throw RuntimeException("no module:$messageModuleClass reg")
    }
    val module = IMMgr.moduleMap[messageModuleClass] as MessageModule
    module.deleteMsg(message.message.clientMsgId)
}
