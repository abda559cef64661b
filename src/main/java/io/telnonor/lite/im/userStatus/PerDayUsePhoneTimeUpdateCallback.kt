/*
 * After a per-day submit, marks the stored config as updated, whatever the success value; a
 * missing entry is left alone.
 */
package io.telnonor.lite.im.userStatus

class PerDayUsePhoneTimeUpdateCallback(
    private val fragment: UserStatusDeviceNoticeManageFragment
): (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        fragment.configMap[
            UserStatusDeviceNoticeManageFragment.Type.PER_DAY_USE_PHONE_TIME.action
        ]?.isUpdate = true
    }
}
