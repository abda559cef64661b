/*
 * Narrows an upstream flow of chat pairs to content type 1050 by collecting it through a new
 * PlanetInviteFilterCollector on each collection.
 */
package io.cybezo

import io.telnonor.lite.im.conn.data.ChatData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlanetInviteFilterFlow(private val upstream: Flow<Pair<Int, ChatData>>) :
    Flow<Pair<Int, ChatData>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, ChatData>>) {
        upstream.collect(PlanetInviteFilterCollector(collector))
    }
}
