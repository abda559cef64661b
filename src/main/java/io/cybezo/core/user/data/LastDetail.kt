/*
 * Mutable holder of last-known location, online and registration times, and version and device
 * strings, each defaulting to zero or empty.
 */
package io.cybezo.core.user.data

class LastDetail {
    /**
     * A 0.0 default is also a real coordinate, so it can't by itself mark a location as unset.
     */
    var lastLocationLat: Double = 0.0
    var lastLocationLon: Double = 0.0

    var lastOnlineTime: Long = 0L
    var registerTime: Long = 0L
    var nickName: String = ""
    var region: String = ""
    var registerVersion: String = ""
    var registerDevice: String = ""
    var lastVersion: String = ""
    var lastDevice: String = ""
    var osType: String = ""
    var lastSystem: String = ""
    var lastLocationMsg: String = ""
}
