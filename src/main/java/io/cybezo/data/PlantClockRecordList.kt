/*
 * Parcels a list of clock records as a count followed by each record written by PlantClockRecord's
 * own writer. Reading mirrors this: the count sizes the list, then that many records are read in
 * sequence from the same parcel.
 */
package io.cybezo.data

import android.os.Parcel
import android.os.Parcelable

data class PlantClockRecordList(val list: List<PlantClockRecord>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlantClockRecordList> {
        override fun createFromParcel(parcel: Parcel): PlantClockRecordList {
            // An empty list writes 0 here and reads back as an empty list.
            val listCount = parcel.readInt()
            val list = ArrayList<PlantClockRecord>(listCount).apply {
                repeat(listCount) {
                    add(PlantClockRecord.CREATOR.createFromParcel(parcel))
                }
            }
            return PlantClockRecordList(list)
        }

        override fun newArray(size: Int): Array<PlantClockRecordList?> {
            return arrayOfNulls(size)
        }
    }
}
