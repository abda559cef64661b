/*
 * Pairs a place id with an integer place type and has no behaviour.
 */
package io.telnonor.lite.map.data

data class RequestPlaceInfo(
    val placeId:Long,
    val placeType:Int
)
