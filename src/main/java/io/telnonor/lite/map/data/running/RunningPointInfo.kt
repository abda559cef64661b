/*
 * Stores one timed location sample with a direction and an optional display coordinate. The fields
 * go through a Parcel in a fixed order, and both sides must keep that order.
 */
package io.telnonor.lite.map.data.running

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.LatAndLng

data class RunningPointInfo(
        val locTime: Long,
        val latitude: Double,
        val longitude: Double,
        val direction: Int,
        var showLatLng: LatAndLng? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(locTime)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeInt(direction)
        // If showLatLng is null, writeParcelable records the null so the reader gets null back.
        dest.writeParcelable(showLatLng, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunningPointInfo> {
        override fun createFromParcel(parcel: Parcel): RunningPointInfo {
            // Reads in write order: a long, two doubles, an int, then the nested parcelable,
            // loaded with this class's class loader.
            return RunningPointInfo(
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readParcelable(RunningPointInfo::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<RunningPointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
