/*
 * Passes on only messages whose msgType is the notification type and, unless contentType is 0,
 * whose data.contentType matches.
 */
package io.telnonor.lite.map.main

import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.MsgType
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationFilterCollector(private val collector: FlowCollector<JsonObject>, private val contentType: Int) :
    FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        if (value.get("msgType").asInt == MsgType.NOTIFICATION.type) {
            val data = value.get("data").asJsonObject
            // 0 works as a wildcard: contentType 3 forwards only data.contentType 3, and 0
            // forwards every notification.
            if (contentType == 0 || data.get("contentType").asInt == contentType) {
                collector.emit(value)
            }
        }
    }
}
