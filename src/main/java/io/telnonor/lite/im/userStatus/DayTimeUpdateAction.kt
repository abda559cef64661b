/*
 * Callback that marks the stored daily-usage-time config as updated and ignores the Boolean it
 * receives.
 */
package io.telnonor.lite.im.userStatus

internal class DayTimeUpdateAction(val fragment:UserStatusDeviceNoticeManageOldFragment):(Boolean)->Unit {
    override fun invoke(it: Boolean) {
        // Does nothing when no config is stored for this action.
        fragment.configMap[UserStatusDeviceNoticeManageOldFragment.Type.PER_DAY_USE_PHONE_TIME.action]?.isUpdate = true
    }
}
