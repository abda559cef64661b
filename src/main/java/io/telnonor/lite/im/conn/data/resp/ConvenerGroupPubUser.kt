/*
 * Public profile of a group member; the display name prefers a non-empty remark over the nickname.
 */
package io.telnonor.lite.im.conn.data.resp

data class ConvenerGroupPubUser(
    val userId: Long,
    val avatar: String?,
    val nickName: String,
    var remark: String?,
    var start: Boolean = false
) {
    val showUserName: String
        get() = remark?.takeIf { it.isNotEmpty() } ?: nickName

    val shortUserName: String
        get() {
            var userName = showUserName
            // A 12-character name becomes its first 10 characters plus "...".
            if (userName.length > 10) {
                userName = userName.substring(0, 10)
                userName = "$userName..."
            }
            return userName
        }
}
