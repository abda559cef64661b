/*
 * Carries a longitude and latitude pair, both held as strings.
 */
package io.cybezo.data

data class TreasureHuntLabelRequest(
    val longitude: String,
    val latitude: String,
)
