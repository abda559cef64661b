/*
 * Wraps Android's SensorManager so that step counter, barometer, accelerometer, gyroscope and
 * magnetometer readings all feed one SensorData snapshot, which is exposed as a StateFlow.
 * startListening registers this object as the listener for whichever of those five sensors the
 * device provides. onSensorChanged then sends each event, by sensor type, to a handler that copies
 * the current snapshot with one field replaced. Steps are counted from the first step-counter
 * reading after a reset, elevation is derived from pressure, and the motion triples are
 * republished only when an axis moves past a threshold. stopListening pauses event handling and
 * unregisters the listener, and resetStepCounter clears the step baseline and the published
 * snapshot.
 */
package io.cybezo.core.running.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.abs

class SensorDataManager(context: Context) : SensorEventListener {
    
    companion object {
        private const val TAG = "SensorDataManager"
    }
    
    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Only startListening sets this to true, and stopListening returns early while it is false.
     */
    private var isRunning = false
    /**
     * While this is true, onSensorChanged drops every event. startListening and resetStepCounter
     * clear it.
     */
    private var isPaused = false
    
    // 数据更新
    private var lastStepCount = 0
    
    // 步数累积
    private var initialStepCount = -1
    /**
     * This holds the step count relative to initialStepCount. The value -1 in initialStepCount
     * means no baseline yet, so the next step-counter event becomes the baseline.
     */
    private var _currentSteps = 0
    
    // 对外暴露的状态流
    data class SensorData(
        val steps: Int = 0,
        val elevation: Float = 0f,
        val accelerometerData: Triple<Float, Float, Float> = Triple(0f, 0f, 0f),
        val gyroscopeData: Triple<Float, Float, Float> = Triple(0f, 0f, 0f),
        val magneticData: Triple<Float, Float, Float> = Triple(0f, 0f, 0f)
    )
    
    /**
     * This is the single shared snapshot. Every handler reads value and writes a copy, so a
     * collector sees the newest field from each sensor together in one object.
     */
    private val _sensorData = MutableStateFlow(SensorData())
    val sensorData: StateFlow<SensorData> = _sensorData.asStateFlow()
    
    // 开始监听传感器
    fun startListening() {
        Log.d(TAG, "Starting sensor listening")
        isRunning = true
        isPaused = false
        /**
         * registerSensors unregisters first, so calling startListening twice does not leave
         * duplicate registrations.
         */
        registerSensors()
        _sensorData.value = _sensorData.value
    }
    
    // 停止监听
    fun stopListening() {
        if (!isRunning) return
        
        Log.d(TAG, "Stopping sensor listening")
        isPaused = true
        unregisterSensors()
    }
    
    // 重置步数计数器
    fun resetStepCounter() {
        Log.d(TAG, "Resetting step counter")
        // Registrations are left as they are, so the next step-counter event becomes the new
        // baseline and the published steps restart from 0.
        initialStepCount = -1
        lastStepCount = 0
        _currentSteps = 0
        _sensorData.value = SensorData()
        isPaused = false
    }


    
    /**
     * A sensor the device lacks returns null from getDefaultSensor and is skipped without error.
     * Every available sensor uses SENSOR_DELAY_NORMAL.
     */
    private fun registerSensors() {
        // 取消之前注册的传感器以避免重复
        unregisterSensors()
        
        // 步数计数传感器
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            Log.d(TAG, "Step counter sensor registered")
        }
        
        // 气压计传感器
        sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)?.let { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            Log.d(TAG, "Pressure sensor registered")
        }
        

        
        // Accelerometer
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            Log.d(TAG, "Accelerometer sensor registered")
        }
        
        // Gyroscope
        sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.let { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            Log.d(TAG, "Gyroscope sensor registered")
        }
        
        // Magnetometer
        sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.let { sensor ->
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            Log.d(TAG, "Magnetic field sensor registered")
        }
    }
    
    private fun unregisterSensors() {
        // This one call removes this listener from all of its sensors at once.
        sensorManager.unregisterListener(this)
        Log.d(TAG, "All sensors unregistered")
    }
    
    override fun onSensorChanged(event: SensorEvent) {
        if (!isPaused) { // 仅在非暂停状态下处理传感器数据
            when (event.sensor.type) {
                Sensor.TYPE_STEP_COUNTER -> handleStepCount(event)
                Sensor.TYPE_PRESSURE -> handlePressure(event)
                Sensor.TYPE_ACCELEROMETER -> {
                    val newData = Triple(event.values[0], event.values[1], event.values[2])
                    // The comparison is against the last published triple, not the last raw event,
                    // so slow drift still gets published once its total passes the threshold.
                    if (isSignificantChange(_sensorData.value.accelerometerData, newData)) {
                        handleAccelerometer(event)
                    }
                }
                Sensor.TYPE_GYROSCOPE -> {
                    val newData = Triple(event.values[0], event.values[1], event.values[2])
                    if (isSignificantChange(_sensorData.value.gyroscopeData, newData)) {
                        handleGyroscope(event)
                    }
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    val newData = Triple(event.values[0], event.values[1], event.values[2])
                    if (isSignificantChange(_sensorData.value.magneticData, newData)) {
                        handleMagneticField(event)
                    }
                }
            }
        }
    }
    
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // 不需要处理精度变化
    }
    
    // 检查传感器数据是否有显著变化
    private fun isSignificantChange(current: Triple<Float, Float, Float>, new: Triple<Float, Float, Float>, threshold: Float = 0.1f): Boolean {
        // An axis must differ by more than the threshold. For example, (0, 0, 9.8) against (0.05,
        // 0, 9.95) gives a third-axis change of 0.15, which exceeds 0.1, so the result is true.
        return abs(current.first - new.first) > threshold ||
               abs(current.second - new.second) > threshold ||
               abs(current.third - new.third) > threshold
    }
    
    // 处理步数更新
    private fun handleStepCount(event: SensorEvent) {
        // TYPE_STEP_COUNTER reports a running total since boot as a float, so session steps come
        // from subtracting the baseline.
        val totalSteps = event.values[0].toInt()
        
        // 首次运行
        if (initialStepCount == -1) {
            // The first event publishes nothing, so steps stay at 0 until a later event shows an
            // increase.
            initialStepCount = totalSteps
            lastStepCount = totalSteps
            Log.d(TAG, "Initial step count: $totalSteps")
            return
        }
        
        // 计算本次会话产生的步数
        val sessionSteps = totalSteps - initialStepCount
        // For example, a baseline of 5000 and a reading of 5012 give 12 session steps and an
        // increment of 12.
        _currentSteps = sessionSteps
        
        // 仅当步数增加时更新
        if (totalSteps > lastStepCount) {
            val stepIncrement = totalSteps - lastStepCount
            Log.d(TAG, "Steps updated: +$stepIncrement (Total: $_currentSteps)")
            lastStepCount = totalSteps
            
            _sensorData.value = _sensorData.value.copy(steps = _currentSteps)
        }
    }
    
    // 处理气压并转换为海拔（高度）
    private fun handlePressure(event: SensorEvent) {
        val pressure = event.values[0]
        // 使用气压计算海拔，标准大气压约 1013.25 hPa
        val altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressure)
        Log.d(TAG, "Pressure: $pressure hPa, Altitude: $altitude m")
        // Unlike the motion sensors, every pressure event is published, with no change threshold.
        _sensorData.value = _sensorData.value.copy(elevation = altitude)
    }
    
    // 处理加速度计数据
    private fun handleAccelerometer(event: SensorEvent) {
        val data = Triple(event.values[0], event.values[1], event.values[2])
        Log.d(TAG, "Accelerometer: $data")
        _sensorData.value = _sensorData.value.copy(accelerometerData = data)
    }
    
    // 处理陀螺仪数据
    private fun handleGyroscope(event: SensorEvent) {
        val data = Triple(event.values[0], event.values[1], event.values[2])
        Log.d(TAG, "Gyroscope: $data")
        _sensorData.value = _sensorData.value.copy(gyroscopeData = data)
    }
    
    // 处理磁力计数据
    private fun handleMagneticField(event: SensorEvent) {
        val data = Triple(event.values[0], event.values[1], event.values[2])
        Log.d(TAG, "Magnetic: $data")
        _sensorData.value = _sensorData.value.copy(magneticData = data)
    }
}
