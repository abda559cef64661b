/*
 * Holds one credits record, made of a CreditsCoinData plus verification fields and an optional
 * time, type and score, and carries it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable field is
 * written as a presence int followed by its value.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable

data class CreditsData(
    val coinInfo: CreditsCoinData,
    val verifyState: Int,
    val verifyId: Int,
    val createTime: Long? = 0,
    val type:Int? = 0,
    val score:Int? = 0
):Parcelable{
    fun isVirtualGiveaway(): Boolean {
        //虚拟物品
        return type == 1
    }

    /**
     * A null createTime yields 0, so callers never get null.
     */
    fun getVerifyTimeValue():Long{
        return createTime ?: 0
    }

    fun getScoreValue(): Int {
        return score ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The coin data goes first, so createFromParcel can pass the same parcel to
        // CreditsCoinData.CREATOR before it reads the ints.
        coinInfo.writeToParcel(dest, flags)
        dest.writeInt(verifyState)
        dest.writeInt(verifyId)
        // Example: createTime = 5 writes 1 then 5. A null createTime writes only 0, and the reader
        // then skips readLong.
        if (createTime != null) {
            dest.writeInt(1)
            dest.writeLong(createTime)
        } else {
            dest.writeInt(0)
        }
        if (type != null) {
            dest.writeInt(1)
            dest.writeInt(type)
        } else {
            dest.writeInt(0)
        }
        if (score != null) {
            dest.writeInt(1)
            dest.writeInt(score)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CreditsData> {
        override fun createFromParcel(parcel: Parcel): CreditsData {
            return CreditsData(
                CreditsCoinData.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                if(parcel.readInt() == 0)null else parcel.readLong(),
                if(parcel.readInt() == 0)null else parcel.readInt(),
                if(parcel.readInt() == 0)null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CreditsData?> {
            return arrayOfNulls(size)
        }
    }
}
