/*
 * Adapts a Baidu marker to the shared marker interface. After remove clears the wrapped marker,
 * every later setter does nothing, id returns null and isVisible returns false.
 */
package io.telnonor.lite.map.baidu.model

import android.graphics.Bitmap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.model.IUTMarker

class UTBaiduMarker(
    private var marker: Marker?
) : IUTMarker {


    override var extraObj: Any? = null

    override val id: String?
        get() = marker?.id

    override fun visible(visible: Boolean) {
        marker?.isVisible = visible
    }

    override val isVisible: Boolean get() {
        return marker?.isVisible ?: false
    }

    override fun icon(bitmap: Bitmap) {
        // Builds a new descriptor from the bitmap on each call.
        marker?.icon = BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    override fun position(latLng: LatAndLng) {
        marker?.position = LatLng(latLng.lat, latLng.lng)
    }

    override fun zIndex(zIndex: Int) {
        // The shared z-index becomes the Baidu marker priority.
        marker?.setPriority(zIndex)
    }

    override fun yOffset(yOffset: Float) {
        // Fractional offsets are truncated: 4.7 becomes 4.
        marker?.setYOffset(yOffset.toInt())
    }

    override fun remove() {
        super.remove()
        marker?.remove()
        // Dropping the reference turns later calls into no-ops.
        marker = null
    }
}
