/*
 * Loads map data for the camera's range and runs at most one check-and-load at a time. Each camera
 * change goes through checkAndLoadRangeList: if no run is active, one starts at once; otherwise
 * the change is merged into a single pending run. Each run launches a coroutine that decides
 * whether to reload. If so, it builds a RequestInfo from the camera center, zoom and a prefetch
 * distance, then calls loadData. When a run finishes, its finally block starts the pending run, if
 * there is one. currRequestInfo and lastRequestInfo hold the newest request and the one before it.
 */
package io.telnonor.lite.map.main.viewmodel

import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.location.LocationTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.ceil

open class LoadRangeViewModel : BaseViewModel() {

    /**
     * Called by the default loadData; while it is null, a run that decides to reload loads
     * nothing.
     */
    var loadCallback: (suspend (RequestInfo) -> Unit)? = null
    /**
     * The newest request; checkIsNeedRequest measures the next camera against its center, distance
     * and zoom.
     */
    internal var currRequestInfo: RequestInfo? = null
    /**
     * Holds the request that currRequestInfo replaced, so restoreRequestInfo can bring it back.
     */
    internal var lastRequestInfo: RequestInfo? = null

    /**
     * Only the most recently launched run's job is kept here, so cancelLoad cancels just that one.
     */
    var loadJob: Job? = null
    private var pendingAction: CheckAndLoadRangeRunnable? = null
    private var runningAction: CheckAndLoadRangeRunnable? = null

    open suspend fun loadData(requestInfo: RequestInfo) {
        loadCallback?.invoke(requestInfo)
    }

    /**
     * Clearing runningAction first means the cancelled run's finally check fails, so it never
     * starts a pending run.
     */
    open fun cancelLoad() {
        pendingAction = null
        runningAction = null
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * The finished run gives up the slot first; at most one pending run is then promoted and
     * started.
     */
    internal fun checkAndRun() {
        runningAction = null
        if (null != pendingAction) {
            runningAction = pendingAction
            pendingAction = null
            runningAction?.run()
        }
    }

    fun restoreRequestInfo() {
        currRequestInfo = lastRequestInfo
    }

    /**
     * While a run is active, calls are merged into one pending run: the newest camera position
     * wins, and force stays true once any caller asked for it.
     */
    open fun checkAndLoadRangeList(cameraPosition: ICameraPosition, force: Boolean = false) {
        if (null == runningAction) {
            runningAction = CheckAndLoadRangeRunnable(cameraPosition, force)
            runningAction!!.run()
        } else {
            if (null == pendingAction) {
                pendingAction = CheckAndLoadRangeRunnable(cameraPosition, force)
            } else {
                pendingAction?.cameraPosition = cameraPosition
                if (force) {
                    pendingAction?.force = true
                }
            }
        }
    }

    inner class CheckAndLoadRangeRunnable(
            var cameraPosition: ICameraPosition,
            var force: Boolean = false
    ) : Runnable {
        override fun run() {
            loadJob = launch {
                try {
                    // force skips the distance and zoom test and reloads anyway.
                    if (force || checkIsNeedRequest(cameraPosition)) {
                        if (null != currRequestInfo) {
                            lastRequestInfo = currRequestInfo
                        }
                        val cameraCenterLatLng = cameraPosition.centerLatLng()
                        val zoom = cameraPosition.zoom()
                        val requestDistance = getRequestDistance(cameraPosition)
                        currRequestInfo = RequestInfo(
                            cameraCenterLatLng,
                            zoom,
                            requestDistance
                        )
                        loadData(currRequestInfo!!)
                    }
                } finally {
                    // Only the run that still owns the slot moves the queue on; after cancelLoad
                    // or a newer run, this is false.
                    if (runningAction === this@CheckAndLoadRangeRunnable) {
                        checkAndRun()
                    }
                }
            }
        }
    }

    /**
     * The distance from the camera center to its north-east corner, times PREFETCH_RANGE, rounded
     * up; a center-to-corner distance of 1500 gives 3000.
     */
    internal suspend fun getRequestDistance(cameraPosition: ICameraPosition): Int {
        val cameraLatLng = cameraPosition.getNorthEastLatLng()
        return withContext(Dispatchers.Default) {
            val cameraCenterLatLng = cameraPosition.centerLatLng()
            ceil(getDistance(
                cameraCenterLatLng.lng,
                cameraCenterLatLng.lat,
                cameraLatLng.lng,
                cameraLatLng.lat
            ) * PREFETCH_RANGE).toInt()
        }
    }

    companion object {
        const val ONE_MINUTE = 1000 * 60
        const val PREFETCH_RANGE = 2.0F
    }

    internal fun getDistance(sLng: Double, sLat: Double, eLng: Double, eLat: Double): Int {
        return ceil(LocationTools.getGreatCircleDistance(sLng, sLat, eLng, eLat)).toInt()
    }

    /**
     * With no earlier request, this always asks for a load. If the old request has no center, it
     * also returns true.
     */
    suspend fun checkIsNeedRequest(cameraPosition: ICameraPosition): Boolean {
        val oldRequest = currRequestInfo
        var isNeedRequest = true
        if (oldRequest == null) {
            return true
        }
        withContext(Dispatchers.Default) {
            val currentCenter = oldRequest.requestLatLng
            if (null != currentCenter) {
                // 当前中心点
                val newZoom = cameraPosition.zoom()
                val cameraCenterLatLng = cameraPosition.centerLatLng()
                // A reload is needed once the new center is at least the old requestDistance away,
                // e.g. 3000 or more when requestDistance is 3000.
                isNeedRequest = (getDistance(
                    cameraCenterLatLng.lng,
                    cameraCenterLatLng.lat,
                    currentCenter.lng,
                    currentCenter.lat
                ).toFloat() >= ceil((1.0f * oldRequest.requestDistance).toDouble()).toFloat())
                // A zoom change of more than 1 also reloads, whatever the distance.
                if (newZoom != oldRequest.requestZoom) {
                    // Going from zoom 14 to 15.5 reloads; 14 to 15 (a difference of exactly 1)
                    // does not, unless the distance test already did.
                    isNeedRequest = isNeedRequest || abs(newZoom - oldRequest.requestZoom) > 1.0f
                }
            }
        }
        return isNeedRequest
    }

}
