/*
 * Unwraps each raw message by deserializing its "data" object with Gson into the given token type
 * and passing the result downstream.
 */
package io.cybezo

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.NotifyDataModel
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

internal class NotifyDataParser<T>(
    private val token: Type,
    private val downstream: FlowCollector<NotifyDataModel<T>>
) : FlowCollector<JsonObject> {

    override suspend fun emit(value: JsonObject) {
        // A message whose "data" is missing or not an object throws here.
        val data = value["data"].asJsonObject
        downstream.emit(Gson().fromJson(data, token))
    }

}
