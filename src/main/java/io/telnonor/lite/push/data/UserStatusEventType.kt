/*
 * Enumerates user status events, from location and sleep states to device events, each carrying an
 * action string.
 */
package io.telnonor.lite.push.data

enum class UserStatusEventType(val action: String) {
    NEW_FOOTSTEP_POINT("NEW_FOOTSTEP_POINT"),         // 到达新坐标
    STAY_FOOTSTEP_POINT("STAY_FOOTSTEP_POINT"),       // 坐标停留
    STOP_FOOTSTEP_POINT("STOP_FOOTSTEP_POINT"),       // 设备停止后多次定位都在同一个位置
    SLEEP("SLEEP"),                             // 睡眠
    WAKE_UP("WAKE_UP"),                        // 从睡眠到醒来
    NOW("NOW"),                               // 起床到移动之间的状态
    MOVING("MOVING"),                            // 移动
    /**
     * From here on the action string drops the DEVICE_ prefix, so DEVICE_USE_PHONE carries
     * "USE_PHONE"; matching an incoming action must compare the action field, because valueOf on
     * that string finds no constant.
     */
    DEVICE_USE_PHONE("USE_PHONE"),                  // 次数 时长 第一次和某个时刻以后的第一次
    DEVICE_LOGIN("LOGIN"),
    DEVICE_LOGOUT("LOGOUT"),
    DEVICE_NET("NET"),
    DEVICE_BATTERY("BATTERY"),                     // 设备充电
    DEVICE_BATTERY_LOW("BATTERY_LOW"),                  // 设备电池电量过低
    DEVICE_DATA_STOP("DATA_STOP"),
    DEVICE_BATTERY_MODE("BATTERY_MODE"),
    DEVICE_USE_PHONE_RECORD("USE_PHONE_RECORD"),        // 刷手机记录
}
