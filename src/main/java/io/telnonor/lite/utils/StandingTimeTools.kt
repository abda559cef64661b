/*
 * Turns timestamps and durations into localized elapsed-time text through i18n keys. The first
 * formatTime styles a two-line result into a text view. The timestamp formatTime produces that
 * two-line text from the time elapsed until now or until an end time. The other overloads format a
 * duration on one line, or a release time with a date fallback. Units are fixed in milliseconds:
 * 86400000 per day, 3600000 per hour and 60000 per minute.
 */
package io.telnonor.lite.utils

import androidx.appcompat.widget.AppCompatTextView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils

import io.telnonor.lite.modules.common.R
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import java.util.Date

object StandingTimeTools {
    /**
     * Splits the text at newlines. The first line is drawn bold at 12sp in the 100 colour and the
     * second bold at 10sp in the 60 colour; any further lines are dropped. Text without a newline
     * gets the first style only.
     */
    fun formatTime(timestamp: Long, appCompatTextView: AppCompatTextView, isBlack: Boolean,isInFootstep: Boolean = false,footstepEndTime:Long? = null) {
        val context = appCompatTextView.context
        val time = formatTime(timestamp,isInFootstep,footstepEndTime)
        val day = time.split("\n")
        if (day.size >= 2) {
            val dd = day.first()
            val second = day[1]
            SpanUtils.with(appCompatTextView)
                .append(dd)
                .setForegroundColor(context.getColor(if (isBlack) R.color.dark_100 else R.color.light_100))
                .setFontSize(12, true).setBold()
                .append("\n${second}")
                .setForegroundColor(context.getColor(if (isBlack) R.color.dark_60 else R.color.light_60))
                .setFontSize(10, true).setBold()
                .create()
        } else {
            SpanUtils.with(appCompatTextView)
                .append(time)
                .setForegroundColor(context.getColor(if (isBlack) R.color.dark_100 else R.color.light_100))
                .setFontSize(12, true).setBold().create()
        }
    }
    /**
     * 足记时间，默认当前时间
     * */
    fun formatTime(timestamp: Long,isInFootstep: Boolean = false,footstepEndTime:Long? = null): String {
        // A timestamp later than the end time makes the difference negative. Every check below
        // then fails, and the seconds result is returned.
        val nowTimeMillis = footstepEndTime ?: System.currentTimeMillis()
        val currentTimeMillis = nowTimeMillis - timestamp
        val days = currentTimeMillis / 86400000L

        //判断是一天
        if (days > 0) {
            // Example: 24h20m gives days 1 with a remainder under an hour, so "1" is followed by
            // the day2 label. 25h30m gives days 1 and hours 1, shown through the day1 and hour1
            // labels.
            val dayRemainder = currentTimeMillis % 86400000L
            //判断是(1天)，并小于(1小时)
            return if (dayRemainder < 3600000L && days == 1L) {
                "$days\n${i18n("lbs_time_day2")}"
            } else {
                val hours = dayRemainder / 3600000L
                "${i18nArgs("lbs_time_day1", days)}\n${
                    i18nArgs(
                        "lbs_time_hour1",
                        hours
                    )
                }"
            }
        }

        //判断是小时
        val hours = currentTimeMillis / 3600000L
        if (hours > 0) {
            val hourRemainder = currentTimeMillis % 3600000L
            // Example: 1h0m30s returns "1" with the hour2 label. 2h15m returns hour1 with 2 and
            // minute1 with 15.
            return if (hourRemainder < 60000L && hours == 1L) {
                "$hours\n${i18n("lbs_time_hour2")}"
            } else {
                val minutes = hourRemainder / 60000L
                "${i18nArgs("lbs_time_hour1", hours)}\n${
                    i18nArgs(
                        "lbs_time_minute1",
                        minutes
                    )
                }"
            }
        }

        //判断是分钟
        val minutes = currentTimeMillis / 60000L
        if (minutes > 0) {
            return "$minutes\n${i18n("lbs_time_minute2")}"
        }

        //判断是秒
        return if(isInFootstep) {
            "1\n${i18n("lbs_time_minute2")}"
        }else{
            // Under a minute, a footstep shows one minute instead of the now label.
            i18n("lbs_time_now")
        }
    }

    /**
     * 发布时间显示规则
     */
    fun formatCommonReleaseTime(timestamp: Long): CharSequence {
        // Rounds down within each band: 90 minutes shows 1 hour, exactly 24 hours shows 24, and
        // 3.5 days shows 3. Past 7 days it shows the date as yyyy/MM/dd. Any difference up to one
        // hour, negative included, shows 1 hour.
        var time = ""
        val currentTimeMillis = System.currentTimeMillis() - timestamp
        when {
            currentTimeMillis <= 3600000L -> {
                time = i18nArgs("map_offline_hour", 1)
            }

            currentTimeMillis <= 86400000L -> {
                time = i18nArgs("map_offline_hour", currentTimeMillis / 3600000L)
            }

            currentTimeMillis <= 604800000L -> {
                time =
                    i18nArgs("common_timestamp_day", currentTimeMillis / 86400000L)
            }

            else -> {
                time = TimeUtils.date2String(Date(timestamp), "yyyy/MM/dd")
            }
        }
        return time
    }

    /**
     * Formats a duration, not a timestamp. A call with a Long and a Boolean resolves here because
     * Kotlin prefers the candidate that uses no default values, so reaching the three-parameter
     * version needs footstepEndTime passed.
     */
    fun formatTime(time: Long, isInFootstep: Boolean = false): String {
        val days = time / 86400000L
        //判断是一天
        if (days > 0) {
            val dayRemainder = time % 86400000L
            //判断是(1天)，并小于(1小时)
            return if (dayRemainder < 3600000L && days == 1L) {
                "$days${i18n("lbs_time_day2")}"
            } else {
                val hours = dayRemainder / 3600000L
                i18nArgs("lbs_time_day1", days) + i18nArgs(
                    "lbs_time_hour1",
                    hours
                )
            }
        }

        //判断是小时
        val hours = time / 3600000L
        if (hours > 0) {
            val hourRemainder = time % 3600000L
            return if (hourRemainder < 60000L && hours == 1L) {
                "$hours${i18n("lbs_time_hour2")}"
            } else {
                val minutes = hourRemainder / 60000L
                // A whole number of hours, such as 3h0m30s, drops the minutes part. The format
                // call returns the hour text unchanged.
                if (minutes != 0L) {
                    i18nArgs("lbs_time_hour1", hours) + i18nArgs(
                        "lbs_time_minute1",
                        minutes
                    )
                } else {
                    String.format("%s", i18nArgs("lbs_time_hour1", hours))
                }
            }
        }

        //判断是分钟
        val minutes = time / 60000L
        if (minutes > 0) {
            return "$minutes${i18n("lbs_time_minute2")}"
        }

        //判断是秒
        return if (isInFootstep) {
            "1${i18n("lbs_time_minute2")}"
        } else {
            i18n("lbs_time_now")
        }
    }

    /**
     * Shows at most two units. 2 days 5 hours gives "2" with common_day, 3h05m gives hours and
     * minutes, 3h00m gives hours alone, and 45500 ms gives 45 with common_sec.
     */
    fun formatTime(time: Long): String {
        val days = time / 86400000L
        if (days > 0) {
            return "$days${i18n("common_day")}"
        }

        val hours = time / 3600000L
        if (hours > 0) {
            val minutes = (time - hours * 3600000L) / 60000L
            return "$hours${i18n("common_hour")}${if (minutes > 0) "${minutes}${i18n("common_minutes")}" else ""}"
        }

        val minutes = time / 60000L
        if (minutes > 0) {
            return "$minutes${i18n("common_minutes")}"
        }
        return "${time / 1000}${i18n("common_sec")}"
    }

}
