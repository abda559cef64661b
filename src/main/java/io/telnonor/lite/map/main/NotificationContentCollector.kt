/*
 * Decodes each message's data object into a NotifyDataModel through the reflected type and
 * forwards only its content, turning a JSON flow into a typed flow.
 */
package io.telnonor.lite.map.main

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.NotifyDataModel
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationContentCollector<T>(private val token: Type, private val collector: FlowCollector<T>) :
    FlowCollector<JsonObject> {
    override suspend fun emit(value: JsonObject) {
        val gson = Gson()
        // token must describe NotifyDataModel<T> so that content has type T.
        gson.fromJson<NotifyDataModel<T>>(value.get("data").asJsonObject, token)
            .apply {
                collector.emit(this.content)
            }
    }
}
