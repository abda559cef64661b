/*
 * Describes a person linked to an event, either as EventDetail's user or as one of its applyUsers.
 * It holds identity, application and location data along with the UI flags start and isSelect.
 */
package io.telnonor.lite.mine.event

import android.os.Parcel
import android.os.Parcelable

class EventUser : Parcelable {
    var userId: Long = 0
    var icon: String = ""
    var name: String = ""
    val sex: String = ""
    var applyId: Int = 0
        private set
    var applyTime: Long = 0
        private set
    var remarkName: String? = null
    var lon: Double = 0.0
        private set
    var lat: Double = 0.0
        private set
    var iconId: Int? = null
    var start: Boolean = false
    var isSelect: Boolean = false

    /**
     * Uses remarkName unless it is null or empty, otherwise name. For example, remarkName "" with
     * name "A" gives "A". The ?: "" only satisfies the nullable type.
     */
    val showUserName: String
        get() = if (remarkName.isNullOrEmpty()) {
            name
        } else {
            remarkName ?: ""
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<EventUser> {
        override fun createFromParcel(parcel: Parcel): EventUser {
            // Reads back the single int, then returns a default user, so remarkName and iconId
            // come back null.
            parcel.readInt()
            return EventUser()
        }

        override fun newArray(size: Int): Array<EventUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventUser> = Creator()
    }
}
