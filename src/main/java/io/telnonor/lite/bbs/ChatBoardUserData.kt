/*
 * Wraps a single optional sex string and parcels it as one string entry, which the parcel
 * constructor reads back in the same position, so null comes back as null.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class ChatBoardUserData(
    val sex: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatBoardUserData> {
        override fun createFromParcel(parcel: Parcel): ChatBoardUserData {
            return ChatBoardUserData(parcel)
        }

        override fun newArray(size: Int): Array<ChatBoardUserData?> {
            return arrayOfNulls(size)
        }
    }
}
