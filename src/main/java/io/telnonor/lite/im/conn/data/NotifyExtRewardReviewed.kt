/*
 * Reward review payload; reviewState and reasonCode default to -1 rather than null.
 */
package io.telnonor.lite.im.conn.data

data class NotifyExtRewardReviewed(
    val userId: Long,
    val eventCode: Int,
    val reviewState: Int? = -1,
    val reasonCode: Int? = -1,
    val link: String? = null,
)
