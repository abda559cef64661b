/*
 * Holds an action's icon, time span and optional name, and moves it between Android components
 * through a Parcel; `Creator` rebuilds it in the order `writeToParcel` writes.
 */
package io.telnonor.lite.im.location

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Action(
    val actionIcon: String,
    val startTime: Long,
    val endTime: Long,
    var actionName: String? = null
) :
    Parcelable, java.io.Serializable {

    /**
     * Fields go in as icon, start, end, name, and `createFromParcel` must read them in this same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionIcon)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeString(actionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = Creator()
    }

    class Creator : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            // The icon is never null when written, so its read is forced non-null, while
            // `actionName` may read back as null.
            return Action(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }

}
