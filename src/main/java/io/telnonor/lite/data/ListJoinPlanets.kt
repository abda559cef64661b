/*
 * Serializable page of planet names with a writable pageBreak string alongside.
 */
package io.telnonor.lite.data

import java.io.Serializable

class ListJoinPlanets : Serializable {
    val list = mutableListOf<PlanetName>()
    var pageBreak = ""
}
