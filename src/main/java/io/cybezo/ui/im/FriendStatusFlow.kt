/*
 * Attaches a friend-status collector to the shared message hub flow, keeping matching
 * notifications and decoding each one into a FriendOnAppStatusBody.
 */
package io.cybezo.ui.im

import com.google.gson.reflect.TypeToken
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.MsgType
import io.telnonor.lite.im.conn.data.NotifyDataModel
import io.telnonor.lite.im.conn.data.body.FriendOnAppStatusBody
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

suspend fun FlowCollector<FriendOnAppStatusBody>.collectFriendStatus(
    contentType: Int,
) {
    // Only notifications pass; a content type of 0 accepts every notification.
    IMMgr.msgHub.msgFlow().filter {
        // Because of short-circuit evaluation, data.contentType is read only when contentType is
        // nonzero.
        it["msgType"].asInt == MsgType.NOTIFICATION.type && (
                contentType == 0 || it["data"].asJsonObject["contentType"].asInt == contentType)
    }.collect(
        FriendStatusCollector(
            token = object : TypeToken<NotifyDataModel<FriendOnAppStatusBody>>() {}.type,
            collector = this
        )
    )
}
