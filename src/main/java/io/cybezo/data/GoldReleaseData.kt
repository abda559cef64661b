/*
 * Holds a coin's review outcome with its reason, a position kept as strings, clues and labels.
 */
package io.cybezo.data

data class GoldReleaseData(
    val coinNo: String,
    val reviewState: Int,
    val reasonCode: String,
    val reasonText: String,
    val longitude: String,
    val latitude: String,
    val clues: Clues,
    val coinLabelList: ArrayList<TreasureHuntLabel>,
)
