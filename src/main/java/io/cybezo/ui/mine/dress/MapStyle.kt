/*
 * A map style entry whose inUse and select flags are declared in the body, so they are left out of
 * equals, hashCode and copy.
 */
package io.cybezo.ui.mine.dress

data class MapStyle(val id: Int, val src: Int, val text: String, val map: Int) {
    var inUse: Boolean = false
    var select: Boolean = false
}
