/*
 * Holds travel statistics (country, city and place counts), two timestamps, an optional list of
 * flag strings and a loverId, and carries them through Android Parcels. writeToParcel and the
 * nested Creator must stay in step. Fields are written and read strictly by position, so any added
 * field needs a matching write and read at the same place in both.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

data class LoveTrackInfo(
    val countries: Int = 0,
    val cities: Int = 0,
    val places: Int = 0,
    val lastUpdateTime: Long = 0L,
    val flags: List<String>? = null,
    val commenorateTime: Long = 0L,
    var loverId: Long = 0L
) : Parcelable {

    /**
     * The flags parameter is the Parcelable write flag and is not used, which is why the list
     * property is reached through this.flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(countries)
        dest.writeInt(cities)
        dest.writeInt(places)
        dest.writeLong(lastUpdateTime)
        // A null list survives the round trip, because createStringArrayList returns null for a
        // list written as null.
        dest.writeStringList(this.flags)
        dest.writeLong(commenorateTime)
        dest.writeLong(loverId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoveTrackInfo> = Creator()
    }

    class Creator : Parcelable.Creator<LoveTrackInfo> {
        override fun createFromParcel(parcel: Parcel): LoveTrackInfo {
            // Arguments are read in the same order writeToParcel wrote them, matching the
            // constructor's parameter order.
            return LoveTrackInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.createStringArrayList(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LoveTrackInfo?> {
            return arrayOfNulls(size)
        }
    }
}
