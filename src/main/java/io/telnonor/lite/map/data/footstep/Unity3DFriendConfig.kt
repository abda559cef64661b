/*
 * Parcels a friend id, an app page and an open flag, and createFromParcel reads them back in the
 * same order that writeToParcel writes them.
 */
package io.telnonor.lite.map.data.footstep

import android.os.Parcel
import android.os.Parcelable

data class Unity3DFriendConfig(val id: Long, val appPage: String, val open: Boolean) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(id)
            writeString(appPage)
            // The Boolean is stored as an Int, 1 or 0, and is read back as true for any nonzero
            // value.
            writeInt(if (open) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Unity3DFriendConfig> {
        override fun createFromParcel(parcel: Parcel): Unity3DFriendConfig {
            return Unity3DFriendConfig(parcel.readLong(),parcel.readString()!!,parcel.readInt() != 0)
        }

        override fun newArray(i: Int): Array<Unity3DFriendConfig?> {
            return arrayOfNulls(i)
        }
    }
}
