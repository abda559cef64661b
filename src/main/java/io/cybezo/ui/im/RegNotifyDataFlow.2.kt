package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.RecallMsgData
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends while the message flow is collected, handing each matching notification to collector
 * after decoding its data.
 */
suspend fun regNotifyDataFlow(
    contentType: Int,
    token: Type,
    collector: FlowCollector<NotifyDataModel<RecallMsgData>>
) {
    NotifyContentFlow(
        IMMgr.msgHub.msgFlow(),
        contentType
    ).collect(NotifyDataCollector(token, collector))
}
