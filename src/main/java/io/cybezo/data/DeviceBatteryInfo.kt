/*
 * Groups a nullable duration with nullable start and end float readings.
 */
package io.cybezo.data

data class DeviceBatteryInfo(
    var duration: Long?,
    var start: Float?,
    var end: Float?
)
