/*
 * Serializable marker for comment entries that tags each one as a comment or a reply.
 */
package io.telnonor.lite.bbs

import java.io.Serializable

interface CommentTypeInterface: Serializable {
    companion object {
        const val TYPE_COMMENT = 0
        const val TYPE_REPLY = 1
    }

    var itemType: Int
}
