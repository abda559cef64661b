/*
 * Counts how many days a relationship has lasted since its creation timestamp.
 */
package io.cybezo.ui.mine.intimacy

import io.telnonor.lite.utils.BirthdayTools

object RelationUtil {
    fun getDays(createTime: Long): Long {
       val days= BirthdayTools.daysBetweenTimestamps(
            createTime,
            System.currentTimeMillis()
        )
        // Adds one so the start day counts, e.g. a difference of 0 returns 1.
        return days + 1
    }

    fun getDigitsOfNumber() {
    }
}
