/*
 * Reads today's step total from Samsung Health, and checks or requests read access to step_count
 * and step_daily_trend. Constructing the class starts a HealthDataStore connection. The permission
 * manager exists only after the listener's onConnected, so before that checkPermission returns
 * false and requestPermissions answers false at once. readTodaySteps aggregates step records per
 * device over a one-day window and returns the top total.
 */
package io.telnonor.lite.steps

import android.os.Handler
import android.os.Looper

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager

import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SamsungStepsManage {

    private var mHealthPermissionManager: HealthPermissionManager? = null
    /**
     * Assigned in init before connectService, and shared by the connection listener and by the
     * resolver in readTodaySteps.
     */
    private lateinit var mStore: HealthDataStore

    private val permissionKeySet: Set<HealthPermissionManager.PermissionKey> =
        setOf(
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.step_count",
                HealthPermissionManager.PermissionType.READ
            ),
            HealthPermissionManager.PermissionKey(
                "com.samsung.shealth.step_daily_trend",
                HealthPermissionManager.PermissionType.READ
            )
        )

    /**
     * onConnected is the only place the permission manager is created; failure and disconnect only
     * log, leaving any earlier manager in place.
     */
    private val mConnectionListener = object : HealthDataStore.ConnectionListener {

        override fun onConnected() {
            mHealthPermissionManager = HealthPermissionManager(mStore)
            "链接成功".logi("SamsungStepsManage")
        }

        override fun onConnectionFailed(p0: HealthConnectionErrorResult?) {
            "链接错误 $p0".logi("SamsungStepsManage")
        }

        override fun onDisconnected() {
            "链接断开".logi("SamsungStepsManage")
        }

    }

    init {
        mStore = HealthDataStore(BaseApplication.appContext, mConnectionListener)
        mStore.connectService();
    }

    /**
     * Sums step_count per device over one day starting at UTC midnight. Each record's start_time
     * is taken with its time_offset applied, and results are sorted by total, highest first: the
     * first device's total is the count.
     */
    suspend fun readTodaySteps(): Int = withContext(Dispatchers.IO) {
        val handler = Handler(Looper.getMainLooper())
        // The resolver is built with a main-looper Handler. The request below recomputes UTC
        // midnight on each call instead of using TODAY_START_UTC_TIME, so the window runs from
        // today's UTC midnight to 24 hours later.
        val mResolver = HealthDataResolver(mStore, handler)
        // 创建 HealthDataResolver.AggregateRequest
        val readRequest = HealthDataResolver.AggregateRequest.Builder()
            .setDataType("com.samsung.health.step_count")
            .addFunction(
                HealthDataResolver.AggregateRequest.AggregateFunction.SUM,
                ALIAS_TOTAL_COUNT,
                ALIAS_TOTAL_COUNT
            )
            .addGroup("deviceuuid", ALIAS_DEVICE_UUID)
            .setLocalTimeRange(
                "start_time",
                "time_offset",
                getTodayStartUtcTime(),
                getTodayStartUtcTime() + TIME_INTERVAL
            )
            .setSort(ALIAS_TOTAL_COUNT, HealthDataResolver.SortOrder.DESC)
            .build()

        val rst = mResolver.aggregate(readRequest).await()
        // An empty result, such as no step records today, gives 0; the result is closed in finally
        // even if reading the first row throws.
        val total = try { rst.firstOrNull()?.getInt(ALIAS_TOTAL_COUNT) ?: 0 } finally { rst.close() }
        "查询成功=$total".logi("SamsungStepsManage")
        total
    }

    fun checkPermission(): Boolean {
        val mHealthPermissionManager = mHealthPermissionManager ?: let {
            "checkPermission,初始化错误".logi("SamsungStepsManage")
            return false
        }
        // True only when every key in the returned map is granted; one denied key of the two gives
        // false.
        val sampsungAuthR = mHealthPermissionManager.isPermissionAcquired(permissionKeySet)
        ("checkPermission," + sampsungAuthR.values.all { it }).logi("SamsungStepsManage")
        return sampsungAuthR.values.all { it }
    }

    fun requestPermissions(baseFragment: BaseFragment, onCallback: (Boolean) -> Unit) {
        // Before the connection is made, the callback gets false immediately and no permission
        // request is started.
        val mHealthPermissionManager = mHealthPermissionManager ?: let {
            onCallback(false)
            "requestPermissions,初始化错误".logi("SamsungStepsManage")
            return
        }
        // The callback fires once, from the result listener, with true only when every requested
        // permission is granted.
        mHealthPermissionManager.requestPermissions(permissionKeySet, baseFragment.requireActivity())
            .setResultListener { result ->
                val rst = result.resultMap.values.all { it }
                "requestPermissions,$rst".logi("SamsungStepsManage")
                onCallback(rst)
            }
    }

    companion object {

        private const val ALIAS_BINNING_TIME = "binning_time"

        private const val ALIAS_DEVICE_UUID = "deviceuuid"

        private const val ALIAS_TOTAL_COUNT = "count"

        /**
         * Returns the start of the current UTC day in epoch milliseconds; at 23:59 UTC, for
         * example, that is 86,340,000 ms earlier.
         */
        private fun getTodayStartUtcTime(): Long {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }

        /**
         * Computed once at companion initialization and never refreshed, as in HWStepsManage.
         */
        val TODAY_START_UTC_TIME: Long = getTodayStartUtcTime()

        val TIME_INTERVAL = TimeUnit.DAYS.toMillis(1)

    }
}
