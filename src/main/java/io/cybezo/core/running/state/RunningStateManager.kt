package io.cybezo.core.running.state

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Manages the state of a running session
 */
class RunningStateManager {
    companion object {
        private const val TAG = "RunningStateManager"
        private const val RECENT_PACE_WINDOW_MS = 60000L // 1 minute for recent pace calculation
        private const val CALORIES_PER_KM = 60.0f // Base calories per km
    }
    
    private var startTime: Long = 0
    private var pauseTime: Long = 0
    private var accumulatedTime: Long = 0
    
    // State for tracking recent speeds to calculate recent pace
    private val recentSpeedSamples = mutableListOf<Pair<Long, Float>>() // Time, Speed
    private var _recentPace = 0f
    
    // State for tracking distance samples to calculate last km pace
    private val distancePoints = mutableListOf<Pair<Float, Long>>() // Distance, Time
    private var _lastKmStartDistance = 0f
    private var _lastKmStartTime: Long = 0
    private var _lastKmPace = 0f
    
    private val _runningState = MutableStateFlow(RunningState())
    val runningState: StateFlow<RunningState> = _runningState.asStateFlow()
    
    private var _isRunning = false
    val isRunning: Boolean get() = _isRunning
    
    private var _isPaused = false
    val isPaused: Boolean get() = _isPaused
    
    val recentPace: Float get() = _recentPace
    val lastKmPace: Float get() = _lastKmPace
    
    /**
     * Start a new running session
     */
    fun start() {
        Log.d(TAG, "Starting running session")
        _isRunning = true
        _isPaused = false
        startTime = SystemClock.elapsedRealtime()
        accumulatedTime = 0
        _runningState.value = RunningState()
        
        // Reset pace tracking data
        recentSpeedSamples.clear()
        _recentPace = 0f
        
        // Reset last km tracking data
        distancePoints.clear()
        _lastKmStartDistance = 0f
        _lastKmStartTime = startTime
        _lastKmPace = 0f
        
        // Duration restarts near 0 because accumulatedTime was just cleared.
        updateDuration()
    }
    
    /**
     * Pause the current running session
     */
    fun pause() {
        // The guard keeps a repeated pause from adding the same stretch to accumulatedTime twice.
        if (_isRunning && !_isPaused) {
            Log.d(TAG, "Pausing running session")
            _isPaused = true
            pauseTime = SystemClock.elapsedRealtime()
            accumulatedTime += (pauseTime - startTime)
            updateDuration()
        }
    }
    
    /**
     * Resume a paused running session
     */
    fun resume() {
        if (_isRunning && _isPaused) {
            Log.d(TAG, "Resuming running session")
            _isPaused = false
            // The timer restarts from now, so the paused gap is never counted.
            startTime = SystemClock.elapsedRealtime()
            updateDuration()
        }
    }
    
    /**
     * Stop the current running session
     */
    fun stop() {
        Log.d(TAG, "Stopping running session")
        _isRunning = false
        _isPaused = false
        // After a stop the flow emits a default RunningState, so final values must be read before
        // calling stop.
        resetState()
    }
    
    /**
     * Update the running state with new values
     */
    fun updateState(
        distance: Float = _runningState.value.distance,
        speed: Float = _runningState.value.speed,
        steps: Int = _runningState.value.steps,
        elevation: Float = _runningState.value.elevation
    ) {
        // This must run before the copy, because calculateCadence reads the stored duration.
        updateDuration()
        
        // Update recent pace calculation if not paused
        if (!_isPaused && speed > 0) {
            updateRecentPace(speed)
        }
        
        // Update last km pace calculation
        if (!_isPaused && distance > 0) {
            updateLastKmPace(distance)
        }
        
        // Any argument left out keeps its previous value through the parameter defaults.
        _runningState.value = _runningState.value.copy(
            distance = distance,
            steps = steps,
            cadence = calculateCadence(steps),
            pace = calculatePace(speed),
            recentPace = _recentPace,
            lastKmPace = _lastKmPace,
            calories = calculateCalories(distance),
            elevation = elevation,
            speed = speed
        )
        
        Log.d(TAG, "State updated: distance=${distance}km, steps=$steps, duration=${_runningState.value.duration}ms, recentPace=$_recentPace, lastKmPace=$_lastKmPace")
    }
    
    /**
     * Update recent pace calculation based on current speed
     */
    private fun updateRecentPace(currentSpeed: Float) {
        val currentTime = SystemClock.elapsedRealtime()
        
        // Add current speed sample to list
        if (currentSpeed > 0 && currentSpeed < 10) { // Ignore invalid or too high speeds
            recentSpeedSamples.add(currentTime to currentSpeed)
        }
        
        // Remove old samples outside our time window
        val cutoffTime = currentTime - RECENT_PACE_WINDOW_MS
        var indexToRemove = 0
        // Samples are appended in elapsedRealtime order, so old ones form a prefix that is cut in
        // one step.
        while (indexToRemove < recentSpeedSamples.size && recentSpeedSamples[indexToRemove].first < cutoffTime) {
            indexToRemove++
        }
        if (indexToRemove > 0) {
            recentSpeedSamples.subList(0, indexToRemove).clear()
        }
        
        // Calculate average speed over the window
        if (recentSpeedSamples.size >= 2) {
            // Speeds are averaged before conversion rather than averaging paces.
            val avgSpeed = recentSpeedSamples.fold(0f) { sum, sample -> sum + sample.second } / recentSpeedSamples.size
            val newRecentPace = calculatePace(avgSpeed)
            
            // Apply some smoothing to avoid sharp changes
            _recentPace = if (_recentPace > 0) {
                // Smooth transition with 70% old value, 30% new value
                _recentPace * 0.7f + newRecentPace * 0.3f
            } else {
                newRecentPace
            }
            
            if (recentSpeedSamples.size % 5 == 0) { // Log every 5 samples
                Log.d(TAG, "Recent pace updated: $_recentPace min/km (from ${recentSpeedSamples.size} samples)")
            }
        } else {
            // Not enough samples, use current speed
            _recentPace = calculatePace(currentSpeed)
        }
    }
    
    /**
     * Update last km pace calculation based on current distance
     */
    private fun updateLastKmPace(currentDistance: Float) {
        val currentTime = SystemClock.elapsedRealtime()
        
        // Add current distance point to list
        if (distancePoints.isEmpty() || 
            // Only add if distance increased significantly 
            currentDistance - distancePoints.last().first >= 0.01f) {
            distancePoints.add(currentDistance to currentTime)
        }
        
        // Check if we've completed a kilometer
        val currentKm = currentDistance.toInt()
        val lastKm = _lastKmStartDistance.toInt()
        
        if (currentKm > lastKm) {
            // Find the time when we passed the km threshold
            val startIndex = distancePoints.binarySearch { (it.first - lastKm).compareTo(0f) }
                .let { if (it < 0) -it - 1 else it }
            
            // No point at or past the previous km mark has been stored yet, so the check is
            // retried on a later update.
            if (startIndex >= distancePoints.size) return
            
            val (_, startTime) = distancePoints[startIndex]
            
            // Find the point where we completed the km
            val endIndex = distancePoints.binarySearch { (it.first - currentKm).compareTo(0f) }
                .let { if (it < 0) -it - 1 else it }
            
            // No stored point lies between the two km marks, so the km time cannot be measured
            // yet.
            if (endIndex <= startIndex) return
            
            // Use the last point before the km threshold
            val (_, endTime) = distancePoints[endIndex - 1]
            
            // Calculate time taken for this km
            val lastKmTime = endTime - startTime
            
            if (lastKmTime > 0) {
                // Calculate the pace in min/km - this is the actual time taken for this specific km
                val realPace = lastKmTime / 60000f // Convert ms to minutes
                
                // Smooth transition between old and new values
                _lastKmPace = if (_lastKmPace > 0) {
                    // Weighted 70% toward the new value. An old 6.0 and a new 5.0 give 5.3.
                    _lastKmPace * 0.3f + realPace * 0.7f
                } else {
                    realPace
                }
                
                // Update tracking variables
                _lastKmStartDistance = currentKm.toFloat()
                _lastKmStartTime = endTime
                
                Log.d(TAG, "Last km pace updated: $_lastKmPace min/km (from km $lastKm to $currentKm)")
                
                // Clean up old distance points (keep only recent ones)
                if (distancePoints.size > 100) {
                    // Points from 0.2 km before the new km start are kept, so the next search
                    // still finds its start point.
                    val removeIndex = distancePoints.indexOfFirst { 
                        it.first >= _lastKmStartDistance - 0.2f // Keep a bit before the last km
                    }
                    if (removeIndex > 0) {
                        distancePoints.subList(0, removeIndex).clear()
                    }
                }
            }
        }
    }
    
    /**
     * Update the full state with all values at once
     */
    fun updateFullState(state: RunningState) {
        // The caller's duration, cadence, pace, calorie and pace-history fields are replaced.
        // Cadence uses this timer duration.
        val currentDuration = _runningState.value.duration
        
        // Keep the duration from our timer
        _runningState.value = state.copy(
            duration = currentDuration,
            cadence = calculateCadence(state.steps),
            pace = calculatePace(state.speed),
            recentPace = _recentPace,
            lastKmPace = _lastKmPace,
            calories = calculateCalories(state.distance)
        )
    }
    
    /**
     * Update the running duration
     */
    fun updateDuration() {
        val currentTime = SystemClock.elapsedRealtime()
        val duration = if (_isPaused) {
            accumulatedTime
        } else {
            // elapsedRealtime is monotonic and keeps counting in deep sleep, so wall-clock changes
            // do not affect the duration.
            accumulatedTime + (currentTime - startTime)
        }
        
        // Only update if duration has changed
        if (_runningState.value.duration != duration) {
            _runningState.value = _runningState.value.copy(duration = duration)
        }
    }
    
    /**
     * Calculate calories burned based on distance
     */
    private fun calculateCalories(distance: Float): Int {
        // Simple formula based on distance
        return (distance * CALORIES_PER_KM).roundToInt()
    }
    
    /**
     * Calculate cadence (steps per minute)
     */
    private fun calculateCadence(steps: Int): Int {
        val durationMinutes = TimeUnit.MILLISECONDS.toSeconds(_runningState.value.duration) / 60f
        // Fractional minutes are used, so at 90 s the steps are divided by 1.5.
        return if (durationMinutes > 0f) (steps / durationMinutes).roundToInt() else 0
    }
    
    /**
     * Calculate pace (min/km) based on speed (m/s)
     * For example: if speed is 2.7778 m/s, pace will be 6 min/km
     */
    private fun calculatePace(speedMps: Float): Float {
        if (speedMps <= 0) return 0f
        
        // Speed in km/h = speedMps * 3.6
        // Pace in min/km = 60 min/h / (speed in km/h)
        return 60f / (speedMps * 3.6f)
    }
    
    /**
     * Reset all state to initial values
     */
    private fun resetState() {
        startTime = 0
        pauseTime = 0
        accumulatedTime = 0
        
        // Reset recent pace data
        recentSpeedSamples.clear()
        _recentPace = 0f
        
        // Reset last km data
        distancePoints.clear()
        _lastKmStartDistance = 0f
        _lastKmStartTime = 0L
        _lastKmPace = 0f
        
        _runningState.value = RunningState()
    }
}
