/*
 * Collects friend on-app status notifications from a flow and only writes each received body to
 * the activity's debug log.
 */
package io.cybezo

import io.telnonor.lite.im.conn.data.body.FriendOnAppStatusBody
import kotlinx.coroutines.flow.FlowCollector

class FriendOnAppStatusCollector(private val activity: MainActivity):FlowCollector<FriendOnAppStatusBody> {
    override suspend fun emit(value: FriendOnAppStatusBody) {
        activity.log.d(value.toString())
    }
}
