/*
 * Calendar helpers that model dates as TelnonorYearAndMonth and TelnonorDay values and build the
 * day lists a month grid or a day strip needs. Month lengths come from java.time.YearMonth and
 * weekdays from java.util.Calendar, while day arithmetic across months is done by hand: forward
 * shifts recurse through next() and backward shifts through last(), carrying the days still left
 * to move. Each TelnonorYearAndMonth lazily builds and caches its own day list (sons), padded in
 * front with placeHolder days so the first day sits under its weekday. Range queries return those
 * cached instances. Flags such as hasShow and hasEvent live outside the data class constructors,
 * so equality and parceling ignore them.
 */
package io.telnonor.lite.utils

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.YearMonth
import java.util.Calendar
import kotlin.math.abs

/**
 * 获取日的时候出现的名词解释
 * Day： 具体的日
 * Month: 具体的月
 * year： 具体的年
 * maxDays：每个月的最大天数
 * week：星期日到星期六的值，星期天是0，星期六是6
 * */
class TelnonorDateUtil {

    companion object {

        /**占位用的 day 值*/
        const val placeHolder = -2
        /**
         * Month is 1-based and converted to Calendar's 0-based month; the Calendar starts at the
         * current instant and only its date fields are replaced.
         */
        fun getWeek(year: Int, month: Int, day: Int): Int {
            return Calendar.getInstance().run {
                set(year, month - 1, day)
                get(Calendar.DAY_OF_WEEK) - 1//系统是默认星期天是1开始的，星期六是7，这里需要调整为，星期天是0，星期六是6
            }
        }

        /**获取当前的年，月，日**/
        fun getNowDate(): Triple<Int, Int, Int> {
            return Calendar.getInstance().run {
                val y = get(Calendar.YEAR)
                val m = get(Calendar.MONTH) + 1
                val d = get(Calendar.DAY_OF_MONTH)
                Triple(y, m, d)
            }
        }

        /**
         * Shifts today forward by delay days and keeps the current hour, minute and second; offset
         * is how far the target stays inside this month and is negative when it spills into later
         * months.
         */
        fun getDateByDelay(delay: Int): TelnonorDayAndMinute {
            return Calendar.getInstance().run {
                val y = get(Calendar.YEAR)
                val m = get(Calendar.MONTH) + 1
                val d = get(Calendar.DAY_OF_MONTH)
                val h = get(Calendar.HOUR_OF_DAY)
                val mm = get(Calendar.MINUTE)
                val s = get(Calendar.SECOND)

                val now = TelnonorDay(TelnonorYearAndMonth(y, m), d)

                // On day 30 of a 31-day month with delay 5, offset is 31 - 30 - 5 = -4, so goNext
                // lands on day 4 of the next month.
                val offset = now.yearAndMonth.maxDays - now.day - delay

                val after = if (offset >= 0) {
                    TelnonorDay(TelnonorYearAndMonth(y, m), d + delay)
                } else {
                    goNext(offset, now.yearAndMonth)
                }
                TelnonorDayAndMinute(after, h, mm, s)
            }
        }


        /**
         * @param offset: 超出当前月最后一天的天数，取负值
         * */

        private fun goNext(offset: Int, now: TelnonorYearAndMonth): TelnonorDay {
            // Each step adds the next month's length to the negative offset; a non-negative
            // surplus means the target is day -offset of that month, otherwise the remainder is
            // carried on, e.g. -39 with a 28-day month gives -11 and the month after yields day
            // 11.
            val next = now.next()
            val surplus = next.maxDays + offset
            return if (surplus >= 0) {
                TelnonorDay(next, -offset)
            } else {
                goNext(surplus, next)
            }
        }

        /**指定时间的偏移天数 */
        fun getLastDayByDay(day: TelnonorDay, lastDay: Int): TelnonorDay {
            // Moves back lastDay days; an offset of zero or below means an earlier month, e.g. day
            // 5 minus 10 gives -5 and, after a 28-day month, day 23.
            val offset = day.day - lastDay
            return if (offset > 0)
                TelnonorDay(day.yearAndMonth, day.day - lastDay)
            else
                goLast(offset, day.yearAndMonth)
        }

        /**
         * @param offset:between 0 and maxDay * -1
         * */
        private fun goLast(offset: Int, now: TelnonorYearAndMonth): TelnonorDay {
            // A surplus of exactly zero keeps recursing, since day 0 stands for the last day of
            // the month before; day 5 minus 5 gives offset 0 and so the previous month's last day.
            val next = now.last()
            val surplus = next.maxDays + offset
            return if (surplus > 0) {
                TelnonorDay(next, surplus)
            } else {
                goLast(surplus, next)
            }
        }


        /**
         * Uses the default time zone; dividing and multiplying by 1000 drop the milliseconds the
         * Calendar carried over from the current instant.
         */
        fun getTimestamp(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): Long {
            return ((Calendar.getInstance().run {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, second)
                timeInMillis
            }) / 1000) * 1000
        }


        /**
         * Same conversion, fixed at midnight at the start of the given day.
         */
        fun getTimestamp(day: TelnonorDay): Long {
            return ((Calendar.getInstance().run {
                set(Calendar.YEAR, day.yearAndMonth.year)
                set(Calendar.MONTH, day.yearAndMonth.month - 1)
                set(Calendar.DAY_OF_MONTH, day.day)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                timeInMillis
            }) / 1000) * 1000
        }

        fun getNowDay(): TelnonorDay {
            return getNowDate().run {
                TelnonorDay(TelnonorYearAndMonth(first, second), third)
            }
        }

        /**
         * Takes only the date part of a one-day shift, so month and year rollover come from
         * getDateByDelay.
         */
        fun getTomorrowDay(): TelnonorDay {
            return getDateByDelay(1).telnonorDay
        }

        fun getTelnonorDayByTime(time: Long): TelnonorDay {
            return Calendar.getInstance().run {
                timeInMillis = time
                val y = get(Calendar.YEAR)
                val m = get(Calendar.MONTH) + 1
                val d = get(Calendar.DAY_OF_MONTH)
                TelnonorDay(TelnonorYearAndMonth(y, m), d)
            }
        }

        fun getNowYearAndMonth(): TelnonorYearAndMonth {
            return getNowDate().run {
                TelnonorYearAndMonth(first, second)
            }
        }

        /**
         * Runs through the lazy sons property, so the hasShow cut-off reflects the date of first
         * access and is not refreshed afterwards.
         */
        fun getTelnonorDays(telnonorYearAndMonth: TelnonorYearAndMonth): List<TelnonorDay> {
            val now = getNowDate()
            val ds = mutableListOf<TelnonorDay>()
            for (i in 1..telnonorYearAndMonth.maxDays) {
                ds.add(TelnonorDay(telnonorYearAndMonth, i))
            }
            /**当前月中今天之后的日子不显示*/
            if (telnonorYearAndMonth.year == now.first && telnonorYearAndMonth.month == now.second) {
                ds.forEach {
                    if (it.day > now.third) {
                        it.hasShow = false
                    }
                }
            }
            /**在月初前添加占位符，对齐星期*/
            val first = ds.first()
            // week is 0 to 6, so one placeHolder is prepended per weekday before the 1st; a month
            // starting on Wednesday (3) gets three.
            if (first.week < 7) {
                repeat(first.week) {
                    ds.add(0, TelnonorDay(telnonorYearAndMonth, placeHolder))
                }
            }
            return ds
        }

        /**
         * lengthOfMonth accounts for leap years; YearMonth.of throws for a month outside 1 to 12.
         */
        fun getMaxDaysByMonth(year: Int, month: Int): Int {
            return YearMonth.of(year, month).lengthOfMonth();
        }


        /**
         * 从当前日期往前偏移 maxDay 天，再从该日期向后加入到集合中
         * @param nowDate:当前日期
         * @param maxDay:偏移的天数
         * @return 一个日期集合
         * */
        fun getDaysByMaxLengthBefore(nowDate: TelnonorDay, maxDay: Int): List<TelnonorDay> {
            // Steps back maxDay days, then collects forward from there; e.g. day 5 with maxDay 10
            // after a 28-day month starts at day 23 and holds 11 days ending at day 5.
            return getDayByMaxLengthAfter(getLastDayByDay(nowDate, maxDay), maxDay)
        }

        /**
         * @param nowDate:当前日期
         * @param maxDay:向后加载的天数
         * @return 一个日期集合，集合的首个日期为nowDate
         * */
        fun getDayByMaxLengthAfter(nowDate: TelnonorDay, maxDay: Int): List<TelnonorDay> {
            val sonList = mutableListOf<TelnonorDay>()
            // With a non-negative offset the whole rest of the month from nowDate.day is returned;
            // placeHolder entries fail the day comparison.
            val offset = nowDate.yearAndMonth.maxDays - nowDate.day - maxDay
            if (offset >= 0) {
                nowDate.yearAndMonth.sons.forEach {
                    if (it.day >= nowDate.day)
                        sonList.add(it)
                }
                return sonList
            } else {
                //偏移量小于0
                addToList(sonList, nowDate.yearAndMonth.sons, nowDate.day, nowDate.yearAndMonth.maxDays)
                goNextAfter(offset, sonList, nowDate.yearAndMonth)
                return sonList
            }
        }

        private fun addToList(
            ls: MutableList<TelnonorDay>,
            items: List<TelnonorDay>,
            start: Int,
            end: Int
        ) {
            items.forEach {
                // Starting at 1 or above keeps placeHolder entries out.
                if (it.day in start..end)
                    ls.add(it)
            }
        }

        private fun goNextAfter(
            offset: Int,
            ls: MutableList<TelnonorDay>,
            model: TelnonorYearAndMonth
        ) {
            // abs(offset) is the count of days still owed; a month too short is added whole and
            // the shortfall, kept negative, passes to the following month.
            val next = model.next()
            if (next.maxDays >= abs(offset)) {
                addToList(ls, next.sons, 1, abs(offset))
            } else {
                //偏移量还是比较大
                addToList(ls, next.sons, 1, next.maxDays)
                goNextAfter(next.maxDays - abs(offset), ls, next)
            }
        }
    }


    @Parcelize
    data class TelnonorYearAndMonth(
        val year: Int,
        val month: Int
    ) : Parcelable {
        //是否检测过有无下一个月
        var hasNext = false

        //是否检测过有没有上一个月
        var hasLast = false

        val maxDays: Int by lazy {
            getMaxDaysByMonth(year, month)
        }

        /**
         * Each instance caches its own list and next() and last() create new instances, so flags
         * set through one instance are not seen through another for the same month.
         */
        val sons: List<TelnonorDay> by lazy {
            getTelnonorDays(telnonorYearAndMonth = this)
        }

        fun next(): TelnonorYearAndMonth {
            // December rolls to January of the next year; last() mirrors this for January.
            return if (month < 12) {
                TelnonorYearAndMonth(year, month + 1)
            } else {
                TelnonorYearAndMonth(year + 1, 1)
            }
        }

        fun last(): TelnonorYearAndMonth {
            return if (month > 1) {
                TelnonorYearAndMonth(year, month - 1)
            } else {
                TelnonorYearAndMonth(year - 1, 12)
            }

        }
    }


    /**
     * Date plus wall-clock time, as built by getDateByDelay.
     */
    @Parcelize
    data class TelnonorDayAndMinute(
        val telnonorDay: TelnonorDay,
        val hour: Int,
        val minute: Int,
        val second: Int,
    ) : Parcelable

    /**
     * @param yearAndMonth: 当日所在的年月
     * @param day: 当日的值
     * */
    @Parcelize
    data class TelnonorDay(
        val yearAndMonth: TelnonorYearAndMonth,
        val day: Int
    ) : Parcelable {
        /**
         * Like hasShow and hasEvent, declared in the body, so it is neither parceled nor part of
         * equals.
         */
        var isDell: Boolean = false
        val week: Int by lazy {
            getWeek(yearAndMonth.year, yearAndMonth.month, day)
        }
        var hasShow = true
        var hasEvent = false
        /**
         * Zero-padded year-month-day text, e.g. month 3 and day 7 become 03 and 07.
         */
        val YMD: String
            get() = "${yearAndMonth.year}-${getFormatStr(yearAndMonth.month)}-${getFormatStr(day)}"

        fun getFormatStr(value: Int) = if (value < 10) "0$value" else "$value"
    }

}
