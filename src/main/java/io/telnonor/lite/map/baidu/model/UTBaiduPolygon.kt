/*
 * Adapts a Baidu polygon to the shared polygon interface, forwarding colors and visibility to the
 * overlay.
 */
package io.telnonor.lite.map.baidu.model

import com.baidu.mapapi.map.Polygon
import com.baidu.mapapi.map.Stroke
import io.telnonor.lite.map.model.IUTPolygon

class UTBaiduPolygon(
    private val polygon: Polygon
) : IUTPolygon {
    override var extraObj: Any? = null

    override fun getStrokeColor(): Int {
        return polygon.stroke.color
    }

    override fun setStrokeColor(strokeColor: Int) {
        // The stroke is replaced as a whole: it keeps the current width and changes only the
        // color.
        polygon.stroke = Stroke(polygon.stroke.strokeWidth, strokeColor)
    }

    override fun getFillColor(): Int {
        return polygon.fillColor
    }

    override fun setFillColor(fillColor: Int) {
        polygon.fillColor = fillColor
    }

    override val isVisible: Boolean get() {
        return polygon.isVisible
    }

    override fun visible(visible: Boolean) {
        polygon.isVisible = visible
    }

    override fun remove() {
        // The interface's default remove runs before the overlay is taken off the map.
        super.remove()
        polygon.remove()
    }
}
