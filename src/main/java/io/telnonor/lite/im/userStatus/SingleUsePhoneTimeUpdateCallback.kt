/*
 * After a single-session submit, sets isUpdate on the stored config, whatever the success value;
 * it does nothing if no entry exists.
 */
package io.telnonor.lite.im.userStatus

class SingleUsePhoneTimeUpdateCallback(
    private val fragment: UserStatusDeviceNoticeManageFragment
): (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        fragment.configMap[
            UserStatusDeviceNoticeManageFragment.Type.SINGLE_USE_PHONE_TIME.action
        ]?.isUpdate = true
    }

}
