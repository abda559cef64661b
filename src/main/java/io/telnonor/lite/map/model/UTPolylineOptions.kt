/*
 * Holds polyline settings for a fixed point list, with chained setters that return this same
 * instance. Unlike the circle and polygon options, colour has no assignment flag. hasColor only
 * compares the colour with -1, so setting colour to -1 (0xFFFFFFFF) still reads as unset.
 */
package io.telnonor.lite.map.model

import io.telnonor.lite.map.data.LatAndLng

class UTPolylineOptions(
    val points: List<LatAndLng>,
) {

    var color: Int = -1
    var width: Float = 0f
    /**
     * cap takes CAP_RECT or CAP_ROUND, and stroke takes STROKE_SOLID or STROKE_DOT_LINE. Both
     * default to 0, which is the rect and solid value.
     */
    var cap: Int = 0
    var stroke: Int = 0
    /**
     * Both gradient arrays start as null, and nothing here checks that their lengths match.
     */
    var gradientColorArr: IntArray? = null
    var gradientColorRadioArr: DoubleArray? = null
    var clickable: Boolean = false

    fun color(color: Int): UTPolylineOptions {
        this.color = color
        return this
    }

    fun width(width: Float): UTPolylineOptions {
        this.width = width
        return this
    }

    fun cap(cap: Int): UTPolylineOptions {
        this.cap = cap
        return this
    }

    fun stroke(stroke: Int): UTPolylineOptions {
        this.stroke = stroke
        return this
    }

    fun gradientColorArr(gradientColorArr: IntArray): UTPolylineOptions {
        this.gradientColorArr = gradientColorArr
        return this
    }

    fun gradientColorRadioArr(gradientColorRadioArr: DoubleArray): UTPolylineOptions {
        this.gradientColorRadioArr = gradientColorRadioArr
        return this
    }

    fun clickable(clickable: Boolean): UTPolylineOptions {
        this.clickable = clickable
        return this
    }

    /**
     * For example, a fresh object returns false, color(0xFF0000FF.toInt()) makes it return true,
     * and a later color(-1) makes it return false again.
     */
    fun hasColor(): Boolean {
        return color != -1
    }

    companion object {
        const val CAP_RECT = 0

        const val CAP_ROUND = 1

        const val STROKE_SOLID = 0

        const val STROKE_DOT_LINE = 1
    }
}
