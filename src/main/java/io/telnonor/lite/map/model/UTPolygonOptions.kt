package io.telnonor.lite.map.model

import io.telnonor.lite.map.data.LatAndLng

class UTPolygonOptions(
    val outline: List<LatAndLng>
) {
    /**
     * addHoles keeps the caller's list itself, not a copy.
     */
    var holeList: ArrayList<ArrayList<io.telnonor.lite.map.data.LatAndLng>>? = null

    /**
     * These arrays have no chaining setter and are assigned directly.
     */
    var fillColorArray: IntArray? = null
    var fillColorZoomArray: DoubleArray? = null
    var strokeColorArray: IntArray? = null
    var strokeColorZoomArray: DoubleArray? = null
    var strokeWidth: Float = 0f
    /**
     * As with circles, -1 means "not set", so opaque white reads as unset.
     */
    var strokeColor: Int = -1
    var fillColor: Int = -1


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

    fun hasStrokeColor(): Boolean {
        return strokeColor != -1
    }

    fun hasFillColor() : Boolean {
        return fillColor != -1
    }

}
