package io.cybezo.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Detects a shake from the accelerometer while started: a change of acceleration faster than
 * [SPEED_SHRESHOLD] between two samples at least [UPTATE_INTERVAL_TIME] ms apart.
 */
class SensorManagerHelper(context: Context) : SensorEventListener {

    interface OnShakeListener {
        fun onShake()
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var onShakeListener: OnShakeListener? = null
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f
    private var lastUpdateTime = 0L

    fun setOnShakeListener(listener: OnShakeListener) {
        onShakeListener = listener
    }

    fun start() {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val now = System.currentTimeMillis()
        val interval = now - lastUpdateTime
        if (interval < UPTATE_INTERVAL_TIME) return
        lastUpdateTime = now
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        val dx = x - lastX
        val dy = y - lastY
        val dz = z - lastZ
        lastX = x
        lastY = y
        lastZ = z
        val speed = sqrt((dx * dx + dy * dy + dz * dz).toDouble()) / interval * 10000
        if (speed >= SPEED_SHRESHOLD) {
            onShakeListener?.onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    companion object {
        private const val SPEED_SHRESHOLD = 4500
        private const val UPTATE_INTERVAL_TIME = 50L
    }
}
