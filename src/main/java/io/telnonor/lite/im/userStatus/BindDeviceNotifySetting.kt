/*
 * Applies one notification-setting item to the fragment's controls. The item's type is matched
 * against the action of four Type entries. For the matching entry, the code sets that entry's
 * switch, parses the item's config with getConfig, stores the result in configMap under that
 * action and fills that entry's labels. An item whose type matches none of the four changes
 * nothing. A null config is still stored in the map but leaves the labels as they were.
 */
package io.telnonor.lite.im.userStatus

import io.telnonor.lite.nav.IMNavInterface
import io.telnonor.lite.utils.StandingTimeTools
import io.cybezo.utwidget.utils.i18nArgs

internal fun UserStatusDeviceNoticeManageOldFragment.bindDeviceNotifySetting(item: IMNavInterface.Companion.DeviceNotifySetting) {
    if (item.type == UserStatusDeviceNoticeManageOldFragment.Type.SINGLE_USE_PHONE_TIME.action) {
        setSwitchState(binding.switchOnceTime, item.onOff)
        val config = getConfig(item.config)
        configMap[UserStatusDeviceNoticeManageOldFragment.Type.SINGLE_USE_PHONE_TIME.action] = config
        config?.let {
            // A config without a time is shown as formatTime(0).
            binding.tvOnceTimeSetting.text = StandingTimeTools.formatTime(it.time ?: 0L)
        }
    }
    if (item.type == UserStatusDeviceNoticeManageOldFragment.Type.PER_DAY_USE_PHONE_TIME.action) {
        setSwitchState(binding.switchDayTime, item.onOff)
        val config = getConfig(item.config)
        configMap[UserStatusDeviceNoticeManageOldFragment.Type.PER_DAY_USE_PHONE_TIME.action] = config
        config?.let {
            binding.tvDayTimeTimeSetting.text = StandingTimeTools.formatTime(it.time ?: 0L)
        }
    }
    if (item.type == UserStatusDeviceNoticeManageOldFragment.Type.PER_DAY_USE_PHONE_NUM.action) {
        setSwitchState(binding.switchUnlock, item.onOff)
        val config = getConfig(item.config)
        configMap[UserStatusDeviceNoticeManageOldFragment.Type.PER_DAY_USE_PHONE_NUM.action] = config
        config?.let {
            // The unlock count comes from num, which defaults to 0, and is passed as the argument
            // of the "common_times" text.
            binding.tvUnlockSetting.text = i18nArgs("common_times", (it.num ?: 0L).toString())
        }
    }
    if (item.type == UserStatusDeviceNoticeManageOldFragment.Type.NIGHT_USE_PHONE.action) {
        setSwitchState(binding.switchDuringSleep, item.onOff)
        val config = getConfig(item.config)
        configMap[UserStatusDeviceNoticeManageOldFragment.Type.NIGHT_USE_PHONE.action] = config
        config?.let {
            // Missing start and end values become 0 before being passed to the fragment's own
            // formatTime rather than StandingTimeTools.
            val endTime: Long = it.endTime?:0
            val startTime: Long = it.startTime?:0
            binding.tvSleepEnd.text = formatTime(endTime)
            binding.tvSleepStart.text = formatTime(startTime)
        }

    }
}
