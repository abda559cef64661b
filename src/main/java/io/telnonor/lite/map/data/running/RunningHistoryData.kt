/*
 * Holds an optional total distance and an optional list of RunningData records, and carries both
 * through a Parcel. An int flag goes before each field so that a null value comes back as null.
 * The parcel constructor must read the fields in the same order that writeToParcel writes them.
 */
package io.telnonor.lite.map.data.running

import android.os.Parcel
import android.os.Parcelable

data class RunningHistoryData(
        val totalDistance: Double? = null,
        val runningData: ArrayList<RunningData>? = null
) : Parcelable {
    /**
     * Returns 0.0 when no total was given.
     */
    val totalDistanceValue: Double
        get() = totalDistance ?: 0.0

    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else {
                // The layout is flag, then count, then each record as written by its own
                // writeToParcel. A flag of 0 means no count follows.
                val size = parcel.readInt()
                ArrayList<RunningData>(size).apply {
                    for (index in 0 until size) {
                        this.add(RunningData.createFromParcel(parcel))
                    }
                }
            }) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (totalDistance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(totalDistance)
        }
        if (runningData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(runningData.size)
            runningData.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunningHistoryData> {
        override fun createFromParcel(parcel: Parcel): RunningHistoryData {
            return RunningHistoryData(parcel)
        }

        override fun newArray(size: Int): Array<RunningHistoryData?> {
            return arrayOfNulls(size)
        }
    }
}
