/*
 * Wraps a JsonObject flow so that collectors receive only notification messages of the given
 * content type, where 0 means any type. Filtering happens on each collect.
 */
package io.cybezo.ui.im

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotifyContentFlow(
    private val flow: Flow<JsonObject>,
    private val contentType: Int,
) : Flow<JsonObject> {

    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        flow.collect(NotifyFilterCollector(collector, contentType))
    }
}
