/*
 * Keeps one running session's state in persistent preferences, so it is still there after a
 * process restart: the state name, start and end timestamps, active run time, pause count, and the
 * last step and distance figures. Active time is stored as accumulatedRunTime plus, while RUNNING,
 * the open interval since lastResumeTime. startRunning, pauseRunning, resumeRunning and
 * finishRunning change the state and fold intervals into that total, and getCurrentRunningTime
 * reads it back. The expected order is start, any pause/resume pairs, then finish, with reset
 * returning every field to IDLE and zero.
 */
package io.telnonor.lite.map.running

import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.running.upload.RunningUploadManager
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.mmkv.MMKVPreference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object RunningStateCacheManager {

    private val log = CTLog("RunningStateCacheManager-> ")

    /**
     * Each field below is a delegated property backed by one of these, with its own key and
     * default and the same third argument, so every read and write goes through the stored
     * preference.
     */
    private class UserPreference<T : Any>(key: String, default: T) : MMKVPreference<T>(key, default, "running_time_manager")

    // 跑步状态存储 Key
    private val runningStartTimePref = UserPreference("runningStartTime", 0L)
    private var runningStartTime by runningStartTimePref

    private val runningEndTimePref = UserPreference("runningEndTime", 0L)
    private var runningEndTime by runningEndTimePref

    private val accumulatedRunTimePref = UserPreference("accumulatedRunTime", 0L)
    private var accumulatedRunTime by accumulatedRunTimePref

    private val lastResumeTimePref = UserPreference("lastResumeTime", 0L)
    private var lastResumeTime by lastResumeTimePref

    /**
     * Holds a RunningTimeState name as a string; getCurrentState converts it back.
     */
    private val runningStatePref = UserPreference("runningState", "IDLE")
    private var runningState by runningStatePref

    private val runningPauseCountPref = UserPreference("pauseCount", 0)
    private var runningPauseCount by runningPauseCountPref

    // 位置相关数据保存
    private val savedInitialStepCountPref = UserPreference("initialStepCount", -1)
    private var savedInitialStepCount by savedInitialStepCountPref

    private val savedCurrentStepCountPref = UserPreference("currentStepCount", 0)
    private var savedCurrentStepCount by savedCurrentStepCountPref

    private val savedTotalDistancePref = UserPreference("totalDistance", 0f)
    private var savedTotalDistance by savedTotalDistancePref

    private val savedLastKmStartDistancePref = UserPreference("lastKmStartDistance", 0f)
    private var savedLastKmStartDistance by savedLastKmStartDistancePref

    private val savedLastKmStartTimePref = UserPreference("lastKmStartTime", 0L)
    private var savedLastKmStartTime by savedLastKmStartTimePref

    private val savedLastCompletedKilometerPacePref = UserPreference("lastCompletedKilometerPace", 0)
    private var savedLastCompletedKilometerPace by savedLastCompletedKilometerPacePref

    private val meRunningIdPref = UserPreference("runningId", 0L)
    private var meRunningId by meRunningIdPref

    /**
     * Returns the saved step count, or an estimate when no steps are saved but distance is. The
     * stride is 45% of KVUser.userHeight in centimeters, and distance times 100 is divided by it.
     * For example, height 170 gives a 76.5 cm stride, and a distance of 1000 gives 100000 / 76.5 =
     * 1307.19, so the result is 1307.
     */
    fun getCurrentStepCount(): Int {
        var currentStep = savedCurrentStepCount
        // 没有步数记录时，按身高估算步长，由距离推算步数
        if (currentStep <= 0 && getDistance() > 0) {
            val strideLengthInCentimeters = KVUser.userHeight * 0.45f
            val estimatedSteps = getDistance() * 100 / strideLengthInCentimeters
            if (estimatedSteps > 0) {
                currentStep = estimatedSteps.toInt()
            }
        }
        return currentStep
    }

    fun getDistance(): Float {
        return savedTotalDistance
    }

    fun handleAppKilledResume() {
        // 如果之前是RUNNING状态就增加暂停次数
        if (getCurrentState() == RunningTimeState.RUNNING) {
            runningPauseCount++
        }
    }

    /**
     * 保存跑步中的步数与距离数据
     */
    fun saveRunningLocationState(
        initialStepCount: Int?,
        currentStepCount: Int,
        totalDistance: Float,
        lastKmStartDistance: Float,
        lastKmStartTime: Long = 0L,
        lastCompletedKilometerPace: Int = 0,
    ) {
        // 如果当前正在运行，先计算并累加当前运行时间到累计时间
        if (getCurrentState() == RunningTimeState.RUNNING) {
            val currentTime = System.currentTimeMillis()
            val elapsedTime = currentTime - lastResumeTime
            accumulatedRunTime += elapsedTime
            lastResumeTime = currentTime
        }

        savedInitialStepCount = initialStepCount ?: -1
        savedCurrentStepCount = currentStepCount
        savedTotalDistance = totalDistance
        savedLastKmStartDistance = lastKmStartDistance
        savedLastKmStartTime = lastKmStartTime
        savedLastCompletedKilometerPace = lastCompletedKilometerPace
    }

    fun setRunningId(value: Long){
        meRunningId = value
    }

    fun getRunningId(): Long{
        return meRunningId
    }

    private val lastPowerModePref = UserPreference("lastPowerMode", 0)

    private var lastPowerMode by lastPowerModePref

    /**
     * Saves the current location mode as its integer form; getLastPowerMode maps it back, with 0
     * as the default.
     */
    fun setLastPowerMode(){
        lastPowerMode = LocMode.getInValueOf(LocModeStorage.locModeSP)
    }

    fun getLastPowerMode(): LocMode{
        return LocMode.getValueOf(lastPowerMode)
    }

    /**
     * 获取保存的跑步数据
     */
    fun getSavedRunningLocationState(): RunningLocationState {
        return RunningLocationState(
            initialStepCount = if (savedInitialStepCount == -1) null else savedInitialStepCount,
            currentStepCount = savedCurrentStepCount,
            totalDistance = savedTotalDistance,
            lastKmStartDistance = savedLastKmStartDistance,
            lastKmStartTime = savedLastKmStartTime,
            lastCompletedKilometerPace = savedLastCompletedKilometerPace
        )
    }

    /**
     * 检查是否有保存的跑步数据
     */
    fun hasSavedLocationData(): Boolean {
        // True once either distance or steps are positive; both at zero count as no data.
        return savedTotalDistance > 0 || savedCurrentStepCount > 0
    }

    /**
     * 获取当前状态
     */
    fun getCurrentState(): RunningTimeState {
        // Enum valueOf throws IllegalArgumentException if the stored string is not one of the
        // constant names.
        return RunningTimeState.valueOf(runningState)
    }

    /**
     * 获取当前运行暂停数
     */
    fun getPauseCount(): Int {
        return runningPauseCount
    }

    private fun incrementPauseCount() {
        runningPauseCount += 1
    }

    /**
     * 开始跑步
     */
    fun startRunning(): Long {
        // The same timestamp marks the start and the first resume, so the first interval counts
        // from exactly the start.
        val currentTime = System.currentTimeMillis()
        runningStartTime = currentTime
        lastResumeTime = currentTime
        accumulatedRunTime = 0L
        runningState = RunningTimeState.RUNNING.name
        runningPauseCount = 0

        // Clears leftover location figures from a previous session. meRunningId is not touched
        // here; only reset clears it.
        clearSavedLocationData()
        // 删除可能存在的废弃数据
        MainScope().launch {
            val size = RunningUploadManager.delete()
            log.d("删除废弃数据size $size")
        }
        return currentTime
    }

    /**
     * 暂停跑步
     */
    fun pauseRunning(): Long {
        // Pausing from any state other than RUNNING changes nothing and only reports the total so
        // far.
        if (getCurrentState() != RunningTimeState.RUNNING) {
            return accumulatedRunTime
        }

        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - lastResumeTime
        accumulatedRunTime += elapsedTime
        runningState = RunningTimeState.PAUSED.name

        return accumulatedRunTime
    }

    /**
     * 恢复跑步
     */
    fun resumeRunning(): Long {
        // The pause count goes up on every call, whatever the current state, and lastResumeTime
        // restarts the open interval.
        incrementPauseCount()

        val currentTime = System.currentTimeMillis()
        lastResumeTime = currentTime
        runningState = RunningTimeState.RUNNING.name
        return currentTime
    }

    /**
     * 结束跑步
     */
    fun finishRunning(): Long {
        val currentTime = System.currentTimeMillis()
        // The end time is recorded even when the session was already paused or finished.
        runningEndTime = currentTime

        // 如果当前正在运行，先计算最后一段运行时间
        if (getCurrentState() == RunningTimeState.RUNNING) {
            val elapsedTime = currentTime - lastResumeTime
            accumulatedRunTime += elapsedTime
        }

        runningState = RunningTimeState.FINISHED.name
        return accumulatedRunTime
    }

    /**
     * 重置所有数据
     */
    fun reset() {
        // Unlike startRunning, this also clears the running id and the end time.
        meRunningId = 0
        runningStartTime = 0L
        runningEndTime = 0L
        accumulatedRunTime = 0L
        lastResumeTime = 0L
        runningState = RunningTimeState.IDLE.name
        runningPauseCount = 0

        clearSavedLocationData()
    }

    /**
     * 清除保存的跑步数据
     */
    private fun clearSavedLocationData() {
        savedInitialStepCount = -1
        savedCurrentStepCount = 0
        savedTotalDistance = 0f
        savedLastKmStartDistance = 0f
        savedLastKmStartTime = 0L
        savedLastCompletedKilometerPace = 0
    }

    /**
     * 获取当前运行时间（毫秒）
     */
    fun getCurrentRunningTime(): Long {
        // While RUNNING the total includes the live interval. For example, 60000 ms accumulated
        // plus a resume 5000 ms ago gives 65000.
        return when (getCurrentState()) {
            RunningTimeState.IDLE -> 0L
            RunningTimeState.RUNNING -> {
                val currentTime = System.currentTimeMillis()
                currentTime - lastResumeTime + accumulatedRunTime
            }
            RunningTimeState.PAUSED -> accumulatedRunTime
            RunningTimeState.FINISHED -> accumulatedRunTime
        }
    }

    /**
     * 获取格式化的运行时间字符串
     */
    fun getFormattedRunningTime(): String {
        val timeInMillis = getCurrentRunningTime()

        // Hours are not wrapped, so a run of 25 hours shows as 25. Minutes and seconds wrap at 60.
        val hours = TimeUnit.MILLISECONDS.toHours(timeInMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInMillis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis) % 60

        // For example, 3725000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds,
        // shown as "01:02:05". 125000 ms has zero hours and shows as "02:05".
        return if (hours == 0L) {
            // 不足1小时，显示 分:秒
            String.format("%02d:%02d", minutes, seconds)
        } else {
            // 超过1小时，显示 时:分:秒
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * 检查是否有未完成的跑步会话
     */
    fun hasUnfinishedSession(): Boolean {
        // FINISHED and IDLE both count as no open session.
        return getCurrentState() == RunningTimeState.RUNNING || getCurrentState() == RunningTimeState.PAUSED
    }

    /**
     * 获取开始时间戳
     */
    fun getStartTime(): Long {
        return runningStartTime
    }

    /**
     * 获取结束时间戳
     */
    fun getEndTime(): Long {
        return runningEndTime
    }
}
