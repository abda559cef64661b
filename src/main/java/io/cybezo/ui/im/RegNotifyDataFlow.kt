package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyDataModel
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
    // Suspends while the hub flow emits; each matching notification is decoded and sent here.
    ContentTypeFilterFlow(IMMgr.msgHub.msgFlow(), contentType).collect(
        TokenDecodingCollector<T>(
            token,
            this@regNotifyDataFlow,
        ),
    )
}
