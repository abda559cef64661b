/*
 * Holds a track as an optional list of Running1KMData segments. It writes a presence flag and a
 * count before the segments, and gives the first and last point across them.
 */
package io.telnonor.lite.map.data.running

import android.os.Parcel
import android.os.Parcelable

data class RunningTrackInfo(val running1KMList: List<Running1KMData>?) : Parcelable {


    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Running1KMData>(size).apply {
                    for (index in 0 until size) {
                        this.add(Running1KMData.createFromParcel(parcel))
                    }
                }
            }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (running1KMList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(running1KMList.size)
            running1KMList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns null if the list, its first segment, or that segment's points are missing or empty.
     */
    val startPoint: RunningPointInfo? get() {
        return running1KMList?.getOrNull(0)?.runningPoints?.getOrNull(0)
    }

    /**
     * Looks only at the last segment. If that segment has no points, it returns null and does not
     * check earlier segments.
     */
    val endPoint: RunningPointInfo? get() {
        return running1KMList?.run {
            lastOrNull()?.runningPoints?.lastOrNull()
        }
    }

    companion object CREATOR : Parcelable.Creator<RunningTrackInfo> {
        override fun createFromParcel(parcel: Parcel): RunningTrackInfo {
            return RunningTrackInfo(parcel)
        }

        override fun newArray(size: Int): Array<RunningTrackInfo?> {
            return arrayOfNulls(size)
        }
    }


}
