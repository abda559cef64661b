package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.manager.UserFuzzyManager

/**
 * A friend's (or my own) latest location report as the map shows it.
 */
data class FriendLocationInfoResult(
    val userId: Long = 0,
    val nickname: String = "",
    val avatar: String = "",
    // 电量百分比
    val battery: Int = 0,
    val charging: Boolean = false,
    val isInApp: Boolean = false,
    val remark: String? = null,
    val inAppSwitchState: Int? = 0
) : Parcelable {

    /**
     * Whether this user blurs their location to me; read from UserFuzzyManager on every access.
     */
    val isFuzzyMe: Boolean
        get() = UserFuzzyManager.get().isFuzzyMe(userId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(battery)
        parcel.writeInt(if (charging) 1 else 0)
        parcel.writeInt(if (isInApp) 1 else 0)
        parcel.writeString(remark)
        parcel.writeValue(inAppSwitchState)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FriendLocationInfoResult> {
            override fun createFromParcel(parcel: Parcel): FriendLocationInfoResult {
                return FriendLocationInfoResult(
                    parcel.readLong(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readValue(Int::class.java.classLoader) as Int?
                )
            }

            override fun newArray(size: Int): Array<FriendLocationInfoResult?> = arrayOfNulls(size)
        }
    }
}
