/*
 * Turns a millisecond duration into localized text, using the largest unit that fits and dropping
 * any smaller units except minutes after hours.
 */
package io.telnonor.lite.push

import io.cybezo.utwidget.utils.i18n

object StandingTimeTools {

    /**
     * Formatting time to minutes & hours
     */
    fun formatTime(time : Long): String {
        // Unit sizes are Int values in milliseconds and are widened to Long when divided into
        // time.
        val day = 24 * 60 * 60 * 1000
        val hour = 60 * 60 * 1000
        val min = 60 * 1000
        val sec = 1000



        // Over 1 days
        if ((time / day) > 0) {
            val total = time / day
            return "$total${i18n("common_day")}"
        }

        // Over 1 hours
        if ((time / hour) > 0) {
            val total = time / hour

            // For 5,400,000 ms this gives 1 hour with 1,800,000 ms left, so 30 minutes are
            // appended; the day branch drops any remainder.
            val remainDur = time - total * hour
            val remainMin = remainDur / min

            return "$total${i18n("common_hour")}" + if (remainMin > 0) { "$remainMin${i18n("common_minutes")}"} else ""
        }

        // Over 1 mins
        if ((time / min) > 0) {
            val total = time / min
            return "$total${i18n("common_minutes")}"
        }

        // Seconds
        val total = time / sec
        return "$total${i18n("common_sec")}"
    }
}
