/*
 * Pairs a nullable device name with a nullable new-device flag.
 */
package io.cybezo.data

data class DeviceLoginOutInfo(
    var deviceName: String?,
    var newDevice: Boolean?
)
