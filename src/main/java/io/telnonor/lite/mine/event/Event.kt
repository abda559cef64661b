/*
 * Holds one event's identity, place, plant, title, time window and visibility, and can be passed
 * between Android components as a Parcelable. Only location can be set from outside the class,
 * because the other fields are either vals or have private setters.
 */
package io.telnonor.lite.mine.event

import android.os.Parcel
import android.os.Parcelable

// Only a marker value is written to the parcel; field values are not carried over.
open class Event : Parcelable {
    var id: Long = 0
        private set
    var location: String = ""
    val address: String = ""
    var lon: Double = 0.0
        private set
    var lat: Double = 0.0
        private set
    var plantId: Int = 0
        private set
    val plantName: String = ""
    val title: String = ""
    var startTime: Long = 0
        private set
    var endTime: Long = 0
        private set
    var visibleType: Int = 0
        private set

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // Reads back the one int that writeToParcel wrote, then returns a new Event with
            // default values.
            parcel.readInt()
            return Event()
        }

        override fun newArray(size: Int) = arrayOfNulls<Event>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }
}
