/*
 * Chains the message hub's flow through the notification filter and the content decoder into
 * collector, and suspends for as long as the source flow runs.
 */
package io.telnonor.lite.map.main

import io.telnonor.lite.im.IMMgr
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

private suspend fun <T> collectNotifications(contentType: Int, token: Type, collector: FlowCollector<T>) {
    val msgHub = IMMgr.msgHub
    val flow = msgHub.msgFlow()
    val filterFlow = NotificationFilterFlow(flow, contentType)
    filterFlow.collect(NotificationContentCollector(token, collector))
}
