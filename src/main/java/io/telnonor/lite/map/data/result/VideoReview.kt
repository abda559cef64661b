/*
 * Carries a review result (an integer state, an optional reason code and text, and optional lists
 * of image URLs and videos) and moves it through Android Parcels. The secondary constructor reads
 * fields in the same order writeToParcel writes them. The video list is framed by a presence flag
 * and then a count, and each element is handled by VideoData's own parcel methods. CREATOR lets
 * the framework rebuild instances from a parcel.
 */
package io.telnonor.lite.map.data.result

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class VideoReview(
    var reviewState: Int,
    val reasonCode: String?,
    val reasonText: String?,
    val imageUrls: ArrayList<String>?,
    val videos: ArrayList<VideoData>?
) : Parcelable {
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        {
            // A flag of 0 means the writer saw a null video list, and any other value means a
            // count and that many VideoData records follow.
            if (parcel.readInt() == 0)
                null
            else {
                val size = parcel.readInt()
                val ret = arrayListOf<VideoData>()
                for (i in 0 until size) {
                    ret.add(VideoData.CREATOR.createFromParcel(parcel))
                }
                ret
            }
        }()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reviewState)
        parcel.writeString(reasonCode)
        parcel.writeString(reasonText)
        // writeStringList writes a length of -1 for a null list, and createStringArrayList turns
        // that back into null.
        parcel.writeStringList(imageUrls)
        // This must mirror the reading constructor; for example, two videos write 1, then 2, then
        // each VideoData's fields in turn.
        if (videos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            for (i in 0 until videos.size) {
                videos[i].writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoReview> {
        override fun createFromParcel(parcel: Parcel): VideoReview {
            return VideoReview(parcel)
        }

        override fun newArray(size: Int): Array<VideoReview?> {
            return arrayOfNulls(size)
        }
    }
}
