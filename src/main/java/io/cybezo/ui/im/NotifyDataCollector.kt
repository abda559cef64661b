/*
 * Lets a collector of typed NotifyDataModel values consume raw JsonObjects. It parses each value's
 * "data" object with Gson and forwards the result.
 */
package io.cybezo.ui.im

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.NotifyDataModel
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

class NotifyDataCollector<T>(
    private val token: Type,
    private val collector: FlowCollector<NotifyDataModel<T>>
) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        // token must describe the whole NotifyDataModel<T> type, because T is erased at runtime. A
        // missing or non-object "data" field makes this throw.
        val notifyDataModel = Gson().fromJson<NotifyDataModel<T>>(value["data"].asJsonObject, token)
        collector.emit(notifyDataModel)
    }
}
