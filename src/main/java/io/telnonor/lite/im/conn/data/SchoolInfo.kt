/*
 * Carries a school id and a map of names across an Android Parcel, putting an int flag before each
 * nullable field (0 for null, 1 for present). writeToParcel and Creator.createFromParcel must keep
 * the same order: id flag and long, then name flag, entry count and alternating key and value
 * strings. CREATOR exposes the Creator as the static field that the Parcelable framework looks up.
 */
package io.telnonor.lite.im.conn.data

import android.os.Parcel
import android.os.Parcelable

data class SchoolInfo(
    val schoolId: Long?,
    val schoolName: Map<String, String>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (schoolId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(schoolId)
        }

        if (schoolName == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(schoolName.size)
            for (entry in schoolName) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
    }

    class Creator : Parcelable.Creator<SchoolInfo> {
        override fun createFromParcel(parcel: Parcel): SchoolInfo {
            // The flag is read first, and a 0 means no long follows, so the next int read is the
            // name flag.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val name = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Entries are taken as read, null strings included
                val map = LinkedHashMap<String?, String?>(size)
                for (i in 0 until size) {
                    // Key and value are read in that order, matching how writeToParcel wrote each
                    // entry.
                    map[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                val result = map as Map<String, String>
                result
            }
            return SchoolInfo(id, name)
        }

        override fun newArray(size: Int): Array<SchoolInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolInfo> = Creator()
    }
}
