/*
 * Carries the outcome of a name check: an optional id, an optional name and a pass flag. It is
 * both Parcelable and Serializable. The secondary constructor reads the parcel in the same order
 * that writeToParcel writes it, and CREATOR simply delegates to that constructor.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class PlaceNameCheckResult(
    val nameId: String?,
    val name: String?,
    val pass: Boolean
) : Parcelable, Serializable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nameId)
        parcel.writeString(name)
        // pass is stored as a byte; any non-zero byte reads back as true.
        parcel.writeByte(if (pass) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaceNameCheckResult> {
        override fun createFromParcel(parcel: Parcel): PlaceNameCheckResult {
            return PlaceNameCheckResult(parcel)
        }

        override fun newArray(size: Int): Array<PlaceNameCheckResult?> {
            return arrayOfNulls(size)
        }
    }
}
