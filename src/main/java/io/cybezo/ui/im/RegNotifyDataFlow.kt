/*
 * Registers collectors on IMMgr.msgHub.msgFlow(). The generic extension filters by content type,
 * then decodes each match into NotifyDataModel of T for its receiver. The recall-only overload
 * routes through NotifyContentFlow and NotifyDataCollector instead. Both suspend for as long as
 * the collection runs.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.RecallMsgData
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

/**
 * 注册 流程
 * @param contentType 0:全部通知数据
 */
suspend fun <T> FlowCollector<NotifyDataModel<T>>.regNotifyDataFlow(
    contentType: Int,
    token: Type,
) {
    ContentTypeFilterFlow(IMMgr.msgHub.msgFlow(), contentType).collect(
        TokenDecodingCollector<T>(
            token,
            this@regNotifyDataFlow,
        ),
    )
}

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
