/*
 * Holds an OSM id and version pair and carries it through an Android Parcel as a long followed by
 * an int.
 */
package io.telnonor.lite.map.data.address

import android.os.Parcel
import android.os.Parcelable

data class OsmVersionIdBean(val osmId: Long, val version: Int = 0) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(osmId)
        dest.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OsmVersionIdBean> {
            override fun createFromParcel(parcel: Parcel): OsmVersionIdBean {
                // Reads in the same order writeToParcel writes, long then int; changing either
                // side alone would shift the fields.
                return OsmVersionIdBean(parcel.readLong(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<OsmVersionIdBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
