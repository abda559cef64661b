/*
 * Lists phone-usage alert kinds, such as single-session length and daily totals; each constant's
 * type string is identical to its name.
 */
package io.telnonor.lite.push.data

enum class UsageNotifyType(val type: String) {
    SINGLE_USE_PHONE_TIME("SINGLE_USE_PHONE_TIME"),//单次刷手机时长
    PER_DAY_USE_PHONE_TIME("PER_DAY_USE_PHONE_TIME"),//每日累计
    PER_DAY_USE_PHONE_NUM("PER_DAY_USE_PHONE_NUM"),//每日解锁次数
    NIGHT_USE_PHONE("NIGHT_USE_PHONE"),//深夜刷手机
    CHANGE_DEVICE("CHANGE_DEVICE"),//更换过设备

}
