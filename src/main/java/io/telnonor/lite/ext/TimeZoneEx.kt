package io.telnonor.lite.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 毫秒时间戳按 pattern 格式化为 timezone（时区 ID，如 "Asia/Shanghai"）的当地时间；null 用本机时区。
 */
fun Long.toUTCime(timezone: String?, pattern: String): String {
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    format.timeZone = if (timezone == null) TimeZone.getDefault() else TimeZone.getTimeZone(timezone)
    return format.format(Date(this))
}

/**
 * Whole hours the time zone (an ID such as "Asia/Shanghai") is ahead of UTC now, daylight saving
 * included, e.g. 8 or -5. An unknown ID counts as UTC (0).
 */
fun String.getOffSetHours(): Int =
    TimeZone.getTimeZone(this).getOffset(System.currentTimeMillis()) / 3_600_000

@JvmName("getOffSetHoursOf")
fun getOffSetHours(timezone: String?): Int = (timezone ?: TimeZone.getDefault().id).getOffSetHours()

/**
 * 两位数显示，e.g. 7 gives "07".
 */
val Int.showTime: String
    @JvmName("showTimeOf") get() = String.format(Locale.US, "%02d", this)

/**
 * true gives 1; false and null give 0.
 */
fun Boolean?.toInt(): Int = if (this == true) 1 else 0
