/*
 * Keeps location tracking alive as a WorkManager job until the device has stayed put for a set
 * idle time, or indefinitely when that time is -1. The companion enqueues one unique request, or
 * forwards a new runtime to a worker already running via LiveEventBus. startWork starts location
 * updates, a flow collector that records the last fix counted as movement, and a checker coroutine
 * that looks at the idle time every 5 s. When the checker ends, by breaking or by being cancelled
 * in onStopped, its completion handler tears everything down, adds a geofence at the last moving
 * fix and completes the worker's future.
 */
package io.telnonor.lite.map.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Observer
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.map.data.LocMode
import io.telnonor.lite.map.data.LocModeStorage
import io.telnonor.lite.map.location.geofence.GeofenceManager
import io.telnonor.lite.map.location.useractivity.UserActivityRegister
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.NetUtils
import io.cybezo.core.utils.PermissionChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LongTimeLocWorker(
    val context: Context, params: WorkerParameters
) : ListenableWorker(context, params) {

    companion object {
        val log = CTLog("BaiduLongTimeLocWorker")
        const val WORKER_NAME = "LongTimeLocWorker"

        const val RUNTIME_UPDATE_KEY = "longtime_loc_worker_runtime_update"
        /**
         * Sentinel for an unbounded run: stopLocCheck and the high-accuracy prompt both skip their
         * time tests when runtime equals it.
         */
        const val CONTINUES_RUNNING_TIME = -1 //keep worker running all the time
        /**
         * 3 × 60 × 1000 = 180000 ms; besides being the input default, it is one of the two values
         * that switch the submitter to MQTT mode.
         */
        const val DEFAULT_RUNNING_TIME = 3 * 60 * 1000

        /**
         * Returns without doing anything if location permission is missing; the get() on the
         * WorkInfo future blocks the calling thread until WorkManager answers.
         */
        fun startLongTimeLocWorker(context: Context, time: Int) {
            if (!LocationPermissionUtils.hasLocationPermission(context)) {
                return
            }

            //check if work is running
            val inComplete = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(WORKER_NAME)
                .get()
            if (inComplete.isNotEmpty()) {
                val workInfo = inComplete[0]
                val status = workInfo?.state
                // Only the first WorkInfo is checked; unfinished and not ENQUEUED (e.g. RUNNING)
                // counts as running, so a queued or finished work falls through and gets replaced.
                if (status != null && !status.isFinished && workInfo.state != WorkInfo.State.ENQUEUED) {
                    log.d("longtime loc worker is running")
                    // Any other runtime value sent while a worker runs is dropped here.
                    if (time == CONTINUES_RUNNING_TIME || time == DEFAULT_RUNNING_TIME) {
                        //update runtime of the running worker
                        LiveEventBus.get<Int>(RUNTIME_UPDATE_KEY).post(time)
                    }
                    return
                }
            }

            val inputData: Data = Data.Builder()
                .putInt("time", time)
                .build()

            val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
                LongTimeLocWorker::class.java
            )
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(inputData)
                .build()

            // REPLACE cancels any unfinished work under the same name before enqueuing this
            // request.
            val operation =
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(WORKER_NAME, ExistingWorkPolicy.REPLACE, request)
            log.d("start longtime loc worker re:${operation.result}")
        }

        //stops the worker immediately from outside
        fun callEndLongTimeLocWorker(context: Context) {
            // Cancelling a running worker leads to onStopped, which cancels the checker and so
            // runs its cleanup.
            WorkManager.getInstance(context).cancelUniqueWork(WORKER_NAME)
        }

        fun isWorkerRunning(context: Context): Boolean {
            val inComplete = WorkManager.getInstance(context).getWorkInfosForUniqueWork(WORKER_NAME)
                .get()
            return inComplete.isNotEmpty() && !inComplete[0].state.isFinished
                    && inComplete[0].state != WorkInfo.State.ENQUEUED
        }
    }

    private var checkerJob: Job? = null
    internal var flowJob: Job? = null
    internal var startTime: Long = 0
    /**
     * Its time field is the start of the idle countdown; until the first fix arrives, startTime is
     * used instead.
     */
    internal var lastMovingLocation: Location? = null
    private var isShowNotify = false

    private val geofenceManager: GeofenceManager by lazy {
        GeofenceManager.getInstance(context.applicationContext)
    }
    private val locationManage: LocationManage by lazy {
        LocationManage.getInstance(context.applicationContext)
    }
    private val locSubmitter: LocSubmitter by lazy {
        LocSubmitter(context.applicationContext)
    }
    /**
     * Idle allowance in milliseconds, or CONTINUES_RUNNING_TIME; it is set from input data and
     * later changed by the runtime observer and the flow collector.
     */
    internal var runtime: Int = DEFAULT_RUNNING_TIME

    override fun startWork(): ListenableFuture<Result> {
        startTime = System.currentTimeMillis()
        runtime = inputData.getInt("time", DEFAULT_RUNNING_TIME)
        log.d("LongTimeLocWorker doWork, running time:$runtime")

        // Succeeding here, not failing, means WorkManager will not retry a worker that lacks
        // permission or a full login.
        if (!LocationPermissionUtils.hasLocationPermission(context) || !UserCenter.getInstance(
                context
            ).isFullLogin()
        ) {
            log.e("worker return")
            return CallbackToFutureAdapter.getFuture { completer ->
                completer.set(Result.success())
            }
        }

        return CallbackToFutureAdapter.getFuture { completer ->

            if ((applicationContext as BaseApplication).getInBackground()) {
                showNotifyIfCan()
            } else if (runtime == DEFAULT_RUNNING_TIME) {
                showNotifyIfCan()
            }

            // Both observers are registered forever and are removed only in the checker's
            // completion handler.
            LiveEventBus.get<Boolean>("io.cybezo.app.go.background")
                .observeForever(appIntoBackgroundObserver)

            LiveEventBus.get<Int>(RUNTIME_UPDATE_KEY).observeForever(runTimeChangeObserver)

            locSubmitter.start(locationManage)

            if (runtime == DEFAULT_RUNNING_TIME || runtime == CONTINUES_RUNNING_TIME) {
                locSubmitter.switch2MqttMode()
            }
            // First check comes 5 s after start, then one every 5 s.
            val childJob = CoroutineScope(Dispatchers.Default).launch {
                delay(5 * 1000)
                while (true) {
                    val inComplete =
                        WorkManager.getInstance(context).getWorkInfosForUniqueWork(WORKER_NAME)
                            .get()
                    if (inComplete.isNotEmpty()) {
                        log.d("longtimeworker checker run status:${inComplete[0]?.state} current mode:${LocModeStorage.locModeSP} runtime:$runtime background:${(applicationContext as BaseApplication).getInBackground()}")
                    }

                    // Example: runtime 180000, last moving fix at time 1000, now 182000, so 181000
                    // ≥ 180000 and the run is over.
                    val stopLocCheck: () -> Boolean = {
                        runtime != CONTINUES_RUNNING_TIME && System.currentTimeMillis() - (lastMovingLocation?.time ?: startTime) >= runtime
                    }
                    when (LocModeStorage.locModeSP) {
                        // In high-accuracy mode the loop never breaks; a bounded run only prompts
                        // the user, on every pass while the last moving fix is older than runtime.
                        LocMode.High_Accuracy -> {
                            if (runtime != CONTINUES_RUNNING_TIME) {
                                //call notify to let user select again
                                if (lastMovingLocation != null &&
                                    System.currentTimeMillis() - lastMovingLocation!!.time > runtime
                                ) {
                                    withContext(Dispatchers.Main) {
                                        LocationNotifyUtils.showSwitchToNormalInHighAccMode(context)
                                    }
                                }
                            }
                        }
                        else -> {
                            lastMovingLocation?.let {
                                log.d("last moving loc time:${it.time}")
                            }
                            // The idle timeout applies only in background or on Wi-Fi, so in
                            // foreground on mobile data the loop keeps going.
                            if ((applicationContext as BaseApplication).getInBackground() || NetUtils.isConnectWifi(context)) {
                                if (stopLocCheck()) {
                                    log.d("worker is time up, stop location")
                                    // Leaving the loop ends the coroutine normally, which runs the
                                    // completion handler below.
                                    break
                                }
                            }
                        }
                    }
                    delay(5 * 1000) //refresh the time diff
                }
            }
            checkerJob = childJob

            // Runs after a time-out break and after cancellation from onStopped alike.
            childJob.invokeOnCompletion {
                log.d("job complete")
                LiveEventBus.get<Boolean>("io.cybezo.app.go.background")
                    .removeObserver(appIntoBackgroundObserver)
                LiveEventBus.get<Int>(RUNTIME_UPDATE_KEY)
                    .removeObserver(runTimeChangeObserver)

                locationManage.stopLocation()
                locationManage.disableNotification()
                locSubmitter.end()

                // The geofence is added on the main dispatcher around the last fix counted as
                // movement.
                lastMovingLocation?.let {
                    CoroutineScope(Dispatchers.Main).launch {
                        geofenceManager.addGeoFence(it)
                    }
                }
                lastMovingLocation = null


                // The flow collector runs in its own scope, not under the checker, so it must be
                // cancelled here.
                flowJob?.cancel()

                UserActivityRegister.regSignificantMotionSensor(context.applicationContext)

                // The future is completed before the unique work is cancelled.
                completer.set(Result.success())
                callEndLongTimeLocWorker(context)
            }

            // The first fix is always stored; after that a fix counts as movement only if it is
            // more than 130 m from the stored one and its accuracy is under 130 m. Example: 150 m
            // away with accuracy 40 is stored and restarts the idle countdown; 100 m away is
            // ignored and the countdown goes on.
            flowJob = locationManage.locFlow().onEach { result ->
                log.d("location update: ${result.latitude},${result.longitude} accuracy:${result.accuracy}")
                val tmp = lastMovingLocation
                if (tmp != null) {
                    val distance = result.distanceTo(tmp)
                    log.d("distance: $distance")
                    if (distance > 130f && result.accuracy < 130f) {
                        lastMovingLocation = result

                        if (runtime != CONTINUES_RUNNING_TIME) {
                            log.d("move detected, set time to 3 mins")
                            // A bounded run with another length is turned back into a 3-minute run
                            // when the device moves.
                            resetRunningTimeToDefault()
                        }
                    }
                } else {
                    lastMovingLocation = result
                }
            }.launchIn(CoroutineScope(SupervisorJob().plus(Dispatchers.Default)))

            locationManage.startLocation()
        }
    }

    /**
     * The helpers run before the assignment because they act only when runtime differs from the
     * new value; other values are just assigned.
     */
    private val runTimeChangeObserver = Observer<Int> { time ->
        log.d("runTime change: $time")
        if (time == DEFAULT_RUNNING_TIME) {
            resetRunningTimeToDefault()
        }

        if (time == CONTINUES_RUNNING_TIME) {
            setRunningTimeToContinues()
        }
        runtime = time
    }

    /**
     * Repeated background events do nothing once the isShowNotify flag is set.
     */
    private val appIntoBackgroundObserver = Observer<Boolean> { show ->
        showNotifyIfCan()
    }

    /**
     * isShowNotify makes promotion to foreground happen at most once per worker. A failing
     * setForegroundAsync is logged and clears the flag, so a later call tries again; the
     * notification is still enabled.
     */
    private fun showNotifyIfCan() {
        if (PermissionChecker.checkNotificationPermission(context) && !isShowNotify) {
            isShowNotify = true
            try {
                val future = setForegroundAsync(createForegroundInfo())
                // The direct executor runs the listener on whatever thread completes the future.
                future.addListener({
                    try {
                        future.get()
                    } catch (e: Exception) {
                        log.e(e)
                        isShowNotify = false
                    }
                }, { it.run() })
            } catch (e: Exception) {
                log.e(e)
            }
            // The worker id is the same one given to the notification in createForegroundInfo.
            locationManage.enableNotification(id)
        }
    }

    private fun setRunningTimeToContinues() {
        // The guard keeps a repeated request from switching to MQTT mode again.
        if (runtime != CONTINUES_RUNNING_TIME) {
            runtime = CONTINUES_RUNNING_TIME
            locSubmitter.switch2MqttMode()
            showNotifyIfCan()
        }
    }

    internal fun resetRunningTimeToDefault() {
        if (runtime != DEFAULT_RUNNING_TIME) {
            runtime = DEFAULT_RUNNING_TIME
            locSubmitter.switch2MqttMode()
            showNotifyIfCan()
        }
    }

    /**
     * Cancelling the checker is enough, since its completion handler does all the cleanup.
     */
    override fun onStopped() {
        log.d("worker onStopped called")
        checkerJob?.cancel()
    }

    @SuppressLint("MissingPermission")
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        return CallbackToFutureAdapter.getFuture { completer ->
            completer.set(createForegroundInfo())
        }
    }

    private fun createForegroundInfo(): ForegroundInfo {
        // From Android 10 (Q) the location foreground-service type is declared; earlier releases
        // take no type.
        val info: ForegroundInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundInfo(
                    LocationNotifyUtils.longRunningNotificationId,
                    LocationNotifyUtils.getLocationRunningNotify(context, id),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                ForegroundInfo(
                    LocationNotifyUtils.longRunningNotificationId,
                    LocationNotifyUtils.getLocationRunningNotify(context, id)
                )
            }
        return info
    }

}
