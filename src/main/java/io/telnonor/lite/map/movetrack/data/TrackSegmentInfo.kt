/*
 * Collects track records into one segment. It keeps the points in the order they were added, the
 * tracks themselves, a bounding box and the earliest and latest timestamps, all in step. Each add
 * call appends the track and its displayed coordinate, then widens the box and the time range. The
 * start and end footstep fields are only ever set to null here, in clear. Calling clear resets
 * everything so the same instance can be reused for the next segment.
 */
package io.telnonor.lite.map.movetrack.data

import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.db.entity.TrackEntity

import java.util.ArrayList

data class TrackSegmentInfo(
    val points: ArrayList<LatAndLng> = arrayListOf(),
    val tracks: ArrayList<TrackEntity> = arrayListOf(),
    var startTime: Long? = null,
    var endTime: Long? = null,
    var startFootstep: FootstepInfo? = null,
    var endFootstep: FootstepInfo? = null,
    var minLatLng: LatAndLng? = null,
    var maxLatLng: LatAndLng? = null,
) {

    fun add(track: TrackEntity) {
        tracks.add(track)
        val lat = track.showLat
        val lng = track.showLng
        points.add(LatAndLng(lat, lng))
        dealMaxMinLatLng(lat, lng)
        dealStartEndTime(track)
    }

    /**
     * The min and max values are bounds kept per axis, not real points. For example, adding (10,
     * 50) and then (20, 40) gives min (10, 40) and max (20, 50). Both are new LatAndLng objects
     * that are changed in place, so the entry stored in points stays unchanged.
     */
    private fun dealMaxMinLatLng(lat: Double, lng: Double) {
        if (this.minLatLng == null) {
            this.minLatLng = LatAndLng(lat, lng)
        } else {
            if (this.minLatLng!!.lat > lat) {
                this.minLatLng?.lat = lat
            }
            if (this.minLatLng!!.lng > lng) {
                this.minLatLng?.lng = lng
            }
        }

        if (this.maxLatLng == null) {
            this.maxLatLng = LatAndLng(lat, lng)
        } else {
            if (this.maxLatLng!!.lat < lat) {
                this.maxLatLng?.lat = lat
            }
            if (this.maxLatLng!!.lng < lng) {
                this.maxLatLng?.lng = lng
            }
        }
    }

    /**
     * This works whatever order the tracks arrive in. For example, times 500, 300 and then 800
     * give start 300 and end 800.
     */
    private fun dealStartEndTime(track: TrackEntity) {
        val time = track.dataTime
        if (startTime == null) {
            startTime = time
        } else {
            if ((startTime ?: 0L) > time) {
                startTime = time
            }
        }

        if (endTime == null) {
            endTime = time
        } else {
            if ((endTime ?: 0L) < time) {
                endTime = time
            }
        }
    }

    fun clear() {
        points.clear()
        this.tracks.clear()
        startTime = null
        endTime = null
        startFootstep = null
        endFootstep = null
        minLatLng = null
        maxLatLng = null
    }
}
