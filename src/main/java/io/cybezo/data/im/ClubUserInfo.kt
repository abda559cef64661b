/*
 * Mutable record with a required userId; nickname and avatar default to null, role and
 * selectStatus to 0, operateMark to an empty string.
 */
package io.cybezo.data.im

data class ClubUserInfo(
    var userId: Long,
    var nickname: String? = null,
    var avatar: String? = null,
    var role: Int? = 0,
    var selectStatus: Int? = 0,
    var operateMark: String? = "",
)
