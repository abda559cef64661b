/*
 * Holds a video's address, its cover image address and its duration, written to a parcel as two
 * strings then a flagged long and read back in that order.
 */
package io.telnonor.lite.map.data.result

import android.os.Parcel
import android.os.Parcelable

data class VideoData(
    val videoUrl: String?,
    val coverUrl: String?,
    val videoTime: Long? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUrl)
        parcel.writeString(coverUrl)
        // Presence flag followed by the duration
        if (videoTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(videoTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoData> {
        override fun createFromParcel(parcel: Parcel): VideoData {
            // A 0 flag restores a null duration rather than the constructor's default of 0, so an
            // absent duration and a zero duration stay distinct.
            return VideoData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoData?> {
            return arrayOfNulls(size)
        }
    }
}
