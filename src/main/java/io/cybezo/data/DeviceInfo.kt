/*
 * Bundles seven optional device reports into one mutable holder; every slot defaults to null, so
 * callers set only the reports they have.
 */
package io.cybezo.data

data class DeviceInfo(
    var loginOutInfo: DeviceLoginOutInfo? = null,
    var netInfo: DeviceNetInfo? = null,
    var usePhoneInfo: DeviceUsePhoneInfo? = null,
    var batteryInfo: DeviceBatteryInfo? = null,
    var batteryLowInfo: DeviceBatteryLowInfo?=null,
    var statusModeInfo: DeviceStatusModeInfo? = null,
    var usePhoneRecordInfo: DeviceStatusModeInfo? = null,
)
