/*
 * Immutable value holding two flags and an id that stays null unless supplied.
 */
package io.telnonor.lite.map.data.planet

data class JoinPlanetResult(
    val success: Boolean,
    val authPass: Boolean,
    val plantId: Long? = null
)
