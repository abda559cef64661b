/*
 * Holds a school's id together with a replaceable string-to-string map of names.
 */
package io.telnonor.lite.bbs

data class SchoolInfos(
    var schoolName: Map<String, String>,
    val schoolId: Long
)
