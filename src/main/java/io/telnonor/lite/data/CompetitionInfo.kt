/*
 * Holds one competition's details in a data class whose fields may all be null, and moves it
 * across Android Parcels. writeToParcel emits the fields in declaration order, and the private
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order. The two must stay in lockstep because the Parcel data carries no field names. Number
 * fields use an int presence flag ahead of the value, strings rely on Parcel's own null handling,
 * and the nested SelfAward is handed to its own writeToParcel and CREATOR.
 */
package io.telnonor.lite.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null, so an instance can be built from any subset of fields; equals,
 * hashCode and copy cover all eighteen properties.
 */
data class CompetitionInfo(

    val id: Long? = null,
    val title: String? = null,
    val groupId: Int? = null,
    val matchStartTime: Long? = null,
    val matchEndTime: Long? = null,
    val groupCreditsStatus: Int? = null,
    val creditsStatus: Int? = null,
    val ruleDescription: String? = null,
    val ruleUrl: String? = null,
    val picUrl: String? = null,
    val selfAward: SelfAward? = null,
    val showPoolAmount: Int? = null,
    val teamShowPoolAmount: Int? = null,
    val currentSymbol: String? = null,
    val withdrawalDeadlineDays: Long? = null,
    val withdrawalDeadlineTime: Long? = null,
    val timeLeft: Long? = null,
    val teamId: Long? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The nested object's data starts right after the flag, so SelfAward's reader must
            // consume exactly what its writeToParcel wrote, or every later field here is misread.
            SelfAward.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
    ) {
    }

    /**
     * The order of writes here is the wire format: moving, adding or removing a write without the
     * matching change in the private constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For id = 42 this writes int 1 then long 42; for null it writes only int 0, and the
        // reader's flag check then skips readLong.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        // writeString accepts null and readString returns it, so strings need no presence flag.
        parcel.writeString(title)
        if (groupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupId)
        }
        if (matchStartTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(matchStartTime)
        }
        if (matchEndTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(matchEndTime)
        }
        if (groupCreditsStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupCreditsStatus)
        }
        if (creditsStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(creditsStatus)
        }
        parcel.writeString(ruleDescription)
        parcel.writeString(ruleUrl)
        parcel.writeString(picUrl)
        if (selfAward == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The caller's flags are passed through so the nested object is written in the same
            // context.
            selfAward.writeToParcel(parcel, flags)
        }
        if (showPoolAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showPoolAmount)
        }
        if (teamShowPoolAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(teamShowPoolAmount)
        }
        parcel.writeString(currentSymbol)
        if (withdrawalDeadlineDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(withdrawalDeadlineDays)
        }
        if (withdrawalDeadlineTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(withdrawalDeadlineTime)
        }
        if (timeLeft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeLeft)
        }
        if (teamId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(teamId)
        }
    }

    /**
     * Zero means no file descriptors or other special objects are in the flattened data.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up a Parcelable's creator by that
     * static field name; it is the only way to reach the private constructor from outside the
     * class.
     */
    companion object CREATOR : Parcelable.Creator<CompetitionInfo> {

        override fun createFromParcel(parcel: Parcel): CompetitionInfo {
            return CompetitionInfo(parcel)
        }

        /**
         * Slots start as null; Parcel fills them when reading typed arrays of this class.
         */
        override fun newArray(size: Int): Array<CompetitionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
