/*
 * Carries one user's ranking entry: id, nickname, remark, avatar, exploration value and optional
 * member info. It is written to a Parcel in a fixed field order and rebuilt from it in that same
 * order.
 */
package io.cybezo.data.map

import android.os.Parcel
import android.os.Parcelable
import io.cybezo.core.user.data.MemberInfo

data class UserRankResBean(
    val userId: Long,
    val nickname: String,
    val remark: String,
    val avatar: String,
    val explorationValue: String,
    val userMember: MemberInfo?
): Parcelable {

    /**
     * The four strings must be non-null when read back, while member info may come back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(UserRankResBean::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(nickname)
        parcel.writeString(remark)
        parcel.writeString(avatar)
        parcel.writeString(explorationValue)
        // writeParcelable accepts null, so a missing member info writes a null marker that
        // readParcelable turns back into null.
        parcel.writeParcelable(userMember, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRankResBean> {
        override fun createFromParcel(parcel: Parcel): UserRankResBean {
            return UserRankResBean(parcel)
        }

        override fun newArray(size: Int): Array<UserRankResBean?> {
            return arrayOfNulls(size)
        }
    }
}
