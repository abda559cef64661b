/*
 * Picks time-of-day actions. Each Action's start and end millis become HHmm integers through a
 * fresh UTC formatter, and the current time becomes one through TimeUtils' pattern overload. A
 * window matches when the current value lies between them. getCurrAction returns the first match,
 * and mateAction passes every match to a callback.
 */
package io.telnonor.lite.map.utils

import com.blankj.utilcode.util.TimeUtils
import io.telnonor.lite.map.data.Action
import io.cybezo.core.log.CTLog
import java.text.SimpleDateFormat
import java.util.TimeZone

object ActionAppUtils {

    private fun getFormat(): SimpleDateFormat {
        return SimpleDateFormat("HHmm").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    fun getCurrAction(actions: List<Action>?, currTime: Long = System.currentTimeMillis()): Action? {
        try {
            val currTimeStr = TimeUtils.millis2String(currTime, "HHmm").toInt()
            actions?.let { list ->
                list.forEach {
                    val start = TimeUtils.millis2String(it.startTime, getFormat()).toInt()
                    val end = TimeUtils.millis2String(it.endTime, getFormat()).toInt()
                    CTLog.d(" App getCurrAction ${currTimeStr} ${start} ${end}")
                    CTLog.d(" App getCurrAction Millis ${currTime} ${it.startTime} ${it.endTime}")
                    // Both ends are inclusive and compared as plain numbers: 09:30 gives 930,
                    // which falls inside 900..1000. A window like 2300 to 0100 has its start above
                    // its end, so it matches no time.
                    if (start <= currTimeStr && currTimeStr <= end) {
                        return it
                    }
                }
            }
        } catch (e: Exception) {

        }
        // Reached when the list is null or empty, when nothing matches, or when parsing throws.
        return null
    }

    fun mateAction(
        actions: List<Action>?,
        callback: (action: Action) -> Unit
    ) {
        try {
            val currMillis = System.currentTimeMillis()
            val currTimeStr = TimeUtils.millis2String(currMillis, "HHmm").toInt()
            actions?.let { list ->
                list.forEach {
                    val start = TimeUtils.millis2String(it.startTime, getFormat()).toInt()
                    val end = TimeUtils.millis2String(it.endTime, getFormat()).toInt()
                    CTLog.d(" App mateAction ${currTimeStr} ${start} ${end}")
                    CTLog.d(" App mateAction Millis ${currMillis} ${it.startTime} ${it.endTime}")
                    if (start <= currTimeStr && currTimeStr <= end) {
                        // Runs once for each matching action, in list order. An exception here or
                        // in parsing is swallowed and ends the loop.
                        callback.invoke(it)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }
}
