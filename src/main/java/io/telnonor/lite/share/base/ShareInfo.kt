/*
 * Carries a share type string plus any Parcelable payload through a Parcel; writeToParcel writes
 * the string then the payload, and CREATOR must read them back in that same order.
 */
package io.telnonor.lite.share.base

import android.os.Parcel
import android.os.Parcelable

data class ShareInfo<T : Parcelable>(
    val shareType: String,
    val data: T
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareType)
        parcel.writeParcelable(data, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareInfo<*>> {
        override fun createFromParcel(parcel: Parcel): ShareInfo<*> {
            // Throws a NullPointerException if the parcel yields a null string or payload.
            return ShareInfo(
                parcel.readString()!!,
                parcel.readParcelable<Parcelable>(ShareInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ShareInfo<*>?> {
            return arrayOfNulls(size)
        }
    }
}
