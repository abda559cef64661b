/*
 * Pairs a success flag with an integer reason and a non-null string payload.
 */
package io.cybezo.data

data class TreasureHuntCardByVipData(
    val success: Boolean,
    val reason: Int,
    val data: String,
)
