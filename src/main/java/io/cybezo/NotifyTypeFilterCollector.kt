/*
 * Forwards only notification messages whose data.contentType equals the configured value, while a
 * configured value of 0 lets every notification through.
 */
package io.cybezo

import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.MsgType
import kotlinx.coroutines.flow.FlowCollector

internal class NotifyTypeFilterCollector(
    private val downstream: FlowCollector<JsonObject>,
    private val contentType: Int
) : FlowCollector<JsonObject> {

    override suspend fun emit(value: JsonObject) {
        // 判断是否符合条件
        if (value["msgType"].asInt == MsgType.NOTIFICATION.type) {
            val data = value["data"].asJsonObject
            // For example, with a filter of 2001, data.contentType 2002 is dropped.
            if (contentType == 0 || data["contentType"].asInt == contentType) {
                downstream.emit(value)
            }
        }
    }

}
