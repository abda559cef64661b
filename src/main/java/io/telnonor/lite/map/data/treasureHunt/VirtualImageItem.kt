/*
 * Wraps an optional cover string for parceling. The cover is written as a single parcel string,
 * with null allowed, and read back the same way, with no separate presence flag.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable

data class VirtualImageItem(
    val cover: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cover)
    }

    companion object CREATOR : Parcelable.Creator<VirtualImageItem> {
        override fun createFromParcel(parcel: Parcel): VirtualImageItem {
            return VirtualImageItem(
                cover = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VirtualImageItem?> {
            return arrayOfNulls(size)
        }
    }

}
