package io.telnonor.lite.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 毫秒时间戳按 pattern 格式化（本地时区）
 */
fun Long.toTime(pattern: String = "yyyy-MM-dd HH:mm"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/**
 * 毫秒时间戳按 pattern 格式化（UTC）
 */
fun Long.toUTCTime(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(this))

@JvmName("toUTCTimeOf")
fun toUTCTime(time: Long, pattern: String): String = time.toUTCTime(pattern)

/**
 * 毫秒时长拆成小时和剩余分钟：5,400,000 得 (1, 30)
 */
fun getHourAndMinutes(time: Long): Pair<Long, Long> {
    val minutes = time / 1000 / 60
    return Pair(minutes / 60, minutes % 60)
}
