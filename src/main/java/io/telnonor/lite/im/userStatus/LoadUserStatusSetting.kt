/*
 * Fetches the status notification settings for userId while a loading view is shown. On success,
 * it copies the setting list, common device and timeline permission flag into the fragment, then
 * calls bindUi.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.im.data.UserStatusSetting
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult

internal suspend fun UserStatusDeviceNoticeManageOldFragment.loadUserStatusSetting(){
    ViewLoading.show(context)
    val it:ApiResult<UserStatusSetting> = IMRepo.api.getUserStatusNotifySetting(userId)
    if (it is ApiResult.Success) {
        deviceNotifySettingList = it.data.notifySettingList
        commonDevice = it.data.commonDevice
        isHas30daysPermission = it.data.timelineStatusPerm
        bindUi()
    }
    // A non-success result skips binding and leaves the fragment's fields unchanged, but the
    // loading view is still dismissed.
    ViewLoading.dismiss(context)
}
