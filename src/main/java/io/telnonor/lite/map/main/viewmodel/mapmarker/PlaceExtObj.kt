/*
 * Adds zoom and size flags to ClusterExtObj. placeChange reports true when the count, icon,
 * isZoomIn or isSmall differs from the stored value, checking the count first and stopping at the
 * first difference.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

data class PlaceExtObj(
    override var lat: Double,
    override var lng: Double,
    override var icon: String = "",
    override var num: Int = 0,
    var isZoomIn: Boolean = false,
    var isSmall: Boolean = false
) : ClusterExtObj(lat, lng, icon, num) {
    fun placeChange(icon: String, num: Int, isZoomIn: Boolean, isSmall: Boolean): Boolean {
        if (this.num != num) {
            return true
        }
        if (this.icon != icon) {
            return true
        }
        if (this.isZoomIn != isZoomIn) {
            return true
        }
        if (this.isSmall != isSmall) {
            return true
        }
        return false
    }
}
