/*
 * Forwards only notification-type JSON messages whose data.contentType equals the wanted type, and
 * drops all others; a wanted type of 0 lets every notification through.
 */
package io.cybezo.ui.im

import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.MsgType
import kotlinx.coroutines.flow.FlowCollector

internal class ContentTypeFilterCollector(
    private val collector: FlowCollector<JsonObject>,
    private val contentType: Int,
) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        // Reads "msgType" with asInt, so a message lacking it throws instead of being skipped.
        val msgType = value["msgType"].asInt
        if (msgType == MsgType.NOTIFICATION.type) {
            val dataObj = value["data"].asJsonObject
            if (contentType == 0 || dataObj["contentType"].asInt == contentType) {
                collector.emit(value)
            }
        }


    }
}
