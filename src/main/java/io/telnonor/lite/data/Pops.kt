/*
 * Carries one leaderboard entry that can travel as Serializable or as Parcelable. writeToParcel
 * writes the fields in constructor order. Creator.createFromParcel reads them back in that same
 * order, so both must change together whenever a field is added, removed or reordered.
 */
package io.telnonor.lite.data

import android.os.Parcel
import android.os.Parcelable
import io.cybezo.core.user.data.MemberInfo
import java.io.Serializable

/**
 * 排行榜.
 */
data class Pops(
    val userId: Long,
    var nickName: String?,
    var remark: String?,
    var avatar: String?,
    val userMember: MemberInfo? = null,
    val score: Int,
    val rank: Int,
    val contribute: Int,
    val first: Boolean,
    val createTime: Long,
    var sex: String?,
    val popsUsers: Int,
    val change: Boolean
) : Serializable, Parcelable
{
    companion object
    {
        // @JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
        // that name.
        @JvmField
        val CREATOR: Parcelable.Creator<Pops> = Creator()
    }

    class Creator : Parcelable.Creator<Pops>
    {
        override fun createFromParcel(parcel: Parcel): Pops
        {
            return Pops(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Pops::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Pops?>
        {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeLong(userId)
        dest.writeString(nickName)
        dest.writeString(remark)
        dest.writeString(avatar)
        dest.writeParcelable(userMember, flags)
        dest.writeInt(score)
        dest.writeInt(rank)
        dest.writeInt(contribute)
        dest.writeInt(if (first) 1 else 0)
        dest.writeLong(createTime)
        dest.writeString(sex)
        dest.writeInt(popsUsers)
        dest.writeInt(if (change) 1 else 0)
    }
}
