/*
 * Holds a school name, school id and audit id, each nullable.
 */
package io.telnonor.lite.im.conn.data

data class SchoolEmailAuthResult(
    var schoolName: String?,
    var schoolId: Int?,
    var auditId: Long?
)
