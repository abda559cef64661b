/*
 * Holds nullable before and current integer values, compared as a pair.
 */
package io.cybezo.data

data class DeviceStatusModeInfo(
    var before: Int?,
    var current: Int?
)
