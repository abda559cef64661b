/*
 * Immutable value pairing a member list with a goOn flag.
 */
package io.telnonor.lite.map.data.planet

data class PlanetMemberResult(
    val goOn: Boolean,
    val users: List<PlanetMemberInfo>
)
