/*
 * Holds one user's notification settings as a mutable Serializable record: a track-permission
 * flag, a master switch, one device-setting list per notification kind and an optional common
 * device.
 */
package io.telnonor.lite.im.data

import io.telnonor.lite.nav.IMNavInterface
import java.io.Serializable

/**
 * Equality, hashCode and copy cover every constructor property, and all are var, so editing one
 * changes the hash of an instance already stored as a map key. Java serialization fails at runtime
 * unless each list and its elements are Serializable.
 */
data class UserStatusSetting(
    var timelineStatusPerm: Boolean,//设备轨迹状态权限是否打开，false代表未打开，true 代表已经打开
    var notifySwitch: Boolean,//通知功能总开关，true代表打开，false代表关闭
    var nowNotifySettingList: List<IMNavInterface.Companion.DeviceNotifySetting>,//此刻状态通知设备设置列表，查看是否需要发送通知给此设备
    var arriveAtNotifySetingList: List<IMNavInterface.Companion.DeviceNotifySetting>,//到达轨迹通知设备设置列表，查看是否需要发送通知给此设备
    var footstepNotifySettingList: List<IMNavInterface.Companion.DeviceNotifySetting>,//每日足迹通知设备设置列表，查看是否需要发送通知给此设备
    var notifySettingList: List<IMNavInterface.Companion.DeviceNotifySetting>,//到达状态通知设备设置列表，查看是否需要发送通知给此设备
    var dangerousCityNotifySettingList: List<IMNavInterface.Companion.DeviceNotifySetting>,//高危省市通知设备设置列表，查看是否需要发送通知给此设备
    var accountStatusNotifySettingList: List<IMNavInterface.Companion.DeviceNotifySetting>,//账号状态通知设备设置列表，查看是否需要发送通知给此设备
    var commonDevice: String?,//常用设备
    var earthquakeNotifySettingList: List<IMNavInterface.Companion.DeviceNotifySetting>//设备地震通知设置
) : Serializable
