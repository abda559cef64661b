/*
 * Groups optional per-category device records that default to null; usePhoneRecordInfo reuses the
 * DeviceStatusModeInfo type.
 */
package io.telnonor.lite.push.data

data class DeviceInfo(
    var loginOutInfo: DeviceLoginOutInfo? = null,
    var netInfo: DeviceNetInfo? = null,
    var usePhoneInfo: DeviceUsePhoneInfo? = null,

    var batteryInfo: DeviceBatteryInfo? = null,
    var batteryLowInfo: DeviceBatteryLowInfo? = null,

    var statusModeInfo: DeviceStatusModeInfo? = null,
    var usePhoneRecordInfo: DeviceStatusModeInfo? = null
)
