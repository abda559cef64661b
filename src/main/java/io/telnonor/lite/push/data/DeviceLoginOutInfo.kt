/*
 * Pairs a device name with a nullable flag marking it new.
 */
package io.telnonor.lite.push.data

data class DeviceLoginOutInfo(var deviceName: String?, var newDevice: Boolean?)
