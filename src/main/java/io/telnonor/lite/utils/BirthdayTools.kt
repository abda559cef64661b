package io.telnonor.lite.utils

import java.time.Instant
import java.time.LocalDate
import java.time.MonthDay
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.abs

object BirthdayTools {

    /**
     * Today's birthday gives 0, and one that has passed rolls to next year. MonthDay.of throws for
     * an invalid month or day. A 29 February birthday becomes 28 February in non-leap years.
     */
    fun daysUntilBirthday(month: Int, day: Int): Long {
        // Get the current date
        val currentDate = LocalDate.now()

        // Calculate this year's birthday
        var birthday = MonthDay.of(month, day).atYear(currentDate.year)

        // If this year's birthday has passed, find next year's birthday
        if (currentDate > birthday) {
            birthday = birthday.plusYears(1)
        }

        // Calculate the difference in days
        return ChronoUnit.DAYS.between(currentDate, birthday)
    }

    /**
     * The timestamp's year is ignored, and the month and day come from the device time zone.
     */
    fun daysUntilBirthday(timestamp: Long): Long {
        val date = getDateFromTimestamp(timestamp)

        // Use the existing function to get the days until the birthday
        return daysUntilBirthday(date.first, date.second)
    }

    /**
     * Counts calendar days, not 24-hour spans, and argument order does not matter. 23:59 on one
     * day and 00:01 the next gives 1.
     */
    fun daysBetweenTimestamps(timestamp1: Long, timestamp2: Long): Long {
        // Convert the timestamps to ZonedDateTime
        val zdt1 = Instant.ofEpochMilli(timestamp1).atZone(ZoneId.systemDefault())
        val zdt2 = Instant.ofEpochMilli(timestamp2).atZone(ZoneId.systemDefault())

        // Create LocalDate objects from the zoned dates
        val date1 = LocalDate.of(zdt1.year, zdt1.monthValue, zdt1.dayOfMonth)
        val date2 = LocalDate.of(zdt2.year, zdt2.monthValue, zdt2.dayOfMonth)

        // Calculate the difference in days
        return abs(ChronoUnit.DAYS.between(date1, date2))
    }

    /**
     * The result depends on the device zone, so the same instant can yield a different day
     * elsewhere.
     */
    fun getDateFromTimestamp(timestamp: Long): Pair<Int, Int> {
        // Convert the timestamp to ZonedDateTime using the system's default time zone
        val zonedDateTime = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault())

        // Extract the month and day of the month from the ZonedDateTime object
        val month = zonedDateTime.monthValue
        val day = zonedDateTime.dayOfMonth

        // Return the pair containing month and day
        return Pair(month, day)
    }

}
