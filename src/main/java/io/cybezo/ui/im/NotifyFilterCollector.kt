package io.cybezo.ui.im

import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.MsgType
import kotlinx.coroutines.flow.FlowCollector

// Passes on only notification messages whose content type matches; a content type of 0 matches any.
class NotifyFilterCollector(
    private val collector: FlowCollector<JsonObject>,
    private val contentType: Int
) : FlowCollector<JsonObject> {
    /**
     * Non-notification messages are dropped before "data" is read, so only notifications need a
     * data object with contentType.
     */
    override suspend fun emit(value: JsonObject) {
        if (value["msgType"].asInt == MsgType.NOTIFICATION.type) {
            val content = value["data"].asJsonObject
            if (contentType == 0 || content["contentType"].asInt == contentType) {
                collector.emit(value)
            }
        }
    }
}
