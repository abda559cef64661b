/*
 * Holds a user's nickname and id, plus an optional, nullable avatar string.
 */
package io.cybezo.data

data class FriendInfo(
    val nickname: String,
    val userId: Long,
    val avatar: String? = "",
)
