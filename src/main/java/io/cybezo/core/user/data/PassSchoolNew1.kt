/*
 * A Serializable record of a user's authPass flag; schoolInfos defaults to null.
 */
package io.cybezo.core.user.data

import java.io.Serializable

data class PassSchoolNew1(
    val userId: Long,
    val authPass: Boolean,
    val schoolInfos: List<SchoolInfo>? = null,
) : Serializable
