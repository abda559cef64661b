/*
 * Serializable pairing of an integer status with one SchoolAuditData record.
 */
package io.telnonor.lite.school.data

import java.io.Serializable

data class SchoolAuthInfo(
    val status: Int,
    val auditData: SchoolAuditData
): Serializable
