/*
 * Carries a user id, a pass flag and an optional list of SchoolInfo across Android parcels. The
 * parcel constructor must read in exactly the order writeToParcel writes: the id, the flag as an
 * int, then a presence int and, when present, a count followed by each SchoolInfo.
 */
package io.telnonor.lite.im.conn.data

import android.os.Parcel
import android.os.Parcelable

data class PassSchoolNew(
    val userId: Long,
    val authPass: Boolean,
    val schoolInfos: List<SchoolInfo>? = null
) : Parcelable {
	
	/**
	 * A null list and an empty list parcel differently: null writes 0, and empty writes 1 then 0.
	 * Reading the parcel back restores the difference.
	 */
	constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) { null } else mutableListOf<SchoolInfo>().apply {
            repeat(parcel.readInt()) {
                add(SchoolInfo.CREATOR.createFromParcel(parcel))
            }
        }
    )
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeInt(if (authPass) 1 else 0)
        schoolInfos?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, flags)
            }
        }?: kotlin.run {
            parcel.writeInt(0)
        }
    }
	
	override fun describeContents(): Int {
        return 0
    }
	
	companion object CREATOR : Parcelable.Creator<PassSchoolNew> {
        override fun createFromParcel(parcel: Parcel): PassSchoolNew {
            return PassSchoolNew(parcel)
        }

        override fun newArray(size: Int): Array<PassSchoolNew?> {
            return arrayOfNulls(size)
        }
    }
}
