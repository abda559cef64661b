/*
 * Holds polygon settings for a fixed outline: optional holes, nullable colour arrays paired with
 * DoubleArrays, stroke width, and stroke and fill colours. Chained methods return this same
 * instance. As with the circle options, assigning either colour flips a private flag.
 * hasStrokeColor and hasFillColor therefore reflect assignment, not value.
 */
package io.telnonor.lite.map.model

import io.telnonor.lite.map.data.LatAndLng

class UTPolygonOptions(
    val outline: List<LatAndLng>
) {
    /**
     * This stays null until addHoles is called, and each inner list holds the points of one hole.
     */
    var holeList: ArrayList<ArrayList<io.telnonor.lite.map.data.LatAndLng>>? = null

    /**
     * These four arrays start as null and are set only through the public properties, because no
     * chained method exists for them.
     */
    var fillColorArray: IntArray? = null
    var fillColorZoomArray: DoubleArray? = null
    var strokeColorArray: IntArray? = null
    var strokeColorZoomArray: DoubleArray? = null
    var strokeWidth: Float = 0f
    /**
     * As with circles, -1 is the default value. Whether a colour was set is tracked separately,
     * so a colour of 0xFFFFFFFF is kept.
     */
    var strokeColor: Int = -1
        set(value) {
            field = value
            strokeColorSet = true
        }
    var fillColor: Int = -1
        set(value) {
            field = value
            fillColorSet = true
        }
    private var strokeColorSet = false
    private var fillColorSet = false


    /**
     * This stores the caller's list itself, not a copy, so later changes to that list show through
     * here.
     */
    fun addHoles(holeList: ArrayList<ArrayList<LatAndLng>>): UTPolygonOptions {
        this.holeList = holeList
        return this
    }

    fun strokeWidth(strokeWidth: Float): UTPolygonOptions {
        this.strokeWidth = strokeWidth
        return this
    }

    fun strokeColor(strokeColor: Int) : UTPolygonOptions {
        this.strokeColor = strokeColor
        return this
    }

    fun fillColor(fillColor: Int) : UTPolygonOptions {
        this.fillColor = fillColor
        return this
    }

    /**
     * This becomes true after any assignment, including an explicit -1.
     */
    fun hasStrokeColor(): Boolean {
        return strokeColorSet
    }

    fun hasFillColor() : Boolean {
        return fillColorSet
    }

}
