/*
 * Holds a success flag, an integer reason and an integer data value.
 */
package io.cybezo.data

data class HelpTreasureHuntResult(
    val success: Boolean,
    val reason: Int,
    val data: Int,
)
