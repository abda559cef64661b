/*
 * A stateless set of helpers that turn millisecond epoch timestamps and durations into display
 * strings, parse formatted strings back into millis, and find the start or end of a day. Most
 * relative formatters read System.currentTimeMillis once and compare the gap against fixed
 * millisecond thresholds. The result is either a localized template from i18n or i18nArgs filled
 * with a truncated count, or a date pattern applied through Android DateFormat. Calendar-based
 * isSameDay and isSameYear, both in the default time zone, choose between pattern variants.
 * forMatTime buckets a duration into a ForMatTime (count, unit) pair, which the location-style
 * formatters map to unit text.
 */
package io.cybezo.core.utils

import android.content.Context
import android.text.format.DateFormat
import io.cybezo.core.R
import io.cybezo.core.common.LanguageMgr
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    /**
     * Formats the present instant with an Android DateFormat pattern in the default time zone.
     */
    fun GetCurrTime(format: String): String {
        val date = Date()
        return DateFormat.format(format, date).toString()
    }

    //Unified UTC time
    fun getZeroTimeZoneTime(): String {
        // Formats the present instant as wall-clock time in GMT, to whole seconds, independent of
        // the device zone.
        val timeZone = TimeZone.getTimeZone("GMT")
        val instance = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        simpleDateFormat.timeZone = timeZone
        return simpleDateFormat.format(instance.time)
    }

    //返回zero时区的时间戳
    @Throws(ParseException::class)
    fun getZeroTimeZoneTimeLong(): Long {
        // Formatting and parsing use the same pattern and GMT zone, so the zone offsets cancel and
        // the result is the current epoch millis truncated to whole seconds.
        val zeroTimeZoneTime = getZeroTimeZoneTime()
        val timeZone = TimeZone.getTimeZone("GMT")
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        simpleDateFormat.timeZone = timeZone
        return simpleDateFormat.parse(zeroTimeZoneTime).time
    }

    fun FormatTick(tick: Long, format: String): String {

        // tick is epoch millis and format uses Android DateFormat syntax; the instant is rendered
        // in the default time zone.
        return DateFormat.format(format, tick).toString()
    }

    fun FormatExpireTime(tick: Long): String {

        // The tick is treated as an instant and shown as its time of day in the default zone, not
        // as an elapsed duration.
        return DateFormat.format("HH:mm:ss", tick).toString()
    }

    fun FormatChatTime(tick: Long): String {

        // HH keeps 24-hour digits while aa appends the AM/PM marker.
        return DateFormat.format("HH:mm aa", tick).toString()
    }

    fun FormatBanTime(tick: Long): String {

        return DateFormat.format("yyyy-MM-dd HH:mm", tick).toString()
    }

    fun FormatYMDTime(tick: Long): String {

        return DateFormat.format("yyyy-MM-dd", tick).toString()
    }

    @Throws(ParseException::class)
    fun FormatTick(tick: String, format: String): Long {
        // Parses in the default zone and locale; text that does not match the pattern throws
        // ParseException.
        return SimpleDateFormat(format).parse(tick).time
    }

    /**
     * Returns null when t1 is null, "MM-dd" of t2 when the two fall on different days, and "HH:mm"
     * of t2 when they share a day and t2 is at least five minutes later. Otherwise it returns
     * null. Example: t1 at 10:00 and t2 at 10:04 give null, while t2 at 10:05 gives "10:05"; a t2
     * earlier than t1 on the same day also gives null.
     */
    fun FormatChatTime(t1: Long?, t2: Long): String? {
        if (t1 == null) return null

        var msg: String? = null
        if (!isSameDay(t1, t2)) {
            msg = DateFormat.format("MM-dd", t2).toString()
        } else if (t2 - t1 >= 5 * 60 * 1000) {
            // 同一天且相差5分钟以上
            msg = DateFormat.format("HH:mm", t2).toString()
        }

        return msg
    }

    //返回gift list对应的相差时间格式
    fun getGiftListTime(time: Long): String {
        // Counts come from getTimeDifferenceFormat(start, end, type), which truncates, so 119
        // minutes ago reports 1 hour. A future time has a negative gap and lands in the first
        // branch.
        val currentTime = System.currentTimeMillis()

        if (currentTime - time < 1 * 60 * 1000) {
            //1分钟以内显示刚刚
            return i18n("gift_record_sec_note")
        } else if (currentTime - time < 60 * 60 * 1000) {
            //一小时以内 显示 X min ago
            return i18nArgs("gift_record_min_note", getTimeDifferenceFormat(time, currentTime, "min"))
        } else if (currentTime - time < 24 * 60 * 60 * 1000) {
            //一天以内 显示 X h ago
            return i18nArgs("gift_record_hr_note", getTimeDifferenceFormat(time, currentTime, "hour"))
        } else if (currentTime - time < 3 * 24 * 60 * 60 * 1000) {
            //三天以内 显示 X d ago
            return i18nArgs("gift_record_day_note", getTimeDifferenceFormat(time, currentTime, "day"))
        } else if (isSameYear(currentTime, time)) {
            //超过3天,并且同年,显示月日
            return DateFormat.format("MM-dd", time).toString()
        } else {
            //超过三天,非同年,显示年月日
            return DateFormat.format("yy-MM-dd", time).toString()
        }
    }

    /**
     * 接收一个时间戳参数，判断其与当前时间的关系，并根据不同情况返回相应的时间格式化字符串。
     *
     * @param time 要比较的时间戳
     * @return 根据条件生成的格式化时间字符串
     *
     * 根据当前时间与传入时间戳的关系，返回不同的时间格式化字符串：
     * 1. 如果当前时间在传入时间戳之前，则判断是否为同一年，并根据不同情况返回相应的时间格式化字符串（如"MM-dd"或"yy-MM-dd"）。
     * 2. 如果当前时间在传入时间戳之后，则根据时间差的不同，返回相应的提示信息（如刚刚、小时前、天以前）或使用日期格式化函数返回具体日期。
     */
    fun formatHistoryTime(time: Long): String {
        val currentTime = System.currentTimeMillis()
        // A future timestamp never gets relative text; it shows a date, with the year added only
        // when it differs from the current one.
        if (currentTime < time) {
            //未来时间,同年,显示月日
            if (isSameYear(currentTime, time)) {
                return DateFormat.format("MM-dd", time).toString()
            }
            //未来时间,非同年,显示年月日
            return DateFormat.format("yy-MM-dd", time).toString()
        }
        // From here timeDiff is non-negative. Float division followed by toInt truncates, so 25
        // hours gives 1 day and 23.9 hours gives 23 hours.
        val timeDiff = currentTime - time
        return when {
            // 1小时内
            timeDiff < 1 * 60 * 60 * 1000 -> {
                // Everything under an hour shares one fixed text with no count.
                val explain = i18n("pg_bereal_timestamp2")
                explain
            }

            // 一天以内 显示 X h ago
            timeDiff < 24 * 60 * 60 * 1000 -> {
                val explain =
                    i18nArgs("pg_bereal_timestamp1", (timeDiff.toFloat() / (60 * 60 * 1000)).toInt())
                explain
            }
            // 七天以内 显示 X d ago
            timeDiff < 7 * 24 * 60 * 60 * 1000 -> {
                val explain = i18nArgs(
                    "common_timestamp_day",
                    (timeDiff.toFloat() / (24 * 60 * 60 * 1000)).toInt()
                )
                explain
            }

            // 超过7天,使用 yyyy/MM/dd 格式化时间
            else -> {
                // Beyond seven days the date goes through the utilcode date2String helper with a
                // four-digit year, unlike the two-digit year of the future branch.
                com.blankj.utilcode.util.TimeUtils.date2String(Date(time), "yyyy/MM/dd")
            }
        }
    }

    /**
     * 格式化评论时间
     * @param time 要格式化的时间戳（毫秒）
     * @return 格式化后的时间字符串，根据时间远近有不同的显示格式
     */
    fun formatNowCommentTime(time: Long): String {
        val currentTime = System.currentTimeMillis()
        // A future timestamp shows "MM-dd" or "yy-MM-dd" depending on whether its year matches the
        // current one.
        if (currentTime < time) {
            //未来时间,同年,显示月日
            if (isSameYear(currentTime, time)) {
                return DateFormat.format("MM-dd", time).toString()
            }
            //未来时间,非同年,显示年月日
            return DateFormat.format("yy-MM-dd", time).toString()
        }
        // The count branches truncate. For example, 59 min 59 s gives 59 min, and 50 hours falls
        // in the 72-hour window as 2 days, so day counts there are only 1 or 2.
        val timeDiff = currentTime - time
        val explain = when {
            // 1分钟内显示刚刚
            timeDiff < 1 * 60 * 1000 -> i18n("now_time_now")

            // 1小时以内 显示 X min ago
            timeDiff < 1 * 60 * 60 * 1000 ->
                i18nArgs(
                    "now_time_min",
                    (timeDiff.toFloat() / (60 * 1000)).toInt()
                )

            // 24小时以内 显示 X h ago
            timeDiff < 1 * 24 * 60 * 60 * 1000 ->
                i18nArgs(
                    "now_time_hour",
                    (timeDiff.toFloat() / (60 * 60 * 1000)).toInt()
                )

            // 72小时以内 显示 X d ago
            timeDiff < 3 * 24 * 60 * 60 * 1000 ->
                i18nArgs(
                    "now_time_day",
                    (timeDiff.toFloat() / (24 * 60 * 60 * 1000)).toInt()
                )

            // 大于72小时显示日期
            else -> {
                //同年,显示月日
                if (isSameYear(currentTime, time)) {
                    // This branch returns from the function directly, so explain is assigned only
                    // by the relative branches above.
                    return DateFormat.format("MM-dd", time).toString()
                }
                //非同年,显示年月日
                return DateFormat.format("yy-MM-dd", time).toString()
            }
        }
        return explain
    }

    /**
     * 格式化表情时间
     * @param time 要格式化的时间戳（毫秒）
     * @return 格式化后的时间字符串，根据时间远近有不同的显示格式
     */
    fun formatNowEmojiTime(time: Long): String {
        // Same future-time rule as formatNowCommentTime.
        val currentTime = System.currentTimeMillis()
        if (currentTime < time) {
            //未来时间,同年,显示月日
            if (isSameYear(currentTime, time)) {
                return DateFormat.format("MM-dd", time).toString()
            }
            //未来时间,非同年,显示年月日
            return DateFormat.format("yy-MM-dd", time).toString()
        }
        // The minute branch uses integer division and the others use float-then-truncate; both
        // truncate the same way for these ranges. The 96-hour window allows day counts from 1 to
        // 3, and older dates use utilcode with "MM-dd" or a four-digit "yyyy-MM-dd".
        val timeDiff = currentTime - time
        val explain = when {
            // 1分钟内显示刚刚
            timeDiff < 1 * 60 * 1000 -> i18n("now_time_now")

            // 1小时以内 显示 X min ago
            timeDiff < 1 * 60 * 60 * 1000 ->
                i18nArgs(
                    "now_time_min",
                    timeDiff / 1000 / 60
                )

            // 24小时以内 显示 X h ago
            timeDiff < 1 * 24 * 60 * 60 * 1000 ->
                i18nArgs(
                    "now_time_hour",
                    (timeDiff.toFloat() / (60 * 60 * 1000)).toInt()
                )

            // 96小时以内 显示 X d ago
            timeDiff < 96 * 60 * 60 * 1000 ->
                i18nArgs(
                    "now_time_day",
                    (timeDiff.toFloat() / (24 * 60 * 60 * 1000)).toInt()
                )

            // 同年,显示月日
            isSameYear(time, currentTime) -> {
                com.blankj.utilcode.util.TimeUtils.date2String(Date(time), "MM-dd")
            }
            // 非同年,显示年月日
            else -> {
                com.blankj.utilcode.util.TimeUtils.date2String(Date(time), "yyyy-MM-dd")
            }
        }
        return explain
    }

    fun formatEventTime(startTime: Long, endTime: Long): String {
        // 将时间戳转换为Date对象
        val startDate = Date(startTime)
        val endDate = Date(endTime)

        // The start always carries the full weekday name in the Locale built from
        // LanguageMgr.currLang, while the time zone is the default one. The end drops its date
        // when isSameDay matches, giving "EEEE MM.dd HH:mm-HH:mm"; otherwise it gives "EEEE MM.dd
        // HH:mm-MM.dd HH:mm".
        var startFormat = SimpleDateFormat("EEEE MM.dd HH:mm", Locale(LanguageMgr.currLang))
        val aroundNoWeek = SimpleDateFormat("MM.dd HH:mm", Locale(LanguageMgr.currLang))
        var aroundDateFormat = aroundNoWeek
        if (isSameDay(startTime, endTime)) {
            aroundDateFormat = SimpleDateFormat("HH:mm", Locale(LanguageMgr.currLang))
        }
        return startFormat.format(startDate) + "-" + aroundDateFormat.format(endDate)
    }

    fun formatEventTimeWithoutWeek(startTime: Long, endTime: Long): String {
        // 将时间戳转换为Date对象
        val startDate = Date(startTime)
        val endDate = Date(endTime)

        // Same range logic as formatEventTime, but the start omits the weekday, so a same-day
        // range reads "MM.dd HH:mm-HH:mm".
        var startFormat = SimpleDateFormat("MM.dd HH:mm", Locale(LanguageMgr.currLang))
        val aroundNoWeek = SimpleDateFormat("MM.dd HH:mm", Locale(LanguageMgr.currLang))
        var aroundDateFormat = aroundNoWeek
        if (isSameDay(startTime, endTime)) {
            aroundDateFormat = SimpleDateFormat("HH:mm", Locale(LanguageMgr.currLang))
        }
        return startFormat.format(startDate) + "-" + aroundDateFormat.format(endDate)
    }


    /**
     * 返回聊天时间格式
     * - 当天：`HH:mm`
     * - 同年：`MM-dd HH:mm`
     * - 跨年：`yyyy-MM-dd HH:mm`
     *
     * @param time 毫秒时间戳
     */
    fun formatChatTime(time: Long): String {
        val currentTime = System.currentTimeMillis()

        // The same-day check comes first; it implies the same year, so the order decides that a
        // time from today shows only HH:mm. Future times follow the same rules.
        return when {
            // 当天显示 时:分
            isSameDay(time, currentTime) -> {
                DateFormat.format("HH:mm", time).toString()
            }
            // 同年显示 月-日 时:分
            isSameYear(time, currentTime) -> {
                DateFormat.format("MM-dd HH:mm", time).toString()
            }
            // 跨年显示 年-月-日 时:分
            else -> {
                DateFormat.format("yyyy-MM-dd HH:mm", time).toString()
            }
        }
    }

    /**
     * 返回聊天回复时间格式
     * - 今天：`HH:mm`
     * - 今年（同年）：`MM-dd HH:mm`
     * - 跨年：`yyyy-MM-dd HH:mm`
     *
     * @param time 毫秒时间戳
     */
    fun formatChatReplyTime(time: Long): String {
        val currentTime = System.currentTimeMillis()

        // The branches match formatChatTime exactly.
        return when {
            // 当天显示 时:分
            isSameDay(time, currentTime) -> {
                DateFormat.format("HH:mm", time).toString()
            }
            // 今年显示 月-日 时:分
            isSameYear(time, currentTime) -> {
                DateFormat.format("MM-dd HH:mm", time).toString()
            }
            // 跨年显示 年-月-日 时:分
            else -> {
                DateFormat.format("yyyy-MM-dd HH:mm", time).toString()
            }
        }
    }

    /*
    格式化时间段：
    - 同一天：MM-dd HH:mm ~ HH:mm
    - 同年：MM-dd HH:mm ~ MM-dd HH:mm
    - 跨年：yyyy-MM-dd HH:mm ~ yyyy-MM-dd HH:mm
     */
    fun FormatMeetingTime(tick1: Long, tick2: Long): String {
        System.currentTimeMillis()
        val date = Date(tick1)
        val date2 = Date(tick2)
        // Day and year are compared between the two ticks, not against now, so a same-year range
        // from a past year still shows no year.
        return if (isSameDay(tick1, tick2)) {
            //同一天
            val dateStr = DateFormat.format("MM-dd HH:mm", date)
            val dateEndStr = DateFormat.format("HH:mm", date2)
            "${dateStr} ~ $dateEndStr"
        } else if (isSameYear(tick1, tick2)) {
            val dateStr = DateFormat.format("MM-dd HH:mm", date)
            val dateEndStr = DateFormat.format("MM-dd HH:mm", date2)
            "${dateStr} ~ $dateEndStr"
        } else {
            val dateStr = DateFormat.format("yyyy-MM-dd HH:mm", date)
            val dateEndStr = DateFormat.format("yyyy-MM-dd HH:mm", date2)
            "${dateStr} ~ $dateEndStr"
        }
    }

    fun getTimeDifference(startTime: Long, endTime: Long): String {
        // Subtracts start from end and renders the gap as mm:ss, dropping whole hours and days.
        return getTimeDifferenceFormat(endTime - startTime)
    }

    /**
     * Each unit is the total minus the larger units already taken. Example: 3,725,000 ms gives day
     * 0, hour 1, min 2, s 5, so the result is "02:05" with the hour discarded.
     */
    fun getTimeDifferenceFormat(ls: Long): String {
        val day: Long = ls / (24 * 60 * 60 * 1000)
        val hour = ls / (60 * 60 * 1000) - day * 24
        val min = ls / (60 * 1000) - day * 24 * 60 - hour * 60
        val s = (ls / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60)
        return "${if (min < 10) "0$min" else min}:${if (s < 10) "0$s" else s}"
    }

    /**
     * Hours are those left after removing whole days. Example: 90,061,000 ms is 1 day, 1 h, 1 min
     * and 1 s, which gives "01:01:01".
     */
    fun getTimeDifferenceFormatHMS(ls: Long): String {
        val day: Long = ls / (24 * 60 * 60 * 1000)
        val hour = ls / (60 * 60 * 1000) - day * 24
        val min = ls / (60 * 1000) - day * 24 * 60 - hour * 60
        val s = (ls / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60)
        return "${if (hour < 10) "0$hour" else hour}:${if (min < 10) "0$min" else min}:${if (s < 10) "0$s" else s}"
    }


    /**
     * All four units are truncated from the same gap, and any type other than day, hour or min
     * returns seconds. Long.toInt keeps only the low 32 bits, so a second count beyond the Int
     * range, about 68 years, does not come back intact.
     */
    fun getTimeDifferenceFormat(startTime: Long, endTime: Long, type: String): Int {
        val diff = endTime - startTime
        var diffDay = (diff / (1000 * 60 * 60 * 24)).toInt()
        var diffHour = (diff / (1000 * 60 * 60)).toInt()
        var diffMin = (diff / (1000 * 60)).toInt()
        var diffSecond = (diff / (1000)).toInt()
        when (type) {
            "day" -> return diffDay
            "hour" -> return diffHour
            "min" -> return diffMin
            else -> {
                return diffSecond
            }
        }
    }

    /**
     * Compares year, month and day-of-month in the default zone, so two instants one millisecond
     * apart across local midnight count as different days.
     */
    fun isSameDay(t1: Long, t2: Long): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = t1

        val cal2 = Calendar.getInstance()
        cal2.timeInMillis = t2

        val sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)

        return sameDay
    }

    /**
     * True when t1 falls on the current local calendar date.
     */
    fun isToday(t1: Long): Boolean {
        return isSameDay(t1, System.currentTimeMillis())
    }

    // 两个时间是否在同一年
    fun isSameYear(t1: Long, t2: Long): Boolean {
        // Compares only the YEAR field in the default zone.
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = t1

        val cal2 = Calendar.getInstance()
        cal2.timeInMillis = t2

        val sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)

        return sameDay
    }


    /**
     * Hour, minute and second are zeroed, but MILLISECOND is not, so the result keeps the input's
     * millisecond part.
     */
    fun getStartTime(date: Date): Date {
        val calendar = Calendar.getInstance()
        //当前日期
        calendar.time = date
        //设置开始时间
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.time
    }

    /**
     * 将指定的时间差格式化为"分钟:秒"的表示形式。
     *
     * @param dif 表示的时间差，以毫秒为单位。
     * @return 格式化后的时间字符串。如果时间差不足一分钟，则返回"00:XX"（其中XX是秒数）；
     *         如果时间差在一分钟到十分钟之间，则返回"0X:XX"；如果时间差达到十分钟，则返回"XX:XX"。
     */
    fun getFormatMSTime(dif: Long): String {
        // Minutes are not capped. For example, 754,000 ms is 12 min 34 s, giving "12:34"; 65,000
        // ms gives "01:05"; and 5,000 ms gives "00:05". The middle condition reduces to a minute
        // value from 1 to 9.
        val minute = dif / (60 * 1000)
        val second = (dif - minute * 60 * 1000) / 1000

        return if (minute >= 10) {
            if (second >= 10) "$minute:$second" else "$minute:0$second"
        } else if (1 <= minute && minute in 0..9) {
            if (second >= 10) "0$minute:$second" else "0$minute:0$second"
        } else {
            if (second >= 10) "00:$second" else "00:0$second"
        }
    }

    /**
     * Sets 23:59:59 on the same local date; the input's milliseconds stay as they were.
     */
    fun getEndTime(date: Date): Date {
        val calendar = Calendar.getInstance()
        //当前日期
        calendar.time = date
        //设置结束时间
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        return calendar.time
    }

    /**
     * 计算两个时间戳之间的差值
     * 该函数接收一个表示时间的长整型参数，然后将其转换为格式化的日期字符串，
     * 最后将这两个日期字符串转换回长整型的时间戳，并计算它们之间的差值。
     *
     * @param resendTime 表示重新发送时间的时间戳
     * @return 返回两个时间戳之间的毫秒差值，如果字符串转换为时间戳失败，则返回null
     */
    @Throws(ParseException::class)
    fun timeDifference(resendTime: Long): Long? {
        // 创建一个日期格式化对象，用于格式化日期字符串
        val SDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // 将重新发送时间的时间戳格式化为日期字符串
        val resend_time = SDF.format(resendTime)
        // 将系统当前的时间戳格式化为日期字符串
        val dateNew = SDF.format(System.currentTimeMillis())
        // 使用日期格式化对象解析系统当前的日期字符串，转换为Date对象
        val format1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Both instants are formatted and parsed with the same pattern and default zone, so each
        // loses its sub-second part. The result is resendTime minus now in whole-second steps,
        // positive when resendTime is still ahead.
        val date = format1.parse(dateNew)
        // 使用日期格式化对象解析重新发送的日期字符串，转换为Date对象
        val date1 = format1.parse(resend_time)
        // 如果两个Date对象都成功解析，则计算它们之间的差值，否则返回null
        return if (date1 != null && date != null) date1.time - date.time else null
    }


    /**
     * 拿到聊天显示时间
     */
    fun getTimeString(ctx: Context, timestamp: Long): String {
        // The three patterns come from string resources. In effect, the same calendar date uses
        // the hour pattern, any other date in the current year uses the month pattern, and other
        // years use the year pattern.
        var result = ""
        val hour = ctx.getString(R.string.im_ui_hour_time_format)
        val day = ctx.getString(R.string.im_message_list_month_time_format)
        val year = ctx.getString(R.string.im_message_year_list_time_format)

        try {
            val curCalendar = Calendar.getInstance()

            val otherCalendar = Calendar.getInstance().apply {
                timeInMillis = timestamp
            }

            val time = if (curCalendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR)) {
                //如果是同一个月的消息
                if (curCalendar.get(Calendar.MONTH) == otherCalendar.get(Calendar.MONTH)) {
                    val curDay = curCalendar.get(Calendar.DAY_OF_MONTH)
                    val otherDay = otherCalendar.get(Calendar.DAY_OF_MONTH)

                    // This is reached only when year and month already match, so a zero day
                    // difference means the same date.
                    if (curDay - otherDay == 0) {
                        getTime(timestamp, hour)
                    } else {
                        getTime(timestamp, day)
                    }
                } else {
                    getTime(timestamp, day)
                }
            } else {
                getTime(timestamp, year)
            }
            // A literal "null" result also leaves the empty string.
            if (time != "null") {
                result = time
            }
        } catch (e: Exception) {
            // 格式化失败时返回空字符串
        }

        return result
    }

    fun getTime(time: Long, pattern: String): String {
        // Formats with the default locale and zone, unlike the event formatters, which take their
        // locale from LanguageMgr.currLang.
        return dateFormat(Date(time), pattern)
    }


    /**
     * A new SimpleDateFormat is built per call; SimpleDateFormat is not thread-safe, so sharing
     * one instance across threads is not an option.
     */
    private fun dateFormat(date: Date, pattern: String): String {
        val formatter =
            SimpleDateFormat(pattern, Locale.getDefault())

        return formatter.format(date)
    }


    /**
     * 获取指定日期的开始时间
     *
     * @param date 特定日期
     */
    fun getDayStartTime(date: Date): Date {
        // Zeroes hour, minute and second; the millisecond field keeps the input's value.
        val calendar = Calendar.getInstance()
        //当前日期
        calendar.time = date
        //设置开始时间
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar.time
    }


    /**
     * 获取指定日期的结束时间
     *
     * @param date 特定日期
     */
    fun getDayEndTime(date: Date): Date {
        // Sets 23:59:59 while keeping the input's milliseconds.
        val calendar = Calendar.getInstance()
        //当前日期
        calendar.time = date
        //设置终止时间
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        return calendar.time
    }

    /**
     * 足迹分享弹窗剩余时间（结束定位时间）
     */
    fun footstepRemainTime(nickName: String, timestamp: Long, endTime: Long): String {
        // Example: 26.5 hours is 95,400,000 ms, which passes the one-day check and fills the
        // template with the name, 2 remaining hours and 1 day, in that order. Exactly 24 hours
        // falls to the hour branch as 24 h 0 min, and exactly 60 minutes shows as 60 min.
        val timeDifference = endTime - timestamp
        if (timeDifference > 24 * 60 * 60 * 1000) {
            return i18nArgs(
                "common_location_share_note2",
                nickName,
                timeDifference % (24 * 60 * 60 * 1000) / (60 * 60 * 1000),
                timeDifference / (24 * 60 * 60 * 1000)
            )
        } else if (timeDifference > 60 * 60 * 1000) {
            return i18nArgs(
                "common_location_share_note1",
                nickName,
                timeDifference / (60 * 60 * 1000),
                timeDifference % (60 * 60 * 1000) / (60 * 1000)
            )
        } else if (timeDifference > 60 * 1000) {
            return i18nArgs("common_location_share_note3",nickName, timeDifference / (60 * 1000))
        }
        // A gap of one minute or less, including zero or negative, shows the minute text with the
        // string "1".
        return i18nArgs("common_location_share_note3",nickName, "1")
    }


    /**
     * 世界页面时钟时间刷新显示
     *
     * 这个方法用于格式化传入的时间（秒数），并返回一个包含三个元素的数组，
     * 每个元素分别代表时、分和秒，且每个时间单位的数值都被格式化为两位数字。
     * 例如，输入3665秒（1小时1分5秒），将返回数组 ["01", "01", "05"]。
     *
     * @param time Long 类型，表示需要格式化的总时间，以秒为单位。
     * @return Array<String> 包含三个元素的数组，分别表示时、分和秒，且每个时间单位都被格式化为两位数字。
     */
    fun personalWorldUnlockTime(time: Long): Array<String> {
        // 计算时、分和秒
        val hour = time / 3600
        // Input is in seconds and hours are not capped. For example, 3,665 s gives 01, 01, 05,
        // while 360,000 s gives "100" as a three-digit hour.
        val minu = (time - hour * 60 * 60) / 60
        val sec = (time - hour * 60 * 60 - minu * 60)

        // 格式化时、分和秒，使其长度为两位
        val h = if (hour < 10) "0$hour" else "$hour"
        val m = if (minu < 10) "0$minu" else "$minu"
        val s = if (sec < 10) "0$sec" else "$sec"
        return arrayOf(h, m, s)
    }


    /**
     * 计算自某个时间戳起到当前的时间差
     *
     * 该函数接收一个时间戳参数，并返回一个格式化字符串，表示自该时间起经过的时间。
     * 如果时间差小于1分钟，则返回"lbs_time_now"文案；否则根据时间长短返回不同的时间单位（分钟、小时、天、月、年）。
     *
     * @param timestamp 起始时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    fun userRemainTimeV100(timestamp: Long): String {
        val currTime = System.currentTimeMillis()
        // A timestamp in the future makes the gap negative, so it also shows the "now" text.
        val time = currTime - timestamp
        if (time < 60 * 1000) {
            return i18n("lbs_time_now")
        } else {
            val forMat = forMatTime(time)
            // The when covers every ForMatType, so it needs no else. Count and unit text are split
            // by a newline.
            return when (forMat.type) {
                ForMatType.mm -> forMat.format.toString() + "\n" + i18n("lbs_min")
                ForMatType.HH -> forMat.format.toString() + "\n" + i18n("lbs_h")
                ForMatType.dd -> forMat.format.toString() + "\n" + i18n("lbs_d")
                ForMatType.MM -> forMat.format.toString() + "\n" + i18n("lbs_m")
                ForMatType.yy -> forMat.format.toString() + "\n" + i18n("lbs_y")
            }
        }
    }


    /**
     * 计算两个时间点之间的时间差，并根据时间差返回相应的格式化字符串。
     * @param timestamp 起始时间的时间戳（毫秒）
     * @param endTime 结束时间的时间戳（毫秒）
     * @return 格式化的时间差字符串，包括分钟、小时、天、月或年
     */
    @Deprecated("instead of StandingTimeTools.formatTime(...)")
    fun footstepMarkerRemainTime(timestamp: Long, endTime: Long): String {
        // The end time replaces the clock. A gap under one minute shows "1" with the minute unit
        // instead of a "now" text.
        val currTime = endTime
        val time = currTime - timestamp
        if (time < 60 * 1000) { //文案：1min
            return "1" + "\n" + i18n("lbs_min")
        } else {
            val forMat = forMatTime(time)
            return when (forMat.type) {
                ForMatType.mm -> forMat.format.toString() + "\n" + i18n("lbs_min")
                ForMatType.HH -> forMat.format.toString() + "\n" + i18n("lbs_h")
                ForMatType.dd -> forMat.format.toString() + "\n" + i18n("lbs_d")
                ForMatType.MM -> forMat.format.toString() + "\n" + i18n("lbs_m")
                ForMatType.yy -> forMat.format.toString() + "\n" + i18n("lbs_y")
            }
        }
    }

    /**
     * 计算自某个时间戳起的时间差，并根据时间差返回相应的格式化字符串，无换行符
     * @param timestamp 起始时间的时间戳
     * @param endTime 结束时间的时间戳，为null或0时使用当前时间
     * @return 格式化的时间差字符串，包括分钟、小时、天、月或年
     */
    fun userRemainTimeV100HasNoNewline(timestamp: Long, endTime: Long?): String {
        // A null or zero endTime falls back to the current clock. After that the logic matches
        // userRemainTimeV100, with no newline between count and unit.
        val currTime = endTime ?: 0
        val time: Long = if (currTime != 0L) currTime else System.currentTimeMillis()
        val resultTime = time - timestamp
        if (resultTime < 60 * 1000) {
            return i18n("lbs_time_now_top")
        } else {
            val forMat = forMatTime(resultTime)
            return when (forMat.type) {
                ForMatType.mm -> forMat.format.toString() +  i18n("lbs_min")
                ForMatType.HH -> forMat.format.toString() + i18n("lbs_h")
                ForMatType.dd -> forMat.format.toString() + i18n("lbs_d")
                ForMatType.MM -> forMat.format.toString() + i18n("lbs_m")
                ForMatType.yy -> forMat.format.toString() + i18n("lbs_y")
            }
        }
    }

    /**
     * 毫秒时间差转换为 年/月/日/时/分 格式
     * @param time Long
     * @return ForMatTime
     */
    fun forMatTime(time: Long): ForMatTime {
        // Units are checked from largest to smallest, with a month counted as 30 days and a year
        // as 360 days, and each count truncates. Examples: 400 days gives (1, yy), 45 days gives
        // (1, MM), and 90 minutes gives (1, HH).
        val yymm = time / (30L * 12 * 24 * 60 * 60 * 1000)
        if (yymm > 0) {
            return ForMatTime(yymm, ForMatType.yy)
        }
        val mm = time / (30L * 24 * 60 * 60 * 1000)
        if (mm > 0) {
            return ForMatTime(mm, ForMatType.MM)
        }
        val dd = time / (24 * 60 * 60 * 1000)
        if (dd > 0) {
            return ForMatTime(dd, ForMatType.dd)
        }
        val hh = time / (60 * 60 * 1000)
        if (hh > 0) {
            return ForMatTime(hh, ForMatType.HH)
        }
        val mmm = time / (60 * 1000)
        if (mmm > 0) {
            return if (mmm == 0L) ForMatTime(1, ForMatType.mm) else ForMatTime(mmm, ForMatType.mm)
        }

        // Any duration under one minute, negative included, comes back as one minute.
        return ForMatTime(1, ForMatType.mm)
    }

    /**
     * Pairs a truncated count with the unit it is measured in.
     */
    data class ForMatTime(val format: Long, val type: ForMatType)
    /**
     * The constants run from the largest unit to the smallest, and the formatters above map each
     * one to a unit text.
     */
    enum class ForMatType {
        yy,
        MM,
        dd,
        HH,
        mm

    }

    /**
     * 格式化用户时间详情 - 静止时间
     */
    fun formatUserDetail1(timestamp: Long): String {
        val currTime = System.currentTimeMillis()
        val time = currTime - timestamp
        // A gap under a minute, or a future timestamp, shows the "now" text.
        if (time < 60 * 1000) {
            return i18n("lbs_time_now")
        }
        val forMat = forMatTime(time)
        return when (forMat.type) {
            ForMatType.mm -> i18nArgs("lbs_stay_min", forMat.format)
            ForMatType.HH -> i18nArgs("lbs_stay_h", forMat.format)
            ForMatType.dd -> i18nArgs("lbs_stay_d", forMat.format)
            // A gap between 30 and 359 days uses the year template with a count of 0.
            ForMatType.MM -> i18nArgs("lbs_stay_y", 0)
            ForMatType.yy -> i18nArgs("lbs_stay_y", forMat.format)
        }
    }

    /**
     * 格式化用户时间详情 - 静止时间+距离
     */
    fun formatUserDetail2(timestamp: Long, formatDistance: String): String {
        val currTime = System.currentTimeMillis()
        val time = currTime - timestamp
        // The distance string is passed through unchanged as the last template argument in every
        // branch.
        if (time < 60 * 1000) {
            return i18nArgs("lbs_time_now_away", formatDistance)
        }
        val forMat = forMatTime(time)
        return when (forMat.type) {
            ForMatType.mm -> i18nArgs("lbs_stay_m_away", forMat.format, formatDistance)
            ForMatType.HH -> i18nArgs("lbs_stay_h_away", forMat.format, formatDistance)
            ForMatType.dd -> i18nArgs("lbs_stay_d_away", forMat.format, formatDistance)
            // As in formatUserDetail1, the month bucket uses the year template with a count of 0.
            ForMatType.MM -> i18nArgs("lbs_stay_y_away", 0, formatDistance)
            ForMatType.yy -> i18nArgs("lbs_stay_y_away", forMat.format, formatDistance)
        }
    }

    /**
     * 获取时间戳对应的星期
     *
     * 该函数接收一个时间戳（毫秒），并返回对应的星期几。
     * 使用 SimpleDateFormat 和 Locale 来确保日期格式化以当前语言环境为依据。
     *
     * @param timestamp 以毫秒为单位的时间戳，表示时间点
     * @return 字符串，表示时间戳对应的星期几
     */
    fun getDayOfWeekFromTimestamp(timestamp: Long): String {
        // 创建一个Date对象，使用传入的时间戳
        val date = Date(timestamp)
        // 创建一个SimpleDateFormat实例，用于格式化日期，模式为"EEEE"表示完整的星期名称
        val format = SimpleDateFormat("EEEE", Locale(LanguageMgr.currLang))
        // 使用格式化器格式化日期，返回格式化后的字符串
        return format.format(date)
    }

    /**
     * A leading "0" reduces the string to its last character, so "05" becomes "5" and "007"
     * becomes "7"; strings without a leading zero are returned as they are.
     */
    private fun String.replaceStart0(): String {
        var start = this
        if (start.startsWith("0")) {
            start = start.substring(start.length - 1, start.length)
        }
        return start
    }

    /**
     * 将小时数转换为毫秒数
     */
    fun getCurrentTimeDifference(hour: Int): Long {
        // hour * 3600 is evaluated as Int before the Long multiply, so the result holds for hours
        // up to 596,523.
        return hour * 3600 * 1000L
    }

    /*
    检查是否超过5分钟，超过5分钟就展示时间
     */
    fun isShowChatTime(curTime: Long, lastTime: Long): Boolean {
        // The comparison is strict, so a gap of exactly 300,000 ms returns false. FormatChatTime,
        // by contrast, already shows a time at exactly five minutes.
        return (curTime - lastTime) > 5 * 60 * 1000
    }
}
