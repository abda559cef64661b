/*
 * Id and name pair for a school type that can be passed by Java serialization or as an Android
 * Parcelable through CREATOR.
 */
package io.telnonor.lite.school.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class SchoolType(
    val id: Long = 0,
    val name: String = ""
): Parcelable, Serializable {

    /**
     * Writes id then name; createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SchoolType> {
        override fun createFromParcel(parcel: Parcel): SchoolType {
            // The !! throws if the parcel holds a null name.
            return SchoolType(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SchoolType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolType> = Creator()
    }
}
