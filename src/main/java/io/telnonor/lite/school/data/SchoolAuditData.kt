/*
 * Serializable audit record with ids, a name map, proof image list, result and status codes; only
 * studentInfo and studentProfile have defaults.
 */
package io.telnonor.lite.school.data

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

data class SchoolAuditData(
    val auditId: Int,           //审核id
    val schoolId: Int,          //学校id
    val schoolName: HashMap<String, String>,      //学校名称
    val proveImgs: ArrayList<String>,       //审核图片
    val auditResult: Int,       //审核结果
    val auditStatus: Int,       //审核状态
    val studentInfo: String ?= null,      //学生信息
    val studentProfile: StudentProfile = StudentProfile()
):Serializable
