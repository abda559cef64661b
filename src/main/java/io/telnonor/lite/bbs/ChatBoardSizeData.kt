/*
 * Carries a total count and an optional list of posts, and writes both into an Android Parcel.
 * Each nullable field is preceded by a 1/0 presence flag.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class ChatBoardSizeData(
    val totalSize: Int? = 0,
    val postInfos: ArrayList<ChatBoardData>? = null
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: flag, total, flag, count, then that many
     * posts. A 0 flag means no value follows.
     */
    constructor(parcel: Parcel) : this(
        totalSize = if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else arrayListOf<ChatBoardData>().apply {
            for (index in 0 until parcel.readInt()) {
                add(ChatBoardData.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * Example: a total of 5 with two posts writes the ints 1, 5, 1, 2, then each post's own
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalSize)
        }
        if (postInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(postInfos.size)
            postInfos.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatBoardSizeData> {
        override fun createFromParcel(parcel: Parcel): ChatBoardSizeData {
            return ChatBoardSizeData(parcel)
        }

        override fun newArray(size: Int): Array<ChatBoardSizeData?> {
            return arrayOfNulls(size)
        }
    }
}
