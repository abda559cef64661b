/*
 * Holds a post's text, cover image URL, link and numeric media code, and maps that code to a
 * platform display name. The strings are parcelled directly because writeString accepts null. Only
 * mediaCode needs a presence flag.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable

data class LinkData(
    val document: String? = null,
    val coverImgUrl: String? = null,
    val link: String? = null,
    val mediaCode: Int? = null
): Parcelable {
    /**
     * Computed on every access. Codes 0 to 6 map to fixed names, and null or any other code gives
     * an empty string.
     */
    val platformStr: String get() {
        return when (mediaCode) {
            0 -> "抖音"
            1 -> "小红书"
            2 -> "Ins"
            3 -> "Tiktok"
            4 -> "Twitter"
            5 -> "Facebook"
            6 -> "快手"
            else -> ""
        }
    }
    override fun describeContents(): Int {
       return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(document)
        dest.writeString(coverImgUrl)
        dest.writeString(link)
        if (mediaCode != null) {
            dest.writeInt(1)
            dest.writeInt(mediaCode)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<LinkData> {
        override fun createFromParcel(parcel: Parcel): LinkData {
            // Reads the three strings in the order they were written, then the mediaCode flag, and
            // reads the value only when the flag is nonzero.
            return LinkData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0)null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LinkData?> {
            return arrayOfNulls(size)
        }
    }
}
