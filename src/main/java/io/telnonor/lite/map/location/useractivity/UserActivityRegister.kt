/*
 * Arms the one-shot significant-motion trigger sensor and, when it fires outside battery-save
 * mode, starts the long-time location worker. A shared flag records whether a trigger is armed. It
 * is cleared on each firing, so motion is watched again only after a later call to
 * regSignificantMotionSensor, which regUserActivity makes. The object also picks which runtime
 * permissions activity tracking needs, depending on OS level and device maker.
 */
package io.telnonor.lite.map.location.useractivity

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import android.os.Build

import com.blankj.utilcode.util.RomUtils

import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.SensorUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object UserActivityRegister {

    internal val log = CTLog("UserActivityRegister")

    // The significant-motion trigger is one-shot; this guards against registering it twice
    private var hasRegSignificantSensor = false

    /**
     * Recomputed on each read: it is ACTIVITY_RECOGNITION only on Android 10 (Q) or later, when
     * the ROM is neither Huawei/Honor nor Xiaomi. Otherwise it is empty, so callers request
     * nothing.
     */
    val permissionList: List<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isHwOrHonor() && !RomUtils.isXiaomi()) {
            listOf(Manifest.permission.ACTIVITY_RECOGNITION)
        } else emptyList()

    /**
     * Huawei/Honor device
     */
    fun isHwOrHonor(): Boolean {
        // Matches either a ROM name exactly equal to "honor" or the library's Huawei check.
        return "honor" == RomUtils.getRomInfo().name || RomUtils.isHuawei()
    }

    fun regSignificantMotionSensor(context: Context) {
        if (hasRegSignificantSensor) return
        if (SensorUtils.hasSignificantMotionSensor(context)) {
            log.d("has signification motion sensor")
            // The flag is set before the sensor lookup. If getDefaultSensor returns null, it stays
            // true and later calls return early.
            hasRegSignificantSensor = true
            val mSensorManager =
                context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val mSignificantMotionSensor =
                mSensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION)
            if (mSignificantMotionSensor != null) {
                // A trigger sensor fires at most once per request, and then the system disarms it.
                mSensorManager.requestTriggerSensor(object : TriggerEventListener() {
                    /**
                     * A [android.hardware.TriggerEvent] has been received for the TriggerEventListener.
                     *
                     * @param event the [android.hardware.TriggerEvent] received by the
                     * [android.hardware.TriggerEventListener]. See [android.hardware.TriggerEvent]
                     * for more details.
                     */
                    override fun onTrigger(event: TriggerEvent) {
                        log.d("signification motion called")
                        //只有触发后，才需要再次定阅，不需要保存事件
                        hasRegSignificantSensor = false
                        // A mode other than Battery_Save starts the worker with 180000 (3 * 60 *
                        // 1000). Battery_Save starts nothing.
                        MainScope().launch {
                            if (LocModeStorage.locModeSP != LocMode.Battery_Save) {
                                LongTimeLocWorker.startLongTimeLocWorker(
                                    context,
                                    3 * 60 * 1000
                                )
                            }
                        }
                    }
                }, mSignificantMotionSensor)
            }
        } else {
            log.d("no signification motion sensor")
        }
    }

    /**
     * For now, this only arms the significant-motion trigger.
     */
    fun regUserActivity(context: Context) {
        regSignificantMotionSensor(context)
    }

    fun registerSleepEvent(
        context: Context,
        sleepPendingIntent: PendingIntent
    ) {
    }

}
