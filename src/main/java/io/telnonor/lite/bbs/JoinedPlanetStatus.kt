/*
 * Mutable result holding a result flag, an auth flag and optional school info.
 */
package io.telnonor.lite.bbs

data class JoinedPlanetStatus(
        var result: Boolean = false,
        var authPass: Boolean = false,
        var schoolInfo: SchoolInfo?
)
