/*
 * Describes a chat board component, such as a vote, with its title, an optional vote list and an
 * optional count, and parcels it. The vote list is nested: each entry is written by its own
 * writeToParcel and read back through ChatBoardVotesData.CREATOR, so both sides must keep the same
 * field order.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class ChatBoardComponentData(
    val voteMainId: Long,
    val componentType: Int,
    val voteTitle: String,
    val votes: ArrayList<ChatBoardVotesData>? = null,
    @Transient var voteCount: Int? = 0
) : Parcelable {

    /**
     * Non-null view of voteCount, where null reads as 0.
     */
    val voteCountValue: Int
        get() = voteCount ?: 0

    companion object {
        const val TYPE_VOTE = 1

        @JvmField
        val CREATOR: Parcelable.Creator<ChatBoardComponentData> =
            object : Parcelable.Creator<ChatBoardComponentData> {
                override fun createFromParcel(source: Parcel): ChatBoardComponentData {
                    return ChatBoardComponentData(
                        source.readLong(),
                        source.readInt(),
                        source.readString()!!,
                        if (source.readInt() == 0) null else {
                            // This count sizes the list and sets how many nested vote records
                            // follow in the parcel.
                            val count = source.readInt()
                            val list = ArrayList<ChatBoardVotesData>(count)
                            for (i in 0 until count) {
                                list.add(ChatBoardVotesData.CREATOR.createFromParcel(source))
                            }
                            list
                        },
                        if (source.readInt() == 0) null else source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<ChatBoardComponentData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(voteMainId)
        dest.writeInt(componentType)
        dest.writeString(voteTitle)
        if (votes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A non-null vote list is written as flag 1, then its size, then each vote's fields,
            // so two votes give 1, 2, the first vote, the second vote. A null list writes only 0.
            dest.writeInt(votes.size)
            for (data in votes) {
                data.writeToParcel(dest, flags)
            }
        }
        // Although it is marked @Transient, voteCount is still parceled, with the same
        // flag-then-value pattern.
        if (voteCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(voteCount!!)
        }
    }
}
