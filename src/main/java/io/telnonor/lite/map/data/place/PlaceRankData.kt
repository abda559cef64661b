/*
 * Holds one user's rank entry for a place and turns the rank into display text. A null rank or
 * visit count reads as 0 through the value getters, and getRankStr builds on getRankValue. The
 * parcel format puts an int presence flag before each nullable number, writes userMember as a
 * Parcelable and selfHeader as an int. CREATOR reads every field back in the same order.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable

import io.cybezo.core.user.data.MemberInfo

data class PlaceRankData(
    val userId:Long,
    val nickName:String?,
    var remark:String?,
    val avatar:String?,
    val visitTime:Long?,
    val rank:Int?,
    val visitNum:Int?,
    val userMember: MemberInfo?,
    var selfHeader:Boolean = false
) : Parcelable {

    fun getRankValue():Int{
        return this.rank ?: 0
    }

    fun getVisitNumValue():Int{
        return this.visitNum ?: 0
    }

    /**
     * Below 10 the value gets a leading zero (3 gives "03" and a null rank gives "00"). Values
     * from 10 to 200 print as they are, and anything above 200 gives "-".
     */
    fun getRankStr():String{
        val rankValue = this.getRankValue()
        return if(rankValue < 10){
            "0${rankValue}"
        }else{
            if(rankValue > 200){
                "-"
            }else{
                "${rankValue}"
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(nickName)
        parcel.writeString(remark)
        parcel.writeString(avatar)
        // Flag 1 is followed by the long; flag 0 on its own means null. rank and visitNum below
        // use the same pattern.
        if (visitTime == null) parcel.writeInt( 0 ) else {
            parcel.writeInt( 1 )
            parcel.writeLong( visitTime )
        }
        if (rank == null) parcel.writeInt( 0 ) else {
            parcel.writeInt( 1 )
            parcel.writeInt( rank )
        }
        if (visitNum == null) parcel.writeInt( 0 ) else {
            parcel.writeInt( 1 )
            parcel.writeInt( visitNum )
        }
        // Read back in createFromParcel using this class's class loader.
        parcel.writeParcelable(userMember, flags)
        parcel.writeInt(if(selfHeader) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PlaceRankData> {
        override fun createFromParcel(parcel: Parcel): PlaceRankData {
            return PlaceRankData(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() ==0) null else parcel.readLong(),
                if (parcel.readInt() ==0) null else parcel.readInt(),
                if (parcel.readInt() ==0) null else parcel.readInt(),
                parcel.readParcelable(PlaceRankData::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlaceRankData?> {
            return arrayOfNulls(size)
        }
    }
}
