/*
 * Parcelable user summary holding an id, a nickname and an avatar. The CREATOR reads a long and
 * then two strings in the same order writeToParcel writes them, so reordering either side
 * scrambles every field.
 */
package io.telnonor.lite.map.data.footstep

import android.os.Parcel
import android.os.Parcelable

data class EasyUser(
    val id: Long, val nickname: String?, val avatar: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
    }

    companion object CREATOR : Parcelable.Creator<EasyUser> {
        override fun createFromParcel(parcel: Parcel): EasyUser =
            EasyUser(parcel.readLong(),
                     parcel.readString(),
                     parcel.readString())

        override fun newArray(size: Int): Array<EasyUser?> = arrayOfNulls(size)
    }
}
