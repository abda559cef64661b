/*
 * Pairs a device name with a battery float; both are nullable.
 */
package io.telnonor.lite.push.data

data class DeviceBatteryLowInfo(var deviceName: String?, var battery: Float?)
