/*
 * Decodes the "data" object of each JSON message with a fresh Gson and the given runtime type,
 * then emits the resulting NotifyDataModel to the wrapped collector.
 */
package io.cybezo.ui.im

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.NotifyDataModel
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

/**
 * 通过gson解析泛型数据
 */
internal class TokenDecodingCollector<T>(
    private val token: Type,
    private val collector: FlowCollector<NotifyDataModel<T>>,
) : FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        // T is erased at runtime, so Gson builds the object only from token. A token that
        // describes something other than NotifyDataModel of T can fail later with a
        // ClassCastException where the data is used.
        val data: NotifyDataModel<T> = Gson().fromJson(value["data"].asJsonObject, token)
        collector.emit(data)
    }
}
