package io.telnonor.lite.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import io.cybezo.core.log.CTLog

/**
 * Turns rotation vector events into a single angle, in degrees, passed to the callback.
 */
class GyroscopeObserver : SensorEventListener {
    private var sensorManager: SensorManager? = null

    // 定义一个常量来存储纳秒到秒的转换因子
    private val ns2s = 1.0f / 1000000000.0f

    // 定义一个数组来存储角度
    private var mAngle = FloatArray(3)

    // 定义一个变量来存储上次更新的时间戳
    private var tempTimetamp = System.currentTimeMillis()

    // 定义一个变量来存储上次记录的时间戳
    private var mTimestamp: Long = 0

    // 声明一个UpdateProgress对象
    private var mOnUpdateProgress: UpdateProgress? = null

    // 定义一个接口来表示更新进度的方法
    interface UpdateProgress {
        fun onUpdateProgress(angleX: Double, angleY: Double, angleZ: Double)
    }

    // 注册方法，传入上下文和更新进度的方法
    fun register(context: Context, onUpdateProgress: UpdateProgress?) {
        // The callback is stored before the sensor check, so it stays set even when no sensor is
        // found.
        mOnUpdateProgress = onUpdateProgress
        // 初始化SensorManager
        sensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        // 获取旋转矢量传感器
        val gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        // 如果传感器不存在，打印日志并返回
        if (gyroscope == null) {
            CTLog.e("gyroscope is null")
            return
        }
        // 初始化mAngle数组
        mAngle = FloatArray(3)
        // 注册传感器监听器
        sensorManager?.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME)
        // 重置mTimestamp
        mTimestamp = 0
        // 重置tempTimetamp
        tempTimetamp = System.currentTimeMillis()
    }


    // 定义一个数组，用于存储旋转矩阵
    private val mRotationMatrix = FloatArray(9)
    // 定义一个数组，用于存储方向角
    private val mOrientationAngles = FloatArray(3)

    // 定义一个方法，用于更新方向角
    private fun updateAzimuth(values: FloatArray) {
        // 获取旋转矩阵
        SensorManager.getRotationMatrixFromVector(mRotationMatrix, values)
        // 获取方向角
        SensorManager.getOrientation(mRotationMatrix, mOrientationAngles)

        // 获取绕Y轴的横滚角
        val azimuthInDegrees = Math.toDegrees(mOrientationAngles[2].toDouble())
        // Index 2 of getOrientation is roll in radians, from -π to π. For example, π/2 is reported
        // as 90. The X and Z arguments are always 0.
        mOnUpdateProgress?.onUpdateProgress(0.0, azimuthInDegrees, 0.0)
    }


    // 传感器精度变化时调用
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // 当传感器精度发生变化时，可以在这里进行相应的处理
    }

    // 传感器数据变化时调用
    override fun onSensorChanged(event: SensorEvent) {
        // 判断传感器类型
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            // 获取传感器数据
            val values = event.values
            // Every event is forwarded at the SENSOR_DELAY_GAME rate. The callback is called once
            // per event.
            updateAzimuth(values)
        }
    }

    // 注销传感器监听器
    fun unRegister() {
        // 注销传感器监听器
        sensorManager?.unregisterListener(this)
        // 置空传感器管理器
        sensorManager = null
        // 置空更新进度回调
        mOnUpdateProgress = null
    }
}
