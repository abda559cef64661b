/*
 * Mutable holder for three nullable strings, each of which may be reassigned.
 */
package io.telnonor.lite.map.data.planet

data class StudentInfoResult(
    var entryYear: String?,
    var majorClass: String?,
    var email: String?
)
