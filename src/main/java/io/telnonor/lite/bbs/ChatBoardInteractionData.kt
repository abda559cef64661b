/*
 * Holds the like, share and reply counts plus an optional likedType, and carries them across a
 * Parcel. writeToParcel and Creator must keep the same order: three ints, then a presence flag,
 * then the likedType value only when the flag is 1.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class ChatBoardInteractionData(
    var likeCount: Int,
    var shareCount: Int,
    var replyCount: Int,
    var likedType: Int? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeInt(likeCount)
            it.writeInt(shareCount)
            it.writeInt(replyCount)
            // A null likedType is written as a single 0; a value such as 2 is written as 1
            // followed by 2.
            likedType?.let { times ->
                it.writeInt(1)
                it.writeInt(times)
            } ?: kotlin.run {
                it.writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<ChatBoardInteractionData> {
        /**
         * The flag is read before the value, so a 0 flag reads nothing further and leaves
         * likedType null.
         */
        override fun createFromParcel(parcel: Parcel): ChatBoardInteractionData {
            return ChatBoardInteractionData(
                likeCount = parcel.readInt(),
                shareCount = parcel.readInt(),
                replyCount = parcel.readInt(),
                likedType = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChatBoardInteractionData?> {
            return arrayOfNulls(size)
        }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatBoardInteractionData> = Creator()
    }

}
