package io.telnonor.lite.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 毫秒时间戳按 pattern 格式化（本地时区）
 */
fun Long.toTime(pattern: String = "yyyy-MM-dd HH:mm"): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/**
 * 毫秒时长拆成小时和剩余分钟：5,400,000 得 (1, 30)
 */
fun getHourAndMinutes(time: Long): Pair<Long, Long> {
    val minutes = time / 1000 / 60
    return Pair(minutes / 60, minutes % 60)
}
