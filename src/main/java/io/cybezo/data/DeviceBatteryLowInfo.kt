/*
 * Pairs a nullable device name with a nullable battery float.
 */
package io.cybezo.data

data class DeviceBatteryLowInfo(
    var deviceName: String?,
    var battery: Float?
)
