/*
 * Network entry: integer type code, name, and nullable new-WiFi flag.
 */
package io.telnonor.lite.push.data

data class DeviceNetInfo(var netType: Int?, var netName: String?, var newWifi: Boolean?)
