package io.telnonor.lite.school.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class School() : Parcelable, Serializable {
    var schoolId: Int = 0
    var schoolName: String = ""
    var schoolType: SchoolType = SchoolType()

    /**
     * Writes one int; createFromParcel must read back the same values in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1);
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<School> {
        override fun createFromParcel(parcel: Parcel): School {
            // Reads the int written by writeToParcel so the parcel position stays in step.
            parcel.readInt();
            return School()
        }

        override fun newArray(size: Int): Array<School?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<School> = Creator()
    }
}
