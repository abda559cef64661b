/*
 * Adapts a Baidu polyline to the shared polyline interface. The overlay's name acts as its id.
 */
package io.telnonor.lite.map.baidu.model

import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.model.LatLng
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.model.IUTPolyline

class UTBaiduPolyline(
    private val polyline: Polyline
) : IUTPolyline {
    override var extraObj: Any? = null
    override fun areSame(id: String): Boolean {
        // Exact match against the overlay name.
        return polyline.name == id
    }

    override fun visible(visible: Boolean) {
        polyline.isVisible = visible
    }

    override val isVisible: Boolean get() {
        return polyline.isVisible
    }

    override fun addPoint(latLng: LatAndLng) {
        // Reads the point list, appends one vertex, then assigns the list back through the setter
        // instead of relying on the change to the list alone.
        val points = polyline.points
        points.add(LatLng(latLng.lat, latLng.lng))
        polyline.points = points
    }

    override fun remove() {
        // The interface's default remove runs first, then the overlay is removed.
        super.remove()
        polyline.remove()
    }
}
