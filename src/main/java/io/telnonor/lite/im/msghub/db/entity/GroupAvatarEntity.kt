/*
 * Carries one group member's id, avatar and nickname, and can be passed through an Android Parcel
 * or Java serialization. writeToParcel and Creator must handle the fields in the same order.
 */
package io.telnonor.lite.im.msghub.db.entity

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class GroupAvatarEntity(
        val userId: Long?,
        val avatar: String?,
        val nickname: String?
) : Parcelable, Serializable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 0 标记 userId 为空，1 表示后面跟着 userId
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId)
        }

        dest.writeString(avatar)
        dest.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GroupAvatarEntity> {
        override fun createFromParcel(parcel: Parcel): GroupAvatarEntity {
            // The flag is read first, and a long follows only if the flag is nonzero. A null
            // userId uses one int, and userId 42 uses the int 1 followed by 42.
            return GroupAvatarEntity(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GroupAvatarEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupAvatarEntity> = Creator()
    }
}
