/*
 * Holds a user's display data for footstep views: identity, battery level, charging state and
 * in-app state. create builds it from a FriendLocationInfoResult, and createSelf builds it from
 * the logged-in user's profile plus live battery readings. It travels as a Parcelable, and
 * createFromParcel reads its fields in exactly the order writeToParcel writes them.
 */
package io.telnonor.lite.map.data.footstep

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.ext.toInt
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTBatteryManager

data class FootstepSimpleUserInfo(
    val id: Long,
    val nickname: String,
    val avatar: String?,
    val battery: Int,
    val charging: Boolean,
    var inApp: Boolean,
    val remark: String? = null,
    val inAppSwitchState:Int? = 0
) : Parcelable {

    /**
     * Uses remark only when it is non-empty, so a remark of "" still shows the nickname.
     */
    val showName: String
        get() = if (remark.isNullOrEmpty()) nickname else remark!!

    /**
     * Compares against UserCenter.currUid on every read, so the result follows whichever user is
     * current at call time.
     */
    val isSelf: Boolean
        get() = id == UserCenter.currUid

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeInt(battery)
        // Booleans are stored as 1 or 0, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (charging) 1 else 0)
        parcel.writeInt(if (inApp) 1 else 0)
        parcel.writeString(remark)
        // A leading 0/1 marks whether inAppSwitchState is present
        if (inAppSwitchState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(inAppSwitchState)
        }

    }

    companion object CREATOR : Parcelable.Creator<FootstepSimpleUserInfo> {
        /**
         * nickname is non-null, so a null string at that position makes the !! throw instead of
         * building an object.
         */
        override fun createFromParcel(parcel: Parcel): FootstepSimpleUserInfo =
            FootstepSimpleUserInfo(id = parcel.readLong(),
                                   nickname = parcel.readString()!!,
                                   avatar = parcel.readString(),
                                   battery = parcel.readInt(),
                                   charging = parcel.readInt() != 0,
                                   inApp = parcel.readInt() != 0,
                                   remark = parcel.readString(),
                                   inAppSwitchState = if (parcel.readInt() == 0) null else parcel.readInt())

        override fun newArray(size: Int): Array<FootstepSimpleUserInfo?> = arrayOfNulls(size)

        /**
         * Returns null for a null input and otherwise copies the fields one to one.
         */
        fun create(user: FriendLocationInfoResult?): FootstepSimpleUserInfo? =
            user?.run {
                FootstepSimpleUserInfo(
                    id = userId,
                    nickname = nickname,
                    avatar = avatar,
                    battery = battery,
                    charging = charging,
                    inApp = isInApp,
                    remark = remark,
                    inAppSwitchState = inAppSwitchState
                )
            }

        /**
         * Returns null when there is no current user or profile. inApp is always true, remark is
         * left null, and battery and charging are read from UTBatteryManager at the moment of the
         * call.
         */
        fun createSelf(context: Context): FootstepSimpleUserInfo? =
            UserCenter.getInstance(context).currUser?.profile?.run {
                FootstepSimpleUserInfo(
                    id = userId,
                    nickname = nickname,
                    avatar = imgData?.avatar,
                    battery = UTBatteryManager.getPhoneBattery(context),
                    charging = UTBatteryManager.getIsCharging(context),
                    inApp = true,
                    inAppSwitchState = configData?.inAppSwitch.toInt()
                )
            }
    }
}
