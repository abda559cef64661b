/*
 * Serializable record of one audit entry: ids, flags, an image string, creation time and student
 * details, every field read-only with a default.
 */
package io.telnonor.lite.school.data

import java.io.Serializable
import java.util.HashMap

class AuditSchoolData: Serializable {
    val auditId: Int = 0
    //审核结果
    val auditResult: Int = 0
    //审核状态
    val auditStatus: Int = 0
    val authElement: Boolean = false
    val cardNewImg: String = ""
    val createTime: Long = 0
    val joinElement: Boolean = false
    val plantId: Int = 0
    val schoolId: Int = 0
    /**
     * Here the school name is a string-to-string map, unlike the single String in AuthSchoolData.
     */
    val schoolName: Map<String, String> = HashMap()
    val userId: Long = 0
    val studentInfo: String = ""
    val studentProfile: StudentProfile = StudentProfile()
}
