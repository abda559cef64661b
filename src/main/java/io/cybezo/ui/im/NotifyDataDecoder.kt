/*
 * Turns each JSON message's "data" object into a NotifyDataModel and passes it downstream.
 */
package io.cybezo.ui.im

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.NotifyDataModel
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

class NotifyDataDecoder<T>(private val type: Type, private val collector: FlowCollector<NotifyDataModel<T>>) :
    FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        // Gson uses the reflective Type passed in, so the generic payload T is built as that type.
        // A new Gson is created for every message.
        val notifyModel = Gson().fromJson<NotifyDataModel<T>>(value["data"].asJsonObject, type)
        collector.emit(notifyModel)
    }
}
