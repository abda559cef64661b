/*
 * Counts today's steps from the device step-counter sensor by keeping a stored baseline reading
 * and reporting the sensor's cumulative value minus that baseline. init registers this object as
 * the sensor listener and destroy unregisters it. Each sensor event first updates the baseline in
 * KVUser: it is set on first use and on a new local day, and lowered when the counter restarts
 * lower. The event then pushes the difference to every registered observer. readTodaySteps returns
 * the same difference from the last seen reading, but only while the activity-recognition
 * permission is held.
 */
package io.telnonor.lite.user

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.logi
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import java.util.Calendar

object CustomStepsManage :
    SensorEventListener {

    private var isInit = false
    fun isInit() = isInit

    private val observers = mutableListOf<StepsObserver>()
    private var mStepDetector = 0
    private var mSensorMgr: SensorManager? = null

    fun init(context: Context) {
        if (isInit) {
            "初始化已经成功了的，无需在初始化 ".logi("CustomStepsManage")
            return
        }
        mSensorMgr = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val ret = mSensorMgr?.let {
            // 注册监听器
            it.registerListener(
                this,
                mSensorMgr?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
        "激活了自定义计步器 注册步行计数${ret} ".logi("CustomStepsManage")
        // isInit is true only when registration reports success, so after a failed registration a
        // later init call tries again.
        isInit = ret == true
    }

    fun destroy() {
        mSensorMgr?.unregisterListener(this)
        // Clearing the flag lets a later init register the listener again.
        isInit = false
    }

    fun checkPermission(): Boolean {
        "自定义计步器是否有权限 ${
            PermissionHelper.hasPermission(
                BaseApplication.appContext,
                arrayListOf(
                    Manifest.permission.ACTIVITY_RECOGNITION
                )
            )
        }".logi("CustomStepsManage")
        return PermissionHelper.hasPermission(
            BaseApplication.appContext,
            arrayListOf(
                Manifest.permission.ACTIVITY_RECOGNITION
            )
        )
    }

    /**
     * The fragment-based request maps the all-granted path to true and the refusal path to false,
     * so the callback gets exactly one boolean result.
     */
    fun requestPermissions(baseFragment: BaseFragment, onCallback: (granted: Boolean) -> Unit) {
        PermissionHelper.requestPermission(
            baseFragment,
            arrayListOf(
                Manifest.permission.ACTIVITY_RECOGNITION
            ),
            onAllGranted = {
                onCallback(true)
            },
            onRefuse = {
                onCallback(false)
            }
        )
    }

    fun addObserver(observer: StepsObserver) {
        // Observers are compared by equality, so adding the same observer twice keeps one entry
        // and it is notified once per event.
        var find = observers.firstOrNull {
            it == observer
        }
        if (find == null) {
            observers.add(observer)
        }
    }

    fun removeObserver(observer: StepsObserver) {
        observers.remove(observer)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // A null event throws here instead of being skipped.
        if (event!!.sensor.type == Sensor.TYPE_STEP_COUNTER) {
            val newSteps = event.values[0].toInt()
            // With no baseline, or a stored count of zero, the current reading becomes the
            // baseline, so the first event after that reports 0 steps.
            if (KVUser.lastStepCountTime == 0L || KVUser.lastStepCount == 0) {
                "没有记录开始记录 time = ${getTodayStartUtcTime()} count = ${newSteps}".logi("CustomStepsManage")
                KVUser.lastStepCountTime = getTodayStartUtcTime()
                KVUser.lastStepCount = newSteps
            } else {
                // 小于说明记录的不是同一天更新记录
                if (getTodayStartUtcTime() > KVUser.lastStepCountTime) {
                    "当天的时间>记录的时间更新记录 time = ${getTodayStartUtcTime()} count = ${newSteps}".logi("CustomStepsManage")
                    // A new local day replaces the baseline with the current reading, so the day's
                    // count starts again from 0.
                    KVUser.lastStepCountTime = getTodayStartUtcTime()
                    KVUser.lastStepCount = newSteps
                } else {
                    "符合当天时间 time1 = ${getTodayStartUtcTime()} time2 = ${KVUser.lastStepCountTime} lastStepCount = ${KVUser.lastStepCount} count = ${newSteps}".logi("CustomStepsManage")
                }
                // The step counter starts lower after a reboot. For example, a baseline of 1200
                // followed by a reading of 40 lowers the baseline to 40, and 0 steps are reported
                // instead of a negative number.
                if (newSteps < KVUser.lastStepCount) {
                    "当前设备已经关机过一次，重制数据 count = ${newSteps} lastStepCount = ${KVUser.lastStepCount}".logi("CustomStepsManage")
                    KVUser.lastStepCount = newSteps
                }
            }
            // The latest raw reading is kept for readTodaySteps, which computes the same
            // difference outside a sensor event.
            count = newSteps
            observers.forEach {
                // For example, a baseline of 1200 and a reading of 1500 give each observer 300.
                val readSteps = count - KVUser.lastStepCount
                it.onStepChang(readSteps)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * count stays 0 until the first sensor event, so a read before then returns 0.
     */
    private var count = 0
    fun readTodaySteps(): Int {
        if (checkPermission()) {
            "读取步数 count = ${count} lastStepCount = ${KVUser.lastStepCount}".logi("CustomStepsManage")
            // A reading below the baseline is reported as 0 rather than as a negative count.
            if (count < KVUser.lastStepCount) {
                return 0
            }
            return count - KVUser.lastStepCount
        } else {
            // 没有权限不读取了
            return 0
        }
    }

    /**
     * Start of the current local day, so the day rolls over at local midnight.
     */
    private fun getTodayStartUtcTime(): Long {
        // 获取当前时间
        val currentCalendar = Calendar.getInstance()
        // 设置当天的开始时间
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0)
        currentCalendar.set(Calendar.MINUTE, 0)
        currentCalendar.set(Calendar.SECOND, 0)
        currentCalendar.set(Calendar.MILLISECOND, 0)
        return currentCalendar.timeInMillis
    }
}
