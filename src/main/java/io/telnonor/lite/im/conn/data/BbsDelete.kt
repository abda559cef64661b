/*
 * Holds a nullable content string and an optional postId, which defaults to null.
 */
package io.telnonor.lite.im.conn.data

data class BbsDelete(
    var content: String?,
    var postId: Long? = null
)
