/*
 * Pairs a nullable user id and authPass flag (false by default) with school entries.
 */
package io.cybezo.data

data class SchoolInfo(
    val userId: Long?,
    val authPass: Boolean? = false,
    val schoolInfos: ArrayList<SchoolInfoItem>?,
)
