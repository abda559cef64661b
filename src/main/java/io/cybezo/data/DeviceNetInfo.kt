/*
 * Carries a nullable network type code, network name and new-Wi-Fi flag.
 */
package io.cybezo.data

data class DeviceNetInfo(
    var netType: Int?,
    var netName: String?,
    var newWifi: Boolean?
)
