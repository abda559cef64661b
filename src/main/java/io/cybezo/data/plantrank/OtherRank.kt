/*
 * Carries a rank id, a name and a mutable selection flag, written to and read from a Parcel by
 * hand.
 */
package io.cybezo.data.plantrank

import android.os.Parcel
import android.os.Parcelable

 data class OtherRank(
    val rankId: Int,
    val rankName: String,
    var select: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rankId)
        dest.writeString(rankName)
        // Stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (select) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OtherRank> {
        override fun createFromParcel(parcel: Parcel): OtherRank {
            // Reads in write order; a null name throws.
            return OtherRank(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OtherRank?> {
            return arrayOfNulls(size)
        }
    }
}
