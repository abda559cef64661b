/*
 * Provides a Parcelable that carries no data, for use where share data is required but there is
 * none. It writes one placeholder int and reads it back, so the parcel stays aligned.
 */
package io.telnonor.lite.share.base

import android.os.Parcel
import android.os.Parcelable

data class EmptyShareData(
    val empty: Unit = Unit
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyShareData> = object : Parcelable.Creator<EmptyShareData> {
            override fun createFromParcel(parcel: Parcel): EmptyShareData {
                // Consume the placeholder value written for the Unit field
                parcel.readInt()
                return EmptyShareData(Unit)
            }

            override fun newArray(size: Int): Array<EmptyShareData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This int is paired with the single readInt in createFromParcel; changing either side
        // misaligns any values parceled after this object.
        dest.writeInt( 1)
    }
}
