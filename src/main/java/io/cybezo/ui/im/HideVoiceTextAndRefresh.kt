/*
 * Turns off the transcribed-text display of a voice message through the registered MessageModule,
 * then refreshes the reply messages tied to it.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.cybezo.core.log.CTLog

/**
 * 隐藏语音文字
 */
suspend fun BaseChatFragment.hideVoiceTextAndRefresh(message: Message) {
    val moduleClass = MessageModule::class
    // Throws RuntimeException when MessageModule is missing from IMMgr.moduleMap, so no flag is
    // changed and nothing is refreshed.
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val messageModule = IMMgr.moduleMap[moduleClass] as MessageModule
    messageModule.updateMessageVoiceIsShowText(message, false)
    freshReplyMessageByMessage(message)
}
