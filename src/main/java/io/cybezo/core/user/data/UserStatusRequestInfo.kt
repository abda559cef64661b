package io.cybezo.core.user.data

import java.io.Serializable

/**
 * 请求查看我状态的好友：id is the request's id, userId the friend's.
 */
data class UserStatusRequestInfo(
    val id: Long?,
    val userId: Long,
    val nickname: String?,
    val avatar: String?
) : Serializable
