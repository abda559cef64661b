/*
 * Wraps an upstream message flow so that each collection passes through NotifyTypeFilterCollector
 * and only matching notifications reach the caller's collector.
 */
package io.cybezo

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotifyTypeFilterFlow(
    private val upstream: Flow<JsonObject>,
    private val contentType: Int
) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        upstream.collect(NotifyTypeFilterCollector(collector, contentType))
    }
}
