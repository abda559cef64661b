/*
 * A Parcelable record of a share type with a card count and a choice count, which default to 1 and
 * 1000000. Fields go into the Parcel as string, int, int, and createFromParcel reads them in
 * exactly that order.
 */
package io.telnonor.lite.share.base

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShareInfoForFr(val shareType: String, val cardCount: Int = 1, val choiceCount:Int = 1000000): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareType)
        parcel.writeInt(cardCount)
        parcel.writeInt(choiceCount)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<ShareInfoForFr> {
        override fun createFromParcel(parcel: Parcel): ShareInfoForFr {
            // Because both counts are ints, reordering these reads would silently swap cardCount
            // and choiceCount instead of failing.
            return ShareInfoForFr(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShareInfoForFr?> {
            return arrayOfNulls(size)
        }
    }

}
