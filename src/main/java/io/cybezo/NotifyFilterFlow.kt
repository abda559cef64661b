/*
 * A Flow that, on each collect, wraps the collector in NotifyFilterCollector so it gets only
 * matching notifications.
 */
package io.cybezo

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotifyFilterFlow(private val upstream: Flow<JsonObject>, private val contentType: Int) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        upstream.collect(NotifyFilterCollector(collector, contentType))
    }
}
