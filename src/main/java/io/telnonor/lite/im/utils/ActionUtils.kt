/*
 * Picks the scheduled actions whose time window covers the current time of day. Every time is
 * reduced to an HHmm integer, so dates are dropped and only hour and minute are compared.
 * getCurrAction returns the first match, while mateAction passes every match to a callback.
 */
package io.telnonor.lite.im.utils

import com.blankj.utilcode.util.TimeUtils
import io.telnonor.lite.im.location.Action
import io.cybezo.core.log.CTLog
import java.text.SimpleDateFormat
import java.util.TimeZone

object ActionUtils {

    /**
     * Builds a new HHmm formatter fixed to UTC, used for each action's start and end millis.
     */
    private fun getFormat(): SimpleDateFormat {
        val format = SimpleDateFormat("HHmm")
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format
    }

    fun getCurrAction(actions: List<Action>?): Action? {
        try {
            val timeString = TimeUtils.millis2String(System.currentTimeMillis(), "HHmm")
            // For example, 09:05 becomes "0905", then 905.
            val nowTime = timeString.toInt()
            actions?.forEach { action ->
                val format = getFormat()
                val start = TimeUtils.millis2String(action.startTime, format).toInt()
                val end = TimeUtils.millis2String(action.endTime, format).toInt()
                // The check is inclusive at both ends. A window that wraps past midnight (start
                // 2300, end 100) never matches, because start is greater than end.
                if (start <= nowTime && nowTime <= end) {
                    return action
                }
            }
        } catch (e: Exception) {
        }
        // Returns null when the list is null, when nothing matches, or when any formatting or
        // parsing step throws.
        return null
    }

    /**
     * Unlike getCurrAction, this does not stop at the first match; every action whose window
     * covers now is sent to the callback in list order.
     */
    fun mateAction(actions: MutableList<Action>?, callback: (action: Action) -> Unit) {
        try {
            val currentTimeMillis = System.currentTimeMillis()
            val timeString = TimeUtils.millis2String(currentTimeMillis, "HHmm")
            val nowTime = timeString.toInt()
            actions?.forEach { action ->
                val format = getFormat()
                val start = TimeUtils.millis2String(action.startTime, format).toInt()
                val end = TimeUtils.millis2String(action.endTime, format).toInt()
                CTLog.d(" mateAction " + nowTime + ' ' + start + ' ' + end)
                CTLog.d(" mateAction Millis " + currentTimeMillis + ' ' + action.startTime + ' ' + action.endTime)
                if (start <= nowTime && nowTime <= end) {
                    callback?.invoke(action)
                }
            }
        } catch (e: Exception) {
        }
    }
}
