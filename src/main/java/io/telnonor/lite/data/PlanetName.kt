/*
 * Groups a planet's id and name with a mutable list of PlanetCase entries, a layout type and
 * read-only progress counts.
 */
package io.telnonor.lite.data

import java.io.Serializable

class PlanetName  : Serializable {
    var plantId = 0
    var completedTask = false
        private set
    val list: MutableList<PlanetCase> = ArrayList<PlanetCase>()
    var plantName: String = ""

    /**
     * 布局类型
     */
    var layoutType = 0
        private set
    var total = 0
        private set
    var completedCount = 0
        private set
    var count = 0
        private set
}
