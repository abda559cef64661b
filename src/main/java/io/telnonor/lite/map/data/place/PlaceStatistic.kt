/*
 * Holds four numeric values (three Long timestamps-or-counters and one Int count) and flattens
 * them to an Android Parcel by hand, so the write and read sides must list the fields in the same
 * order.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable

data class PlaceStatistic(
    val lastHere: Long,
    val count: Int,
    val lastStartTime: Long,
    val lastEndTime: Long
) : Parcelable {

    /**
     * Parcel fields carry no names, so this Long, Int, Long, Long order must match the read order
     * in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(lastHere)
        parcel.writeInt(count)
        parcel.writeLong(lastStartTime)
        parcel.writeLong(lastEndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceStatistic> {
        override fun createFromParcel(parcel: Parcel): PlaceStatistic {
            return PlaceStatistic(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<PlaceStatistic?> {
            return arrayOfNulls(size)
        }
    }
}
