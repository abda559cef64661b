/*
 * Extends Event with the organiser, status codes, image, applicants and chat group info. It uses
 * the same one-int parcel format as Event.
 */
package io.telnonor.lite.mine.event

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.im.conn.data.resp.GroupRet

class EventDetail : Event(), Parcelable {
    var user: EventUser? = null
        private set
    var status: Int = 0
    var eventsStatus: Int = 0
    var eventsImg: String = ""
    /**
     * This list is a val, so callers change its contents in place instead of replacing it.
     */
    val applyUsers: MutableList<EventUser> = ArrayList()
    var groupInfo: GroupRet.GroupInfoResult? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<EventDetail> {
        override fun createFromParcel(parcel: Parcel): EventDetail {
            parcel.readInt()
            // Returns a default instance, so user and groupInfo come back null and applyUsers
            // comes back empty.
            return EventDetail()
        }

        override fun newArray(size: Int) = arrayOfNulls<EventDetail>(size)
    }

    /**
     * Hides Event's CREATOR, so unparcelling this class gives an EventDetail and not a plain
     * Event.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventDetail> = Creator()
    }
}
