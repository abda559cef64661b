/*
 * Carries a school id and a map of string pairs through a Parcel. It writes the id, then the entry
 * count, then each key and value in turn. The parcel constructor reads back in that same order,
 * and CREATOR delegates to it.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

data class PassSchoolMapNameInfo(val schoolId: Long, val schoolName: Map<String, String>) :
    Parcelable {
    // Entries are read as written, without rejecting null keys or values.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt().let { size ->
            LinkedHashMap<String?, String?>(size).apply {
                // LinkedHashMap keeps the order of entries as they come from the parcel. If a key
                // repeats, the later value replaces the earlier one, so the map can end up smaller
                // than the count read.
                repeat(size) {
                    put(parcel.readString(), parcel.readString())
                }
            }
        } as Map<String, String>)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(schoolId)
        // The count goes first so the reader knows how many string pairs follow. An empty map
        // writes only 0, and it reads back as an empty map.
        parcel.writeInt(schoolName.size)
        schoolName.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassSchoolMapNameInfo> {
        override fun createFromParcel(parcel: Parcel): PassSchoolMapNameInfo {
            return PassSchoolMapNameInfo(parcel)
        }

        override fun newArray(size: Int): Array<PassSchoolMapNameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
