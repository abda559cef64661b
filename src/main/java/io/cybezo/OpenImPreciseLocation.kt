/*
 * Opens the precise-location request screen for a chat message, using its sender's user id and
 * client message id.
 */
package io.cybezo

import io.telnonor.lite.im.conn.data.ChatData
import io.telnonor.lite.nav.NavService

suspend fun openImPreciseLocation(notify: Pair<Int, ChatData>) {
    NavService.imNav.openPreciseLocationRequest(notify.second.sender.userId, notify.second.clientMsgId, 0)
}
