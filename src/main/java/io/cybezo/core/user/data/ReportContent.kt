/*
 * Bundles one reported item: content type, text, timestamp and its ReportMessageUser.
 */
package io.cybezo.core.user.data

data class ReportContent(
    val contentType: Int,
    val content: String,
    val timestamp: Long,
    val user: ReportMessageUser
)
