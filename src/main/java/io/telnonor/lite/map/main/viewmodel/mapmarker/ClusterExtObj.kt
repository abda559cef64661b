/*
 * Extra data for a cluster marker; clusterChange returns true if the count differs, otherwise if
 * IconExtObj.iconChange reports a new icon.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

open class ClusterExtObj(
    override var lat: Double,
    override var lng: Double,
    override var icon: String = "",
    open var num: Int = 0
) : IconExtObj(lat, lng, icon) {

    fun clusterChange(num: Int, icon: String): Boolean {
        if (this.num != num) {
            return true
        }

        if (this.iconChange(icon)) {
            return true
        }

        return false
    }

}
