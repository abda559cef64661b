/*
 * Circle handle in which each setter for center, radius and fill colour has a matching isSame
 * query.
 */
package io.telnonor.lite.map.model

interface IUTCircle: IUTBaseModel {

    fun center(lat: Double, lng: Double)

    fun isSameCenter(lat: Double, lng: Double): Boolean

    fun radius(radius: Double)

    fun isSameRadius(radius: Double): Boolean

    fun fillColor(color: Int)

    fun isSameFillColor(color: Int): Boolean

}
