/*
 * Reports whether a card use succeeded, with an optional numeric reason and optional nested result
 * data. Each nullable field is written as a presence int followed by its value, so
 * createFromParcel can rebuild it.
 */
package io.telnonor.lite.map.data.result

import android.os.Parcel
import android.os.Parcelable

data class UseCardResult(
    val success: Boolean?,
    val reason: Int?,
    val data: DataResult? = null,
): Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (success) 1 else 0)
        }
        if (reason == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reason)
        }
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UseCardResult> {
        /**
         * Fields are read in write order; for example, success=true, reason=null, data=null writes
         * the ints 1, 1, 0, 0, which decode back to true, null and null.
         */
        override fun createFromParcel(parcel: Parcel): UseCardResult = UseCardResult(
            success = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            reason = if (parcel.readInt() == 0) null else parcel.readInt(),
            data = if (parcel.readInt() != 0) DataResult.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<UseCardResult?> = arrayOfNulls(size)
    }
}
