/*
 * Records a before value and a current integer value; either may be null.
 */
package io.telnonor.lite.push.data

data class DeviceStatusModeInfo(var before: Int?, var current: Int?)
