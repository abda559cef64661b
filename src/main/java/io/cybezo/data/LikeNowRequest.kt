/*
 * Request body pairing a target user id with an emotion id.
 */
package io.cybezo.data

data class LikeNowRequest(
    val targetUserId: Long,
    val emotionId: Long,
)
