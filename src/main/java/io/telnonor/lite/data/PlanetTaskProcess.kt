/*
 * Holds task progress as read-only total and completed counts plus a completion flag.
 */
package io.telnonor.lite.data

class PlanetTaskProcess  {
    var total = 0
        private set
    var completedCount = 0
        private set

    //completedTask true时 代表完成 false走进度
    var completedTask = false
        private set
}
