/*
 * Carries an entry year and a major class, joins them into one display string, and writes and
 * reads both strings in a fixed order when parcelled.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

data class JoinInfo(
    var entryYear: String?,
    var majorClass: String?
):Parcelable {

    fun getStudentInfo(): String {
        // Both set gives year then class, e.g. "A" and "B" give "AB"; a null year gives the class
        // alone; a null class gives an empty string.
        return majorClass?.let {clazz ->
            entryYear?.plus(clazz)
        }?:majorClass ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(entryYear)
            writeString(majorClass)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JoinInfo>{
            // Reads in the order writeToParcel writes: entryYear, then majorClass.
            override fun createFromParcel(parcel: Parcel) = JoinInfo(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<JoinInfo>(size)

        }
    }
}
