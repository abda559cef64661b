/*
 * Holds a friend's id, nickname, avatar and remark for display.
 */
package io.cybezo.data

data class LastNowShareFriendList(
    val userId: Long,
    val nickname: String,
    val avatar: String,
    val remark: String,
) {
    val showName: String
        get() {
            // The remark wins unless it is empty or whitespace-only, when the nickname shows.
            return if (remark.isBlank()) nickname else remark
        }
}
