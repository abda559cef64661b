/*
 * Wraps one success flag so that it can cross a Parcel as an int. The writer stores the flag as 1
 * or 0, and CREATOR turns the int back into a Boolean.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

data class PlanetStatus(val success: Boolean) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanetStatus> {
        override fun createFromParcel(parcel: Parcel): PlanetStatus {
            return PlanetStatus(parcel)
        }

        override fun newArray(size: Int): Array<PlanetStatus?> {
            return arrayOfNulls(size)
        }
    }
}
