package io.telnonor.lite.school.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class School() : Parcelable, Serializable {
    var schoolId: Int = 0
    var schoolName: String = ""
    var schoolType: SchoolType = SchoolType()

    /**
     * Writes id, name and type; createFromParcel must read back the same values in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(schoolId);
        parcel.writeString(schoolName);
        parcel.writeValue(schoolType);
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<School> {
        override fun createFromParcel(parcel: Parcel): School {
            // Reads the values written by writeToParcel so the parcel position stays in step.
            val school = School()
            school.schoolId = parcel.readInt();
            school.schoolName = parcel.readString() ?: "";
            school.schoolType = parcel.readValue(SchoolType::class.java.classLoader) as? SchoolType ?: SchoolType();
            return school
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
