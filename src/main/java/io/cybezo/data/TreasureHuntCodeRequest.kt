/*
 * Wraps a single helpShareCode string for a treasure hunt code request.
 */
package io.cybezo.data

data class TreasureHuntCodeRequest(
    val helpShareCode: String
)
