/*
 * Groups friend requests into unhandled and handled lists; either list may be null.
 */
package io.telnonor.lite.im.conn.data

import io.cybezo.core.user.data.FriendInfo

data class FriendRequest(
    var unHandleList: List<FriendInfo>?, //unHandleList 未处理 ,应该考虑null的状况
    var handledList: List<FriendInfo>?
)
