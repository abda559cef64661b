/*
 * A mutable record for one entry in a user's status history list. It carries the entry's times,
 * place, device and sleep details, plus display flags. Its type doubles as the adapter item type,
 * so it selects how the row is shown. The device fields can be read together through deviceInfo.
 * itemList lets an entry hold child entries of the same class.
 */
package io.cybezo.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.now.data.NowLocationResult

/**
 * Every property is a var with a default, so an entry can start empty and be filled later. As a
 * data class, its equals, hashCode and copy cover all of these, including itemList and the loading
 * and animation flags.
 */
data class UserHistoryStatusBean(
    var dataId: Long? = null,
    /* one of the ITEM_* constants */
    var type: Int = 2,
    var createTime: Long? = null,
    var endTime: Long? = null,
    var eventType: String? = null,
    var footstepId: Long? = null,
    var oldFootstepId: Long? = null,
    var operationType: Int? = null,
    var address: String? = null,
    var placeInfo: PlaceInfo? = null,
    var nowInfo: NowLocationResult? = null,
    var sleepInfo: SleepInfo? = null,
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
    var loginOutInfo: DeviceLoginOutInfo? = null,
    var netInfo: DeviceNetInfo? = null,
    var usePhoneInfo: DeviceUsePhoneInfo? = null,
    var batteryInfo: DeviceBatteryInfo? = null,
    var batteryLowInfo: DeviceBatteryLowInfo? = null,
    var statusModeInfo: DeviceStatusModeInfo? = null,
    var usePhoneRecordInfo: DeviceStatusModeInfo? = null,
    var itemList: MutableList<UserHistoryStatusBean>? = null,
    var hasShowItem: Boolean = false,
    var isItemList: Boolean = false,
    var isShowWifiName: Boolean = false,
    var isLoadingItem: Boolean = false,
    var isShowTempAnimation: Boolean = false,
    var favoritePoi: Boolean = false,
    var isSelf: Boolean = false,
    var trackInfo: TrackInfo? = null,
    var selfIsVip: Boolean = false,
    var hasPermission: Boolean = false,
    var movingTrackSkipType: Int = 0,
    /* the user whose status timeline holds this entry */
    var timelineUserId: Long? = null
) : MultiItemEntity {

    // This reads type on every call. Changing type later also changes the row kind, and the
    // default of 2 equals ITEM_ADDRESS.
    override val itemType: Int
        get() = type

    // This builds a new DeviceInfo on each read. With only batteryInfo set, it returns batteryInfo
    // plus six nulls.
    val deviceInfo: DeviceInfo?
        get() {
            if (loginOutInfo == null && netInfo == null && usePhoneInfo == null && batteryInfo == null && batteryLowInfo == null && statusModeInfo == null && usePhoneRecordInfo == null) {
                return null
            }
            // statusModeInfo and usePhoneRecordInfo share one type, so only their argument order
            // keeps them apart.
            return DeviceInfo(
                loginOutInfo,
                netInfo,
                usePhoneInfo,
                batteryInfo,
                batteryLowInfo,
                statusModeInfo,
                usePhoneRecordInfo
            )
        }

    // These are the values type takes, from 0 through 5.
    companion object {

        const val ITEM_TIME = 0

        const val ITEM_NOW = 1

        const val ITEM_ADDRESS = 2

        const val ITEM_HOLDER = 3

        const val ITEM_TEMP = 4

        const val ITEM_PHONE_STATE = 5
    }
}
