/*
 * Holds a school id with a single name and sends them through a Parcel as a long followed by a
 * string. The parcel constructor must read the fields in exactly that order, and CREATOR calls it
 * for each instance.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

data class PassSchoolsBean(val schoolId: Long, val schoolName: String) : Parcelable {
    /**
     * The name must come back non-null, so a parcel holding a null string at that position makes
     * the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(schoolId)
        parcel.writeString(schoolName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PassSchoolsBean> {
        override fun createFromParcel(parcel: Parcel): PassSchoolsBean {
            return PassSchoolsBean(parcel)
        }

        override fun newArray(size: Int): Array<PassSchoolsBean?> {
            return arrayOfNulls(size)
        }
    }
}
