/*
 * Holds a school's id, name and authorization flag, and writes them to and reads them from a
 * Parcel by hand, field by field.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class ChatBoardSchoolData(
    val schoolId: Long,
    val schoolName: String? = "",
    val authPass: Boolean? = false,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChatBoardSchoolData> {
        /**
         * Reads must mirror writeToParcel's order: a long, a string, then a presence int.
         */
        override fun createFromParcel(parcel: Parcel) = ChatBoardSchoolData(
            parcel.readLong(),
            parcel.readString(),
            // a leading 0 marks a null authPass, otherwise the value follows
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )
        override fun newArray(size: Int): Array<ChatBoardSchoolData?> = arrayOfNulls(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(schoolId)
        writeString(schoolName)
        // A null flag writes only 0, true writes 1 then 1, and false writes 1 then 0.
        if (authPass == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (authPass) 1 else 0)
        }
    }
}
