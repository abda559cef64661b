package io.cybezo.core.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

object SensorUtils {
    /**
     * True when the device has a significant-motion sensor.
     */
    fun hasSignificantMotionSensor(context: Context): Boolean {
        val sm = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return false
        return sm.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION) != null
    }
}
