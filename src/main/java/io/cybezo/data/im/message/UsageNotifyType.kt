/*
 * Phone usage notification kinds, each carrying a type string identical to its constant name.
 */
package io.cybezo.data.im.message

enum class UsageNotifyType(val type: String) {
    SINGLE_USE_PHONE_TIME("SINGLE_USE_PHONE_TIME"),
    PER_DAY_USE_PHONE_TIME("PER_DAY_USE_PHONE_TIME"),
    PER_DAY_USE_PHONE_NUM("PER_DAY_USE_PHONE_NUM"),
    NIGHT_USE_PHONE("NIGHT_USE_PHONE"),
    CHANGE_DEVICE("CHANGE_DEVICE")
}
