/*
 * Holds a longitude, latitude and integer level and carries them through an Android Parcel.
 * writeToParcel and the nested Creator must keep the same field order.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

data class MarkerAdsExtInfo(
    val longitude: Double,
    val latitude: Double,
    val level: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(longitude)
        dest.writeDouble(latitude)
        dest.writeInt(level)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<MarkerAdsExtInfo> {
        /**
         * Kotlin evaluates the arguments left to right, so the reads follow the write order:
         * longitude, latitude, then level.
         */
        override fun createFromParcel(parcel: Parcel) =
            MarkerAdsExtInfo(parcel.readDouble(), parcel.readDouble(), parcel.readInt())

        override fun newArray(n: Int) = arrayOfNulls<MarkerAdsExtInfo>(n)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarkerAdsExtInfo> = Creator()
    }
}
