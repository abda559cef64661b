/*
 * Pairs a user id with a location and implements Parcelable by hand. writeToParcel writes userId,
 * longitude and latitude in that order, and the Creator reads them back in the same order, so the
 * two must change together.
 */
package io.cybezo.data

import android.os.Parcel
import android.os.Parcelable

data class NearbyCheersRes(
    val userId: Long,
    val longitude: Double,
    val latitude: Double,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
    }

    class Creator : Parcelable.Creator<NearbyCheersRes> {
        override fun createFromParcel(parcel: Parcel): NearbyCheersRes {
            return NearbyCheersRes(
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble()

            )
        }

        override fun newArray(size: Int): Array<NearbyCheersRes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the platform looks up to recreate
         * instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NearbyCheersRes> = Creator()
    }
}
