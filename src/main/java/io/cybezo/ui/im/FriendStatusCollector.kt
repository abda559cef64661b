/*
 * Decodes each JSON hub message's data object into a NotifyDataModel described by token, then
 * sends its content on to the wrapped collector.
 */
package io.cybezo.ui.im

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.telnonor.lite.im.conn.data.NotifyDataModel
import java.lang.reflect.Type
import kotlinx.coroutines.flow.FlowCollector

internal class FriendStatusCollector<T>(
    private val token: Type,
    private val collector: FlowCollector<T>,
) : FlowCollector<JsonObject> {

    override suspend fun emit(value: JsonObject) {
        // The unchecked cast trusts token to describe a NotifyDataModel of T; a missing or
        // non-object data field throws.
        val msgContent = Gson().fromJson<Any>(
            value["data"].asJsonObject,
            token
        ) as NotifyDataModel<T>
        collector.emit(msgContent.content)
    }
}
