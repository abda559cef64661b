/*
 * Holds one page of reply comments: a page marker, a mutable reply count and list.
 */
package io.cybezo.data

data class ReplyComment(
    val pageBreak: String? = null,
    var replyCount: Long,
    var list: ArrayList<Comment>?,
) {
    companion object {
        /**
         * Copies into a new list so later edits leave data's list untouched; null input, or a null
         * list, yields an empty list.
         */
        fun new(data: ReplyComment?): ReplyComment =
            if (data == null) ReplyComment("", 0L, ArrayList())
            else ReplyComment(data.pageBreak, data.replyCount, ArrayList(data.list ?: ArrayList()))

    }
}
