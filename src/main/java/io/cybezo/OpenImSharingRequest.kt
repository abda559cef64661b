package io.cybezo

import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.nav.NavService

/**
 * A planet invite (content type 1050) opens the location request page as request type 1, the
 * sharing request whose acceptance marks the message state 14. The Int in the pair goes unused.
 */
suspend fun openImSharingRequest(notify: Pair<Int, ChatData>) {
    NavService.imNav.openPreciseLocationRequest(notify.second.sender.userId, notify.second.clientMsgId, 1)
}
