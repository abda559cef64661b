/*
 * Holds one run's summary figures and its track segments, and exposes the run as a map marker
 * whose id and type are fixed by the overrides below. The nullable statistics are read through
 * getters that fall back to zero or "0", so callers never handle null. dealLatLng has to run
 * before any code reads showLatLng on the track points, because it is the only place in this class
 * that sets that field. writeToParcel and createFromParcel must keep the same field order and the
 * same presence flags, or the fields after a mismatch will read the wrong data.
 */
package io.telnonor.lite.map.data.running

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.MapMarkerType
import io.telnonor.lite.map.data.interfaces.BaseMapMarkerData
import io.telnonor.lite.map.utils.MapUtils
import io.cybezo.core.user.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class RunningData(
    val runningId: Long,
    val startOsmName: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val distance: Double? = null,
    val totalTime: Long? = null,
    val calories: Double? = null,
    val avgStepLength: Double? = null,
    val avgStep: Double? = null,
    val avgPace: Double? = null,
    var tempMapPath: String? = "",
    var uid: Long? = null,
    var trackInfos: List<RunningTrackInfo>? = null
) : BaseMapMarkerData(), Parcelable, RunningMultiItemEntity {
    /**
     * Always returns runningId, and its setter throws away whatever is assigned, so the marker id
     * can never differ from the run id.
     */
    override var markerId: Long
        get() = runningId
        set(value) {}

    /**
     * The setter throws away assigned values, so the type always reads as TYPE_RUNNING.
     */
    override var markerType: Int
        get() = MapMarkerType.TYPE_RUNNING
        set(value) {}

    override val isOnlyShowInScreen: Boolean
        get() = false

    override val itemType: Int = 0

    /**
     * A record with no uid counts as the current user's own run; otherwise uid is compared with
     * UserCenter.currUid.
     */
    fun isSelf(): Boolean {
        return if (this.uid == null) true else uid == UserCenter.currUid
    }

    val startTimeValue: Long
        get() = startTime ?: 0L

    val totalTimeValue: Long
        get() = totalTime ?: 0L

    val distanceValue: Double
        get() = distance ?: 0.0

    fun getAddress(): String {
        return startOsmName ?: ""
    }

    /**
     * Multiplies by 60 and truncates, so 5.5 gives 330 and 5.99 gives 359; a null or zero pace
     * returns 0.
     */
    fun getAvgPaceValue(): Long {
        val value = avgPace ?: 0.0
        if (value == 0.0) return 0L
        return (value * 60).toLong()
    }

    fun getAvgStepLengthValue(): Double {
        return avgStepLength ?: 0.0
    }

    /**
     * The value is truncated, not rounded, so 172.9 becomes "172".
     */
    fun getAvgStepValue(): String {
        return avgStep?.toInt()?.toString() ?: "0"
    }

    fun getCaloriesValue(): String {
        return calories?.toInt()?.toString() ?: "0"
    }

    /**
     * Segments are changed in place, because the copied list still holds the same RunningTrackInfo
     * objects, and each one has its runningPoints replaced; trackInfos itself is never reassigned.
     */
    suspend fun dealLatLng() = withContext(Dispatchers.Default) {
        trackInfos?.forEach { track ->
            val mutableTrackList = track.running1KMList?.toMutableList() ?: return@forEach
            for (i in mutableTrackList.indices) {
                val currentPoints = mutableTrackList[i].runningPoints?.toMutableList()
                    ?: mutableListOf()
                if (i > 0) {
                    // The segment at i - 1 was already rewritten on the previous pass, so its list
                    // may already start with a prepended midpoint.
                    val previousList = mutableTrackList[i - 1].runningPoints
                    // If the previous segment has fewer than two points, the two segments are not
                    // joined.
                    if (previousList != null && previousList.size >= 2) {
                        // Join neighbouring segments: the previous one now ends at the midpoint of its
                        // last two points, and the current one starts from that midpoint and the old end point.
                        val endPoint = previousList.last()
                        val secondLastPoint = previousList[previousList.size - 2]
                        // Example: if the previous segment ends A(locTime 10), B(locTime 20), then
                        // M gets locTime 15, the average of the two coordinates, and B's
                        // direction. The previous segment ends ..., A, M and the current one
                        // starts M, B, ...
                        val midPoint = RunningPointInfo(
                            locTime = (endPoint.locTime + secondLastPoint.locTime) / 2,
                            latitude = (endPoint.latitude + secondLastPoint.latitude) / 2.0,
                            longitude = (endPoint.longitude + secondLastPoint.longitude) / 2.0,
                            direction = endPoint.direction,
                        )
                        currentPoints.add(0, endPoint)
                        // Inserted at index 0 after endPoint, so the midpoint comes first.
                        currentPoints.add(0, midPoint)
                        val previousListMutable = previousList.toMutableList()
                        previousListMutable[previousListMutable.size - 1] = midPoint
                        mutableTrackList[i - 1].runningPoints = previousListMutable
                    }
                }
                mutableTrackList[i].runningPoints = currentPoints
            }
            // This runs only after every join for the track, so inserted midpoints also get
            // showLatLng.
            for (point in mutableTrackList) {
                point.runningPoints?.forEach {
                    it.showLatLng = MapUtils.getShowLatAndLng(it.latitude, it.longitude)
                }
            }
        }
    }

    /**
     * Returns null when there are no tracks.
     */
    fun firstPoint() = trackInfos?.firstOrNull()?.startPoint

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number is written as an Int flag (0 for absent, 1 for present) followed by its
     * value only when present; strings are written directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(runningId)
        dest.writeString(startOsmName)
        if (startTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(startTime)
        }
        if (endTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(endTime)
        }
        if (distance == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(distance)
        }
        if (totalTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(totalTime)
        }
        if (calories == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(calories)
        }
        if (avgStepLength == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(avgStepLength)
        }
        if (avgStep == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(avgStep)
        }
        if (avgPace == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(avgPace)
        }
        dest.writeString(tempMapPath)
        if (uid == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(uid!!)
        }
        // A non-null track list is written as the flag, then the count, then each track's own
        // parcel data in order.
        if (trackInfos == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(trackInfos!!.size)
            trackInfos!!.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<RunningData> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, consuming each presence flag
         * before its optional value.
         */
        override fun createFromParcel(parcel: Parcel): RunningData {
            val runningId = parcel.readLong()
            val startOsmName = parcel.readString()
            val startTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val endTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val distance = if (parcel.readInt() == 0) null else parcel.readDouble()
            val totalTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val calories = if (parcel.readInt() == 0) null else parcel.readDouble()
            val avgStepLength = if (parcel.readInt() == 0) null else parcel.readDouble()
            val avgStep = if (parcel.readInt() == 0) null else parcel.readDouble()
            val avgPace = if (parcel.readInt() == 0) null else parcel.readDouble()
            val tempMapPath = parcel.readString()
            val uid = if (parcel.readInt() == 0) null else parcel.readLong()
            var trackInfos: MutableList<RunningTrackInfo>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Capacity is set to the count that was written, then filled by reading exactly
                // that many tracks.
                trackInfos = ArrayList<RunningTrackInfo>(size)
                repeat(size) {
                    trackInfos.add(RunningTrackInfo.CREATOR.createFromParcel(parcel))
                }
            }
            return RunningData(
                runningId,
                startOsmName,
                startTime,
                endTime,
                distance,
                totalTime,
                calories,
                avgStepLength,
                avgStep,
                avgPace,
                tempMapPath,
                uid,
                trackInfos
            )
        }

        override fun newArray(size: Int): Array<RunningData?> {
            return arrayOfNulls(size)
        }
    }
}
