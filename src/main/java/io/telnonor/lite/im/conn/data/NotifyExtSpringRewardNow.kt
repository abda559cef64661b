/*
 * Immutable payload of a type code and three required, non-null text keys.
 */
package io.telnonor.lite.im.conn.data

data class NotifyExtSpringRewardNow(
    val type: Int,
    val titleKey: String,
    val contentKey: String,
    val buttonKey: String,
)
