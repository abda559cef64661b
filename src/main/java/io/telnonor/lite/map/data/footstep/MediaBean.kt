/*
 * Parcelable photo location with a timestamp, written as a long and two doubles in the same order
 * the Parcel constructor reads them.
 */
package io.telnonor.lite.map.data.footstep

import android.os.Parcel
import android.os.Parcelable

/**
 * 媒体单论
 * @param dataTime 时间
 * @param latitude 纬度
 * @param longitude 经度
 */
data class MediaBean(
        val dataTime: Long,
        val latitude: Double,
        val longitude: Double
) : Parcelable {
    /**
     * Joins latitude, longitude and dataTime with spaces, so MediaBean(1000, 30.5, 120.25) gives
     * "30.5 120.25 1000". Beans with equal fields share a key.
     */
    val key: String
        get() = "$latitude $longitude $dataTime"

    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dataTime)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaBean> {
        override fun createFromParcel(parcel: Parcel): MediaBean {
            return MediaBean(parcel)
        }

        override fun newArray(size: Int): Array<MediaBean?> {
            return arrayOfNulls(size)
        }
    }
}
