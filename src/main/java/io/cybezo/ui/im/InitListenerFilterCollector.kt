/*
 * Forwards to the wrapped collector only the pairs whose ChatData has contentType 1041 and whose
 * status is not 2.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.conn.data.ChatData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

internal class InitListenerFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The cast assumes every value is a Pair holding an Int and a ChatData.
        val (status, data) = value as Pair<Int, ChatData>
        if (data.contentType == 1041 && status != 2) {
            collector.emit(value)
        }
        // else drop
    }
}
