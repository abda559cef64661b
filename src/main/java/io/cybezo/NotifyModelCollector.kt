/*
 * Parses each message's data object into a NotifyDataModel with the Type token, then emits only
 * its content, cast to T, downstream.
 */
package io.cybezo

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.NotifyDataModel
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

class NotifyModelCollector<T>(private val token: Type, private val downstream: FlowCollector<T>) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        val model: NotifyDataModel<*> =
            Gson().fromJson(value["data"].asJsonObject, token)
        downstream.emit(model.content as T)
    }
}
