/*
 * Describes a post's video by URL and optional cover plus a mutable moreCount, and parcels all
 * three in field order. isVideo is true only for a non-blank URL.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class ChatBoardVideoData(
    val videoUrl: String,
    val cover: String? = "",
    @Transient var moreCount: Int = 0
) : Parcelable {
    val isVideo: Boolean
        get() = videoUrl.isNotBlank()

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUrl)
        parcel.writeString(cover)
        parcel.writeInt(moreCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatBoardVideoData> {
        override fun createFromParcel(parcel: Parcel): ChatBoardVideoData {
            return ChatBoardVideoData(parcel)
        }

        override fun newArray(size: Int): Array<ChatBoardVideoData?> {
            return arrayOfNulls(size)
        }
    }
}
