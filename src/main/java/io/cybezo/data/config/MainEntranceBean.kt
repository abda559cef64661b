/*
 * Parcelable entrance entry written and read as a fixed sequence of longs, ints and strings.
 * CREATOR must read the fields in exactly the order writeToParcel writes them, or later values are
 * misread.
 */
package io.cybezo.data.config

import android.os.Parcel
import android.os.Parcelable

data class MainEntranceBean(
    val id: Long,
    val url: String,
    val jumpType: Int = 0,
    val targetPage: String?,
    val sort: Int,
    val startTime: Long,
    val endTime: Long,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MainEntranceBean> {
        override fun createFromParcel(parcel: Parcel): MainEntranceBean {
            // Reads in the same order writeToParcel uses. url is non-null, so a null string in its
            // slot throws.
            return MainEntranceBean(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MainEntranceBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(url)
        dest.writeInt(jumpType)
        // targetPage may be null, and writeString carries that null through so the reader gets
        // null back.
        dest.writeString(targetPage)
        dest.writeInt(sort)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }
}
