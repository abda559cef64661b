/*
 * Wraps a JSON message flow so that each collection runs the source through a
 * NotificationFilterCollector with this contentType.
 */
package io.telnonor.lite.map.main

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationFilterFlow(private val sourceFlow: Flow<JsonObject>, private val contentType: Int) :
    Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        sourceFlow.collect(NotificationFilterCollector(collector, contentType))
    }
}
