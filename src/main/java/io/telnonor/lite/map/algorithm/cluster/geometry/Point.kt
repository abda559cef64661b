package io.telnonor.lite.map.algorithm.cluster.geometry

/**
 * A point on the projected plane.
 */
open class Point(val x: Double, val y: Double) {

    override fun toString(): String {
        return "Point{x=$x, y=$y}"
    }
}
