/*
 * Holds a comment's content for an emotionId; rootId, parentId and dataId default to null, and
 * type defaults to 1.
 */
package io.cybezo.data

data class AddCommentRequest(val emotionId: Long,
                             val rootId: Long? = null,
                             val parentId: Long? = null,
                             val content: String,
                             val type: Int = 1,
                             val dataId: Long? = null) {
}
