/*
 * Holds an icon record with an activity time window and an optional expiry countdown, made
 * Parcelable by hand. writeToParcel writes the fields in constructor order and createFromParcel
 * reads them back in that same order, so the two must change together. acquired travels as a 1/0
 * int.
 */
package io.telnonor.lite.data

import android.os.Parcel
import android.os.Parcelable

data class AppIcon(
    val id: Int,
    val iconName: String,
    val obtain: Int,
    val activityStartTime: Long,
    val activityEndTime: Long,
    val url: String,
    val acquired: Boolean,
    val jumpType: Int = -1,
    val expireTime: Long = 0,
    var expireCountDownSecond: Long? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(iconName)
        parcel.writeInt(obtain)
        parcel.writeLong(activityStartTime)
        parcel.writeLong(activityEndTime)
        parcel.writeString(url)
        parcel.writeInt(if (acquired) 1 else 0)
        parcel.writeInt(jumpType)
        parcel.writeLong(expireTime)
        // A 1/0 presence flag comes before the value, so a null countdown writes only the flag 0.
        expireCountDownSecond?.run {
            parcel.writeInt(1)
            parcel.writeLong(expireCountDownSecond!!)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppIcon> {
        override fun createFromParcel(parcel: Parcel): AppIcon {
            return AppIcon(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.run {
                    // A flag of 0 means null and no long follows, which matches the write side.
                    val ifNull = readInt()
                    if (ifNull == 0) null else readLong()
                }
            )
        }

        override fun newArray(size: Int): Array<AppIcon?> {
            return arrayOfNulls(size)
        }
    }
}
