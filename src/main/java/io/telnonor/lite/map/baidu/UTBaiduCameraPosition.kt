/*
 * Adapts a Baidu map status and projection to the shared camera interface. The center and the
 * visible bounds are read from the map status on first use and then cached, so one instance
 * reflects a single camera state. Screen conversion writes pixel coordinates into a caller's
 * point, while visibility is decided by the cached bounds.
 */
package io.telnonor.lite.map.baidu

import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Projection
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.PointD

class UTBaiduCameraPosition(
    val cameraPosition: MapStatus,
    private val projection: Projection
) : ICameraPosition {

    /**
     * Filled on the first centerLatLng call; a value set from outside is returned as is.
     */
    var center: LatAndLng? = null

    private var bounds: LatLngBounds? = null

    override fun zoom(): Float {
        return cameraPosition.zoom
    }

    override fun centerLatLng(): LatAndLng {
        if (center == null) {
            val target = cameraPosition.target
            center = LatAndLng(target.latitude, target.longitude)
        }
        return center!!
    }

    /**
     * If the projection throws, the result is false and dest keeps its old values; dest is written
     * only when a point comes back.
     */
    override fun convert(latLng: LatAndLng, dest: PointD): Boolean {
        var inScreen = false
        try {
            val point = projection.toScreenLocation(LatLng(latLng.lat, latLng.lng))
            // Visibility is decided by the map bounds, not by the screen point
            inScreen = inScreen(latLng.lat, latLng.lng)
            point?.let {
                dest.x = it.x.toDouble()
                dest.y = it.y.toDouble()
            }
        } catch (ex: Exception) {
        }
        return inScreen
    }

    /**
     * Shares the lazily cached bounds with inScreen.
     */
    override fun getNorthEastLatLng(): LatAndLng {
        if (bounds == null) {
            bounds = cameraPosition.bound
        }
        val northeast = bounds?.northeast
        // Falls back to 0.0, 0.0 when the status has no bounds.
        return LatAndLng(northeast?.latitude ?: 0.0, northeast?.longitude ?: 0.0)
    }

    override fun inScreen(lat: Double, lng: Double): Boolean {
        if (bounds == null) {
            bounds = cameraPosition.bound
        }
        // A point outside the bounds, or missing bounds, counts as off screen.
        return bounds?.contains(LatLng(lat, lng)) ?: false
    }

    override fun useOriginalConvert(): Boolean {
        return true
    }
}
