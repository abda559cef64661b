/*
 * Polyline handle that grows by appended points and answers whether it matches an id string.
 */
package io.telnonor.lite.map.model

import io.telnonor.lite.map.data.LatAndLng

interface IUTPolyline: IUTBaseModel {

    fun addPoint(latLng: LatAndLng)

    fun areSame(id: String): Boolean

}
