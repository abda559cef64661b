/*
 * Wraps an upstream JSON flow so that each collect runs the upstream again, with a
 * ContentTypeFilterCollector between it and the caller's collector.
 */
package io.cybezo.ui.im

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤特定通知数据[contentType]
 */
internal class ContentTypeFilterFlow(
    private val flow: Flow<JsonObject>,
    private val contentType: Int,
) : Flow<JsonObject> {
    override suspend fun collect(collector: FlowCollector<JsonObject>) {
        flow.collect(
            ContentTypeFilterCollector(
                collector,
                contentType,
            ),
        )
    }
}
