/*
 * Wraps a downstream collector and forwards only chat pairs whose content type equals
 * ChatContentType.REQUEST_RELIVE_FUZZY; all others are silently dropped.
 */
package io.cybezo

import io.telnonor.lite.im.conn.data.ChatContentType
import io.telnonor.lite.im.conn.data.ChatData
import kotlinx.coroutines.flow.FlowCollector

class LocationRequestFilterCollector(
    private val downstream: FlowCollector<Pair<Int, ChatData>>
) : FlowCollector<Pair<Int, ChatData>> {
    /**
     * The Int half of the pair is passed on untouched.
     */
    override suspend fun emit(value: Pair<Int, ChatData>) {
        // Pass on only messages with content type 1042
        if (ChatContentType.REQUEST_RELIVE_FUZZY == value.second.contentType) {
            downstream.emit(value)
        }
    }
}
