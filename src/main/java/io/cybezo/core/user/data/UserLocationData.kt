/*
 * Mutable coordinates paired with a stay's identifier and time value.
 */
package io.cybezo.core.user.data

data class UserLocationData(
    var lat: Double,
    var lng: Double,
    var stayId: Long,
    var stayTime: Long,
) {

}
