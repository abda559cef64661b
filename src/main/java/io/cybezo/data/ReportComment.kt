/*
 * A BaseBean that bundles a comment id, a user id, text content and an integer type.
 */
package io.cybezo.data

data class ReportComment(
    val commentId: Long,
    val userId: Long,
    val content: String,
    val type: Int,
) : BaseBean()
