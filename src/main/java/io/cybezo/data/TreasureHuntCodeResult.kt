/*
 * Holds a code result: a success flag plus integer reason and data.
 */
package io.cybezo.data

data class TreasureHuntCodeResult(
    val success: Boolean,
    val reason: Int,
    val data: Int
)
