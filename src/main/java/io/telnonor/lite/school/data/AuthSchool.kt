/*
 * Sorts school entries into three read-only lists (passed, failed, awaiting audit), each empty by
 * default.
 */
package io.telnonor.lite.school.data

import java.io.Serializable
import java.util.ArrayList

class AuthSchool: Serializable {
    val passSchools: List<AuthSchoolData> = ArrayList()
    val failSchools: List<AuthSchoolData> = ArrayList()
    val auditWaitSchools: List<AuthSchoolData> = ArrayList()
}
