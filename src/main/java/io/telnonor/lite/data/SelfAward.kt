package io.telnonor.lite.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The signed-in user's own result in a competition: ranks, cash and team awards and the states of
 * their payout. Nullable values are written after a presence flag (0 = null, 1 = value follows).
 */
data class SelfAward(
    val ranking: Int? = null,
    val teamRank: Int? = null,
    val award: Double? = null,
    val teamAward: Double? = null,
    /** 1 = the team award is a card count, not money */
    val teamAwardType: Int? = null,
    val attend: Boolean? = null,
    val awardState: Int? = null,
    /** 0 = not paid, 1 = paid, 2 = paying */
    val withdrawState: Int? = null,
    var withdrawUserCardState: Int? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() == 1,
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfAward> {
        override fun createFromParcel(parcel: Parcel): SelfAward {
            return SelfAward(parcel)
        }

        override fun newArray(size: Int): Array<SelfAward?> {
            return arrayOfNulls(size)
        }
    }
}
