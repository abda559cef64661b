/*
 * Applies one server DeviceNotifySetting to the fragment's screen. The item's type picks which
 * switch gets its on/off state. For the four timed or counted types, the parsed Config is also put
 * into fragment.configMap under that type's action, where the click listeners and
 * SleepTimeSelectedCallback later read it. Its value is then shown as text. A type matching no
 * branch changes nothing.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.utils.StandingTimeTools
import io.cybezo.utwidget.utils.i18nArgs

class DeviceNotifySettingBinder(
    private val item: IMNavInterface.Companion.DeviceNotifySetting,
    private val fragment: UserStatusDeviceNoticeManageFragment
) {

    fun bind() {
        // Matches item.type against each Type's action value, so both sides must use the same
        // action.
        when (item.type) {
            UserStatusDeviceNoticeManageFragment.Type.SINGLE_USE_PHONE_TIME.action -> {
                fragment.setSwitchState(fragment.mBinding.switchOnceTime, item.onOff)
                val config = fragment.getConfig(item.config)
                // Stored even when getConfig returns null, so a null entry replaces any earlier
                // config for this action.
                fragment.configMap[UserStatusDeviceNoticeManageFragment.Type.SINGLE_USE_PHONE_TIME.action] =
                    config
                config?.let {
                    // A config with no time shows formatTime(0) rather than leaving the old text.
                    fragment.mBinding.tvOnceTimeSetting.text = StandingTimeTools.formatTime(it.time ?: 0L)
                }
            }

            UserStatusDeviceNoticeManageFragment.Type.PER_DAY_USE_PHONE_TIME.action -> {
                fragment.setSwitchState(fragment.mBinding.switchDayTime, item.onOff)
                val config = fragment.getConfig(item.config)
                fragment.configMap[UserStatusDeviceNoticeManageFragment.Type.PER_DAY_USE_PHONE_TIME.action] =
                    config
                config?.let {
                    fragment.mBinding.tvDayTimeTimeSetting.text =
                        StandingTimeTools.formatTime(it.time ?: 0L)
                }
            }

            UserStatusDeviceNoticeManageFragment.Type.PER_DAY_USE_PHONE_NUM.action -> {
                fragment.setSwitchState(fragment.mBinding.switchUnlock, item.onOff)
                val config = fragment.getConfig(item.config)
                fragment.configMap[UserStatusDeviceNoticeManageFragment.Type.PER_DAY_USE_PHONE_NUM.action] =
                    config
                config?.let {
                    // The count is filled into the "common_times" string as text; a missing num is
                    // shown as 0.
                    fragment.mBinding.tvUnlockSetting.text =
                        i18nArgs("common_times", (it.num ?: 0L).toString())
                }
            }

            UserStatusDeviceNoticeManageFragment.Type.NIGHT_USE_PHONE.action -> {
                fragment.setSwitchState(fragment.mBinding.switchDuringSleep, item.onOff)
                val config = fragment.getConfig(item.config)
                fragment.configMap[UserStatusDeviceNoticeManageFragment.Type.NIGHT_USE_PHONE.action] =
                    config
                config?.let {
                    // These are the fields SleepTimeSelectedCallback writes as hour and minute
                    // converted to milliseconds; absent values render as 0.
                    val startTime = it.startTime ?: 0L
                    val endTime = it.endTime ?: 0L
                    fragment.mBinding.tvSleepEnd.text = fragment.formatTime(endTime)
                    fragment.mBinding.tvSleepStart.text = fragment.formatTime(startTime)
                }
            }

            // The Wi-Fi and low-battery types only carry a switch state, so no config is parsed or
            // stored for them.
            UserStatusDeviceNoticeManageFragment.Type.CONNECT_NEW_WIFI.action -> {
                fragment.setSwitchState(fragment.mBinding.switchNewWifi, item.onOff)
            }

            UserStatusDeviceNoticeManageFragment.Type.LOW_BATTERY.action -> {
                fragment.setSwitchState(fragment.mBinding.switchLowBattery, item.onOff)
            }
        }
    }
}
