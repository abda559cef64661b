/*
 * Fetches the notify settings for the fragment's userId and copies the setting list, common device
 * and 30-day permission flag into the fragment, then calls bindUi; a loading view stays up while
 * the request runs.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult

class DeviceNoticeLoader(
    private val fragment: UserStatusDeviceNoticeManageFragment
) {

    suspend fun load() {
        ViewLoading.show(fragment.context)
        val result = IMRepo.api.getUserStatusNotifySetting(fragment.userId)
        // Any other result leaves the fragment's fields and screen as they were.
        if (result is ApiResult.Success) {
            with(result.data) {
                fragment.deviceNotifySettingList = notifySettingList
                fragment.commonDevice = commonDevice
                fragment.isHas30daysPermission = timelineStatusPerm
                fragment.bindUi()
            }
        }
        // Runs for every returned result, so the loading view closes whether or not bindUi ran.
        ViewLoading.dismiss(fragment.context)
    }
}
