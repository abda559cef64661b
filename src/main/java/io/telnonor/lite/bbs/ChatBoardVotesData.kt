/*
 * Carries one vote option through an Android Parcel. writeToParcel and the nested Creator share
 * the order id, text, voted, count, isVoted, and nullable voted and count each get a presence int
 * before their value. copyFrom builds a fresh instance from another's fields, and isVoteValue and
 * countValue turn null into false and 0.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class ChatBoardVotesData(
  var voteItemId: Long,
  var voteContent: String?,
  var voted: Boolean? = false,
  var count: Int? = 0,
  @Transient var isVoted: Boolean = false
) : Parcelable {

  // Nullable values are written as a presence flag followed by the value
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(voteItemId)
    parcel.writeString(voteContent)
    // Copying into a local lets the compiler smart-cast to non-null; e.g. voted=true writes 1 then
    // 1, while null writes only 0.
    val voted = this.voted
    if (voted == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (voted) 1 else 0)
    }
    val count = this.count
    if (count == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(count)
    }
    parcel.writeInt(if (isVoted) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ChatBoardVotesData> = Creator()

    fun copyFrom(votesData: ChatBoardVotesData): ChatBoardVotesData {
      return ChatBoardVotesData(
          votesData.voteItemId,
          votesData.voteContent,
          votesData.voted,
          votesData.count,
          votesData.isVoted
      )
    }
  }

  class Creator : Parcelable.Creator<ChatBoardVotesData> {

    /**
     * Reads must follow the write order exactly, because a presence int of 0 yields null and no
     * value int is consumed after it.
     */
    override fun createFromParcel(parcel: Parcel): ChatBoardVotesData {
      return ChatBoardVotesData(
          parcel.readLong(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          if (parcel.readInt() != 0) parcel.readInt() else null,
          parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<ChatBoardVotesData?> {
      return arrayOfNulls(size)
    }
  }

  val isVoteValue: Boolean
    get() = voted == true

  val countValue: Int
    get() = count ?: 0

}
