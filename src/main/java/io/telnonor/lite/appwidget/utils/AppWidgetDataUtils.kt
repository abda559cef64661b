/*
 * Finds the midnight that starts a timestamp's day by formatting only its date and parsing it back
 * at 00:00.
 */
package io.telnonor.lite.appwidget.utils

import com.blankj.utilcode.util.TimeUtils

object AppWidgetDataUtils {
    fun getTimeZeroMillis(currTime: Long): Long {
        val date = TimeUtils.millis2String(currTime, "yyyy/MM/dd")
        return TimeUtils.string2Millis(
            "$date 00:00",
            "yyyy/MM/dd HH:mm"
        )
    }
}
