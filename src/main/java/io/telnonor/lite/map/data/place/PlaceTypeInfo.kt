/*
 * Describes one place type: an id, an icon string, two optional string-to-string maps, three flags
 * and a category number. It is hand-serialized to an Android Parcel, so writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order. The id PLACE_TYPE_ALL marks a
 * special entry that createAll builds and isAll detects.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PlaceTypeInfo(
    val id: Long = 0,
    var icon: String = "",
    var name: HashMap<String, String>? = null,
    var actionName: HashMap<String, String>? = null,
    var discoloration: Boolean = false,
    var showCategory: Boolean = false,
    var selected: Boolean = false,
    var categoryType: Int = 0
) : Parcelable, Serializable {

    /**
     * True only for the sentinel entry with id -1; any other id compares false.
     */
    fun isAll(): Boolean {
        return id == PLACE_TYPE_ALL
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(icon)
        // A null map is written as a single 0. A present one is written as 1, then its size, then
        // key and value strings in iteration order, so an empty map (1, 0) stays distinct from
        // null.
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(name!!.size)
            name!!.forEach { (k, v) ->
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }
        if (actionName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actionName!!.size)
            actionName!!.forEach { (k, v) ->
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }
        // Booleans go out as 0 or 1, and the reader treats any nonzero int as true.
        parcel.writeInt(
            if (discoloration) {
                1
            } else {
                0
            }
        )
        parcel.writeInt(
            if (showCategory) {
                1
            } else {
                0
            }
        )
        parcel.writeInt(
            if (selected) {
                1
            } else {
                0
            }
        )
        parcel.writeInt(categoryType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaceTypeInfo> = object : Parcelable.Creator<PlaceTypeInfo> {
            override fun createFromParcel(parcel: Parcel): PlaceTypeInfo {
                // Fields are read back in write order. icon is non-null in the class, so the
                // readString()!! assertion holds for parcels produced by writeToParcel.
                return PlaceTypeInfo(
                    parcel.readLong(),
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) {
                        val num = parcel.readInt()
                        val map = HashMap<String, String>(num)
                        // With num 0 the range 1..0 is empty, so an empty map comes back rather
                        // than null; with num 2, four strings are read as two key/value pairs.
                        for (i in 1..num) {
                            map[parcel.readString()!!] = parcel.readString()!!
                        }
                        map
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        val num = parcel.readInt()
                        val map = HashMap<String, String>(num)
                        for (i in 1..num) {
                            map[parcel.readString()!!] = parcel.readString()!!
                        }
                        map
                    } else {
                        null
                    },
                    when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                    when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                    when (parcel.readInt()) {
                        0 -> false
                        else -> true
                    },
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PlaceTypeInfo?> {
                return arrayOfNulls(size)
            }
        }

        const val PLACE_TYPE_ALL = -1L

        /**
         * Builds the sentinel with id -1 and every other field at its default: empty icon, null
         * maps, false flags and categoryType 0.
         */
        fun createAll(): PlaceTypeInfo {
            return PlaceTypeInfo(PLACE_TYPE_ALL)
        }
    }
}
