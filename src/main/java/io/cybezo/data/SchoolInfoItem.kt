/*
 * One school entry: a nullable id and a nullable map of name strings.
 */
package io.cybezo.data

data class SchoolInfoItem(
    val schoolId: Long?,
    val schoolName: Map<String?, String?>?,
)
