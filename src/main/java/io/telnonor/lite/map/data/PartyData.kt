/*
 * Moves an id and a coordinate pair across Android Parcels. The parcel constructor reads the long
 * and then the nested parcelable in the same order that writeToParcel writes them, and CREATOR
 * rebuilds each instance through that constructor.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

data class PartyData(
    var id: Long,
    var latLng: LatAndLng = LatAndLng(0.0, 0.0)
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong()!!,
        parcel.readParcelable(PartyData::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The nested value goes through its own Parcelable code, so LatAndLng must implement
        // Parcelable and its read order must match its write order.
        parcel.writeParcelable(latLng, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartyData> {
        override fun createFromParcel(parcel: Parcel): PartyData {
            return PartyData(parcel)
        }

        override fun newArray(size: Int): Array<PartyData?> {
            return arrayOfNulls(size)
        }
    }
}
