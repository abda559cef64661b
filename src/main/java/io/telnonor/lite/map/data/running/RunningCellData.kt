/*
 * Holds three non-null strings (title, text and unit) and moves them through a Parcel in a fixed
 * order.
 */
package io.telnonor.lite.map.data.running

import android.os.Parcel
import android.os.Parcelable

data class RunningCellData(val title: String, val text: String, val unit: String) : Parcelable {
    /**
     * Each !! throws if the parcel holds null where a string is expected; the read order must
     * match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RunningCellData> {
        override fun createFromParcel(parcel: Parcel): RunningCellData {
            return RunningCellData(parcel)
        }

        override fun newArray(size: Int): Array<RunningCellData?> {
            return arrayOfNulls(size)
        }
    }

}
