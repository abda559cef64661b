/*
 * Carries paging parameters for a feed request; clickNowId and maxId default to null, and size has
 * no default.
 */
package io.cybezo.data

data class NowFeedRequest(
    val userId: Long,
    val clickNowId: Long? = null,
    val maxId: Long? = null,
    val size: Int
)
