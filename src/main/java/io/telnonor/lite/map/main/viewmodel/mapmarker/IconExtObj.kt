/*
 * Stores a position plus an icon string and reports whether a given icon differs from it.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

open class IconExtObj(override var lat: Double, override var lng: Double, open var icon: String = "") :
    LatLngExtObj(lat, lng) {

    /**
     * 刷新icon数据判断
     */
    fun iconChange(icon: String): Boolean {
        return this.icon != icon
    }
}
