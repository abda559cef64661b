/*
 * Wraps an optional id so it can be parceled. The id is written as an int flag, followed by the
 * long only when the flag is 1, and createFromParcel reads them back in that order.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable

data class IdData(
    val id: Long? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt( 0 ) else {
            parcel.writeInt( 1 )
            parcel.writeLong( id )
        }
    }

    companion object CREATOR : Parcelable.Creator<IdData> {
        override fun createFromParcel(parcel: Parcel): IdData {
            return IdData(
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<IdData?> {
            return arrayOfNulls(size)
        }
    }
}
