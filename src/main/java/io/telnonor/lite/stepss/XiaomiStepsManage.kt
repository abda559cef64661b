/*
 * Reports today's step count from a step content provider, gated on runtime permissions and a
 * feature flag read through FeatureParser. readTodaySteps checks permission first, then the flag.
 * Without the flag it falls back to CustomStepsManage when that is initialised, and to 0
 * otherwise. With the flag, getAllSteps queries the provider in _id order, maps rows to Step and
 * keeps those that begin after local midnight, which readTodaySteps then sums by mSteps.
 */
package io.telnonor.lite.stepss

import android.database.Cursor
import io.telnonor.lite.stepss.xiaomi.Step
import io.telnonor.lite.stepss.xiaomi.Steps
import io.telnonor.lite.user.CustomStepsManage
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import java.util.Calendar
import java.util.LinkedList
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class XiaomiStepsManage {
    init {
        logi("小米计步器是否存在 " + FeatureParser.getBoolean("support_steps_provider", false), "XiaomiStepsManage")
    }

    /**
     * Both permissions must be granted together; the first lookup only feeds the log, the second
     * gives the result.
     */
    fun checkPermission(): Boolean {
        logi(
            "小米计步器是否有权限 " + PermissionHelper.hasPermission(
                BaseApplication.appContext,
                arrayListOf("android.permission.ACTIVITY_RECOGNITION", "miui.permission.READ_STEPS")
            ), "XiaomiStepsManage"
        )
        return PermissionHelper.hasPermission(
            BaseApplication.appContext,
            arrayListOf("android.permission.ACTIVITY_RECOGNITION", "miui.permission.READ_STEPS")
        )
    }

    fun requestPermissions(baseFragment: BaseFragment, onCallback: (Boolean) -> Unit) {
        // The first callback of requestPermission is reported as true, the second as false.
        PermissionHelper.requestPermission(baseFragment, arrayListOf("android.permission.ACTIVITY_RECOGNITION", "miui.permission.READ_STEPS"), { onCallback(true) }) { onCallback(false) }
    }

    suspend fun readTodaySteps(): Int {
        // Permission is checked before the flag, so a missing permission yields 0 even when the
        // fallback manager could answer.
        if (!checkPermission()) {
            logi("读取小米步数，但是没有权限", "XiaomiStepsManage")
            return 0
        }

        if (!FeatureParser.getBoolean("support_steps_provider", false)) {
            logi("小米计步器不存在", "XiaomiStepsManage")

            return if (CustomStepsManage.isInit()) {
                CustomStepsManage.readTodaySteps()
            } else {
                0
            }
        }
        // sumOf gives 0 when no record begins after midnight.
        return getAllSteps("", null).onEach {
            logi("小米结果$it", "XiaomiStepsManage")
        }.sumOf { it.mSteps }
    }

    /**
     * 获取今天（本地时间）开始之后的步数记录
     */
    fun getAllSteps(selection: String?, args: Array<String>?): LinkedList<Step> {
        val steps = LinkedList<Step>()
        val c: Cursor? =
            BaseApplication.appContext.contentResolver.query(
                Steps.CONTENT_URI,
                Steps.projection,
                selection,
                args,
                "_id asc"
            )
        // A null cursor yields an empty list rather than an error.
        if (c == null) return LinkedList()

        if (c.moveToFirst()) {
            do {
                try {
                    // Columns are read by index 0 to 4, so they must match the order of
                    // Steps.projection; a row that throws is logged and skipped.
                    val step = Step(
                        c.getInt(0),
                        c.getLong(1),
                        c.getLong(2),
                        c.getInt(3),
                        c.getInt(4),
                    )
                    steps.add(step)
                } catch (e: Exception) {
                    CTLog.e("XiaomiStepsManage", e)
                }
            } while (c.moveToNext())
        }
        c.close()
        val add = LinkedList<Step>()
        steps.forEach {
            // The strict comparison drops a record that begins exactly at local midnight. The
            // start is recomputed for each record.
            if (getTodayStartLocalTime() < it.mBeginTime) {
                add.add(it)
            }
        }
        return add
    }

    companion object {
        private const val ALIAS_BINNING_TIME = "binning_time"
        private const val ALIAS_DEVICE_UUID = "deviceuuid"
        private const val ALIAS_TOTAL_COUNT = "count"

        /**
         * Evaluated once when the companion initialises, so it keeps that day's UTC midnight for
         * the life of the process.
         */
        val TODAY_START_UTC_TIME = getTodayStartUtcTime()
        /**
         * One day, 86,400,000 ms.
         */
        val TIME_INTERVAL = TimeUnit.DAYS.toMillis(1)

        private fun getTodayStartUtcTime(): Long {
            // Zeroes the time fields of the current UTC instant, so 13:45:10.500 UTC becomes
            // 00:00:00.000 of the same UTC day.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }

        private fun getTodayStartLocalTime(): Long {
            // Same as the UTC version but in the device's default zone; at 01:00 in UTC+8 this
            // gives local midnight, which is 16:00 UTC of the previous day.
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }
    }
}
