/*
 * Holds only the numeric user id of a DelRecommendFriend value.
 */
package io.cybezo.data

data class DelRecommendFriend(
    val userId: Long,
)
