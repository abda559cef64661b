/*
 * Holds comment query parameters; all but emotionId have defaults, type 1.
 */
package io.cybezo.data

data class CommentRequest(
    var emotionId: Long,
    val rootId: Long? = null,
    val commentId: Long? = null,
    val pageBreak: String? = null,
    val dataId: Long? = null,
    val type: Int=1
)
