/*
 * Holds one group shown in discovery results, with its owner's details and the viewer's join
 * state, and moves it through an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * keep exactly the same field order. Each nullable number, boolean or list is written as a 0/1
 * presence flag, followed by the value only when the flag is 1, while strings go straight through
 * writeString. Helper methods turn the nullable join status and avatar users into plain values.
 */
package io.telnonor.lite.map.data.discover

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity

data class DiscoverGroupData(val groupId: Long, val groupDes: String? = "",
                             val groupName: String? = "", val groupAvatar: String? = "",
                             val avatarUsers: ArrayList<DiscoverGroupUserData>? = null,
                             val groupMembers: Int? = 0, val distance:Double? = null,
                             val groupOwnerId:Long? = 0,val groupOwnerName:String? = "",
                             var groupOwnerRemark:String? = "",val groupOwnerAvatar:String? = "",
                             val groupOwnerSex:String? = "",var joinStatus:Int? = null,
                             var groupOwnerStar:Boolean? = false,
                             @Transient var isSendAnalyze: Boolean = false,val id: Long? = null): Parcelable{
    /**
     * Prefers the owner's name and falls back to the remark only when the name is null; an empty
     * name still wins, and both null give an empty string.
     */
    fun getOwnerShowName():String{
        return groupOwnerName?:groupOwnerRemark?:""
    }
    /**
     * A null join status counts as NOT_JOINED, so isAdd is true for null or 2, isMessage for 1 and
     * isPending for 0.
     */
    fun getJoinStatusValue():Int{
        return joinStatus?:NOT_JOINED
    }
    fun isAdd():Boolean = getJoinStatusValue() == NOT_JOINED
    fun isMessage():Boolean = getJoinStatusValue() == FINISHED
    fun isPending():Boolean = getJoinStatusValue() == PENDING
    /**
     * Copies each avatar user's id, avatar and nick name into a new GroupAvatarEntity list; a null
     * avatarUsers gives an empty list, not null.
     */
    fun getAvatarList():ArrayList<GroupAvatarEntity>{
        val avatarList = ArrayList<GroupAvatarEntity>()
        avatarUsers?.forEach{
            avatarList.add(GroupAvatarEntity(it.userId, it.avatar, it.nickName))
        }
        return avatarList
    }
    companion object {
        const val NOT_JOINED = 2
        const val PENDING = 0
        const val FINISHED = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoverGroupData> {
            override fun createFromParcel(parcel: Parcel): DiscoverGroupData {
                val groupId = parcel.readLong()
                val groupDes = parcel.readString()
                val groupName = parcel.readString()
                val groupAvatar = parcel.readString()
                return DiscoverGroupData(
                    groupId,
                    groupDes,
                    groupName,
                    groupAvatar,
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        DiscoverGroupUserData.CREATOR.createFromParcel(parcel)
                    } as ArrayList<DiscoverGroupUserData>,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<DiscoverGroupData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(groupId)
        dest.writeString(groupDes)
        dest.writeString(groupName)
        dest.writeString(groupAvatar)
        // A null list writes only the 0 flag with no count, so the reader reads a count only after
        // a flag of 1.
        if (avatarUsers == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(avatarUsers?.size?:0)
            avatarUsers?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (groupMembers == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(groupMembers?: 0)
        }
        if (distance == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(distance?: 0.00)
        }
        if (groupOwnerId == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeLong(groupOwnerId?: 0)
        }
        dest.writeString(groupOwnerName)
        dest.writeString(groupOwnerRemark)
        dest.writeString(groupOwnerAvatar)
        dest.writeString(groupOwnerSex)
        if (joinStatus == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(joinStatus?: 0)
        }
        if (groupOwnerStar == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // Stored as 1 or 0 after a presence flag of 1, giving three states on the reading
            // side: absent, true and false.
            dest.writeInt(if (groupOwnerStar == true) 1 else 0)
        }
        dest.writeInt(if (isSendAnalyze) 1 else 0)
        if (id == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeLong(id?: 0)
        }
    }

}
