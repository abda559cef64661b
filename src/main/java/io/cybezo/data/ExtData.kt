/*
 * Carries purchase and ad switches plus invite-reward limits, and implements Parcelable by hand so
 * Android can pass it in a Parcel; writeToParcel and createFromParcel must keep the seven ints in
 * the same order.
 */
package io.cybezo.data

import android.os.Parcel
import android.os.Parcelable

data class ExtData(
    val purchaseSwitch: Int, // 内购开关
    val watchAdSwitch: Int, // 观看广告开关
    val inviteUserTaskType: Int, // 邀请新用户奖励方式
    val inviteTotalCardCount: Int, // 总奖励上限
    val everyDayInviteCardCountFor1: Int, //每日奖励上限
    val everyDayInviteCardCountFor2: Int,
    val everyDayInviteCardCountFor3: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in declaration order; reading back is purely positional, so reordering either
     * side silently shifts values between fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(purchaseSwitch)
        dest.writeInt(watchAdSwitch)
        dest.writeInt(inviteUserTaskType)
        dest.writeInt(inviteTotalCardCount)
        dest.writeInt(everyDayInviteCardCountFor1)
        dest.writeInt(everyDayInviteCardCountFor2)
        dest.writeInt(everyDayInviteCardCountFor3)
    }

    //实现Parcelable的Creator接口
    companion object CREATOR : Parcelable.Creator<ExtData> {
        /**
         * Reads seven ints in the order writeToParcel wrote them, each mapped to the matching
         * constructor parameter.
         */
        override fun createFromParcel(parcel: Parcel): ExtData {
            return ExtData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExtData?> {
            return arrayOfNulls(size)
        }

    }
}
