/*
 * Carries one plant clock record and flattens it into an Android Parcel by hand, field by field.
 * createFromParcel must read in the exact order writeToParcel writes: int, long, long, int,
 * string, string, int. Adding or reordering a field means changing both methods together.
 */
package io.cybezo.data

import android.os.Parcel
import android.os.Parcelable

data class PlantClockRecord(
    val id: Int,
    val plantId: Long,
    val createTime: Long,
    val sort: Int,
    var plantName: String?,
    var icon: String?,
    var isShowAnimation: Boolean = false,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(plantId)
        dest.writeLong(createTime)
        dest.writeInt(sort)
        dest.writeString(plantName)
        dest.writeString(icon)
        // The flag is written as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(if (isShowAnimation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * PlantClockRecordList calls this CREATOR directly to read nested records.
     */
    companion object CREATOR : Parcelable.Creator<PlantClockRecord> {
        override fun createFromParcel(parcel: Parcel): PlantClockRecord {
            return PlantClockRecord(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlantClockRecord?> {
            return arrayOfNulls(size)
        }
    }
}
