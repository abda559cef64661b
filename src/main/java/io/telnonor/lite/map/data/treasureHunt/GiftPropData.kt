/*
 * Describes a gift prop by its id, with an optional count and end time. It is parcelled as the id,
 * then a presence int and a value for each nullable field. The getters turn null into 0.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable

data class GiftPropData (
    val id: Long,
    val num: Int? = null,
    val endTime:Long? = null
):Parcelable {
    fun getNumValue():Int{
        return num ?: 0
    }

    fun getEndTimeValue():Long{
        return endTime ?: 0
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        if (num != null) {
            dest.writeInt(1)
            dest.writeInt(num)
        } else {
            dest.writeInt(0)
        }
        if (endTime != null) {
            dest.writeInt(1)
            dest.writeLong(endTime)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GiftPropData> {
        override fun createFromParcel(parcel: Parcel): GiftPropData {
            // Reads in the order written: id, then num's flag and value, then endTime's flag and
            // value. The flag test is inverted for endTime but has the same meaning.
            return GiftPropData(parcel.readLong(),
                if(parcel.readInt() == 0)null else parcel.readInt(),
                if(parcel.readInt() != 0)parcel.readLong()else null)
        }

        override fun newArray(size: Int): Array<GiftPropData?> {
            return arrayOfNulls(size)
        }
    }
}
