package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.RecallMsgData
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.player.im.AutoPlayScheduler
import io.telnonor.lite.sinkmodule.databinding.FragmentChatBinding
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.flow.FlowCollector

class RecallMsgCollector(private val fragment: BaseChatFragment) :
    FlowCollector<NotifyDataModel<RecallMsgData>> {
    override suspend fun emit(recallMsg: NotifyDataModel<RecallMsgData>) {
        val moduleClass = MessageModule::class
        // A missing MessageModule registration is fatal here: it is logged, then thrown, so the
        // recall never reaches the fragment.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val module = IMMgr.moduleMap[moduleClass] as MessageModule
        val msg = module.getMsgByClientMsgId(recallMsg.content.clientMsgId)
        // Recalls for messages not found by client message id are dropped silently.
        if (msg != null) {
            fragment.onRecallMessage(msg)
            // The cast fails unless this fragment's binding is a FragmentChatBinding.
            val _b = fragment.mBinding as FragmentChatBinding
            _b.chatInputView.handRecallReplyMessage(msg)
            // 1003: audio message
            if (msg.message.msgType == 1003) {
                AutoPlayScheduler.getInstance()
                    .stopByClientMsgId(msg.message.clientMsgId)
            }
        }
    }
}
