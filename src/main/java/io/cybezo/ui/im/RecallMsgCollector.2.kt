package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.RecallMsgData
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.nav.ex.finish
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.flow.FlowCollector

internal class RecallMsgCollector(
    private val fragment: IMWhatsUpPreviewFragment
) : FlowCollector<NotifyDataModel<RecallMsgData>> {

    override suspend fun emit(it: NotifyDataModel<RecallMsgData>) {
        val moduleClass = MessageModule::class
        // A recall cannot be matched without a registered MessageModule, so this throws instead of
        // skipping.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val messageModule = IMMgr.moduleMap[moduleClass] as MessageModule
        // Recalls for messages not found locally are ignored.
        val message = messageModule.getMsgByClientMsgId(it.content.clientMsgId)
        // Close the preview when the recalled message is the one being shown
        if (message != null) {
            if ((message.message.clientMsgId == fragment.message?.message?.clientMsgId)
                && fragment.isSelfFragment
            ) {
                fragment.finish()
            }
        }
    }
}
