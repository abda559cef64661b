/*
 * Adapts a Baidu circle overlay to the shared circle interface. Setters write through to the
 * overlay, and the isSame checks compare against its current values.
 */
package io.telnonor.lite.map.baidu.model

import com.baidu.mapapi.map.Circle
import com.baidu.mapapi.model.LatLng
import io.telnonor.lite.map.model.IUTCircle

class UTBaiduCircle(
    private val circle: Circle
) : IUTCircle {
    override var extraObj: Any? = null
    override fun center(lat: Double, lng: Double) {
        circle.center = LatLng(lat, lng)
    }

    override fun radius(radius: Double) {
        // Baidu keeps the radius as an int, so the fraction is dropped: 12.9 becomes 12.
        circle.radius = radius.toInt()
    }

    override fun visible(visible: Boolean) {
        circle.isVisible = visible
    }

    override fun fillColor(color: Int) {
        circle.fillColor = color
    }

    override val isVisible: Boolean get() {
        return circle.isVisible
    }

    override fun isSameCenter(lat: Double, lng: Double): Boolean {
        val center = circle.center
        // Exact double comparison, with no tolerance.
        return lat == center.latitude && lng == center.longitude
    }

    override fun isSameRadius(radius: Double): Boolean {
        // Uses the same truncation as radius, so 12.9 matches a stored 12.
        return circle.radius == radius.toInt()
    }

    override fun isSameFillColor(color: Int): Boolean {
        return circle.fillColor == color
    }

    override fun remove() {
        // The interface's default remove runs first, then the overlay leaves the map.
        super.remove()
        circle.remove()
    }
}
