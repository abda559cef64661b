/*
 * Identifies a user within a report by id, nickname and avatar.
 */
package io.cybezo.core.user.data

data class ReportMessageUser(
    val userId: Long,
    val nickname: String,
    val avatar: String
)
