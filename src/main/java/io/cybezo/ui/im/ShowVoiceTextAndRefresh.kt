/*
 * Mirror of hideVoiceTextAndRefresh with the show flag set to true. It looks up MessageModule,
 * throws RuntimeException if it is unregistered, marks the voice message to show its text, then
 * refreshes linked reply messages.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.cybezo.core.log.CTLog

/**
 * 语音转文字显示文本，并刷新回复消息
 */
suspend fun BaseChatFragment.showVoiceTextAndRefresh(message: Message) {
    val moduleClass = MessageModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val messageModule = IMMgr.moduleMap[moduleClass] as MessageModule
    messageModule.updateMessageVoiceIsShowText(message, true)
    freshReplyMessageByMessage(message)
}
