/*
 * Describes an ad marker on the map and serialises it into a Parcel. Through BaseMapMarkerData it
 * reports id as markerId and a fixed ads type as markerType. writeToParcel and
 * Creator.createFromParcel mirror each other field by field, so both must change together.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.interfaces.BaseMapMarkerData

data class MarkerAdsInfo(
    val id: Long = 0L,
    val url: String = "",
    val jumpType: Int = 0,
    val ext: MarkerAdsExtInfo? = null,
    val jumpPage: String?,
    val weight: Int? = 0,
    val updateTime: Long? = 0L
) : BaseMapMarkerData(), Parcelable {

    /**
     * The setter discards its value, so markerId always reads back as id.
     */
    override var markerId: Long
        get() = id
        set(pinId) {
    }

    /**
     * Assignments are ignored here too, so the type is always MapMarkerType.TYPE_ADS.
     */
    override var markerType: Int
        get() = MapMarkerType.TYPE_ADS
        set(markerType) {
    }

    // Nullable fields are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(url)
        dest.writeInt(jumpType)
        if (ext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object is written inline, so its two doubles and one int come straight
            // after the flag 1.
            ext.writeToParcel(dest, flags)
        }
        // writeString accepts null by itself, so jumpPage gets no separate presence flag.
        dest.writeString(jumpPage)
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weight)
        }
        if (updateTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updateTime)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<MarkerAdsInfo> {
        /**
         * Named arguments are evaluated in the order written, so this list must match the write
         * sequence. For example, a 0 flag for ext makes the next read jumpPage.
         */
        override fun createFromParcel(parcel: Parcel) = MarkerAdsInfo(
            id = parcel.readLong(),
            url = parcel.readString()!!,
            jumpType = parcel.readInt(),
            ext = if (parcel.readInt() == 0) null else MarkerAdsExtInfo.CREATOR.createFromParcel(parcel),
            jumpPage = parcel.readString(),
            weight = if (parcel.readInt() == 0) null else parcel.readInt(),
            updateTime = if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(n: Int) = arrayOfNulls<MarkerAdsInfo>(n)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarkerAdsInfo> = Creator()
    }
}
