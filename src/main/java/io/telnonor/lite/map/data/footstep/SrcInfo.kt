/*
 * Carries an open position, view type, optional footstep record, index and fragment name between
 * Android components as a Parcelable. The Parcel constructor must read the fields in exactly the
 * order that writeToParcel writes them.
 */
package io.telnonor.lite.map.data.footstep

import android.os.Parcel
import android.os.Parcelable

data class SrcInfo(
    var openX: Float, var openY: Float,
    val openViewType: Int, val footstepInfo: FootstepInfo? = null, val index: Int,
    val openFragmentName: String
) :
    Parcelable {
    /**
     * A null string read back becomes empty, so openFragmentName is never null after unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readParcelable(FootstepInfo::class.java.classLoader),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(openX)
        parcel.writeFloat(openY)
        parcel.writeInt(openViewType)
        // footstepInfo may be null; readParcelable in the constructor then gives null back.
        parcel.writeParcelable(footstepInfo, flags)
        parcel.writeInt(index)
        parcel.writeString(openFragmentName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SrcInfo> {
        override fun createFromParcel(parcel: Parcel): SrcInfo {
            return SrcInfo(parcel)
        }

        override fun newArray(size: Int): Array<SrcInfo?> {
            return arrayOfNulls(size)
        }
    }


}
