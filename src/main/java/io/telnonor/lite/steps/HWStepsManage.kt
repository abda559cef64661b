/*
 * Reads today's step summation from Huawei Health and handles the Health Kit authorization round
 * trip over LiveEventBus. Construction subscribes this object forever to HealthKitAuthResult
 * events on "HW_HEALTH_AUTH_R". requestPermissions stores a callback and posts on
 * "HW_HEALTH_AUTH", and each result event sets KVUser.hwHealthAuth to true and invokes the stored
 * callback. checkPermission only reads that stored flag.
 */
package io.telnonor.lite.steps

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.huawei.hmf.tasks.Task
import com.huawei.hmf.tasks.Tasks
import com.huawei.hms.hihealth.DataController
import com.huawei.hms.hihealth.HuaweiHiHealth
import com.huawei.hms.hihealth.data.DataType
import com.huawei.hms.hihealth.data.SampleSet
import com.huawei.hms.hihealth.result.HealthKitAuthResult
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.base.BaseFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HWStepsManage : Observer<HealthKitAuthResult> {

    private var onCallback: ((Boolean) -> Unit)? = null

    init {
        LiveEventBus.get("HW_HEALTH_AUTH_R", HealthKitAuthResult::class.java)
            .observeForever(this)
    }

    /**
     * Runs on the IO dispatcher because Tasks.await blocks until the summation task finishes. The
     * data controller is bound to whichever Activity is on top at call time. The sample points are
     * only logged, and the function returns 0.
     */
    suspend fun readTodaySteps(): Int = withContext(Dispatchers.IO) {
        val dataController: DataController =
            HuaweiHiHealth.getDataController(ActivityUtils.getTopActivity())
        val todaySummationTask: Task<SampleSet> =
            dataController.readTodaySummation(DataType.DT_CONTINUOUS_STEPS_DELTA)
        val sampleSet = Tasks.await(todaySummationTask)

        showSampleSet(sampleSet)

        0
    }

    private fun showSampleSet(sampleSet: SampleSet) {
        // Logs each point's data type, then its start and end time in the device's default time
        // zone, then each field value.
        for (samplePoint in sampleSet.samplePoints) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            ("数据类型: " + samplePoint.dataType.name).logi("HWStepsManage")
            ("Start: " + simpleDateFormat.format(Date(samplePoint.getStartTime(TimeUnit.MILLISECONDS))))
                .logi("HWStepsManage")
            ("End: " + simpleDateFormat.format(Date(samplePoint.getEndTime(TimeUnit.MILLISECONDS)))).logi("HWStepsManage")
            for (field in samplePoint.dataType.fields) {
                val name = field.name
                samplePoint.getFieldValue(field).toString().logi("HWStepsManage")
                val s = "数据值名: " + name + " Value: " + Unit
            }
        }
    }

    fun checkPermission(): Boolean {
        return KVUser.hwHealthAuth
    }

    fun requestPermissions(baseFragment: BaseFragment, onCallback: (Boolean) -> Unit) {
        // Only the latest callback is kept, so a second request made before a result arrives
        // replaces the first.
        this.onCallback = onCallback
        LiveEventBus.get("HW_HEALTH_AUTH", String::class.java).post("")
    }

    override fun onChanged(value: HealthKitAuthResult) {
        if (null == value) {
            onCallback?.invoke(false)
            return
        }
        KVUser.hwHealthAuth = true
        onCallback?.invoke(true)
    }

    companion object {

        private const val ALIAS_BINNING_TIME = "binning_time"

        private const val ALIAS_DEVICE_UUID = "deviceuuid"

        private const val ALIAS_TOTAL_COUNT = "count"

        /**
         * Midnight of the current UTC day: at 15:30 UTC this returns 00:00:00.000 of that same UTC
         * day.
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
         * Computed once when the companion is initialized, so it stays at that day's start for the
         * life of the process.
         */
        val TODAY_START_UTC_TIME: Long = getTodayStartUtcTime()

        /**
         * One day, which is 86,400,000 ms.
         */
        val TIME_INTERVAL = TimeUnit.DAYS.toMillis(1)

    }
}
