/*
 * Pairs a questionnaire id with a path; both are required and non-null.
 */
package io.telnonor.lite.im.conn.data

data class NotifyExtTacitQA(
    val questionnairesId: Long,
    val path: String,
)
