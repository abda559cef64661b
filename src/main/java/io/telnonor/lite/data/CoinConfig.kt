/*
 * Holds an optional id and flag that travel through a Parcel; writeToParcel and
 * CREATOR.createFromParcel must keep the same field order.
 */
package io.telnonor.lite.data

import android.os.Parcel
import android.os.Parcelable

data class CoinConfig(
    val activityId: Long? = 0,
    val markerSwitch: Boolean? = false
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each field is written as a 0/1 presence int and then its value, so null survives the
        // round trip; false is stored as 0 after a 1 marker.
        if (activityId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(activityId)
        }
        if (markerSwitch == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (markerSwitch) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoinConfig> {
        override fun createFromParcel(parcel: Parcel): CoinConfig {
            return CoinConfig(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CoinConfig?> {
            return arrayOfNulls(size)
        }
    }

}
