/*
 * Builds, on the Default dispatcher, the clock labels for a whole day as TimeInfo items whose
 * itemType tells a multi-type list adapter how to draw each minute. Hours and minutes are padded
 * to two digits and joined with a colon.
 */
package io.telnonor.lite.map.movetrack.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TimeDataFactor {


    /**
     * 生成一天每分钟的时间点数据，末尾追加 23:59
     */
    suspend fun genOneDayTime(): ArrayList<TimeInfo> {
        return withContext(Dispatchers.Default) {
            val timeList = arrayListOf<TimeInfo>()
            (0 until 24).forEach {
                val hour = getHourStr(it)
                (0 until 60).forEach { min ->
                    val minuteStr = getMinuteStr(min)
                    val timeStr = getTimeStr(hour, minuteStr)
                    // Example: minute 30 gives TYPE_TEN, 35 gives TYPE_FIVE and 37 gives
                    // TYPE_NORMAL; multiples of ten are checked first so they never fall through
                    // to TYPE_FIVE.
                    val type =
                        if (min % 10 == 0 || min == 0) {
                            TimeType.TYPE_TEN
                        } else if (min % 5 == 0) {
                            TimeType.TYPE_FIVE
                        } else {
                            TimeType.TYPE_NORMAL
                        }

                    timeList.add(TimeInfo(type, timeStr))
                }
            }
            // The loops produce 1440 entries, so the list ends with 1441; this last one repeats
            // the 23:59 label, tagged TYPE_TEN.
            timeList.add(TimeInfo(TimeType.TYPE_TEN, "23:59"))
            timeList
        }
    }

    /**
     * 根据小时和分钟的字符串 组建时间点信息
     */
    private fun getTimeStr(hourStr: String, minuteStr: String): String {
        return "$hourStr:$minuteStr"
    }

    /**
     * 根据分钟，获得字符串信息
     */
    private fun getMinuteStr(min: Int): String {
        // Pads single digits, so 7 becomes "07".
        return if (min < 10) {
            "0$min"
        } else {
            "$min"
        }
    }

    /**
     * 根据小时信息，获取字符串信息
     */
    private fun getHourStr(index: Int): String {
        return if (index < 10) {
            "0$index"
        } else {
            "$index"
        }
    }
}
