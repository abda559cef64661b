/*
 * Wraps an upstream JSON flow so that each collection is filtered by MsgTypeFilterCollector before
 * values reach the caller's collector.
 */
package io.cybezo.ui.im

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgTypeFilterFlow(private val upstream: Flow<JsonObject>, private val contentType: Int) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        upstream.collect(MsgTypeFilterCollector(collector, contentType))
    }
}
