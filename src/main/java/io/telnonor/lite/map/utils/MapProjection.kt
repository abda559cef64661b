/*
 * Projects latitude and longitude to screen pixels with spherical Mercator. A point is turned into
 * meters, scaled to pixels by the world width in pixels, then shifted so the configured center
 * lands at the middle of the view. The builder supplies size, density, zoom and center, and reset
 * changes zoom or center and recomputes the cached center pixel.
 */
package io.telnonor.lite.map.utils

import android.content.res.Resources
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.PointD
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

class MapProjection private constructor(builder: Builder) {
    companion object {
        private const val EARTH_RADIUS = 6378137.0
        private const val EARTH_GRITH = 40075016.68557849
        /**
         * Reciprocal of EARTH_GRITH, which equals 2π times EARTH_RADIUS.
         */
        private const val EARTH_GRITH_INVERT = 2.495320233665337E-8
        private const val DEFAULT_TILE_SIZE = 256.0
        /**
         * Shared by every instance; it raises all projected points by this many pixels.
         */
        var offsetPadding = 0
    }

    private val width: Int
    private val height: Int
    private val density: Float

    private var zoom: Float
    private var center: LatAndLng
    /**
     * Pixel position of center relative to longitude 0 and the equator, recomputed by initConfig.
     */
    private var cPoint = PointD()
    private var tileSize: Double = 0.0

    init {
        width = builder.width
        height = builder.height
        density = builder.density
        zoom = builder.zoom
        center = builder.center
        initConfig()
    }

    fun reset(zoom: Float, lat: Double, lng: Double) {
        var reset = false
        if (this.zoom != zoom) {
            this.zoom = zoom
            reset = true
        }
        if (center.lat != lat || center.lng != lng) {
            center.lat = lat
            center.lng = lng
            cPoint.x = 0.0
            cPoint.y = 0.0
            reset = true
        }
        if (reset) {
            initConfig()
        }
    }

    private fun initConfig() {
        // World width in pixels: density 2 at zoom 3 gives 2*256*8 = 4096.
        tileSize = density * DEFAULT_TILE_SIZE * 2.0.pow(zoom.toDouble())
        getCenterPoint(center, cPoint)
    }

    private fun getCenterPoint(src: LatAndLng, dest: PointD) {
        getMercatorPoint(src, dest)
        getScreenPoint(dest)
    }

    private fun getMercatorPoint(src: LatAndLng, dest: PointD) {
        val latT = src.lat * PI / 180.0
        val lngT = src.lng * PI / 180.0
        dest.x = EARTH_RADIUS * lngT
        // At latitude 90 or -90 the sine is ±1, so y becomes infinite.
        dest.y = EARTH_RADIUS / 2 * ln((1 + sin(latT)) / (1 - sin(latT)))
    }

    private fun getScreenPoint(dest: PointD) {
        // Multiplies meters by tileSize over the circumference, so longitude 180 maps to
        // tileSize/2. y is negated so north points up on screen.
        dest.x = tileSize * (EARTH_GRITH_INVERT * dest.x)
        dest.y = tileSize * (-EARTH_GRITH_INVERT * dest.y)
    }

    fun getScreenLocation(src: LatAndLng, dest: PointD) {
        getMercatorPoint(src, dest)
        getScreenPoint(dest)
        // width / 2 is integer division, so a 1081-pixel-wide view centers at 540.
        dest.x = dest.x - cPoint.x + width / 2
        dest.y = dest.y - cPoint.y + height / 2 - offsetPadding
    }

    class Builder {
        var width = 0
            private set
        var height = 0
            private set
        var density = 0f
            private set
        var zoom = 0f
            private set
        /**
         * The built projection keeps this same object rather than a copy. Later center calls on
         * this builder therefore also move its center without recomputing cPoint.
         */
        var center = LatAndLng(0.0, 0.0)
            private set

        fun size(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            return this
        }

        fun density(resources: Resources): Builder {
            density = resources.displayMetrics.density
            return this
        }

        fun zoom(zoom: Float): Builder {
            this.zoom = zoom
            return this
        }

        fun center(lat: Double, lng: Double): Builder {
            center.lat = lat
            center.lng = lng
            return this
        }

        fun build(): MapProjection {
            return MapProjection(this)
        }
    }
}
