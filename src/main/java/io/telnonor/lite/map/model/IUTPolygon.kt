/*
 * Polygon handle with a getter and a setter for each of the stroke and fill colours.
 */
package io.telnonor.lite.map.model

interface IUTPolygon: IUTBaseModel {

    fun setStrokeColor(strokeColor: Int)

    fun getStrokeColor(): Int

    fun getFillColor(): Int

    fun setFillColor(fillColor: Int)

}
