package io.telnonor.lite.map.model

import io.telnonor.lite.map.data.LatAndLng

/**
 * Every setter returns this, so calls chain.
 */
class UTCircleOptions(

    val center: LatAndLng
) {
    var radius:Double = 0.0
    var strokeWidth: Float = 0f
    /**
     * -1 means "not set". Opaque white is also the int -1, so a colour of 0xFFFFFFFF reads as
     * unset.
     */
    var strokeColor: Int = -1
    var fillColor: Int = -1
    var visible = true

    fun radius(radius: Double): UTCircleOptions {
        this.radius = radius
        return this
    }

    fun strokeWidth(strokeWidth: Float):UTCircleOptions{
        this.strokeWidth = strokeWidth
        return this
    }

    fun strokeColor(strokeColor: Int): UTCircleOptions{
        this.strokeColor = strokeColor
        return this
    }

    fun fillColor(fillColor: Int): UTCircleOptions{
        this.fillColor = fillColor
        return this
    }

    fun visible(visible: Boolean):UTCircleOptions{
        this.visible = visible
        return this
    }

    /**
     * True only when strokeColor differs from -1.
     */
    fun hasStrokeColor(): Boolean {
        return strokeColor != -1
    }

    fun hasFillColor(): Boolean {
        return fillColor != -1
    }

}
