/*
 * A list item for a map friend list that pairs an optional user with a distance, a search flag and
 * a state. It takes its coordinates from the user and sorts by distance. It is written to and read
 * from a Parcel through a hand-written, order-dependent layout.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import io.telnonor.lite.map.data.interfaces.BaseSortByLocationBean
import java.io.Serializable

data class RecommendFriendForMapBean(
    override val itemType:Int = ITEM_TYPE_USER,
    val user: FriendLocationInfoResult? = null,
    var distance:Double? = null,
    var isSearch:Boolean = false,
    var userState:Int = 0
):MultiItemEntity, BaseSortByLocationBean, Serializable,Parcelable{
    /**
     * Falls back to 0.0 when user is null or the user has no longitude; myLatitude does the same.
     */
    override val myLongitude: Double
        get() = user?.myLongitude?:0.0

    override val myLatitude: Double
        get() = user?.myLatitude?:0.0
    /**
     * Items without a distance get Double.MAX_VALUE, so an ascending sort puts them last.
     */
    fun sortDistance(): Double {
        return distance?:Double.MAX_VALUE
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The layout is itemType, then a 0/1 flag followed by the user if present, then a 0/1 flag
     * followed by the distance if present, then isSearch as 0/1, then userState.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemType)
        if(user == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            user.writeToParcel(dest,flags)
        }
        if(distance == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(distance!!)
        }
        dest.writeInt(if(isSearch) 1 else 0)
        dest.writeInt(userState)
    }

    companion object{
        /**
         * Values for itemType, and ITEM_TYPE_USER is the constructor default.
         */
        const val ITEM_TYPE_USER:Int = 1
        const val ITEM_TYPE_ADD:Int = 2
        @JvmField
        val CREATOR:Parcelable.Creator<RecommendFriendForMapBean> = object : Parcelable.Creator<RecommendFriendForMapBean>{
            override fun createFromParcel(source: Parcel): RecommendFriendForMapBean {
                // Kotlin evaluates the arguments left to right, so the reads follow the written
                // order, and each flag decides whether the next value is read at all.
                return RecommendFriendForMapBean(source.readInt(),
                    if(source.readInt() == 0) null else  FriendLocationInfoResult.CREATOR.createFromParcel(source),
                    if(source.readInt() == 0) null else  source.readDouble(),
                    source.readInt() !=0 ,
                    source.readInt())
            }

            override fun newArray(size: Int): Array<RecommendFriendForMapBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
