/*
 * Sets isUpdate on the stored night entry without reading isSuccess; nothing happens when no entry
 * exists.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.im.userStatus.UserStatusDeviceNoticeManageOldFragment.Type

internal class SleepUpdateListener(
    private val fragment: UserStatusDeviceNoticeManageOldFragment,
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        val cache = fragment.configMap[Type.NIGHT_USE_PHONE.action]
        cache?.isUpdate = true
    }

}
