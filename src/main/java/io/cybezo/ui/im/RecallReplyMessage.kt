/*
 * Recalls a message through the registered MessageModule. On success it updates both the fragment
 * and the input view's reply state.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

/**
 * 撤回消息
 */
suspend fun BaseChatFragment.recallReplyMessage(message: Message) {
    val moduleClass = MessageModule::class
    // If MessageModule is not registered, this throws RuntimeException before recallMessage is
    // called.
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val messageModule = IMMgr.moduleMap[moduleClass] as MessageModule
    val result = messageModule.recallMessage(message)
    if (result is ApiResult.Success<*>) {
        onRecallMessage(message)
        mBinding.chatInputView.handRecallReplyMessage(message)
    } else {
        i18n("common_operationFailed_toast").toast()
    }
}
