/*
 * Collects circle settings around a fixed center through chained setters, each of which returns
 * this same instance. The stroke and fill colour setters also flip private flags, whether they are
 * reached through the property or the chained method. As a result, hasStrokeColor and hasFillColor
 * report whether a colour was ever assigned rather than comparing it with -1. Radius and stroke
 * width start at zero, and visibility starts as true.
 */
package io.telnonor.lite.map.model

import io.telnonor.lite.map.data.LatAndLng

class UTCircleOptions(

    val center: LatAndLng
) {
    var radius:Double = 0.0
    var strokeWidth: Float = 0f
    /**
     * -1 is the default value. Whether a colour was set is tracked separately, so a colour of
     * 0xFFFFFFFF is kept.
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
     * True only when strokeColor has been set.
     */
    fun hasStrokeColor(): Boolean {
        return strokeColorSet
    }

    /**
     * Like hasStrokeColor, this stays false until fillColor is first assigned, and assigning -1
     * still counts.
     */
    fun hasFillColor(): Boolean {
        return fillColorSet
    }

}
