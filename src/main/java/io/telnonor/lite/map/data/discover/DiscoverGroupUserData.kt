/*
 * Carries a group member's id, avatar and nickname between Android components as a Parcelable.
 * writeToParcel writes a presence flag, the optional id, the avatar and then the nickname, and
 * createFromParcel must read them back in that same order.
 */
package io.telnonor.lite.map.data.discover

import android.os.Parcel
import android.os.Parcelable

data class DiscoverGroupUserData(
    val userId: Long? = null,
    val avatar: String? = "",
    val nickName: String? = "",
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 marks whether userId is present
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        parcel.writeString(avatar)
        parcel.writeString(nickName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscoverGroupUserData> {
        override fun createFromParcel(parcel: Parcel): DiscoverGroupUserData {
            // The flag is read first, and 0 yields a null userId without reading a long, so the
            // two strings that follow stay aligned with what writeToParcel wrote.
            return DiscoverGroupUserData(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DiscoverGroupUserData?> {
            return arrayOfNulls(size)
        }
    }

}
