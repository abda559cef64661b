/*
 * Groups a coin number, longitude and latitude, its Clues and a list of Long labels.
 */
package io.cybezo.data

data class ReleaseGoldData(
    val coinNo: String,
    val longitude: Double,
    val latitude: Double,
    val clues: Clues,
    val coinLabel: ArrayList<Long>,
)
