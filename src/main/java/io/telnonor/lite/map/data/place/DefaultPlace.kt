/*
 * Wraps a single integer categoryType so it can be passed through a Parcel. That int is the only
 * value written and read back.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable

data class DefaultPlace(val categoryType: Int) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categoryType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultPlace> {
            override fun createFromParcel(parcel: Parcel): DefaultPlace {
                // Reads back the one int that writeToParcel wrote.
                return DefaultPlace(parcel.readInt())
            }

            override fun newArray(size: Int): Array<DefaultPlace?> {
                return arrayOfNulls(size)
            }
        }
    }
}
