/*
 * Provides a coroutine countdown that reports the remaining seconds as clock strings, second-count
 * formatters for clock and pace text, millisecond date formatting, and a year comparison.
 */
package io.telnonor.lite.component.kxt

import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Long.countDown(
    scope: CoroutineScope,
    // 开始的时候
    start: ((CoroutineScope) -> Unit)? = null,
    // 进入下一个周期
    next: ((String) -> Unit)? = null,
    // 整个结束
    end: (() -> Unit)? = null,
    stopped: (() -> Unit)? = null
): Job {
    var currTime = this
    return scope.launch {
        start?.invoke(this)
        // Reports the current value before each one-second delay, so 3 yields "00:00:03",
        // "00:00:02" and "00:00:01", then end; a value of zero or less calls end at once.
        while (currTime > 0) {
            next?.invoke(currTime.getTimeStr())
            delay(1000)
            currTime -= 1
        }
        end?.invoke()
    }
}

fun Long.getTimeStr(filterHour: Boolean = false): String {
    var target = this
    // Hours are not capped at 24: 3725 gives "01:02:05", and with filterHour a zero hour is
    // dropped, as in "02:05".
    val min = target / 60
    val hour = min / 60
    val minute = min % 60
    val second = target % 60
    val hourText = if (hour < 10) "0$hour" else "$hour"
    val minuteText = if (minute < 10) "0$minute" else "$minute"
    val secondText = if (second < 10) "0$second" else "$second"

    return if (filterHour && hourText == "00") {
        "$minuteText:$secondText"
    } else {
        "$hourText:$minuteText:$secondText"
    }
}

fun Long.getSpeed(): String {
    val minU = this / 60
    val secU = this % 60
    val minuteText = "$minU'"
    // Minutes and two-digit seconds, so 125 gives 2'05".
    return minuteText + if (secU < 10) {
        "0$secU\""
    } else {
        "$secU\""
    }
}

fun Long.millis2String(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    return TimeUtils.millis2String(this, format)
}

// 是否是同一年
fun Long.isSameYear(time: Long): Boolean {
    // Both calendars use the default time zone, so each year is judged locally.
    val c1 = Calendar.getInstance()
    c1.time = Date(this)
    val c2 = Calendar.getInstance()
    c2.time = Date(time)
    return c1[Calendar.YEAR] == c2[Calendar.YEAR]
}
