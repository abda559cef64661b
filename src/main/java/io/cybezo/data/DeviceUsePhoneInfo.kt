/*
 * Holds nullable phone-use figures: a duration, a count, and start and end times.
 */
package io.cybezo.data

data class DeviceUsePhoneInfo(
    var duration: Long?,
    var num: Int?,
    var startTime: Long?,
    var endTime: Long?
)
