/*
 * Carries the map position, visibility and type of one event, keyed by its owner userId and
 * eventsId. The companion create functions build it from ActiveData or EventDetail, and copyFrom
 * updates it in place. The whole object is parcelled, so writeToParcel and createFromParcel must
 * keep the same order: two longs, two doubles, then two ints.
 */
package io.telnonor.lite.mine.event

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.mine.active.ActiveData

data class MapEventInfo(
    val userId: Long,
    val eventsId: Long,
    var lon: Double = 0.0,
    var lat: Double = 0.0,
    var visibleType: Int = 1,
    var type: Int = 1
) : Parcelable {
    /**
     * Copies only the var fields and keeps userId and eventsId. A null source changes nothing.
     */
    fun copyFrom(info: MapEventInfo?) {
        if (info == null) return
        this.lon = info.lon
        this.lat = info.lat
        this.visibleType = info.visibleType
        this.type = info.type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeLong(eventsId)
        dest.writeDouble(lon)
        dest.writeDouble(lat)
        dest.writeInt(visibleType)
        dest.writeInt(type)
    }

    class Creator : Parcelable.Creator<MapEventInfo> {
        override fun createFromParcel(parcel: Parcel): MapEventInfo {
            // The values are read in the order they were written, which matches the constructor's
            // parameter order.
            return MapEventInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MapEventInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MapEventInfo> = Creator()

        fun create(eventInfo: ActiveData): MapEventInfo {
            // Always sets visibleType to 1, and type keeps its default of 1.
            return MapEventInfo(eventInfo.userId, eventInfo.eventsId, eventInfo.lon, eventInfo.lat, 1)
        }

        fun create(eventDetail: EventDetail): MapEventInfo {
            // If the user is null, userId becomes 0. type keeps its default of 1.
            return MapEventInfo(eventDetail.user?.userId ?: 0L, eventDetail.id, eventDetail.lon, eventDetail.lat, eventDetail.visibleType)
        }
    }
}
