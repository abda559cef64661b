/*
 * Finds a message's index in the chat by its client message id, then scrolls the message list
 * there after a short delay and reports the index to the caller.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.MessageModule
import io.cybezo.core.log.CTLog

internal suspend fun BaseChatFragment.scrollToPositionMessage(
    clientMsgId: String,
    position: (Int) -> Unit,
) {
    // 根据 id 获取 index
    val moduleClass = MessageModule::class
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val messageModule = IMMgr.moduleMap[moduleClass] as MessageModule
    val index = messageModule.getMsgIndexByClientMsgId(clientMsgId, mCid)

    // This runs 100 ms later on the input view's queue. A null index skips both the scroll and the
    // callback, and any exception from either is swallowed.
    mBinding.chatInputView.postDelayed({
        index?.also {
            try {
                mBinding.rvMessageList.scrollToPosition(it)
                position(it)
            } catch (e: Exception) {
            }
        }

    }, 100)
}
