/*
 * A mutable record whose type field holds one of the five item kinds in the companion constants,
 * defaulting to ITEM_OTHER. Its optional device fields can be gathered into one DeviceInfo by
 * getDeviceInfo.
 */
package io.telnonor.lite.push.data

import io.telnonor.lite.map.data.place.PlaceInfo

data class UserHistoryStatusInfo(
    var dataId: Long? = null,
    var type: Int = ITEM_OTHER,
    var createTime: Long? = null,
    var endTime: Long? = null,
    var eventType: String? = null,
    var footstepId: Long? = null,
    var oldFootstepId: Long? = null,
    var operationType: Int? = null,
    var address: String? = null,
    var placeInfo: PlaceInfo? = null,
    var locationLangKey: String? = null,
    var statusLangKey: String? = null,
    var jumpType: Int? = null,
    var timePattern: String = "yyyy-MM-dd",
    var startTime: Long? = null,
    var revised: Boolean? = false,
    var updateType: Int? = null,
    var poiPlaceInfo: PoiPlaceInfo? = null,
    var timezone: String? = null,
    var showTimeStr: String? = null,
    var isTemp: Boolean? = false,
    // 其他动态数据
    var loginOutInfo: DeviceLoginOutInfo? = null,
    var netInfo: DeviceNetInfo? = null,
    var usePhoneInfo: DeviceUsePhoneInfo? = null,
    var batteryInfo: DeviceBatteryInfo? = null,
    var batteryLowInfo: DeviceBatteryLowInfo? = null,
    var statusModeInfo: DeviceStatusModeInfo? = null,
    var usePhoneRecordInfo: DeviceStatusModeInfo? = null
) {

    /**
     * Returns null only when all seven device fields are null. If any one is set, for example only
     * batteryInfo, a DeviceInfo is still built, and the other six are passed as null.
     */
    fun getDeviceInfo(): DeviceInfo? {
        if (loginOutInfo == null && netInfo == null
            && usePhoneInfo == null && batteryInfo == null
            && batteryLowInfo == null && statusModeInfo == null && usePhoneRecordInfo == null
        ) {
            return null
        }
        // Arguments are positional. statusModeInfo and usePhoneRecordInfo share the type
        // DeviceStatusModeInfo, so swapping them would still compile.
        return DeviceInfo(
            loginOutInfo, netInfo,
            usePhoneInfo,
            batteryInfo, batteryLowInfo,
            statusModeInfo,
            usePhoneRecordInfo
        )
    }

    /**
     * These are the allowed values of type.
     */
    companion object {
        const val ITEM_TIME = 0
        const val ITEM_NOW = 1
        const val ITEM_OTHER = 2
        const val ITEM_HOLDER = 3
        const val ITEM_TEMP = 4
    }
}
