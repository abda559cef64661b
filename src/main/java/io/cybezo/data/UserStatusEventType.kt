/*
 * Gives each user status event an action string; the footstep, sleep, wake-up, now and moving
 * entries use their own names.
 */
package io.cybezo.data

enum class UserStatusEventType(val action: String) {
    NEW_FOOTSTEP_POINT("NEW_FOOTSTEP_POINT"),
    STAY_FOOTSTEP_POINT("STAY_FOOTSTEP_POINT"),
    STOP_FOOTSTEP_POINT("STOP_FOOTSTEP_POINT"),
    SLEEP("SLEEP"),
    WAKE_UP("WAKE_UP"),
    NOW("NOW"),
    MOVING("MOVING"),
    /**
     * From here on the DEVICE_ prefix is dropped from the action, so calling valueOf with an
     * action string fails for these entries.
     */
    DEVICE_USE_PHONE("USE_PHONE"),
    DEVICE_LOGIN("LOGIN"),
    DEVICE_LOGOUT("LOGOUT"),
    DEVICE_NET("NET"),
    DEVICE_BATTERY("BATTERY"),
    DEVICE_BATTERY_LOW("BATTERY_LOW"),
    DEVICE_DATA_STOP("DATA_STOP"),
    DEVICE_BATTERY_MODE("BATTERY_MODE"),
    DEVICE_USE_PHONE_RECORD("USE_PHONE_RECORD")
}
