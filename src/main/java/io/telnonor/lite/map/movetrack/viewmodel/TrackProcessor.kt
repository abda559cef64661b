package io.telnonor.lite.map.movetrack.viewmodel

import android.graphics.Path
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.db.entity.TrackEntity
import io.telnonor.lite.map.movetrack.data.AllTrackSegmentResult
import io.telnonor.lite.map.movetrack.data.TrackSegmentInfo
import io.telnonor.lite.utils.ex.toArrayList
import io.cybezo.core.utils.ScreenUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Track Data Processor
 *
 * This class is responsible for processing raw track data from database and footstep information,
 * converting them into trackSegment data structures for UI rendering.
 */
class TrackProcessor(private val secInPerPx: Float) {

    // Private state class to manage footstep boundaries
    private data class FootstepState(
        var index: Int,
        var currentEndTime: Long,
        var nextStartTime: Long,
        var skipSegment: Boolean
    )

    /**
     * Process track data and footstep data into segments
     *
     * @param sortedTracks List of track data points (must be sorted by dataTime)
     * @param sortedFootsteps List of footstep data (must be sorted by time)
     * @param dayStartTime First timestamp for the day (used to calculate horizontal position)
     * @return AllTrackSegmentResult containing processed segments and cached data
     */
    fun process(
        sortedTracks: List<TrackEntity>,
        sortedFootsteps: List<FootstepInfo>,
        dayStartTime: Long
    ): AllTrackSegmentResult {
        val basePath = Path()
        val trackSegments = ArrayList<TrackSegmentInfo>()
        val currentSegment = TrackSegmentInfo()
        // time point time cache
        val timePointCache = hashMapOf<Int, LatAndLng>()

        // Early return for empty tracks
        if (sortedTracks.isEmpty()) {
            // With no tracks the path and segment list stay empty, but footstep positions are
            // still cached and the first position comes from the first footstep.
            val result = AllTrackSegmentResult(basePath, trackSegments, timePointCache)
            processFootstepTimeCache(sortedFootsteps, dayStartTime, timePointCache)
            result.footstepList = sortedFootsteps.toArrayList()
            result.dayStartTime = dayStartTime
            dealFirstLatLngAndTime(trackSegments, sortedFootsteps, result)
            return result
        }

        // Initialize state to track footstep boundaries
        val footstepState = if (sortedFootsteps.isNotEmpty()) {
            // The first segment runs up to the first footstep and is skipped when that footstep is
            // fuzzy.
            val firstFootstep = sortedFootsteps[0]
            currentSegment.endFootstep = firstFootstep
            FootstepState(
                index = 0,
                currentEndTime = 0L,
                nextStartTime = firstFootstep.startTime ?: 0L,
                skipSegment = firstFootstep.isFuzzy
            )
        } else {
            // With no footsteps nextStartTime is Long.MAX_VALUE, so every track stays in one
            // segment and the boundary branch never runs. processTrackSegment relies on this when
            // it calls last().
            FootstepState(0, 0L, Long.MAX_VALUE, false)
        }

        processTrackPoints(
            sortedTracks = sortedTracks,
            sortedFootsteps = sortedFootsteps,
            footstepState = footstepState,
            currentSegment = currentSegment,
            trackSegments = trackSegments,
            path = basePath,
            dayStartTime = dayStartTime,
            timePointCache = timePointCache
        )

        /**
         * Runs after the track points, so a footstep's start or end position overwrites any track
         * position snapped to the same key.
         */
        processFootstepTimeCache(
            sortedFootsteps = sortedFootsteps,
            dayStartTime = dayStartTime,
            timePointCache = timePointCache
        )

        // Return final result
        return AllTrackSegmentResult(basePath, trackSegments, timePointCache).apply {
            this.footstepList = sortedFootsteps.toArrayList()
            this.dayStartTime = dayStartTime
            dealFirstLatLngAndTime(trackSegments, sortedFootsteps, this)
        }
    }

    /**
     * Process individual track points and group them into segments
     */
    private fun processTrackPoints(
        sortedTracks: List<TrackEntity>,
        sortedFootsteps: List<FootstepInfo>,
        footstepState: FootstepState?,
        currentSegment: TrackSegmentInfo,
        trackSegments: ArrayList<TrackSegmentInfo>,
        path: Path,
        dayStartTime: Long,
        timePointCache: HashMap<Int, LatAndLng>
    ) {
        for (track in sortedTracks) {
            val trackTime = track.dataTime

            // Only cache positions of points that are not in a skipped segment
            if (footstepState == null || footstepState.skipSegment.not()) {
                // Uses the skip flag before any boundary update, so the point that crosses a
                // boundary is cached under the closing segment's flag.
                cacheTimePoint(timePointCache, dayStartTime, trackTime, track.showLat, track.showLng)
            }
            footstepState ?: continue

            // A track exactly at the next footstep's start still belongs to the current segment.
            if (trackTime <= footstepState.nextStartTime) {
                // Continue adding to current segment
                if (!footstepState.skipSegment) {
                    currentSegment.add(track)
                }
            } else {
                // Process and save current segment, which means we have crossed the footstep boundary
                processSegment(
                    currentSegment = currentSegment, footstepState = footstepState,
                    trackSegments = trackSegments, path = path, dayStartTime = dayStartTime
                )

                // processSegment must run first: it reads the closing segment's skip flag, which
                // this call overwrites.
                updateFootstepState(currentSegment, footstepState, sortedFootsteps, trackTime)

                // Important: Process the current track point after footstep boundary
                processTrackSegment(track, trackTime, footstepState, currentSegment, sortedFootsteps)
            }
        }

        // Handle any remaining tracks in the last segment
        if (footstepState != null) {
            // Ensure the last segment is completed even if loop exits
            processSegment(
                currentSegment = currentSegment, footstepState = footstepState,
                trackSegments = trackSegments, path = path, dayStartTime = dayStartTime
            )
        }
    }

    /**
     * Process a completed segment and add it to the results
     */
    private fun processSegment(
        currentSegment: TrackSegmentInfo,
        footstepState: FootstepState,
        trackSegments: ArrayList<TrackSegmentInfo>,
        path: Path,
        dayStartTime: Long
    ) {
        val startTime = currentSegment.startTime
        val endTime = currentSegment.endTime

        // A segment without both times, or one flanked by a fuzzy footstep, is discarded. It is
        // still cleared so the next segment starts empty.
        if (startTime == null || endTime == null || footstepState.skipSegment) {
            currentSegment.clear()
            return
        }

        // Create path line for this segment
        addPathLine(
            segmentStartTime = startTime,
            dayStartTime = dayStartTime,
            segmentEndTime = endTime,
            path = path
        )
        // Add processed segment to results
        val segment = TrackSegmentInfo(
            points = ArrayList(currentSegment.points),
            tracks = ArrayList(currentSegment.tracks),
            startTime = currentSegment.startTime,
            endTime = currentSegment.endTime,
            startFootstep = currentSegment.startFootstep,
            endFootstep = currentSegment.endFootstep,
            minLatLng = currentSegment.minLatLng,
            maxLatLng = currentSegment.maxLatLng
        )
        trackSegments.add(segment)
        // Clear current segment for next batch
        currentSegment.clear()
    }

    /**
     * Update footstep state when crossing footstep boundaries
     */
    private fun updateFootstepState(
        currentSegment: TrackSegmentInfo,
        state: FootstepState,
        sortedFootsteps: List<FootstepInfo>,
        trackTime: Long
    ) {
        while (state.index < sortedFootsteps.size) {
            val currentFootstep = sortedFootsteps[state.index]
            // A missing end time becomes 0, so any non-negative track time stops the search at
            // this footstep.
            state.currentEndTime = currentFootstep.endTime ?: 0L

            // Look ahead to next footstep if available
            val nextFootstep = if (state.index < sortedFootsteps.size - 1)
                sortedFootsteps[state.index + 1] else null
            // Update current state with next footstep information
            currentSegment.startFootstep = currentSegment.endFootstep
            currentSegment.endFootstep = nextFootstep
            // Set next start time boundary
            state.nextStartTime = nextFootstep?.startTime ?: Long.MAX_VALUE
            // Set skip flag for fuzzy locations
            state.skipSegment = currentFootstep.isFuzzy || (nextFootstep?.isFuzzy ?: false)

            // If current track is at or after this footstep's end, or not after the next start, update index and break
            if (trackTime >= state.currentEndTime || trackTime <= state.nextStartTime) {
                state.index++
                break
            }

            // Move to next footstep
            state.index++
        }
    }

    /**
     * Process the current track point in the context of footsteps
     */
    private fun processTrackSegment(
        track: TrackEntity,
        trackTime: Long,
        state: FootstepState,
        currentSegment: TrackSegmentInfo,
        sortedFootsteps: List<FootstepInfo>
    ) {
        // No more footsteps to process, add track point unless the last footstep is fuzzy
        if (state.index >= sortedFootsteps.size) {
            // Past the last footstep the trailing segment is kept unless that footstep is fuzzy.
            if (!sortedFootsteps.last().isFuzzy) {
                currentSegment.add(track)
            }
            return
        }

        // Only add track point if it lies on the boundaries checked above and the segment is not skipped
        if ((trackTime >= state.currentEndTime || trackTime <= state.nextStartTime) && !state.skipSegment) {
            currentSegment.add(track)
        }
    }

    /**
     * Calculate the first timestamp of the day based on the provided date string and timezone.
     * @param dateStr Date string in format yyyy-MM-dd
     * @param timezone Timezone name like "Asia/Shanghai"
     * @return First timestamp of the day in milliseconds
     */
    fun getDayStartTime(dateStr: String, timezone: String?): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val tz = timezone?.let {
            TimeZone.getTimeZone(it)
        } ?: TimeZone.getTimeZone("UTC")
        sdf.timeZone = tz
        val date = sdf.parse(dateStr) ?: return 0L
        val calendar = Calendar.getInstance(tz).apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.timeInMillis
    }

    /**
     * X position of dayStartTime on the timeline: half of the screen width minus 32dp.
     */
    private val lineStart: Float by lazy {
        (ScreenUtils.getScreenWidth() - 32f.dp) / 2
    }
    private val lineStrokeWidth: Float by lazy {
        // Track line width
        3f.dp
    }

    private fun addPathLine(
        segmentStartTime: Long,
        dayStartTime: Long,
        segmentEndTime: Long,
        path: Path
    ) {
        // X grows one pixel per secInPerPx seconds from lineStart. For example, one hour after day
        // start at 60 s/px is 60 px right of lineStart.
        val startX = lineStart + (segmentStartTime - dayStartTime) / 1000f / secInPerPx
        // The line sits at a y equal to the stroke width.
        val y = lineStrokeWidth
        val endX = lineStart + (segmentEndTime - dayStartTime) / 1000f / secInPerPx
        // Each segment is its own subpath, so gaps between segments stay undrawn.
        path.moveTo(startX, y)
        path.lineTo(endX, y)
    }

    /**
     * Cache the positions at the start and end times of each footstep
     */
    private fun processFootstepTimeCache(
        sortedFootsteps: List<FootstepInfo>,
        dayStartTime: Long,
        timePointCache: HashMap<Int, LatAndLng>
    ) {
        if (sortedFootsteps.isEmpty()) {
            return
        }
        for (footstep in sortedFootsteps) {
            footstep.startTime?.let {
                cacheTimePoint(
                    timePointCache = timePointCache,
                    dayStartTime = dayStartTime,
                    timePoint = it,
                    lat = footstep.latLng.lat,
                    lng = footstep.latLng.lng
                )
            }
            footstep.endTime?.let {
                cacheTimePoint(
                    timePointCache = timePointCache,
                    dayStartTime = dayStartTime,
                    timePoint = it,
                    lat = footstep.latLng.lat,
                    lng = footstep.latLng.lng
                )
            }
        }
    }

    private fun cacheTimePoint(
        timePointCache: HashMap<Int, LatAndLng>,
        dayStartTime: Long,
        timePoint: Long,
        lat: Double,
        lng: Double
    ) {
        // Integer division drops sub-second milliseconds.
        val second = (timePoint - dayStartTime) / 1000
        val offset = findOffset(second, secInPerPx)
        // Store in point cache for quick lookup
        timePointCache[(offset * secInPerPx).toInt()] = LatAndLng(lat, lng)
    }

    /**
     * Snaps a second count to the nearest pixel column, with exact ties going to the lower column.
     * For example, with scale 60 and 90 seconds, 1.5 rounds to 2, but the 30-second gap is not
     * below 30, so it returns 1.
     */
    private fun findOffset(realSecond: Long, scale: Float): Int {
        val roundSecond = realSecond
        var pxOffset = (realSecond / scale).roundToInt()
        val diffSecond = pxOffset * scale
        if (abs(diffSecond - roundSecond) < scale / 2) {
            return pxOffset
        }
        if (diffSecond > roundSecond) {
            pxOffset--
        } else {
            pxOffset++
        }
        return pxOffset
    }

    private fun dealFirstLatLngAndTime(
        trackSegments: ArrayList<TrackSegmentInfo>,
        sortedFootstepList: List<FootstepInfo>,
        allTrackSegmentResult: AllTrackSegmentResult
    ) {
        val firstTrack = trackSegments.firstOrNull()
        val firstTrackLatLng = firstTrack?.points?.firstOrNull()
        val firstFootstep = sortedFootstepList.firstOrNull()
        val firstTrackTime = firstTrack?.startTime
        val firstFootstepTime = firstFootstep?.startTime
        if (
            firstTrack != null && (
                    firstTrackTime == null ||
                            firstFootstepTime == null ||
                            firstTrackTime < firstFootstepTime
                    )
        ) {
            allTrackSegmentResult.firstLatLng = firstTrackLatLng
            calculateFirstOffsetAndSec(firstTrackTime!!, allTrackSegmentResult)
        } else if (firstFootstepTime == null) {
            return
        } else if (firstFootstepTime < allTrackSegmentResult.dayStartTime!!) {
            // first footstep is before today, use 0 offset and sec
            allTrackSegmentResult.firstLatLng = firstFootstep!!.latLng
            allTrackSegmentResult.firstOffset = 0
            allTrackSegmentResult.firstSecTime = 0
        } else {
            allTrackSegmentResult.firstLatLng = firstFootstep!!.latLng
            calculateFirstOffsetAndSec(firstFootstepTime, allTrackSegmentResult)
        }
    }

    private fun calculateFirstOffsetAndSec(time: Long, allTrackSegmentResult: AllTrackSegmentResult) {
        // With secInPerPx 60 and a time 3 630 000 ms after day start, 3630 s gives 60.5, which
        // ties down to offset 60 and pxSec 3600. This is the same key cacheTimePoint writes, so
        // firstSecTime can be looked up in timePointCache.
        val firstSecOffset = findOffset((time - allTrackSegmentResult.dayStartTime!!) / 1000, secInPerPx)
        val pxSec = (firstSecOffset * secInPerPx).toInt()
        allTrackSegmentResult.apply {
            firstOffset = firstSecOffset
            firstSecTime = pxSec
        }
    }

}
