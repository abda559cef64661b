package io.cybezo.core.user.data

import java.io.Serializable

/**
 * A friend who asked to see the current user's status.
 */
data class UserStatusRequestInfo(
    val userId: Long,
    val nickname: String?,
    val avatar: String?
) : Serializable
