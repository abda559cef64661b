/*
 * Serializable data class holding one school's audit id, school id and name, defaulting to zero
 * and empty.
 */
package io.telnonor.lite.school.data

import java.io.Serializable

data class AuthSchoolData(
    //第一个参数编号
    val auditId: Int = 0,
    //第二个参数代号
    val schoolId: Int = 0,
    //第三个学校名称
    val schoolName: String = ""
): Serializable
