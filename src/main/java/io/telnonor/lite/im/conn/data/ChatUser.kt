/*
 * Describes a chat user and derives the name to show, preferring a non-empty remark name over the
 * nickname.
 */
package io.telnonor.lite.im.conn.data

data class ChatUser(
    val userId: Long,
    val nickname: String,
    val avatar: String,
    val remarkName: String? = null,
    val userType: Int
) {
    fun getShowUserName(): String {
        return if (remarkName.isNullOrEmpty()) nickname ?: "" else remarkName ?: ""
    }

    fun getShortUserName(): String {
        var userName = getShowUserName()
        // Names longer than ten characters are cut to ten plus "...", so a 12-character name
        // becomes 13 characters.
        if (userName.length > 10) {
            userName = userName.substring(0, 10) + "..."
        }
        return userName
    }
}
