package io.telnonor.lite.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in user's standing in a competition: ranks, awards and their payout states.
 * The parcel form keeps null distinct from zero for each field (0 = null, 1 = value follows).
 */
data class SelfAward(
    val ranking: Int? = null,
    val teamRank: Int? = null,
    val award: Double? = null,
    val teamAward: Double? = null,
    val teamAwardType: Int? = null,
    val attend: Boolean? = null,
    val awardState: Int? = null,
    val withdrawState: Int? = null,
    var withdrawUserCardState: Int? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeInt(parcel, ranking)
        writeInt(parcel, teamRank)
        writeDouble(parcel, award)
        writeDouble(parcel, teamAward)
        writeInt(parcel, teamAwardType)
        writeInt(parcel, attend?.let { if (it) 1 else 0 })
        writeInt(parcel, awardState)
        writeInt(parcel, withdrawState)
        writeInt(parcel, withdrawUserCardState)
    }

    private fun writeInt(parcel: Parcel, value: Int?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    private fun writeDouble(parcel: Parcel, value: Double?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelfAward> {
        override fun createFromParcel(parcel: Parcel): SelfAward = SelfAward(parcel)

        override fun newArray(size: Int): Array<SelfAward?> = arrayOfNulls(size)
    }
}
