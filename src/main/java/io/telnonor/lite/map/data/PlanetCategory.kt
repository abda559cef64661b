/*
 * Sends a category id and name through a Parcel, writing the long before the string. Reading them
 * in any other order would misalign the fields, and CREATOR rebuilds instances through the parcel
 * constructor.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

data class PlanetCategory(val id: Long, val name: String) :
    android.os.Parcelable {
    /**
     * The !! on the name makes unparcelling fail with an exception instead of creating an instance
     * with a null name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<PlanetCategory> {
        override fun createFromParcel(parcel: Parcel): PlanetCategory {
            return PlanetCategory(parcel)
        }

        override fun newArray(size: Int): Array<PlanetCategory?> {
            return arrayOfNulls(size)
        }
    }
}
