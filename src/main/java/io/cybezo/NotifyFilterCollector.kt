/*
 * Passes on only JSON messages whose msgType is the notification type, narrowed to one
 * data.contentType unless contentType is 0.
 */
package io.cybezo

import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.MsgType
import kotlinx.coroutines.flow.FlowCollector

class NotifyFilterCollector<T>(private val downstream: FlowCollector<T>, private val contentType: Int) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as JsonObject).run {
            if (this["msgType"].asInt == MsgType.NOTIFICATION.type) {
                val dataObj = this["data"].asJsonObject
                if (contentType == 0 || (dataObj["contentType"].asInt == contentType)) {
                    downstream.emit(value)
                }
            }
        }
    }
}
