/*
 * Draws a running session on a map: before a run starts, GPS fixes move the user's marker, and
 * once it starts, each point passed to running extends the current track polyline. The open
 * segment lives in runningLatLngList with its line in currLine, and resuming moves both into
 * runningSegment and trackLines so a new segment begins. restoreRunning rebuilds the drawn
 * segments from stored locations, grouped by serial. init must come first, because the user marker
 * and the start-marker bitmap both depend on the stored context; stop removes everything drawn,
 * and onCleared unregisters the location listener.
 */
package io.telnonor.lite.map.running.viewmodel

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import io.telnonor.lite.base.viewmodel.BaseViewModel
import io.telnonor.lite.db.LocDB
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.viewmodel.mapmarker.BitmapLoadUtil
import io.telnonor.lite.map.manager.LocationEvent
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.map.model.IUTPolyline
import io.telnonor.lite.map.model.UTPolylineOptions
import io.telnonor.lite.map.movetrack.viewmodel.MapUserMarkerCase
import io.telnonor.lite.map.utils.MapUtils
import io.telnonor.lite.modules.map.R
import kotlinx.coroutines.launch

class RunningMapViewModel : BaseViewModel() {

    private var context: Context? = null
    private var mapUserMarker: MapUserMarkerCase? = null
    private var locationEvent: LocationEvent? = null

    private var isRunning = false

    internal val runningSegment by lazy { ArrayList<ArrayList<LatAndLng>>() }
    internal val trackLines by lazy { ArrayList<IUTPolyline>() }
    private val runningLineColor by lazy { Color.parseColor("#CCFF7B00") }
    private val lineWidth by lazy { 6f.dp }
    internal var currLine: IUTPolyline? = null
    private var startMarker: IUTMarker? = null
    internal var runningLatLngList: ArrayList<LatAndLng>? = null

    fun init(context: Context?) {
        if (context == null) return
        this.context = context
        mapUserMarker = MapUserMarkerCase(context, BitmapLoadUtil())
        initLocationEvent()
    }

    private fun initLocationEvent() {
        locationEvent = LocationEvent("Running").apply {
            // While a run is active this listener does nothing, since running() moves the marker
            // instead; outside a run only GPS fixes move it.
            mineLocation = mineLocation@{ location, isFromGps ->
                if (isRunning) return@mineLocation
                if (isFromGps) {
                    launch {
                        val showLatLng = MapUtils.getShowLatAndLng(location.latitude, location.longitude)
                        moveUser(showLatLng)
                    }
                }
            }
        }
        // The listener is registered with the shared manager, so onCleared must remove it again.
        locationEvent?.let { UserLocationManager.get()?.addListener(it) }
    }

    fun addMineMarker(map: IMap, mineInfo: FriendLocationInfoResult) {
        mapUserMarker?.addUser(mineInfo.latLng,mineInfo,map)
    }

    internal fun moveUser(latLng: LatAndLng) {
        mapUserMarker?.moveUserPosition(latLng)
    }

    fun startRunning(map: IMap?, isResume: Boolean) {
        // Without a known current location, nothing changes and isRunning stays as it was.
        val currLocation = UserLocationManager.get()?.currentLocation ?: return
        isRunning = true
        launch {
            val showLatLng = MapUtils.getShowLatAndLng(currLocation.latitude, currLocation.longitude)
            moveUser(showLatLng)
            addStartMarker(map,showLatLng)

            // On resume, the previous segment and its line are archived so the next point starts a
            // new polyline instead of joining the old one across the pause.
            if (isResume) {
                runningLatLngList?.let { runningSegment.add(it) }
                runningLatLngList = null

                currLine?.let { trackLines.add(it) }
                currLine = null
            }
            // The start point seeds the new segment, so the first later point in
            // updateRunningTrack makes two points and draws a line.
            runningLatLngList = ArrayList()
            runningLatLngList?.add(showLatLng)
        }

    }

    fun pauseRunning() {
        isRunning = false
    }

    fun running(map: IMap?,latLng: LatAndLng?) {
        // Points are dropped while paused or stopped, or when null.
        if (isRunning.not()) return
        latLng ?: return
        moveUser(latLng)
        updateRunningTrack(map, latLng)
    }

    fun stop() {
        isRunning = false
        // The open list is only emptied, not released, so the next start replaces it.
        runningSegment.clear()
        runningLatLngList?.clear()
        trackLines.forEach { it.remove() }
        trackLines.clear()
        currLine?.remove()
        currLine = null
        startMarker?.remove()
        startMarker = null
    }

    internal fun addStartMarker(map: IMap?,latLng: LatAndLng) {
        map ?: return
        val context = this.context ?: return
        // Only one start marker exists until stop clears it; the resume and restore paths reuse
        // it.
        if (startMarker != null) return
        val bitmapDescription = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.map_ic_running_detail_start
        )
        startMarker = map.addBitmap(latLng, bitmapDescription, 1)
        if (MapConstVal.useBaidu) {
            startMarker?.visible(true)
        }
    }

    private fun updateRunningTrack(map: IMap?,latLng: LatAndLng) {
        map ?: return
        // If no segment is open, a new list is created and stored as the open segment.
        val runningLatLngList = this.runningLatLngList ?: ArrayList<LatAndLng>().apply {
            this@RunningMapViewModel.runningLatLngList = this
        }
        runningLatLngList.add(latLng)

        // A polyline needs two points. For example, after startRunning the list holds the start
        // point, and the first running point brings it to two and creates the line.
        if (runningLatLngList.size <= 1) return
        if (currLine == null) {
            val option = UTPolylineOptions(runningLatLngList)
                .color(runningLineColor)
                .width(lineWidth)
                .cap(1)
            currLine = map.addPolyline(option)
        } else {
            // Later points are appended to the existing line rather than redrawing it.
            currLine?.addPoint(latLng)
        }
    }

    suspend fun restoreRunning(map: IMap?, runningId:Long) {
        // An id of 0 is treated as no run to restore.
        if (runningId == 0L) return
        val locationList = LocDB.db.runningLocationDao().getRunningLocationList(runningId)
        var runningList = ArrayList<LatAndLng>()
        var lastSerial: Int? = null
        var isStart = true
        for (location in locationList) {
            val latLng = LatAndLng(location.showLatitude, location.showLongitude)
            if (isStart) {
                addStartMarker(map, latLng)
                isStart = false
            }
            val serial = location.serial
            // A change of serial closes the current segment. For example, serials 1,1,2 draw [a,b]
            // when c arrives, and [c] is drawn after the loop.
            if (lastSerial == null || lastSerial == serial) {
                lastSerial = serial
                runningList.add(latLng)
            } else {
                lastSerial = serial
                addSegmentLine(map, runningList)
                runningList = ArrayList()
                runningList.add(latLng)
            }
        }

        if (runningList.isNotEmpty()) {
            addSegmentLine(map, runningList)
        }
    }

    private fun addSegmentLine(map: IMap?, points: ArrayList<LatAndLng>) {
        // Each added segment becomes the open one, so after a restore, currLine and
        // runningLatLngList refer to the last segment.
        runningLatLngList = points
        runningSegment.add(points)
        val option = UTPolylineOptions(points).color(runningLineColor).width(lineWidth).cap(1)
        currLine = map?.addPolyline(option)
        currLine?.let { trackLines.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        mapUserMarker?.onCleared()
        context = null
        locationEvent?.let {
            UserLocationManager.get()?.removeListener(it)
        }
        locationEvent = null
    }
}
