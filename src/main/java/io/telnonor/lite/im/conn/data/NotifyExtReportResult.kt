/*
 * Immutable report-result payload; riskType defaults to 0, and endTime and reportTime default to
 * null.
 */
package io.telnonor.lite.im.conn.data

data class NotifyExtReportResult(
    val userId: Long,
    val nickname: String?,
    val titleKey: String?,
    val contentKey: String?,
    val riskType: Int = 0,
    val endTime: Long? = null,
    val reportTime: Long? = null,
)
