/*
 * Turns GPS fixes and step-counter events into run metrics (distance, cadence, stride length,
 * overall and per-kilometre pace) and publishes them as a stream of RunningLocation objects plus a
 * once-per-second elapsed-time string. start() resets the per-run fields, collects the location
 * flow on a background scope, registers the step listener and starts the timer; pause(), resume()
 * and stop() cancel or restart those jobs and switch the location mode. Each fix goes through
 * processNewLocation: inaccurate fixes are dropped, outliers only enter the history, and the rest
 * are smoothed by a constant-velocity Kalman filter before their segment distance is added.
 * updateRunningInfo then builds the metrics object, emits it on mapInfoFlow and passes it to
 * RunningUploadManager. Session state is read from and written to RunningStateCacheManager, so
 * counters can be restored after a pause or restart.
 */
package io.telnonor.lite.map.running

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.SystemClock
import com.tencent.mmkv.MMKV
import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.LongTimeLocWorker
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.running.data.RunningLocation
import io.telnonor.lite.map.running.upload.RunningUploadManager
import io.telnonor.lite.map.utils.MapUtils
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.SingletonHolder
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 跑步位置管理器，负责处理GPS位置更新、计步传感器数据并实现数据纠偏
 */
class RunningLocationManager private constructor(val context: Context) {
    /**
     * The singleton comes from SingletonHolder using the Context constructor. The mapping helper
     * collapses both IDLE and FINISHED into NOT_STARTED, so saveStateToTimeManager writes nothing
     * in either of those states.
     */
    companion object : SingletonHolder<RunningLocationManager, Context>(::RunningLocationManager) {
        /**
         * 将RunningTimeState映射为RunningState
         */
        private fun mapRunningTimeStateToRunningState(timeState: RunningTimeState): RunningState {
            return when (timeState) {
                RunningTimeState.IDLE -> RunningState.NOT_STARTED
                RunningTimeState.RUNNING -> RunningState.RUNNING
                RunningTimeState.PAUSED -> RunningState.PAUSED
                RunningTimeState.FINISHED -> RunningState.NOT_STARTED
            }
        }
    }

    private val log = CTLog("RunningLocationManager-> ")
    private val mmkv by lazy {
        MMKV.mmkvWithID("running_location_manager")
    }
    private val locationManager by lazy { LocationManage.getInstance(context) }
    private val sensorMgr by lazy { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }

    private var locationJob: Job? = null
    private var timeJob: Job? = null
    /**
     * Location collection runs on this Default-dispatcher scope, so processNewLocation and the
     * fields it changes are reached off the main thread, while the timer and the emit coroutines
     * run on MainScope.
     */
    private val locFlowScope by lazy { CoroutineScope(Dispatchers.Default) }

    // 计步相关
    private var initialStepCount: Int? = null
    /**
     * Steps since initialStepCount. It stays 0 until the second sensor event of a session, because
     * the first event only sets the baseline.
     */
    private var currentStepCount: Int = 0
    private var lastStepCountUpdateTime: Long = 0
    /**
     * Pairs of (elapsedRealtime ms, currentStepCount). Each sensor event trims the list to the
     * last 10 seconds, and calculateStrideFrequency reads it.
     */
    private var stepCountHistory: MutableList<Pair<Long, Int>> = mutableListOf() // 用于跟踪步数历史

    // 位置相关
    private var lastLocation: Location? = null
    /**
     * Metres summed from the distances between consecutive filtered fixes. It is also the divisor
     * for stride length and overall pace.
     */
    private var totalDistance: Float = 0f
    private var lastFilteredLocation: Location? = null // 保存上次过滤后的位置

    // 添加公里配速相关变量
    private var lastKilometerStartDistance: Float = 0f
    /**
     * Wall-clock ms when the current kilometre segment began. The value 0 means no mark has been
     * set yet, and checkAndUpdateKilometerMark uses that to initialise the mark.
     */
    private var lastKilometerStartTime: Long = 0L
    private var lastCompletedKilometerPace: Int = 0 // 保存最后完成的一公里配速

    // 添加卡尔曼滤波器参数
    private var kalmanFilter = KalmanFilter()

    // 位置历史记录
    private var locationHistory: MutableList<Location> = mutableListOf()

    // 设置常量参数
    private val MAX_LOCATION_HISTORY = 10
    /**
     * Used as a speed between consecutive history points. For example, 150 m covered in 10 s is 15
     * m/s, which is above 10, so the fix counts as an outlier.
     */
    private val MAX_SPEED_THRESHOLD_MPS = 10.0 // 约 36 km/h

    // 卡尔曼滤波器实现类
    private inner class KalmanFilter {
        /**
         * Latitude and longitude are in degrees, and the velocities are in degrees per second
         * because dt is measured in seconds.
         */
        private var state = doubleArrayOf(0.0, 0.0, 0.0, 0.0) // [lat, lng, dlat, dlng]
        private var covariance = Array(4) { DoubleArray(4) }
        private var lastUpdateTime: Long = 0
        private val processNoise = 0.01
        /**
         * Each update replaces this with the fix's accuracy in metres, clamped to at least 1. That
         * value goes directly onto the diagonal of R.
         */
        private var measurementNoise = 5.0

        /**
         * Every state component starts with variance 10 and no cross-covariance. That starting
         * point is what makes the gain example in update work out.
         */
        init {
            // 初始化协方差矩阵
            for (i in 0 until 4) {
                covariance[i][i] = 10.0
            }
        }

        /**
         * The first call only seeds the position and returns the measurement unchanged, leaving
         * velocity at 0 and the covariance as initialised. Later calls predict forward by the
         * elapsed time and then correct with the new measurement. Both the state and the
         * covariance persist across calls, so start() replaces the whole filter for each new run.
         */
        fun update(lat: Double, lng: Double, accuracy: Double): DoubleArray {
            val currentTime = System.currentTimeMillis()
            if (lastUpdateTime == 0L) {
                // 首次更新，直接初始化
                state[0] = lat
                state[1] = lng
                lastUpdateTime = currentTime
                return doubleArrayOf(lat, lng)
            }

            // Elapsed seconds come from the wall clock between calls, not from fix timestamps. Two
            // calls within the same millisecond give dt 0, so the prediction equals the previous
            // state.
            val dt = (currentTime - lastUpdateTime) / 1000.0
            lastUpdateTime = currentTime


            // 动态调整测量噪声（精度越低噪声越大）
            measurementNoise = accuracy.coerceAtLeast(1.0)

            // 状态转移矩阵
            val f = Array(4) { DoubleArray(4) }
            // Constant-velocity model: each position advances by its velocity times dt, and the
            // velocities carry over unchanged.
            f[0][0] = 1.0; f[0][2] = dt
            f[1][1] = 1.0; f[1][3] = dt
            f[2][2] = 1.0
            f[3][3] = 1.0

            // 预测阶段
            val statePred = doubleArrayOf(
                state[0] + state[2] * dt,
                state[1] + state[3] * dt,
                state[2],
                state[3]
            )

            // Process noise grows with the gap between calls. With dt = 2 s, position variance
            // gains 0.04 and velocity variance gains 0.02.
            val q = Array(4) { DoubleArray(4) }
            q[0][0] = dt * dt * processNoise
            q[1][1] = dt * dt * processNoise
            q[2][2] = dt * processNoise
            q[3][3] = dt * processNoise

            // The predicted covariance is formed as F·P·Fᵀ, and then Q is added on its diagonal
            // below; the result feeds the gain and the covariance update.
            val covPred = Array(4) { DoubleArray(4) }
            for (i in 0 until 4) {
                for (j in 0 until 4) {
                    var sum = 0.0
                    for (k in 0 until 4) {
                        for (l in 0 until 4) {
                            sum += f[i][k] * covariance[k][l] * f[j][l]
                        }
                    }
                    covPred[i][j] = sum
                }
            }
            for (i in 0 until 4) {
                for (j in 0 until 4) {
                    covPred[i][j] += q[i][j]
                }
            }

            // 更新阶段
            val h = Array(2) { DoubleArray(4) }
            // H picks out only latitude and longitude, so velocity is never measured directly. It
            // changes only through the gain's position–velocity terms.
            h[0][0] = 1.0; h[1][1] = 1.0

            val r = Array(2) { DoubleArray(2) }
            r[0][0] = measurementNoise
            r[1][1] = measurementNoise

            val k = Array(4) { DoubleArray(2) }

            // 计算卡尔曼增益
            val hph = Array(2) { DoubleArray(2) }
            // Builds the innovation covariance S = H·Ppred·Hᵀ + R, which is the top-left 2x2 block
            // of Ppred plus the measurement noise.
            for (i in 0 until 2) {
                for (j in 0 until 2) {
                    var sum = 0.0
                    for (k in 0 until 4) {
                        for (l in 0 until 4) {
                            sum += h[i][k] * covPred[k][l] * h[j][l]
                        }
                    }
                    hph[i][j] = sum + r[i][j]
                }
            }

            val invMatrix = Array(2) { DoubleArray(2) }
            // 2x2矩阵求逆
            val det = hph[0][0] * hph[1][1] - hph[0][1] * hph[1][0]
            // Closed-form 2x2 inverse: swap the diagonal, negate the off-diagonal, and divide
            // everything by the determinant.
            invMatrix[0][0] = hph[1][1] / det
            invMatrix[0][1] = -hph[0][1] / det
            invMatrix[1][0] = -hph[1][0] / det
            invMatrix[1][1] = hph[0][0] / det

            // K = Ppred·Hᵀ·S⁻¹, where h[l][k] stands in for Hᵀ[k][l]. Worked example for the
            // second call with dt = 1 and accuracy 5: Ppred[0][0] = 10 + 10 + 0.01 = 20.01 and
            // S[0][0] = 25.01, so the position gain is about 0.80. Ppred[2][0] = 10, so the
            // velocity gain is about 0.40. The cross terms of S are 0 here.
            for (i in 0 until 4) {
                for (j in 0 until 2) {
                    var sum = 0.0
                    for (k in 0 until 4) {
                        for (l in 0 until 2) {
                            sum += covPred[i][k] * h[l][k] * invMatrix[l][j]
                        }
                    }
                    k[i][j] = sum
                }
            }

            // 更新状态
            val z = doubleArrayOf(lat, lng)
            // Holds the innovation: the measurement minus the predicted position.
            val hx = doubleArrayOf(
                z[0] - statePred[0],
                z[1] - statePred[1]
            )

            // All four state components move by K times the innovation, so a position error also
            // adjusts the estimated velocity.
            for (i in 0 until 4) {
                var sum = 0.0
                for (j in 0 until 2) {
                    sum += k[i][j] * hx[j]
                }
                state[i] = statePred[i] + sum
            }

            // 更新协方差
            val i = Array(4) { DoubleArray(4) }
            for (row in 0 until 4) {
                for (col in 0 until 4) {
                    i[row][col] = if (row == col) 1.0 else 0.0
                }
            }

            val kh = Array(4) { DoubleArray(4) }
            for (row in 0 until 4) {
                for (col in 0 until 4) {
                    var sum = 0.0
                    for (l in 0 until 2) {
                        sum += k[row][l] * h[l][col]
                    }
                    kh[row][col] = sum
                }
            }

            // Sets P = (I − K·H)·Ppred, which overwrites the covariance used by the next call.
            for (row in 0 until 4) {
                for (col in 0 until 4) {
                    covariance[row][col] = 0.0
                    for (k in 0 until 4) {
                        covariance[row][col] += (i[row][k] - kh[row][k]) * covPred[k][col]
                    }
                }
            }

            return doubleArrayOf(state[0], state[1])
        }
    }

    /**
     * There is no replay. When nobody is collecting, emit returns at once and the value is lost;
     * with a slow collector, one extra value is buffered before emit suspends.
     */
    private val timeFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val mapInfoFlow = MutableSharedFlow<RunningLocation>(extraBufferCapacity = 1)

    // 传感器监听器
    private val stepEventListener = object : SensorEventListener {
        // The listener stays registered while paused; events are ignored through isPaused, so
        // steps taken during a pause are never counted.
        override fun onSensorChanged(event: SensorEvent?) {
            if (isPaused()) return

            event?.let { e ->
                if (e.sensor.type == Sensor.TYPE_STEP_COUNTER) {
                    // TYPE_STEP_COUNTER reports the cumulative step count since boot in values[0],
                    // which is why a baseline is subtracted. For example, a first reading of 12000
                    // followed by 12030 gives currentStepCount 30.
                    val newStepCount = e.values[0].toInt()
                    log.d("新步数: $newStepCount")

                    // 重启恢复的逻辑，初始化步数变量
                    if (initialStepCount == null) {
                        // 无论是全新跑步还是恢复的跑步，都需要重新设置起始步数
                        initialStepCount = newStepCount
                        currentStepCount = 0  // 显示从0开始计步
                    } else {
                        // 更新当前步数
                        currentStepCount = newStepCount - initialStepCount!!
                    }

                    // 记录步数更新时间和历史记录
                    val currentTime = SystemClock.elapsedRealtime()
                    // After trimming, only the last 10 s remain. For example, (t, 0) and (t+5000,
                    // 8) give cadence 8 / 5 s × 60 = 96 steps per minute.
                    stepCountHistory.add(Pair(currentTime, currentStepCount))
                    // 保留最近10秒的数据
                    stepCountHistory = stepCountHistory
                        .filter { it.first >= currentTime - 10000 }
                        .toMutableList()

                    lastStepCountUpdateTime = currentTime

                    // 保存状态到RunningTimeManager
                    saveStateToTimeManager()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            // 不需要处理
        }
    }

    /**
     * 保存当前状态到RunningTimeManager
     */
    private fun saveStateToTimeManager() {
        // This is called after every step event, every accepted fix and every kilometre mark, and
        // also on pause and stop. It only writes while the mapped state is RUNNING or PAUSED.
        val state = getRunningState()
        // 只有在非未开始状态时才保存数据
        if (state != RunningState.NOT_STARTED) {
            RunningStateCacheManager.saveRunningLocationState(
                initialStepCount = initialStepCount,
                currentStepCount = currentStepCount,
                totalDistance = totalDistance,
                lastKmStartDistance = lastKilometerStartDistance,
                lastKmStartTime = lastKilometerStartTime,
                lastCompletedKilometerPace = lastCompletedKilometerPace
            )
        }
    }

    /**
     * 从RunningTimeManager恢复状态
     */
    private fun restoreStateFromTimeManager() {
        // Without a cached unfinished session this does nothing. Otherwise it overwrites the
        // in-memory counters with the last saved values, so anything accumulated after that save
        // is replaced.
        if (!RunningStateCacheManager.hasUnfinishedSession()) return

        val runningLocationState = RunningStateCacheManager.getSavedRunningLocationState()

        // 恢复各项状态
        initialStepCount = runningLocationState.initialStepCount
        currentStepCount = runningLocationState.currentStepCount
        totalDistance = runningLocationState.totalDistance
        lastKilometerStartDistance = runningLocationState.lastKmStartDistance
        lastKilometerStartTime = runningLocationState.lastKmStartTime
        lastCompletedKilometerPace = runningLocationState.lastCompletedKilometerPace

        //获取一次当前位置
        MainScope().launch {
            // Only latitude, longitude and time are copied into a Location with an empty provider,
            // so its accuracy and speed keep their defaults.
            val location = UserLocationManager.get()?.currentLocation
            if (location != null) {
                lastLocation = Location("")
                lastLocation?.latitude = location.latitude
                lastLocation?.longitude = location.longitude
                lastLocation?.time = location.time
                lastLocation?.let { lastLoc ->
                    // 添加位置到历史记录
                    locationHistory.add(lastLoc)

                    // The isResume flag travels inside the emitted RunningLocation, letting
                    // collectors tell this seeded point from a live fix.
                    updateRunningInfo(
                        rawLocation = lastLoc,
                        filterLocation = lastLoc,
                        isResume = true
                    )
                }
            }

            log.d(
                "已从RunningTimeManager恢复跑步状态: 步数=${currentStepCount}, " +
                        "距离=${totalDistance}米, " +
                        "上一公里标记距离=${lastKilometerStartDistance}米, " +
                        "上一公里标记时间=${lastKilometerStartTime}"
            )
        }


    }

    // 时间相关
    // 获取当前状态，基于RunningTimeState映射
    fun getRunningState(): RunningState {
        // Nothing is cached; every call reads the state from RunningStateCacheManager again and
        // logs it.
        val timeState = RunningStateCacheManager.getCurrentState()
        val runningState = mapRunningTimeStateToRunningState(timeState)
        log.d("获取跑步状态: 时间状态: ${timeState.name}, 映射后的跑步状态: ${runningState.name}")
        return runningState
    }

    private fun startLocationJob() {
        // The paused check here and the cancellation in pause() both keep fixes from being
        // processed during a pause.
        locationJob = locationManager.locFlow()
            .onEach { loc ->
                if (!isPaused()) {
                    processNewLocation(loc)
                }
            }.launchIn(locFlowScope)
    }

    private fun startTimeJob() {
        // Emits the formatted elapsed time once per second while not paused, and runs until
        // timeJob is cancelled.
        timeJob = MainScope().launch {
            while (true) {
                if (!isPaused()) {
                    timeFlow.emit(RunningStateCacheManager.getFormattedRunningTime())
                }
                delay(1000L)
            }
        }
    }

    /**
     * Calls startRunning first so that isPaused and getRunningState reflect the new session before
     * any fix or step event arrives. The per-run fields are then cleared and a fresh KalmanFilter
     * is created, so no position or velocity carries over from the previous run.
     */
    fun start() {
        log.d("开始跑步")

        // 使用Utils管理跑步状态
        RunningStateCacheManager.startRunning()

        // 跑步相关变量初始化
        initialStepCount = null
        currentStepCount = 0
        totalDistance = 0f
        lastLocation = null
        lastFilteredLocation = null
        lastKilometerStartDistance = 0f
        lastKilometerStartTime = 0L
        stepCountHistory.clear()
        locationHistory.clear()
        lastCompletedKilometerPace = 0
        kalmanFilter = KalmanFilter()

        // 启动位置更新
        startLocationJob()

        // 注册计步传感器
        val stepSensor = sensorMgr.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        // On devices without a step counter no listener is registered, so steps, cadence and
        // stride length all stay 0.
        if (stepSensor != null) {
            sensorMgr.registerListener(
                stepEventListener, stepSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }

        // Stores the current location mode so pause() and stop() can restore it, then forces high
        // accuracy and starts LongTimeLocWorker with the same arguments that resume() uses.
        RunningStateCacheManager.setLastPowerMode()
        LocModeStorage.locModeSP = LocMode.High_Accuracy
        LongTimeLocWorker.startLongTimeLocWorker(BaseApplication.appContext, -1)
        // 启动计时器
        startTimeJob()

        // Feeds the last known user location in right away, so the map can get a first point
        // without waiting for the flow. It goes through the same 30 m accuracy check as any other
        // fix.
        UserLocationManager.get()?.currentLocation?.let { lastLoc ->
            processNewLocation(lastLoc)
        }
    }

    /**
     * Saves state and calls pauseRunning, then cancels both jobs, while the distance, step and
     * kilometre fields stay in memory. The saved location mode comes back, and the worker is
     * restarted with 3*60*1000 instead of -1.
     */
    fun pause() {
        log.d("暂停跑步")
        LocModeStorage.locModeSP = RunningStateCacheManager.getLastPowerMode()
        LongTimeLocWorker.startLongTimeLocWorker(BaseApplication.appContext, 3*60*1000)

        // 暂停前保存当前状态
        saveStateToTimeManager()

        RunningStateCacheManager.pauseRunning()
        // 取消计时任务，但保留跑步数据
        locationJob?.cancel()
        locationJob = null
        timeJob?.cancel()
        timeJob = null
    }

    /**
     * Each job is restarted only when its field is null, so calling resume twice does not start a
     * second collector or timer. The restore at the end replaces the counters with the last saved
     * values.
     */
    fun resume() {
        log.d("恢复跑步 ${LocModeStorage.locModeSP}")

        LocModeStorage.locModeSP = LocMode.High_Accuracy
        LongTimeLocWorker.startLongTimeLocWorker(BaseApplication.appContext, -1)
        // 恢复两个Job
        if (locationJob == null) {
            startLocationJob()
        }

        if (timeJob == null) {
            startTimeJob()
        }

        RunningStateCacheManager.resumeRunning()


        restoreStateFromTimeManager()
    }

    fun isPaused(): Boolean {
        return RunningStateCacheManager.getCurrentState() == RunningTimeState.PAUSED
    }


    /**
     * Exposes the shared flow as a read-only Flow; each collector gets only the values emitted
     * after it subscribes.
     */
    fun mapInfoFlow(): Flow<RunningLocation> {
        return mapInfoFlow
    }

    fun timeFlow(): Flow<String> {
        return timeFlow
    }

    /**
     * Saves while the session is still active, then finishes it in the cache, cancels the jobs and
     * unregisters the sensor, restores the previous location mode, and clears the in-memory
     * counters.
     */
    fun stop() {
        log.d("停止跑步")
        saveStateToTimeManager()

        RunningStateCacheManager.finishRunning()
        destroy()

        LocModeStorage.locModeSP = RunningStateCacheManager.getLastPowerMode()
        LongTimeLocWorker.startLongTimeLocWorker(BaseApplication.appContext, 3*60*1000)
        reset()
    }

    /**
     * Clears distance, steps, locations and kilometre marks. The Kalman filter,
     * lastCompletedKilometerPace and the pace cache are not touched here; start() separately
     * replaces the first two.
     */
    fun reset() {
        // 跑步相关变量初始化
        initialStepCount = null
        currentStepCount = 0
        totalDistance = 0f
        lastLocation = null
        lastFilteredLocation = null
        lastKilometerStartDistance = 0f
        lastKilometerStartTime = 0L
        stepCountHistory.clear()
        locationHistory.clear()

    }

    /**
     * Only cancels the coroutines and unregisters the step listener. The state cached in
     * RunningStateCacheManager is left as it is, so a later checkForUnfinishedSession can still
     * restore it.
     */
    fun destroy() {
        // 清理资源
        locationJob?.cancel()
        locationJob = null
        timeJob?.cancel()
        timeJob = null
        updateJob?.cancel()
        updateJob = null
        // 取消注册传感器
        sensorMgr.unregisterListener(stepEventListener)

    }

    /**
     * 检查是否有未完成的跑步会话，如有则恢复数据
     */
    fun checkForUnfinishedSession() {
        // Needs both a cached unfinished session and saved location data. A session cached as
        // RUNNING is restored and resumed, and resume restores it again; a PAUSED session is
        // restored but stays paused.
        if (RunningStateCacheManager.hasUnfinishedSession() &&
            RunningStateCacheManager.hasSavedLocationData()
        ) {

            log.d("检测到有未完成的跑步会话，正在恢复数据...")
            restoreStateFromTimeManager()

            // 如果之前是运行状态，自动恢复
            if (RunningStateCacheManager.getCurrentState() == RunningTimeState.RUNNING) {
                resume()
            }
        }
    }

    /**
     * 获取轨迹点及其速度信息
     * @return 轨迹点及速度的列表，每个元素包含位置和对应的速度
     */
    fun getTrackPointsWithSpeed(): List<Pair<Location, Float>> {
        // Each history point is paired with the speed stored on that fix. After any trimmed add,
        // the history holds only the latest MAX_LOCATION_HISTORY points.
        return locationHistory.map { location ->
            Pair(location, location.speed)
        }
    }

    /**
     * 根据速度将轨迹点分组
     * @param speedRanges 速度分类的范围列表，例如 [2f, 4f, 6f] 表示分为 <2, 2-4, 4-6, >6 四组
     * @return 根据速度分组的轨迹点
     */
    fun getTrackPointsBySpeedRanges(speedRanges: List<Float>): Map<Int, List<Location>> {
        // Expects ascending thresholds. With [2, 4, 6], a speed of 3 goes into group 1, a speed of
        // 7 has no larger threshold and goes into group 3, and a speed of exactly 2 goes into
        // group 1, so each boundary value belongs to the upper group. Empty groups are still
        // present in the map.
        val result = mutableMapOf<Int, MutableList<Location>>()

        // 初始化每个分组
        for (i in 0..speedRanges.size) {
            result[i] = mutableListOf()
        }

        locationHistory.forEach { location ->
            val speed = location.speed
            val groupIndex = speedRanges.indexOfFirst { it > speed }.let {
                if (it == -1) speedRanges.size else it
            }
            result[groupIndex]?.add(location)
        }

        return result
    }

    /**
     * 获取当前跑步会话的总跑步时间（毫秒）
     */
    fun getTotalRunningTime(): Long {
        return RunningStateCacheManager.getCurrentRunningTime()
    }

    /**
     * 获取格式化的跑步时间
     */
    fun getFormattedRunningTime(): String {
        return RunningStateCacheManager.getFormattedRunningTime()
    }

    /**
     * 获取当前跑步会话的开始时间
     */
    fun getStartTime(): Long {
        return RunningStateCacheManager.getStartTime()
    }

    /**
     * 获取当前跑步会话的结束时间
     */
    fun getEndTime(): Long {
        return RunningStateCacheManager.getEndTime()
    }

    /**
     * 检查是否有未完成的跑步会话
     */
    fun hasUnfinishedSession(): Boolean {
        // Uses the same two conditions that checkForUnfinishedSession checks before restoring.
        return RunningStateCacheManager.hasUnfinishedSession() &&
                RunningStateCacheManager.hasSavedLocationData()
    }

    // 新位置处理方法
    private fun processNewLocation(newLocation: Location) {
        // The checks run in this order: accuracy, first fix, outlier, filter, distance, kilometre
        // mark, history, emit, save. Fixes with accuracy above 30 m are dropped completely and do
        // not even enter the history.
        log.d(
            "新位置, 纬度: ${newLocation.latitude}, " +
                    "经度: ${newLocation.longitude}, " +
                    "精度: ${newLocation.accuracy}"
        )

        // 精度过滤
        if (newLocation.accuracy > 30f) return

        // 第一次获取有效位置
        if (lastLocation == null) {
            // The first acceptable fix becomes both the raw and the filtered reference without
            // going through the filter. The filter's own first update therefore happens on the
            // second accepted fix, which it returns unchanged, so that first segment is a raw
            // distance.
            lastLocation = newLocation
            lastFilteredLocation = newLocation
            locationHistory.add(newLocation)

            updateRunningInfo(
                rawLocation = newLocation,
                filterLocation = newLocation,
                isResume = false
            )
            return
        }

        // 异常位置：只记录到历史中，不参与距离计算
        if (isLocationOutlier(newLocation)) {
            // Outliers still enter the history, so they become the reference point for the next
            // outlier check. They add no distance and produce no emit.
            updateLocationHistory(newLocation)
            log.d(
                "位置是异常的，跳过此位置, 纬度: ${newLocation.latitude}, " +
                        "经度: ${newLocation.longitude}, " +
                        "精度: ${newLocation.accuracy}"
            )
            return
        }

        // 应用卡尔曼滤波
        val filteredLocation = applyKalmanFilter(newLocation)

        // 然后重新计算总距离
        val segmentDistance =
            if (lastFilteredLocation != null) filteredLocation.distanceTo(lastFilteredLocation!!) else 0f;
        // The segment is measured between filtered positions, so jitter the filter removes does
        // not add to totalDistance.
        log.d("totalDistance:$totalDistance  segmentDistance:$segmentDistance")
        totalDistance += segmentDistance

        // 计算速度并更新位置状态
        val timeDiffBetweenFiltered =
            if (lastFilteredLocation != null) filteredLocation.time - lastFilteredLocation!!.time else 0L
        // calculatedSpeed is used only in the log. The speed in RunningLocation comes from
        // filterLocation.speed, which the Location copy constructor carries over from the raw fix.
        val calculatedSpeed =
            if (timeDiffBetweenFiltered > 0) segmentDistance / (timeDiffBetweenFiltered / 1000f) else filteredLocation.speed

        lastFilteredLocation = filteredLocation

        // 在 totalDistance 更新后添加
        checkAndUpdateKilometerMark(totalDistance, System.currentTimeMillis())

        // The history stores the raw fix rather than the filtered one, and outlier checks compare
        // against these raw points.
        updateLocationHistory(newLocation)
        updateRunningInfo(
            rawLocation = newLocation,
            filterLocation = filteredLocation,
            isResume = false
        )

        log.d(
            "过滤后位置, 纬度: ${filteredLocation.latitude}, " +
                    "经度: ${filteredLocation.longitude}, " +
                    "精度: ${filteredLocation.accuracy}, " +
                    "平滑速度: $calculatedSpeed m/s, " +
                    "当前总距离: ${totalDistance}米"
        )

        // 保存当前状态
        saveStateToTimeManager()
    }

    /**
     * 更新位置历史记录
     */
    private fun updateLocationHistory(location: Location) {
        // One removal per add keeps the list at MAX_LOCATION_HISTORY once it is full. Adds made
        // directly in processNewLocation and the restore path skip this trim until the next call.
        locationHistory.add(location)
        // 保持历史记录大小限制
        if (locationHistory.size > MAX_LOCATION_HISTORY) {
            locationHistory.removeAt(0)
        }
    }

    /**
     * 判断当前位置是否是异常位置
     */
    private fun isLocationOutlier(location: Location): Boolean {
        // With an empty history nothing can be compared, so the fix is accepted.
        if (locationHistory.isEmpty()) return false

        val lastLocation = locationHistory.last()
        val distance = location.distanceTo(lastLocation)
        // Uses the fixes' own timestamps. A gap under 0.1 s, including a negative gap from an
        // older fix, marks the fix as an outlier.
        val timeDiff = (location.time - lastLocation.time) / 1000.0 // 秒

        log.d("distance:$distance location:${location.latitude} ${location.longitude}  lastLocation:${lastLocation.latitude} ${lastLocation.longitude}")
        log.d("isLocationOutlier timeDiff:$timeDiff")

        // 1. 限制时间差太小的点
        if (timeDiff < 0.1) {
            return true
        }

        // 2. 基于速度的过滤
        val instantSpeed = distance / timeDiff // m/s
        log.d("isLocationOutlier speed:$instantSpeed")

        // 超过最大速度阈值视为异常
        if (instantSpeed > MAX_SPEED_THRESHOLD_MPS) {
            return true
        }

        // 3. 基于历史轨迹一致性
        if (locationHistory.size >= 3) {
            val recentPoints = minOf(3, locationHistory.size)

            // 计算最近几个点的平均位置
            var avgLatitude = 0.0
            var avgLongitude = 0.0

            // Averages the three most recent history points, which may themselves include earlier
            // outliers.
            for (i in locationHistory.size - recentPoints until locationHistory.size) {
                avgLatitude += locationHistory[i].latitude
                avgLongitude += locationHistory[i].longitude
            }

            avgLatitude /= recentPoints
            avgLongitude /= recentPoints

            val avgLocation = Location("").apply {
                latitude = avgLatitude
                longitude = avgLongitude
            }

            // 计算当前位置与平均位置的距离
            val distanceFromAvg = location.distanceTo(avgLocation)
            log.d("isLocationOutlier distanceFromAvg:$distanceFromAvg")

            // 如果偏离平均位置太远，可能是异常值
            val deviationThreshold = 50.0.coerceAtLeast(timeDiff * 10) // 动态阈值
            if (distanceFromAvg > deviationThreshold) {
                return true
            }
        }

        return false
    }

    /**
     * 应用卡尔曼滤波器处理位置数据
     */
    private fun applyKalmanFilter(location: Location): Location {
        // The copy keeps the fix's time, speed and accuracy; only latitude and longitude are
        // replaced by the filtered values.
        val smoothedCoords =
            kalmanFilter.update(location.latitude, location.longitude, location.accuracy.toDouble())
        return Location(location).apply {
            latitude = smoothedCoords[0]
            longitude = smoothedCoords[1]
        }
    }

    private var updateJob: Job? = null

    // 计算跑步指标的方法 - 直接使用Utils中的跑步时间
    private fun updateRunningInfo(
        rawLocation: Location,
        filterLocation: Location,
        isResume: Boolean = false
    ) {
        // The metrics are captured synchronously, and only the display conversion and emit run on
        // MainScope. Cancelling the previous job means an earlier point can be dropped if a new
        // one arrives before its emit finishes. The upload insert runs on every call either way,
        // with the pause count plus one as its second argument.
        val data = createRunningLocation(rawLocation, filterLocation, isResume)
        updateJob?.cancel()  // 取消之前的协程
        updateJob = null
        updateJob = MainScope().launch {
            // The display coordinates are derived from the raw location, not the filtered one.
            val showLatAndLngData = MapUtils.getShowLatAndLng(data.rawLocation.latitude, data.rawLocation.longitude)
            data.showLocation = showLatAndLngData
            log.d(" mapInfoFlow emit isResume:$isResume showLatAndLng:${showLatAndLngData.lat} ${showLatAndLngData.lng}")
            mapInfoFlow.emit(data)
        }
        RunningUploadManager.insert(data, RunningStateCacheManager.getPauseCount() + 1, 0L)
    }

    /**
     * 检查并更新公里标记，计算上一公里的配速
     */
    private fun checkAndUpdateKilometerMark(currentDistance: Float, currentTime: Long) {
        // Computed before the initialisation check. The mark is first set by the second accepted
        // fix, because the first fix returns before reaching this method.
        val kmCrossed = (currentDistance - lastKilometerStartDistance) >= 1000f

        // 初始化第一个公里标记
        if (lastKilometerStartTime == 0L) {
            lastKilometerStartTime = currentTime
            lastKilometerStartDistance = currentDistance
            log.d("初始化公里标记: 距离=${currentDistance}米, 时间=${currentTime}")
            return
        }

        // 只有当距离增加超过1000米时才进行处理
        if (kmCrossed) {
            val timeState = RunningTimeState.valueOf(
                RunningStateCacheManager.getCurrentState().name
            )

            var timeSpent: Long

            // 跑步状态且有记录时间，使用更准确的计算方式
            if (timeState == RunningTimeState.RUNNING || timeState == RunningTimeState.PAUSED) {
                // Estimates the segment time in proportion to distance. Example: 600000 ms of
                // running, 2000 m in total, with the segment starting at 1000 m, gives an estimate
                // of 600000 × 1000 / 2000 = 300000 ms before the segment, so timeSpent is 300000
                // ms. Here currentDistance minus currentSegmentDistance equals
                // lastKilometerStartDistance.
                val totalRunningTime = RunningStateCacheManager.getCurrentRunningTime()

                // 计算上一段开始时所用时间
                val prevSegmentDistance = lastKilometerStartDistance
                val currentSegmentDistance = currentDistance - prevSegmentDistance

                // 估算上一段开始时的累积跑步时间
                val previousSegmentTimeEstimate = if (totalDistance > 0) {
                    (totalRunningTime * (currentDistance - currentSegmentDistance) / totalDistance).toLong()
                } else {
                    0L
                }

                // 用当前累积时间减去估算的上一段开始时间，得到这一段实际用时
                timeSpent = totalRunningTime - previousSegmentTimeEstimate

                log.d(
                    "计算公里配速: 当前累计时间=${totalRunningTime}毫秒, " +
                            "上一段开始时间估算=${previousSegmentTimeEstimate}毫秒, " +
                            "本段时间=${timeSpent}毫秒"
                )
            } else {
                // 使用简单的时间差计算(兜底方案)
                timeSpent = currentTime - lastKilometerStartTime
                log.d(
                    "使用简单时间差计算配速: 当前时间=${currentTime}, " +
                            "上一段开始时间=${lastKilometerStartTime}, " +
                            "本段时间=${timeSpent}毫秒"
                )
            }

            // A non-positive estimate falls back to the wall-clock gap since the last mark.
            if (timeSpent <= 0) {
                // 时间计算异常，改用简单时间差
                log.d("时间计算异常，使用备选方法")
                timeSpent = currentTime - lastKilometerStartTime
            }

            // 计算此公里配速（秒/公里）
            var kmPace = (timeSpent / 1000f).toInt()
            if (kmPace <= 0) {
                kmPace = 0
            } else if (kmPace > 7200) { // 两小时
                kmPace = 7200
            } else if (kmPace < 125) { // 约28.8km/h的速度
                kmPace = 125
            }

            // 更新最后完成的一公里配速
            lastCompletedKilometerPace = kmPace

            log.d(
                "完成一公里! 距离段: $lastKilometerStartDistance->$currentDistance, " +
                        "用时: ${timeSpent / 1000}秒, " +
                        "配速: ${kmPace}秒/公里"
            )

            // 更新下一公里的起点
            lastKilometerStartTime = currentTime
            // The next segment starts at the current distance, not at an exact multiple of 1000. A
            // mark reached at 1003 m therefore puts the following one at 2003 m or later.
            lastKilometerStartDistance = currentDistance

            // 保存状态
            saveStateToTimeManager()
        }
    }

    /**
     * 计算最后一公里的完成配速
     */
    private fun calculateLastKmPace(): Int {
        // 如果有最后完成的公里配速，就返回它
        if (lastCompletedKilometerPace > 0) {
            // This is 0 until the first kilometre mark has stored a pace.
            return lastCompletedKilometerPace
        }

        // 如果还没有完成第一公里，返回0
        if (totalDistance < 1000f) {
            return 0
        }

        return lastCompletedKilometerPace
    }

    /**
     * 创建跑步位置数据对象
     */
    private fun createRunningLocation(
        rawLocation: Location,
        filterLocation: Location,
        isResume: Boolean
    ): RunningLocation {
        return RunningLocation(
            null,
            rawLocation = rawLocation,
            filterLocation = filterLocation,
            stepCount = currentStepCount,
            strideFrequency = calculateStrideFrequency(),
            strideLength = calculateStrideLength(),
            pace = calculateOverallPace(), // 平均配速
            lastKMPace = calculateLastKmPace(), // 最后一公里配速
            totalDistance = totalDistance,
            speed = filterLocation.speed,
            currentTime = filterLocation.time,
            runningTime = RunningStateCacheManager.getCurrentRunningTime(),
            formattedRunningTime = RunningStateCacheManager.getFormattedRunningTime(),
            isResume = isResume
        )
    }

    /**
     * 计算步频(步/分钟)
     */
    private fun calculateStrideFrequency(): Int {
        // Cadence is taken from the oldest and newest samples within the last minute. Because the
        // history keeps only 10 s, the span is at most that long; fewer than two samples gives 0.
        if (stepCountHistory.size < 2) return 0

        val currentTime = SystemClock.elapsedRealtime()

        // 只考虑最近一分钟的数据点
        val recentHistory = stepCountHistory.filter { it.first >= currentTime - 60000 }
        if (recentHistory.size < 2) return 0

        val oldest = recentHistory.minByOrNull { it.first }!!
        val newest = recentHistory.maxByOrNull { it.first }!!

        val timeDiff = (newest.first - oldest.first) / 1000.0 // 秒
        if (timeDiff <= 0) return 0

        val stepDiff = newest.second - oldest.second
        val stepFrequency = (stepDiff * 60 / timeDiff).roundToInt() // 步/分钟

        return stepFrequency
    }

    /**
     * 计算步长(厘米)
     */
    private fun calculateStrideLength(): Int {
        // Centimetres per step. For example, 1000 m over 1250 steps gives 100000 / 1250 = 80 cm.
        if (currentStepCount <= 0) return 0

        val strideLength =
            (totalDistance * 100 / currentStepCount).roundToInt() // 厘米
        return strideLength
    }

    /**
     * Holds the last computed overall pace and the wall-clock time it was computed, so
     * calculateOverallPace runs at most once per PACE_CALCULATION_INTERVAL.
     */
    private var cachedPace: Int = 0
    private var lastPaceCalculationTime: Long = 0
    private val PACE_CALCULATION_INTERVAL = 60000L // 60秒更新一次配速

    /**
     * 计算平均配速(秒/公里)
     * 带缓存，每60秒重新计算一次
     */
    private fun calculateOverallPace(): Int {
        // 检查是否需要重新计算配速（每分钟更新一次）
        val currentTime = System.currentTimeMillis()
        // The cached value is reused only while it is under 60 s old and positive, so a result of
        // 0 is recomputed on every call.
        if (currentTime - lastPaceCalculationTime < PACE_CALCULATION_INTERVAL && cachedPace > 0) {
            return cachedPace
        }

        // 距离不足50米时不计算配速
        if (totalDistance < 50f) {
            return 0
        }

        // 获取跑步时间
        val runningTimeMs = RunningStateCacheManager.getCurrentRunningTime()
        // Both this and the 50 m check return 0 without touching the cache. Otherwise, for
        // example, 600000 ms over 2000 m gives 600 × 1000 / 2000 = 300 s/km.
        if (runningTimeMs < 10000) {
            return 0
        }

        // 计算配速
        val pace = (runningTimeMs / 1000f * 1000 / totalDistance).toInt()

        // 更新缓存
        if (pace > 7200) {// 两小时
            // The cached value is clamped to between 125 and 7200 seconds per kilometre.
            cachedPace = 7200
        } else if (pace >= 125) {// 约28.8km/h的速度
            cachedPace = pace
        } else {
            cachedPace = 125
        }


        // The timestamp is set only after a real calculation, which starts the next 60 s window.
        lastPaceCalculationTime = currentTime
        return cachedPace
    }
}
