/*
 * Carries one page number for a request, with no range check on it.
 */
package io.cybezo.data

data class RecommendFriendRequest(
    val page: Int,
)
