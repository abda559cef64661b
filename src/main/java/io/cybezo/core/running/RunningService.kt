package io.cybezo.core.running

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import io.cybezo.core.running.location.LocationTracker
import io.cybezo.core.running.sensors.SensorDataManager
import io.cybezo.core.running.state.RunningState
import io.cybezo.core.running.state.RunningStateManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The running session that the run test screen binds: the location tracker's distance and speed and the sensors'
 * steps and elevation feed one RunningStateManager, whose duration is brought up to date each second.
 */
class RunningService : Service() {

    inner class RunningBinder : Binder() {
        val service: RunningService get() = this@RunningService
    }

    private val scope = MainScope()
    private val stateManager = RunningStateManager()
    private lateinit var locationTracker: LocationTracker
    private lateinit var sensorDataManager: SensorDataManager

    val runningState: StateFlow<RunningState> get() = stateManager.runningState

    override fun onCreate() {
        super.onCreate()
        locationTracker = LocationTracker(this)
        sensorDataManager = SensorDataManager(this)
        scope.launch {
            combine(locationTracker.locationData, sensorDataManager.sensorData) { location, sensors ->
                if (stateManager.isRunning) {
                    stateManager.updateState(location.distance, location.speed, sensors.steps, sensors.elevation)
                }
            }.collect {}
        }
        scope.launch {
            while (true) {
                delay(1000L)
                if (stateManager.isRunning) stateManager.updateDuration()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder = RunningBinder()

    fun start() {
        stateManager.start()
        locationTracker.resetDistance()
        sensorDataManager.resetStepCounter()
        locationTracker.startTracking()
        sensorDataManager.startListening()
    }

    fun pause() {
        stateManager.pause()
        locationTracker.stopTracking()
        sensorDataManager.stopListening()
    }

    fun resume() {
        stateManager.resume()
        locationTracker.startTracking()
        sensorDataManager.startListening()
    }

    fun stop() {
        locationTracker.stopTracking()
        sensorDataManager.stopListening()
        stateManager.stop()
    }

    override fun onDestroy() {
        stop()
        scope.cancel()
        super.onDestroy()
    }
}
