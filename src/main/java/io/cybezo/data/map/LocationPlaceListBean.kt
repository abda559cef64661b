/*
 * Holds an ordered list of Loc2StringList place entries, parcelled as a count followed by each
 * entry written as a Serializable. getName picks the last non-blank name in the list, while
 * getShortName prefers the second entry's name when there are at least two entries.
 */
package io.cybezo.data.map

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.location.Loc2StringList

data class LocationPlaceListBean(
    val placeList: ArrayList<Loc2StringList>,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationPlaceListBean> =
            object : Parcelable.Creator<LocationPlaceListBean> {
                override fun createFromParcel(parcel: Parcel): LocationPlaceListBean {
                    val size = parcel.readInt()
                    return LocationPlaceListBean(
                        ArrayList<Loc2StringList>(size).apply {
                            for (i in 0 until size) {
                                // Each entry is read back in write order and cast to
                                // Loc2StringList; the count read first decides how many entries
                                // are taken.
                                add(parcel.readSerializable() as Loc2StringList)
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<LocationPlaceListBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * With two or more entries it returns the second entry's name even if blank, using "" only for
     * null; for names [null, "B", "C"] it returns "B". With fewer entries it falls back to
     * getName.
     */
    fun getShortName(): String {
        return if (placeList.size >= 2) {
            placeList[1].name ?: ""
        } else {
            getName()
        }
    }

    // The last non-blank name in the list, or "" if there is none
    fun getName(): String {
        var shortName = ""
        for (info in placeList) {
            if (info.name.isNullOrBlank().not()) {
                shortName = info.name ?: ""
            }
        }
        return shortName
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(placeList.size)
        placeList.forEach {
            parcel.writeSerializable(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
