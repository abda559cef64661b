/*
 * Chains the message hub's flow through the content-type filter and the JSON parser into the given
 * collector. The call suspends until that flow completes or throws.
 */
package io.cybezo

import com.google.gson.JsonObject
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyDataModel
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun regNotifyDataFlow(
    notifyFlow: FlowCollector<NotifyDataModel<JsonObject>>,
    contentType: Int,
    genericToken: Type
) {
    val msgFlow = IMMgr.msgHub.msgFlow()
    val filterNotify: Flow<JsonObject> = NotifyTypeFilterFlow(msgFlow, contentType)
    val parser = NotifyDataParser<JsonObject>(genericToken, notifyFlow)
    return filterNotify.collect(
        parser
    )
}
