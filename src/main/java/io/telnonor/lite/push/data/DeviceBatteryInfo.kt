/*
 * Holds a duration with start and end floats, all nullable.
 */
package io.telnonor.lite.push.data

data class DeviceBatteryInfo(var duration: Long?, var start: Float?, var end: Float?)
