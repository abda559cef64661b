/*
 * On each collect, collects the upstream through InitListenerFilterCollector, so downstream sees
 * only the pairs that collector lets through.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.conn.data.ChatData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

internal class InitListenerFilterFlow(
    private val upstream: Flow<Pair<Int, ChatData>>
) : Flow<Pair<Int, ChatData>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, ChatData>>) {
        upstream.collect(InitListenerFilterCollector(collector))
    }
}
