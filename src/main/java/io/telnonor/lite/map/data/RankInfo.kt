/*
 * Carries a leaderboard id, its name and a rank, and implements Parcelable by hand.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

data class RankInfo(
    val leaderboardId:Long,
    val leaderBoardName:String,
    val rank:Int
):Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    /**
     * Writes the fields in the order long, string, int, and createFromParcel must read them in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(leaderboardId)
        dest.writeString(leaderBoardName)
        dest.writeInt(rank)
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<RankInfo> = object : Parcelable.Creator<RankInfo>{
            override fun createFromParcel(source: Parcel): RankInfo {
                // The name is read with !!, so a null string at that position throws
                // NullPointerException.
                return RankInfo(source.readLong(),
                    source.readString()!!,
                    source.readInt())
            }

            override fun newArray(size: Int): Array<RankInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
