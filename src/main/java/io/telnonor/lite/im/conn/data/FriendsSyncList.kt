/*
 * Pairs a dataTime value with the list of friend sync items.
 */
package io.telnonor.lite.im.conn.data

data class FriendsSyncList(
    val dataTime: Long,
    val data: List<FriendsSyncItem>
)
