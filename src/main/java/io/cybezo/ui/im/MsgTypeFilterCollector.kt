/*
 * Passes on only notification-type JSON messages. A nonzero contentType narrows this further to
 * messages whose data.contentType equals it.
 */
package io.cybezo.ui.im

import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.MsgType
import kotlinx.coroutines.flow.FlowCollector

class MsgTypeFilterCollector(private val collector: FlowCollector<JsonObject>, private val contentType: Int) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        if (value["msgType"].asInt == MsgType.NOTIFICATION.type) {
            val jsonData = value["data"].asJsonObject
            // A contentType of zero lets notifications of any content type through.
            if (contentType == 0 || jsonData["contentType"].asInt == contentType) {
                collector.emit(value)
            }
        }
    }
}
