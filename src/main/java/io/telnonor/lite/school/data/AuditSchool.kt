/*
 * Pairs an audit state with one school's data; the state defaults to STATE_AUDIT, with STATE_PASS
 * and STATE_FAIL as the other values.
 */
package io.telnonor.lite.school.data

class AuditSchool(
    val state: Int = STATE_AUDIT,
    val authSchoolData: AuthSchoolData = AuthSchoolData()
) {
    companion object{
        const val STATE_AUDIT = 0
        const val STATE_PASS = 1
        const val STATE_FAIL = -1
    }
}
