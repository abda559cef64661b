/*
 * Wraps one date string as a list item of the date type. The string is the only field written to
 * and read from a Parcel.
 */
package io.telnonor.lite.map.data.running

import android.os.Parcel
import android.os.Parcelable

data class RunningDateData(val date: String) : Parcelable, RunningMultiItemEntity {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val itemType: Int = RunningMultiItemEntity.TYPE_DATE

    companion object CREATOR : Parcelable.Creator<RunningDateData> {
        override fun createFromParcel(parcel: Parcel): RunningDateData {
            // The non-null assertion throws if the parcel holds a null string here.
            return RunningDateData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RunningDateData?> {
            return arrayOfNulls(size)
        }
    }
}
