/*
 * Holds one user's location record: an identity and a coordinate fix with its timestamp, plus
 * mutable status fields that start at fixed defaults.
 */
package io.telnonor.lite.im.msghub.db.entity

data class UserLocationEntity(
    val uid: Long,
    var latitude: Double,
    var longitude: Double,
    var timestamp: Long
) {
    /**
     * Body properties are left out of the generated equals, hashCode, copy and toString, so two
     * records match on uid, coordinates and timestamp alone.
     */
    var allow: Boolean? = true
    var inApp:Int? = 0
    var positionState: Int? = 1
    var charging: Boolean? = false
    var battery: Int = 0
    var moveEffect: Int? = 1
    var freeze: Boolean? = false
    var stayId: Long? = 999
    var stayTime: Long? = 0
    var tempPlace: String? = ""
    var placeInfo: String? = ""
    var sleepTime: Long? = 0
    var syncTime: Long? = 0
    var timeZone: String? = ""
    var notShareLocationToMe:Int? = 0
    var shareLocationInviteTime:Long? = 0
    var locMode:Int? = 0
    var onlineTime:Long? = 0
    var runningState:Int? = 0
    var inAppSwitchState:Int? = 0
}
