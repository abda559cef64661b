/*
 * Parcelable campus entry whose nullable numbers travel behind a 1/0 presence int, so nulls
 * survive the round trip. Both directions keep this order: id, name, members flag and value,
 * distance flag and value, then isSendAnalyze as an int.
 */
package io.cybezo.data.discover

import android.os.Parcel
import android.os.Parcelable

data class DiscoverCampusData(
    val plantId: Long,
    val plantName: String? = "",
    val plantMembers: Int? = 0,
    val distance: Double? = null,
    var isSendAnalyze: Boolean = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DiscoverCampusData> {
        override fun createFromParcel(parcel: Parcel): DiscoverCampusData {
            // Nullable values are preceded by a presence flag
            return DiscoverCampusData(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DiscoverCampusData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(plantId)
        dest.writeString(plantName)
        // For plantMembers 12 this writes 1 then 12, and for null it writes only 0, so the reader
        // skips the value.
        plantMembers?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        distance?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // The boolean is stored as an int and read back as true for any nonzero value.
        dest.writeInt(if (isSendAnalyze) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
